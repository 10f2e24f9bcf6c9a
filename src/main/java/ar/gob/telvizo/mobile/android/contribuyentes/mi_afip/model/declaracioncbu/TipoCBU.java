package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu;

/**
 * Tipo de uso de una CBU (catalogo del servicio). selected marca los tipos elegidos en pantalla;
 * la lista se guarda como JSON en MiAFIPSharedPreferences.
 */
public class TipoCBU {

    private int id;
    private String descripcion;
    private boolean vigente;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean isVigente() {
        return vigente;
    }

    public void setVigente(boolean vigente) {
        this.vigente = vigente;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
