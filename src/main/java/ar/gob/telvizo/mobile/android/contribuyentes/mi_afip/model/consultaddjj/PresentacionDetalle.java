/*
 * Plain holder for the detail block of one filing: period, sequence, filing date and the two
 * balances, filled by ListaPresentaciones from the service response.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj;

public class PresentacionDetalle {

    /**
     * Boxed Long, so getPeriodo may return null, and unboxing it into a long then throws
     * NullPointerException.
     */
    Long periodo;
    String secuencia;
    String fechaPresentacion;
    /**
     * Both balances are float, which keeps about seven significant digits; 16777217 is stored as
     * 16777216.
     */
    float saldoFavorOrganismo;
    float saldoFavorContribuyente;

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
