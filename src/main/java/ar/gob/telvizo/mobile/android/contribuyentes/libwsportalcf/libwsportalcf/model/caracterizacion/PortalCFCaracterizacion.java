/*
 * Holds one entry of the characterization data array: an id, two descriptions and a ts value.
 * Every field is boxed, so a missing or JSON-null field stays null, and the converter fills it
 * through setters and reads it back through getters.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.caracterizacion;

public class PortalCFCaracterizacion {

    private Long id;
    private String descripcionCaracterizacion;
    private String descripcionImpuesto;
    private Long ts;

    public Long getID() {
        return id;
    }

    public void setID(Long id) {
        this.id = id;
    }

    public String getDescripcionCaracterizacion() {
        return this.descripcionCaracterizacion;
    }

    public void setDescripcionCaracterizacion(String descripcionCaracterizacion) {
        this.descripcionCaracterizacion = descripcionCaracterizacion;
    }

    public String getDescripcionImpuesto() {
        return this.descripcionImpuesto;
    }

    public void setDescripcionImpuesto(String descripcionImpuesto) {
        this.descripcionImpuesto = descripcionImpuesto;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }
}
