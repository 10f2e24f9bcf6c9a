/*
 * Holds the detail of one tax filing as parsed by ListadoImpuestosDDJJConverter; the fields are
 * package-private, so classes in the same package can also reach them without the accessors.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj;

public class DetallePresentacion {

    /**
     * Boxed, so it stays null until a value is set.
     */
    Long periodo;
    String fechaPresentacion;
    String secuencia;
    /**
     * The three amounts are floats narrowed from the JSON doubles, so they keep only about seven
     * significant digits; 1234567.89, for instance, is stored as 1234567.875.
     */
    float saldoFavorOrganismo;
    float saldoFavorContribuyente;
    float impuestodeterminado;


    public float getImpuestodeterminado() {
        return impuestodeterminado;
    }

    public void setImpuestodeterminado(float impuestodeterminado) {
        this.impuestodeterminado = impuestodeterminado;
    }

    public float getSaldoFavorContribuyente() {
        return saldoFavorContribuyente;
    }

    public void setSaldoFavorContribuyente(float saldoFavorContribuyente) {
        this.saldoFavorContribuyente = saldoFavorContribuyente;
    }

    public float getSaldoFavorOrganismo() {
        return saldoFavorOrganismo;
    }

    public void setSaldoFavorOrganismo(float saldoFavorOrganismo) {
        this.saldoFavorOrganismo = saldoFavorOrganismo;
    }

    public String getSecuencia() {
        return secuencia;
    }

    public void setSecuencia(String secuencia) {
        this.secuencia = secuencia;
    }

    public String getFechaPresentacion() {
        return fechaPresentacion;
    }

    public void setFechaPresentacion(String fechaPresentacion) {
        this.fechaPresentacion = fechaPresentacion;
    }

    public Long getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Long periodo) {
        this.periodo = periodo;
    }
}
