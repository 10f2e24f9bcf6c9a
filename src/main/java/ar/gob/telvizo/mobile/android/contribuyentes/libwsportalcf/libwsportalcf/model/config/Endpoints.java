/*
 * Holds a flat set of named string entries and nothing else: there is no constructor logic, no
 * validation and no value derived from another. Every field has one getter and one setter, starts
 * as null and keeps whatever string its setter last received, so a caller must set an entry before
 * reading it or be ready for null. Related entries, such as the deuda, liquidacionDigital, mobile,
 * cbu and dj groups, are stored separately, and setting one leaves its neighbours unchanged.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config;

public class Endpoints {
    /**
     * There are sixty-three String fields. The accessors below follow a different order from these
     * declarations, so look an accessor up by its name rather than by its position.
     */
    private String login;
    private String requiereRevalidar;
    private String estadoCUIT;
    private String estadoClaveFiscal;
    private String infoCUIT;
    private String persona;
    private String actividades;
    private String rules;
    private String rulesDisable;
    private String domicilios;
    /**
     * vencimientos and vencimientosMobile are distinct entries, and neither getter falls back to
     * the other when its own value is null.
     */
    private String vencimientos;
    private String vencimientosMobile;
    private String datosBiometricos;
    private String resumenVentanilla;
    private String riesgoSIPER;
    private String tokenAccesoAServicio;
    private String cuitTipoCuit;
    /**
     * turnosWeb and its two redirect entries are independent, so setting turnosWeb fills neither
     * redirect value.
     */
    private String turnosWeb;
    private String turnosWebModifyRedirectURL;
    private String turnosWebDeleteRedirectURL;
    private String pyme;
    private String ley27541;
    private String impuestos;
    private String caracterizacion;
    private String intimaciones;
    /**
     * serviciosClaveFiscal, misServiciosClaveFiscal and misServiciosClaveFiscalMobile are three
     * separate strings, each with its own accessor pair.
     */
    private String serviciosClaveFiscal;
    private String consultaAdhesionServicio;
    private String misServiciosClaveFiscal;
    private String misServiciosClaveFiscalMobile;
    private String realizarAdhesionServicio;
    private String changePassword;
    private String tls;
    private String contactos;
    private String portalInformation;
    private String dependenciaLocation;
    private String saldoBilletera;
    private String ivaListo;
    /**
     * The three liquidacionDigital entries, here and further below, are stored apart, and none is
     * built from another.
     */
    private String liquidacionDigitalMobile;
    private String liquidacionDigitalEmpleadoresMobile;
    /**
     * deuda, deudaStrategy and deudaExigible are plain strings, and nothing in this class keeps
     * them consistent with each other.
     */
    private String deuda;
    private String deudaStrategy;
    private String deudaExigible;
    private String liquidacionDigitalPdfMobile;
    private String preferenciasServicios;
    private String poseeBiometricos;
    private String alivioFiscal;
    private String cardATP;
    /**
     * The four mobile entries are independent values, each set through its own setter.
     */
    private String mobileVincular;
    private String mobileDesvincular;
    private String mobileActualizarToken;
    private String mobileListarDispositivos;
    /**
     * The nine cbu entries each have their own getter and setter, and no method reads or writes
     * more than one of them.
     */
    private String cbuListar;
    private String cbuTipos;
    private String cbuAlta;
    private String cbuBaja;
    private String cbuModificar;
    private String cbuHistorico;
    private String cbuNombreBanco;
    private String cbuConsultar;
    private String cbuEstadoBMA;
    /**
     * The three dj entries are plain strings like the rest.
     */
    private String djListado;
    private String djTiene;
    private String djPdf;

    /**
     * Reads only the deuda field; it does not consult deudaExigible or deudaStrategy.
     */
    public String getDeuda() {
        return deuda;
    }

    public void setDeuda(String deuda) {
        this.deuda = deuda;
    }

    public String getDeudaExigible() {
        return deudaExigible;
    }

    public void setDeudaExigible(String deudaExigible) {
        this.deudaExigible = deudaExigible;
    }

    public String getDeudaStrategy() {
        return deudaStrategy;
    }

    public void setDeudaStrategy(String deudaStrategy) {
        this.deudaStrategy = deudaStrategy;
    }

    public String getIntimaciones() {
        return intimaciones;
    }

    public void setIntimaciones(String intimaciones) {
        this.intimaciones = intimaciones;
    }

    public String getServiciosClaveFiscal() {
        return serviciosClaveFiscal;
    }

    public void setServiciosClaveFiscal(String serviciosClaveFiscal) {
        this.serviciosClaveFiscal = serviciosClaveFiscal;
    }

    /**
     * The accessor pair spells MIS in capitals although the field is misServiciosClaveFiscal,
     * while the Mobile pair below uses Mis, so the two pairs do not share one naming pattern.
     */
    public String getMISServiciosClaveFiscal() {
        return misServiciosClaveFiscal;
    }

    /**
     * Despite its parameter name, this setter writes misServiciosClaveFiscal; the
     * serviciosClaveFiscal field is set only through setServiciosClaveFiscal.
     */
    public void setMISServiciosClaveFiscal(String serviciosClaveFiscal) {
        this.misServiciosClaveFiscal = serviciosClaveFiscal;
    }

    public String getMisServiciosClaveFiscalMobile() {
        return misServiciosClaveFiscalMobile;
    }

    public void setMisServiciosClaveFiscalMobile(String misServiciosClaveFiscalMobile) {
        this.misServiciosClaveFiscalMobile = misServiciosClaveFiscalMobile;
    }

    public String getConsultaAdhesionServicio() {
        return consultaAdhesionServicio;
    }

    public void setConsultaAdhesionServicio(String consultaAdhesionServicio) {
        this.consultaAdhesionServicio = consultaAdhesionServicio;
    }

    public String getRealizarAdhesionServicio() {
        return realizarAdhesionServicio;
    }

    public void setRealizarAdhesionServicio(String realizarAdhesionServicio) {
        this.realizarAdhesionServicio = realizarAdhesionServicio;
    }

    public String getTokenAccesoAServicio() {
        return tokenAccesoAServicio;
    }

    public void setTokenAccesoAServicio(String tokenAccesoAServicio) {
        this.tokenAccesoAServicio = tokenAccesoAServicio;
    }

    /**
     * Written on one line, but it behaves like every other accessor here, returning or replacing
     * the field with no checks.
     */
    public String getDatosBiometricos() {return datosBiometricos;}

    public void setDatosBiometricos(String datosBiometricos) {this.datosBiometricos = datosBiometricos;}

    public String getVencimientos() {
        return vencimientos;
    }

    public void setVencimientos(String vencimientos) {
        this.vencimientos = vencimientos;
    }

    public String getVencimientosMobile() {
        return vencimientosMobile;
    }

    public void setVencimientosMobile(String vencimientosMobile) {
        this.vencimientosMobile = vencimientosMobile;
    }

    public String getResumenVentanilla() {
        return resumenVentanilla;
    }

    public void setResumenVentanilla(String resumenVentanilla) {
        this.resumenVentanilla = resumenVentanilla;
    }

    public String getRiesgoSIPER() {
        return riesgoSIPER;
    }

    public void setRiesgoSIPER(String riesgoSIPER) {
        this.riesgoSIPER = riesgoSIPER;
    }

    public String getEstadoCUIT() {
        return estadoCUIT;
    }

    public void setEstadoCUIT(String estadoCUIT) {
        this.estadoCUIT = estadoCUIT;
    }

    public String getEstadoClaveFiscal() {
        return estadoClaveFiscal;
    }

    public void setEstadoClaveFiscal(String estadoClaveFiscal) {
        this.estadoClaveFiscal = estadoClaveFiscal;
    }

    public String getInfoCUIT() {
        return infoCUIT;
    }

    public void setInfoCUIT(String infoCUIT) {
        this.infoCUIT = infoCUIT;
    }

    public String getCuitTipoCuit() {
        return cuitTipoCuit;
    }

    public void setCuitTipoCuit(String cuitTipoCuit) {
        this.cuitTipoCuit = cuitTipoCuit;
    }

    public String getImpuestos() {
        return impuestos;
    }

    public void setImpuestos(String impuestos) {
        this.impuestos = impuestos;
    }

    public String getCaracterizacion() {
        return caracterizacion;
    }

    public void setCaracterizacion(String caracterizacion) {
        this.caracterizacion = caracterizacion;
    }

    public String getActividades() {
        return actividades;
    }

    public void setActividades(String actividades) {
        this.actividades = actividades;
    }

    public String getContactos() {
        return contactos;
    }

    public void setContactos(String contactos) {
        this.contactos = contactos;
    }

    public String getTurnosWeb() {
        return turnosWeb;
    }

    public void setTurnosWeb(String turnosWeb) {
        this.turnosWeb = turnosWeb;
    }

    /**
     * The modify and delete redirect values are kept in separate fields and are read through
     * separate getters.
     */
    public String getTurnosWebModifyRedirectURL() {
        return turnosWebModifyRedirectURL;
    }

    public void setTurnosWebModifyRedirectURL(String turnosWebModifyRedirectURL) {
        this.turnosWebModifyRedirectURL = turnosWebModifyRedirectURL;
    }

    public String getPersona() {
        return persona;
    }

    public void setPersona(String persona) {
        this.persona = persona;
    }

    public String getDomicilios() {
        return domicilios;
    }

    public void setDomicilios(String domicilios) {
        this.domicilios = domicilios;
    }

    public String getChangePassword() {
        return changePassword;
    }

    public void setChangePassword(String changePassword) {
        this.changePassword = changePassword;
    }

    public String getPortalInformation() {
        return portalInformation;
    }

    public void setPortalInformation(String portalInformation) {
        this.portalInformation = portalInformation;
    }

    public String getDependenciaLocation() {
        return dependenciaLocation;
    }

    public void setDependenciaLocation(String dependenciaLocation) {
        this.dependenciaLocation = dependenciaLocation;
    }

    public String getSaldoBilletera() {
        return saldoBilletera;
    }

    public void setSaldoBilletera(String saldoBilletera) {
        this.saldoBilletera = saldoBilletera;
    }

    public String getIvaListo() {
        return ivaListo;
    }

    public void setIvaListo(String ivaListo) {
        this.ivaListo = ivaListo;
    }

    public String getLiquidacionDigitalMobile() {
        return liquidacionDigitalMobile;
    }

    public void setLiquidacionDigitalMobile(String liquidacionDigitalMobile) {
        this.liquidacionDigitalMobile = liquidacionDigitalMobile;
    }

    public String getLiquidacionDigitalEmpleadoresMobile() {
        return liquidacionDigitalEmpleadoresMobile;
    }

    public void setLiquidacionDigitalEmpleadoresMobile(String liquidacionDigitalEmpleadoresMobile) {
        this.liquidacionDigitalEmpleadoresMobile = liquidacionDigitalEmpleadoresMobile;
    }

    public String getLiquidacionDigitalPdfMobile() {
        return liquidacionDigitalPdfMobile;
    }

    public void setLiquidacionDigitalPdfMobile(String liquidacionDigitalPdfMobile) {
        this.liquidacionDigitalPdfMobile = liquidacionDigitalPdfMobile;
    }

    public String getPreferenciasServicios() {
        return preferenciasServicios;
    }

    public void setPreferenciasServicios(String preferenciasServicios) {
        this.preferenciasServicios = preferenciasServicios;
    }

    /**
     * Held as a String rather than a boolean, so callers get the stored text exactly as it was
     * set.
     */
    public String getPoseeBiometricos() {
        return poseeBiometricos;
    }

    public void setPoseeBiometricos(String poseeBiometricos) {
        this.poseeBiometricos = poseeBiometricos;
    }

    /**
     * Also a String rather than a boolean, returned as set, or null before any set.
     */
    public String getRequiereRevalidar() {
        return requiereRevalidar;
    }

    public void setRequiereRevalidar(String requiereRevalidar) {
        this.requiereRevalidar = requiereRevalidar;
    }

    public String getAlivioFiscal() {
        return alivioFiscal;
    }

    public void setAlivioFiscal(String alivioFiscal) {
        this.alivioFiscal = alivioFiscal;
    }

    /**
     * rules and rulesDisable are separate fields, and setting one does not clear or change the
     * other.
     */
    public String getRulesDisable() {
        return rulesDisable;
    }

    public void setRulesDisable(String rulesDisable) { this.rulesDisable = rulesDisable; }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * tls is stored as an ordinary string entry, like the others.
     */
    public String getTls() {
        return tls;
    }

    public void setTls(String tls) {
        this.tls = tls;
    }

    public String getCardATP() {
        return cardATP;
    }

    public void setCardATP(String cardATP) {
        this.cardATP = cardATP;
    }

    public String getPyme() {
        return pyme;
    }

    public void setPyme(String pyme) {
        this.pyme = pyme;
    }

    /**
     * The digits are part of the field name; the value is an ordinary string.
     */
    public String getLey27541() {
        return ley27541;
    }

    public void setLey27541(String ley27541) {
        this.ley27541 = ley27541;
    }

    public String getTurnosWebDeleteRedirectURL() {
        return turnosWebDeleteRedirectURL;
    }

    public void setTurnosWebDeleteRedirectURL(String turnosWebDeleteRedirectURL) {
        this.turnosWebDeleteRedirectURL = turnosWebDeleteRedirectURL;
    }

    public String getMobileActualizarToken() {
        return mobileActualizarToken;
    }

    public void setMobileActualizarToken(String mobileActualizarToken) {
        this.mobileActualizarToken = mobileActualizarToken;
    }

    public String getMobileDesvincular() {
        return mobileDesvincular;
    }

    public void setMobileDesvincular(String mobileDesvincular) {
        this.mobileDesvincular = mobileDesvincular;
    }

    public String getMobileVincular() {
        return mobileVincular;
    }

    public void setMobileVincular(String mobileVincular) {
        this.mobileVincular = mobileVincular;
    }

    /**
     * One-line accessors for mobileListarDispositivos, with the same behaviour as the multi-line
     * ones.
     */
    public String getMobileListarDispositivos() { return mobileListarDispositivos; }

    public void setMobileListarDispositivos(String mobileListarDispositivos) { this.mobileListarDispositivos = mobileListarDispositivos; }

    /**
     * The cbu accessors start here and continue to cbuEstadoBMA; each touches exactly one field.
     */
    public String getCbuNombreBanco() {
        return cbuNombreBanco;
    }

    public void setCbuNombreBanco(String cbuNombreBanco) {
        this.cbuNombreBanco = cbuNombreBanco;
    }

    public String getCbuHistorico() {
        return cbuHistorico;
    }

    public void setCbuHistorico(String cbuHistorico) {
        this.cbuHistorico = cbuHistorico;
    }

    public String getCbuModificar() {
        return cbuModificar;
    }

    public void setCbuModificar(String cbuModificar) {
        this.cbuModificar = cbuModificar;
    }

    public String getCbuBaja() {
        return cbuBaja;
    }

    public void setCbuBaja(String cbuBaja) {
        this.cbuBaja = cbuBaja;
    }

    public String getCbuAlta() {
        return cbuAlta;
    }

    public void setCbuAlta(String cbuAlta) {
        this.cbuAlta = cbuAlta;
    }

    public String getCbuTipos() {
        return cbuTipos;
    }

    public void setCbuTipos(String cbuTipos) {
        this.cbuTipos = cbuTipos;
    }

    public String getCbuListar() {
        return cbuListar;
    }

    public void setCbuListar(String cbuListar) {
        this.cbuListar = cbuListar;
    }

    public String getCbuConsultar() {
        return cbuConsultar;
    }

    public void setCbuConsultar(String cbuConsultar) {
        this.cbuConsultar = cbuConsultar;
    }

    public String getCbuEstadoBMA() {
        return cbuEstadoBMA;
    }

    public void setCbuEstadoBMA(String cbuEstadoBMA) {
        this.cbuEstadoBMA = cbuEstadoBMA;
    }
    /**
     * The dj accessors close the class, each touching only its own field.
     */
    public String getDjListado() {
        return djListado;
    }

    public void setDjListado(String djListado) {
        this.djListado = djListado;
    }

    /**
     * A String like the others, not a boolean, returned exactly as set.
     */
    public String getDjTiene() {
        return djTiene;
    }

    public void setDjTiene(String djTiene) {
        this.djTiene = djTiene;
    }

    public String getDjPdf() {
        return djPdf;
    }

    public void setDjPdf(String djPdf) {
        this.djPdf = djPdf;
    }
}
