/*
 * Holds one entry of a list of communications, mapped field by field to JSON keys by Jackson
 * through annotated getter and setter pairs. Its dates are raw numbers, while CommunicationData
 * reads the same date keys as strings.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones;

import com.fasterxml.jackson.annotation.JsonProperty;

//DTO con metadata para una comunicacion
public class Comunicacion {

    /**
     * Primitive fields stay 0 or false when their keys are missing, so an absent key cannot be
     * told apart from a zero value.
     */
    private long idComunicacion;
    private long cuitDestinatario;
    private long organismo;
    /**
     * This is the only text field, and it stays null when its key is missing.
     */
    private String organismoDesc;
    /**
     * These are kept as raw numbers with no conversion here, so callers decide how to read them.
     */
    private long fechaPublicacion;
    private long fechaVencimiento;
    private long sistemaPublicador;
    private long estado;
    private long prioridad;
    /**
     * This is only a flag; this class holds no attachment data.
     */
    private boolean tieneAdjunto;
    private boolean oficio;
    /**
     * Unlike the other dates this is a boxed Long, so it can be null when the JSON value is null
     * or absent. getFechaNotificacion can then return null, and unboxing that into a long throws
     * NullPointerException.
     */
    private Long fechaNotificacion;
    private long tipo;

    /**
     * The annotation pins the JSON key to "idComunicacion" however the accessor name is spelled.
     */
    @JsonProperty("idComunicacion")
    public long getIDComunicacion() {
        return idComunicacion;
    }

    @JsonProperty("idComunicacion")
    public void setIDComunicacion(long idComunicacion) {
        this.idComunicacion = idComunicacion;
    }

    @JsonProperty("cuitDestinatario")
    public long getCuitDestinatario() {
        return cuitDestinatario;
    }

    @JsonProperty("cuitDestinatario")
    public void setCuitDestinatario(long cuitDestinatario) {
        this.cuitDestinatario = cuitDestinatario;
    }

    @JsonProperty("organismo")
    public long getOrganismo() {
        return organismo;
    }

    @JsonProperty("organismo")
    public void setOrganismo(long organismo) {
        this.organismo = organismo;
    }

    @JsonProperty("organismoDesc")
    public String getOrganismoDesc() {
        return organismoDesc;
    }

    @JsonProperty("organismoDesc")
    public void setOrganismoDesc(String organismoDesc) {
        this.organismoDesc = organismoDesc;
    }

    @JsonProperty("fechaPublicacion")
    public long getFechaPublicacion() {
        return fechaPublicacion;
    }

    @JsonProperty("fechaPublicacion")
    public void setFechaPublicacion(long fechaPublicacion) {
        this.fechaPublicacion = fechaPublicacion;
    }

    @JsonProperty("fechaVencimiento")
    public long getFechaVencimiento() {
        return fechaVencimiento;
    }

    @JsonProperty("fechaVencimiento")
    public void setFechaVencimiento(long fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    @JsonProperty("sistemaPublicador")
    public long getSistemaPublicador() {
        return sistemaPublicador;
    }

    @JsonProperty("sistemaPublicador")
    public void setSistemaPublicador(long sistemaPublicador) {
        this.sistemaPublicador = sistemaPublicador;
    }

    @JsonProperty("estado")
    public long getEstado() {
        return estado;
    }

    @JsonProperty("estado")
    public void setEstado(long estado) {
        this.estado = estado;
    }

    @JsonProperty("prioridad")
    public long getPrioridad() {
        return prioridad;
    }

    @JsonProperty("prioridad")
    public void setPrioridad(long prioridad) {
        this.prioridad = prioridad;
    }

    @JsonProperty("tieneAdjunto")
    public boolean getTieneAdjunto() {
        return tieneAdjunto;
    }

    @JsonProperty("tieneAdjunto")
    public void setTieneAdjunto(boolean tieneAdjunto) {
        this.tieneAdjunto = tieneAdjunto;
    }

    @JsonProperty("oficio")
    public boolean getOficio() {
        return oficio;
    }

    @JsonProperty("oficio")
    public void setOficio(boolean oficio) {
        this.oficio = oficio;
    }

    @JsonProperty("fechaNotificacion")
    public Long getFechaNotificacion() {
        return fechaNotificacion;
    }

    @JsonProperty("fechaNotificacion")
    public void setFechaNotificacion(Long fechaNotificacion) {
        this.fechaNotificacion = fechaNotificacion;
    }

    @JsonProperty("tipo")
    public long getTipo() {
        return tipo;
    }

    @JsonProperty("tipo")
    public void setTipo(long tipo) {
        this.tipo = tipo;
    }

}
