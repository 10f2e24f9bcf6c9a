/*
 * Mutable description of one environment: an id, an authentication URL, a service id, a system
 * host and many base and page URLs. It also holds a nested ServiciosCF, a boolean alert flag and a
 * ConfigParameters block. Objects of this type are listed in MiAfipConfig.entornos, and callers
 * pick one entry and read its endpoints through the getters. No setter validates, trims or
 * normalizes its value, so a URL is returned exactly as stored. Any field never set stays null, or
 * false for the boolean.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment;

public class Entorno {
    /**
     * This id is the value that distinguishes one environment entry from another in MiAfipConfig's
     * list.
     */
    private String id;
    private String authURL;
    private String serviceid;
    private String systemHost;
    private String wsURL;
    private String portalCFBaseURL;
    private String monotributoBaseURL;
    private String pagosMonotributoURL;
    private String miAfipBaseURL;
    private String miAfipV2BaseURL;
    private String dfeBaseURL;
    private String inscripcionDigitalURL;
    private String constatacionDeComprobantesURL;
    private String bibliotecaURL;
    private String constanciaDeInscripcionURL;
    private String contactosURL;
    private String micrositiosURL;
    private String micrositiosDenunciasFiscalesURL;
    private String denunciasCuitURL;
    private String denunciaEticaURL;
    private String denunciaDomicilioURL;
    private String cetaURL;
    private String consultasURL;
    private String altaYaURL;
    private String guiaPasoAPasoURL;
    private String aportesEnLineaURL;
    private String siperURL;
    /**
     * This field's name carries an underscore that its accessors, getCFLevel4URL and
     * setCFLevel4URL, do not.
     */
    private String cfLevel4_URL;
    private String turnosWebURL;
    private String vencimientosURL;
    /**
     * This nested object stays null unless a value is assigned, so callers must check it before
     * reading from it.
     */
    private ServiciosCF serviciosCF;
    /**
     * This is a primitive boolean, so it defaults to false when never set, unlike the reference
     * fields, which default to null.
     */
    private boolean showBlanqueoComplianceAlert;
    private String tinaURL;
    private String simuladorRGURL;
    private String obrasArteURL;
    private String buscadorDependenciasURL;
    private String lineaBlancaURL;

    /**
     * The nested timestamps block is null when absent; its own Long fields may also be null.
     */
    private ConfigParameters configParameters;
    private String monoCategoriasURL;

    /**
     * The accessor is spelled getID while the field is id. Code that works from field names sees
     * "id", and code that works from accessors sees "ID".
     */
    public String getID() { return id; }
    public void setID(String value) { this.id = value; }

    public String getAuthURL() { return authURL; }
    public void setAuthURL(String value) { this.authURL = value; }

    public String getServiceid() { return serviceid; }
    public void setServiceid(String value) { this.serviceid = value; }

    public String getSystemHost() { return systemHost; }
    public void setSystemHost(String value) { this.systemHost = value; }

    public String getWsURL() { return wsURL; }
    public void setWsURL(String value) { this.wsURL = value; }

    public String getPortalCFBaseURL() { return portalCFBaseURL; }
    public void setPortalCFBaseURL(String value) { this.portalCFBaseURL = value; }

    public String getMonotributoBaseURL() {
        return monotributoBaseURL;
    }

    public void setMonotributoBaseURL(String monotributoBaseURL) {
        this.monotributoBaseURL = monotributoBaseURL;
    }

    public String getPagosMonotributoURL() {
        return pagosMonotributoURL;
    }

    public void setPagosMonotributoURL(String value) {
        this.pagosMonotributoURL = value;
    }

    public String getMiAfipBaseURL() { return miAfipBaseURL; }
    public void setMiAfipBaseURL(String value) { this.miAfipBaseURL = value; }

    public String getMiAfipV2BaseURL() { return miAfipV2BaseURL; }
    public void setMiAfipV2BaseURL(String value) { this.miAfipV2BaseURL = value; }

    public String getDfeBaseURL() { return dfeBaseURL; }
    public void setDfeBaseURL(String value) { this.dfeBaseURL = value; }

    public String getInscripcionDigitalURL() {
        return inscripcionDigitalURL;
    }

    public void setInscripcionDigitalURL(String inscripcionDigitalURL) {
        this.inscripcionDigitalURL = inscripcionDigitalURL;
    }

    public String getCetaURL() {
        return cetaURL;
    }

    public void setCetaURL(String cetaURL) {
        this.cetaURL = cetaURL;
    }

    public String getContactosURL() {
        return contactosURL;
    }

    public void setContactosURL(String value) {
        this.contactosURL = value;
    }

    public String getConstatacionDeComprobantesURL() {
        return constatacionDeComprobantesURL;
    }

    public void setConstatacionDeComprobantesURL(String constatacionDeComprobantesURL) {
        this.constatacionDeComprobantesURL = constatacionDeComprobantesURL;
    }

    public String getConstanciaDeInscripcionURL() {
        return constanciaDeInscripcionURL;
    }

    public void setConstanciaDeInscripcionURL(String constanciaDeInscripcionURL) {
        this.constanciaDeInscripcionURL = constanciaDeInscripcionURL;
    }

    public String getBibliotecaURL() {
        return bibliotecaURL;
    }

    public void setBibliotecaURL(String bibliotecaURL) {
        this.bibliotecaURL = bibliotecaURL;
    }

    public String getMicrositiosURL() {
        return micrositiosURL;
    }

    public void setMicrositiosURL(String micrositiosURL) {
        this.micrositiosURL = micrositiosURL;
    }

    public String getMicrositiosDenunciasFiscalesURL() {
        return micrositiosDenunciasFiscalesURL;
    }

    public void setMicrositiosDenunciasFiscalesURL(String micrositiosDenunciasFiscalesURL) {
        this.micrositiosDenunciasFiscalesURL = micrositiosDenunciasFiscalesURL;
    }

    public String getDenunciasCuitURL() {
        return denunciasCuitURL;
    }

    public void setDenunciasCuitURL(String denunciasCuitURL) {
        this.denunciasCuitURL = denunciasCuitURL;
    }

    public String getDenunciaEticaURL() {
        return denunciaEticaURL;
    }

    public void setDenunciaEticaURL(String denunciaEticaURL) {
        this.denunciaEticaURL = denunciaEticaURL;
    }

    public String getDenunciaDomicilioURL() {
        return denunciaDomicilioURL;
    }

    public void setDenunciaDomicilioURL(String denunciaDomicilioURL) {
        this.denunciaDomicilioURL = denunciaDomicilioURL;
    }

    public String getConsultasURL() {
        return consultasURL;
    }

    public void setConsultasURL(String consultasURL) {
        this.consultasURL = consultasURL;
    }

    public String getAltaYaURL() {
        return altaYaURL;
    }

    public void setAltaYaURL(String altaYaURL) {
        this.altaYaURL = altaYaURL;
    }

    public String getGuiaPasoAPasoURL() {
        return guiaPasoAPasoURL;
    }

    public void setGuiaPasoAPasoURL(String guiaPasoAPasoURL) {
        this.guiaPasoAPasoURL = guiaPasoAPasoURL;
    }

    public String getAportesEnLineaURL() {
        return aportesEnLineaURL;
    }

    public void setAportesEnLineaURL(String aportesEnLineaURL) {
        this.aportesEnLineaURL = aportesEnLineaURL;
    }

    public String getSiperURL() { return siperURL; }
    public void setSiperURL(String value) { this.siperURL = value; }

    /**
     * The accessor name drops the underscore that the field cfLevel4_URL carries, so field-based
     * and accessor-based naming disagree for this value.
     */
    public String getCFLevel4URL() { return cfLevel4_URL; }
    public void setCFLevel4URL(String value) { this.cfLevel4_URL = value; }

    public String getTurnosWebURL() {
        return turnosWebURL;
    }

    public void setTurnosWebURL(String turnosWebURL) {
        this.turnosWebURL = turnosWebURL;
    }

    public String getVencimientosURL() {
        return vencimientosURL;
    }

    public void setVencimientosURL(String vencimientosURL) {
        this.vencimientosURL = vencimientosURL;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this environment's
     * ServiciosCF.
     */
    public ServiciosCF getServiciosCF() {
        return serviciosCF;
    }

    public void setServiciosCF(ServiciosCF serviciosCF) {
        this.serviciosCF = serviciosCF;
    }

    /**
     * Boolean getter named with "is", unlike the get-prefixed accessors of every other field here.
     */
    public boolean isShowBlanqueoComplianceAlert() {
        return showBlanqueoComplianceAlert;
    }

    public void setShowBlanqueoComplianceAlert(boolean showBlanqueoComplianceAlert) {
        this.showBlanqueoComplianceAlert = showBlanqueoComplianceAlert;
    }

    public String getTinaURL() {
        return tinaURL;
    }

    public void setTinaURL(String tinaURL) {
        this.tinaURL = tinaURL;
    }

    public String getSimuladorRGURL() {
        return simuladorRGURL;
    }

    public void setSimuladorRGURL(String simuladorRGURL) {
        this.simuladorRGURL = simuladorRGURL;
    }

    /**
     * Returns the stored reference or null; no default ConfigParameters is created.
     */
    public ConfigParameters getConfigParameters() {
        return configParameters;
    }

    public void setConfigParameters(ConfigParameters configParameters) {
        this.configParameters = configParameters;
    }

    public String getObrasArteURL() {
        return obrasArteURL;
    }

    public void setObrasArteURL(String obrasArteURL) {
        this.obrasArteURL = obrasArteURL;
    }

    public String getBuscadorDependenciasURL() {
        return buscadorDependenciasURL;
    }

    public void setBuscadorDependenciasURL(String buscadorDependenciasURL) {
        this.buscadorDependenciasURL = buscadorDependenciasURL;
    }

    public String getLineaBlancaURL() { return lineaBlancaURL;
    }

    public void setLineaBlancaURL(String lineaBlancaURL) {
        this.lineaBlancaURL = lineaBlancaURL;
    }

    public String getMonoCategoriasURL() {
        return monoCategoriasURL;
    }

    public void setMonoCategoriasURL(String monoCategoriasURL) {
        this.monoCategoriasURL = monoCategoriasURL;
    }
}
