/*
 * Holds the full detail of one communication, filled by Jackson from JSON through annotated getter
 * and setter pairs. It repeats most of Comunicacion's keys but adds message text, a lifetime
 * value, untyped description fields and the attachment list, and it holds dates as strings.
 * Attachments are nested twice, since each list element wraps the file metadata under "adjunto".
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

// DTO de datos de comunicacion
public class CommunicationData {

    /**
     * Primitive fields stay 0 or false when their keys are missing, so absence and a zero value
     * look the same.
     */
    private long idComunicacion;
    private long cuitDestinatario;
    private long organismo;
    /**
     * These are strings here while Comunicacion reads the same keys as long, and no conversion
     * between the two happens in either class.
     */
    private String fechaPublicacion;
    private String fechaVencimiento;
    private long sistemaPublicador;
    /**
     * The description fields are untyped Object, so Jackson stores whichever JSON shape arrives,
     * such as a string, a map or null.
     */
    private Object sistemaPublicadorDesc;
    private long estado;
    private Object estadoDesc;
    private long prioridad;
    private Object prioridadDesc;
    /**
     * This flag comes from the payload and is not derived from adjuntos; nothing here keeps the
     * two in step.
     */
    private boolean tieneAdjunto;
    private String mensaje;
    /**
     * This is a raw number, and this class applies no unit to it.
     */
    private long tiempoDeVida;
    /**
     * This is a nullable string, unlike the boxed Long that Comunicacion uses for the same key.
     */
    private String fechaNotificacion;
    /**
     * Each element holds one attachment under its own "adjunto" key. The list is null when the key
     * is absent and empty when the JSON array is empty.
     */
    private List<AdjuntoElement> adjuntos;
    private boolean oficio;
    private long tipo;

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

    @JsonProperty("fechaPublicacion")
    public String getFechaPublicacion() {
        return fechaPublicacion;
    }

    @JsonProperty("fechaPublicacion")
    public void setFechaPublicacion(String fechaPublicacion) {
        this.fechaPublicacion = fechaPublicacion;
    }

    @JsonProperty("fechaVencimiento")
    public String getFechaVencimiento() {
        return fechaVencimiento;
    }

    @JsonProperty("fechaVencimiento")
    public void setFechaVencimiento(String fechaVencimiento) {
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

    @JsonProperty("sistemaPublicadorDesc")
    public Object getSistemaPublicadorDesc() {
        return sistemaPublicadorDesc;
    }

    @JsonProperty("sistemaPublicadorDesc")
    public void setSistemaPublicadorDesc(Object sistemaPublicadorDesc) {
        this.sistemaPublicadorDesc = sistemaPublicadorDesc;
    }

    @JsonProperty("estado")
    public long getEstado() {
        return estado;
    }

    @JsonProperty("estado")
    public void setEstado(long estado) {
        this.estado = estado;
    }

    @JsonProperty("estadoDesc")
    public Object getEstadoDesc() {
        return estadoDesc;
    }

    @JsonProperty("estadoDesc")
    public void setEstadoDesc(Object estadoDesc) {
        this.estadoDesc = estadoDesc;
    }

    @JsonProperty("prioridad")
    public long getPrioridad() {
        return prioridad;
    }

    @JsonProperty("prioridad")
    public void setPrioridad(long prioridad) {
        this.prioridad = prioridad;
    }

    @JsonProperty("prioridadDesc")
    public Object getPrioridadDesc() {
        return prioridadDesc;
    }

    @JsonProperty("prioridadDesc")
    public void setPrioridadDesc(Object prioridadDesc) {
        this.prioridadDesc = prioridadDesc;
    }

    @JsonProperty("tieneAdjunto")
    public boolean getTieneAdjunto() {
        return tieneAdjunto;
    }

    @JsonProperty("tieneAdjunto")
    public void setTieneAdjunto(boolean tieneAdjunto) {
        this.tieneAdjunto = tieneAdjunto;
    }

    @JsonProperty("mensaje")
    public String getMensaje() {
        return mensaje;
    }

    @JsonProperty("mensaje")
    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    @JsonProperty("tiempoDeVida")
    public long getTiempoDeVida() {
        return tiempoDeVida;
    }

    @JsonProperty("tiempoDeVida")
    public void setTiempoDeVida(long tiempoDeVida) {
        this.tiempoDeVida = tiempoDeVida;
    }

    @JsonProperty("fechaNotificacion")
    public String getFechaNotificacion() {
        return fechaNotificacion;
    }

    @JsonProperty("fechaNotificacion")
    public void setFechaNotificacion(String fechaNotificacion) {
        this.fechaNotificacion = fechaNotificacion;
    }

    @JsonProperty("adjuntos")
    public List<AdjuntoElement> getAdjuntos() {
        // Returns the stored list itself, so callers share it with this object.
        return adjuntos;
    }

    @JsonProperty("adjuntos")
    public void setAdjuntos(List<AdjuntoElement> adjuntos) {
        this.adjuntos = adjuntos;
    }

    @JsonProperty("oficio")
    public boolean getOficio() {
        return oficio;
    }

    @JsonProperty("oficio")
    public void setOficio(boolean oficio) {
        this.oficio = oficio;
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
