/*
 * Root object for the metadata JSON: Jackson fills it through the annotated setters, nesting
 * UserInfo, Dfe, Subservicio and lists of Persona, Sistema, Tipo, ClasificacionesTT and
 * Clasificacione objects. Every accessor pair binds one JSON key of the same name, and any key
 * absent from the input leaves its field null. Setters keep the passed reference and getters hand
 * it back, so a list obtained from a getter is the object's own list and changes to it show
 * through.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown top-level keys are skipped rather than failing the read; the setting covers only this
 * class, and the nested types shown here, such as UserInfo, Dfe and Sistema, carry no such
 * annotation and follow the mapper's own handling of unknown keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metadata {
    /**
     * Holds a CUIT and a list of Entidade values, each with its own CUIT.
     */
    private UserInfo userInfo;
    private List<Persona> personas;
    /**
     * Same Sistema type as listed inside Correo, so a change to Sistema alters both JSON shapes.
     */
    private List<Sistema> sistemas;
    /**
     * Plain strings as sent; nothing here checks or normalises them.
     */
    private List<String> previewSupportedFiletypes;
    /**
     * Both URLs are kept as raw strings; binding does no parsing or validation, so a malformed
     * value only surfaces where it is used.
     */
    private String redirectURL;
    private String helpURL;
    private Subservicio subservicio;
    /**
     * Kept as a string; binding does no version parsing.
     */
    private String applicationVersion;
    /**
     * tiposSuscripcion and tiposEmail share the Tipo type, which Correo also uses for its tipo
     * field, so Tipo must cover every shape those three keys carry.
     */
    private List<Tipo> tiposSuscripcion;
    private List<Tipo> tiposEmail;
    /**
     * clasificacionesTT entries hold three numeric ids that default to 0 when absent;
     * clasificaciones uses the separate Clasificacione type.
     */
    private List<ClasificacionesTT> clasificacionesTT;
    private List<Clasificacione> clasificaciones;
    /**
     * Holds the adherido flag and the two contact flags; null here means the key was absent,
     * whereas inside Dfe a missing flag simply reads false.
     */
    private Dfe dfe;

    /**
     * 
     * @return
     *     The userInfo
     */
    @JsonProperty("userInfo")
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 
     * @param userInfo
     *     The userInfo
     */
    @JsonProperty("userInfo")
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 
     * @return
     *     The personas
     */
    @JsonProperty("personas")
    public List<Persona> getPersonas() {
        return personas;
    }

    /**
     * 
     * @param personas
     *     The personas
     */
    @JsonProperty("personas")
    public void setPersonas(List<Persona> personas) {
        this.personas = personas;
    }

    /**
     * 
     * @return
     *     The sistemas
     */
    @JsonProperty("sistemas")
    public List<Sistema> getSistemas() {
        return sistemas;
    }

    /**
     * 
     * @param sistemas
     *     The sistemas
     */
    @JsonProperty("sistemas")
    public void setSistemas(List<Sistema> sistemas) {
        this.sistemas = sistemas;
    }

    /**
     * 
     * @return
     *     The previewSupportedFiletypes
     */
    @JsonProperty("previewSupportedFiletypes")
    public List<String> getPreviewSupportedFiletypes() {
        return previewSupportedFiletypes;
    }

    /**
     * 
     * @param previewSupportedFiletypes
     *     The previewSupportedFiletypes
     */
    @JsonProperty("previewSupportedFiletypes")
    public void setPreviewSupportedFiletypes(List<String> previewSupportedFiletypes) {
        this.previewSupportedFiletypes = previewSupportedFiletypes;
    }

    /**
     * 
     * @return
     *     The redirectURL
     */
    @JsonProperty("redirectURL")
    public String getRedirectURL() {
        return redirectURL;
    }

    /**
     * 
     * @param redirectURL
     *     The redirectURL
     */
    @JsonProperty("redirectURL")
    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }

    /**
     * 
     * @return
     *     The helpURL
     */
    @JsonProperty("helpURL")
    public String getHelpURL() {
        return helpURL;
    }

    /**
     * 
     * @param helpURL
     *     The helpURL
     */
    @JsonProperty("helpURL")
    public void setHelpURL(String helpURL) {
        this.helpURL = helpURL;
    }

    /**
     * 
     * @return
     *     The subservicio
     */
    @JsonProperty("subservicio")
    public Subservicio getSubservicio() {
        return subservicio;
    }

    /**
     * 
     * @param subservicio
     *     The subservicio
     */
    @JsonProperty("subservicio")
    public void setSubservicio(Subservicio subservicio) {
        this.subservicio = subservicio;
    }

    /**
     * 
     * @return
     *     The applicationVersion
     */
    @JsonProperty("applicationVersion")
    public String getApplicationVersion() {
        return applicationVersion;
    }

    /**
     * 
     * @param applicationVersion
     *     The applicationVersion
     */
    @JsonProperty("applicationVersion")
    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    /**
     * 
     * @return
     *     The tiposSuscripcion
     */
    @JsonProperty("tiposSuscripcion")
    public List<Tipo> getTiposSuscripcion() {
        return tiposSuscripcion;
    }

    /**
     * 
     * @param tiposSuscripcion
     *     The tiposSuscripcion
     */
    @JsonProperty("tiposSuscripcion")
    public void setTiposSuscripcion(List<Tipo> tiposSuscripcion) {
        this.tiposSuscripcion = tiposSuscripcion;
    }

    /**
     * 
     * @return
     *     The tiposEmail
     */
    @JsonProperty("tiposEmail")
    public List<Tipo> getTiposEmail() {
        return tiposEmail;
    }

    /**
     * 
     * @param tiposEmail
     *     The tiposEmail
     */
    @JsonProperty("tiposEmail")
    public void setTiposEmail(List<Tipo> tiposEmail) {
        this.tiposEmail = tiposEmail;
    }

    /**
     * 
     * @return
     *     The clasificacionesTT
     */
    @JsonProperty("clasificacionesTT")
    public List<ClasificacionesTT> getClasificacionesTT() {
        return clasificacionesTT;
    }

    /**
     * 
     * @param clasificacionesTT
     *     The clasificacionesTT
     */
    @JsonProperty("clasificacionesTT")
    public void setClasificacionesTT(List<ClasificacionesTT> clasificacionesTT) {
        this.clasificacionesTT = clasificacionesTT;
    }

    /**
     * 
     * @return
     *     The clasificaciones
     */
    @JsonProperty("clasificaciones")
    public List<Clasificacione> getClasificaciones() {
        return clasificaciones;
    }

    /**
     * 
     * @param clasificaciones
     *     The clasificaciones
     */
    @JsonProperty("clasificaciones")
    public void setClasificaciones(List<Clasificacione> clasificaciones) {
        this.clasificaciones = clasificaciones;
    }

    /**
     *
     * @return
     *     The dfe
     */
    @JsonProperty("dfe")
    public Dfe getDfe() {
        return dfe;
    }

    /**
     *
     * @param dfe
     *     The dfe
     */
    @JsonProperty("dfe")
    public void setDfe(Dfe dfe) {
        this.dfe = dfe;
    }
}
