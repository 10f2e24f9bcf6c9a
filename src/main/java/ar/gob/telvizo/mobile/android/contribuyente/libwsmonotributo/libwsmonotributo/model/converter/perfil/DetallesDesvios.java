/*
 * Jackson reads five capitalized keys, each into its own Facturacion object, and ignores every
 * other key. A key absent from the input leaves its field null.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Detalles de desvios del contribuyente monotributista
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class DetallesDesvios {

    /**
     * Public no-argument constructor that Jackson uses to create the instance before it calls the
     * setters.
     */
    public DetallesDesvios() {
    }

    /**
     * Field names start lowercase while the JSON keys start uppercase, e.g. noTieneDFE is read
     * from "NoTieneDFE", so the annotations on the accessors are required for the binding.
     */
    private Facturacion promovido;
    private Facturacion noTieneDFE;
    private Facturacion facturacion;
    private Facturacion tieneVentasSinFacturacion;
    private Facturacion noTieneActividadCorrecta;

    /**
     * Each getter returns null when the response lacked its key, so callers have to check before
     * use.
     */
    @JsonProperty("Promovido")
    public Facturacion getPromovido() {
        return promovido;
    }

    @JsonProperty("Promovido")
    public void setPromovido(Facturacion promovido) {
        this.promovido = promovido;
    }

    @JsonProperty("NoTieneDFE")
    public Facturacion getNoTieneDFE() {
        return noTieneDFE;
    }

    @JsonProperty("NoTieneDFE")
    public void setNoTieneDFE(Facturacion noTieneDFE) {
        this.noTieneDFE = noTieneDFE;
    }

    @JsonProperty("Facturacion")
    public Facturacion getFacturacion() {
        return facturacion;
    }

    @JsonProperty("Facturacion")
    public void setFacturacion(Facturacion facturacion) {
        this.facturacion = facturacion;
    }

    @JsonProperty("TieneVentasSinFacturacion")
    public Facturacion getTieneVentasSinFacturacion() {
        return tieneVentasSinFacturacion;
    }

    @JsonProperty("TieneVentasSinFacturacion")
    public void setTieneVentasSinFacturacion(Facturacion tieneVentasSinFacturacion) {
        this.tieneVentasSinFacturacion = tieneVentasSinFacturacion;
    }

    @JsonProperty("NoTieneActividadCorrecta")
    public Facturacion getNoTieneActividadCorrecta() {
        return noTieneActividadCorrecta;
    }

    @JsonProperty("NoTieneActividadCorrecta")
    public void setNoTieneActividadCorrecta(Facturacion noTieneActividadCorrecta) {
        this.noTieneActividadCorrecta = noTieneActividadCorrecta;
    }
}
