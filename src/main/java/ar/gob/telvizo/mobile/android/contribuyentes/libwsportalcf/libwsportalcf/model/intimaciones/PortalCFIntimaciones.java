/*
 * Holds the two values of the intimaciones data object: comienzo as a Long and montoTotal as a
 * Double, both nullable wrappers.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.intimaciones;

public class PortalCFIntimaciones {

    private Long comienzo;
    private Double montoTotal;

    public Long getComienzo() {
        return comienzo;
    }

    public void setComienzo(Long comienzo) {
        this.comienzo = comienzo;
    }

    public Double getMontoTotal() {
        return montoTotal;
    }

    public void setMontoTotal(Double montoTotal) {
        this.montoTotal = montoTotal;
    }

}
