/*
 * Describes a header item by a numeric kind plus a title and a label, and builds the fixed list of
 * four items from the app's string resources. The kind codes 1 to 4 identify each item apart from
 * its position, though the factory also stores them at indices 0 to 3 in that same order.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public class HeaderAuthenticated {
    /**
     * Distinct kind codes for tipo; each factory item gets its own, so callers can switch on tipo
     * instead of relying on array position.
     */
    public static final int TIPO_NIVEL_CLAVE_FISCAL = 1;
    public static final int TIPO_SIPER = 2;
    public static final int TIPO_ESTADO_CUIT = 3;
    public static final int TIPO_DEUDA = 4;
    int tipo;
    String titulo;

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    String label;

    public HeaderAuthenticated(int tipo,String titulo,String label){
        this.tipo = tipo;
        this.titulo = titulo;
        this.label = label;
    }

    /**
     * Resolves every text through the given Context's resources on each call. siper and deuda get
     * an empty label and estadoCuit an empty title, so these fields hold an empty string rather
     * than null.
     */
    public static HeaderAuthenticated[] getHeatherItems(Context ctx){
        HeaderAuthenticated[] headherItems = new HeaderAuthenticated[4];
        HeaderAuthenticated nivel = new HeaderAuthenticated(TIPO_NIVEL_CLAVE_FISCAL, ctx.getResources().getString(R.string.nivel),ctx.getResources().getString(R.string.clave_fiscal));
        HeaderAuthenticated siper = new HeaderAuthenticated(TIPO_SIPER, ctx.getResources().getString(R.string.siper),"");
        HeaderAuthenticated estadoCuit = new HeaderAuthenticated(TIPO_ESTADO_CUIT, "",ctx.getResources().getString(R.string.estado_de_cuit));
        HeaderAuthenticated deuda = new HeaderAuthenticated(TIPO_DEUDA, ctx.getResources().getString(R.string.deuda),"");
        headherItems[0] = nivel;
        headherItems[1] = siper;
        headherItems[2] = estadoCuit;
        headherItems[3] = deuda;
        return headherItems;
    }

}
