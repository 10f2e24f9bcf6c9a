package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu;

import java.util.List;

/**
 * A declared bank account (CBU) with its bank, holder and the types it is declared for. In the
 * history, accion is the action that was made on it and fecha its time in seconds.
 */
public class CBU {
    public static final String ACTION_ADD = "ALTA";
    public static final String ACTION_DELETE = "BAJA";
    public static final String ACTION_MODIFY = "MODIFICACION";

    private String numero;
    private String banco;
    private String titular;
    private boolean activo;
    private long fecha;
    private String accion;
    private List<TipoCBU> listadoTipos;

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public String getTitular() {
        return titular;
    }

    public void setTitular(String titular) {
        this.titular = titular;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public long getFecha() {
        return fecha;
    }

    public void setFecha(long fecha) {
        this.fecha = fecha;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public List<TipoCBU> getListadoTipos() {
        return listadoTipos;
    }

    public void setListadoTipos(List<TipoCBU> listadoTipos) {
        this.listadoTipos = listadoTipos;
    }
}
