/*
 * Holds one service entry of a portal response in eighteen nullable fields and converts it between
 * JSON and objects in both directions. The JSONObject constructor fills every field through
 * JsonUtil helpers keyed by the public static key constants. getJsonString writes the same fields
 * back through JsonStringBuilder under the same keys and in the same order. Both directions
 * therefore depend on one shared set of key names. The no-arg constructor leaves every field null
 * for callers that fill it through setters, and the key constants are the only state shared
 * between instances.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import org.json.JSONObject;

public class PortalCFServiciosClaveFiscalMobile {

    /**
     * The keys are public, static and not final, so reassigning one changes the key used by both
     * the constructor and getJsonString for every instance. Reading and writing stay in agreement
     * because both sides name the same constant.
     */
    public static String BORRABLE_KEY                       = "borrable";
    public static String BUTTON_TEXT_KEY                    = "buttontext";
    public static String DELEGABLE_KEY                      = "delegable";
    public static String DESCRIPTION_TEXT_KEY               = "descriptiontext";
    public static String DN_KEY                             = "dn";
    public static String HAS_FILTER_KEY                     = "hasFilter";
    public static String NIVEL_KEY                          = "nivel";
    public static String OFFLINE_KEY                        = "offline";
    public static String ORG_NAME_KEY                       = "orgName";
    public static String PEDIBLE_KEY                        = "pedible";
    public static String PRESENCIAL_KEY                     = "presencial";
    public static String PUBLIC_KEY_KEY                     = "publickey";
    public static String SERVICE_NAME_KEY                   = "serviceName";
    public static String SERVICE_TYPE_KEY                   = "serviceType";
    public static String TICKET_VERSION_KEY                 = "ticketversion";
    public static String URL_KEY                            = "url";
    public static String VISIBLE_KEY                        = "visible";

    /**
     * The JSON key "default" is read into and written from infoServiciosClaveFiscalDefault, the
     * one field whose name differs from its key. Java reserves default as a keyword, so no field
     * can share this key's name.
     */
    public static String DEFAULT_KEY                          = "default";

    /**
     * Fields use boxed types, so each can hold null, as every field does after the no-arg
     * constructor. A caller that unboxes a getter result such as getBorrable() into a primitive
     * must handle that null.
     */
    private Boolean borrable;
    private String buttontext;
    private Boolean delegable;
    private String descriptiontext;
    private String dn;
    private Boolean hasFilter;
    /**
     * nivel is the only numeric field; it is read with JsonUtil.optLong and written back as a
     * Long.
     */
    private Long nivel;
    private String offline;
    private String orgName;
    private Boolean pedible;
    private Boolean presencial;
    private String publickey;
    private String serviceName;
    private String serviceType;
    private String ticketversion;
    private String url;
    private Boolean visible;

    /**
     * Backs the "default" key; see DEFAULT_KEY.
     */
    private Boolean infoServiciosClaveFiscalDefault;

    /**
     * Leaves all eighteen fields null, so getJsonString on such an instance passes null for every
     * value to JsonStringBuilder.
     */
    public PortalCFServiciosClaveFiscalMobile() {}

    /**
     * Each field is taken from json with the JsonUtil helper that matches its declared type
     * (optBoolean, optString or optLong), keyed by the constants above. A new field needs both a
     * line here and a matching addKeyValue in getJsonString to survive a round trip.
     */
    public PortalCFServiciosClaveFiscalMobile(JSONObject json) {

        setBorrable(JsonUtil.optBoolean(json, BORRABLE_KEY));
        setButtontext(JsonUtil.optString(json, BUTTON_TEXT_KEY));
        setDelegable(JsonUtil.optBoolean(json, DELEGABLE_KEY));
        setDescriptiontext(JsonUtil.optString(json, DESCRIPTION_TEXT_KEY));
        setDN(JsonUtil.optString(json, DN_KEY));
        setHasFilter(JsonUtil.optBoolean(json, HAS_FILTER_KEY));
        setNivel(JsonUtil.optLong(json, NIVEL_KEY));
        setOffline(JsonUtil.optString(json, OFFLINE_KEY));
        setOrgName(JsonUtil.optString(json, ORG_NAME_KEY));
        setPedible(JsonUtil.optBoolean(json, PEDIBLE_KEY));
        setPresencial(JsonUtil.optBoolean(json, PRESENCIAL_KEY));
        setPublickey(JsonUtil.optString(json, PUBLIC_KEY_KEY));
        setServiceName(JsonUtil.optString(json, SERVICE_NAME_KEY));
        setServiceType(JsonUtil.optString(json, SERVICE_TYPE_KEY));
        setTicketversion(JsonUtil.optString(json, TICKET_VERSION_KEY));
        setURL(JsonUtil.optString(json, URL_KEY));
        setVisible(JsonUtil.optBoolean(json, VISIBLE_KEY));

        setInfoServiciosClaveFiscalDefault(JsonUtil.optBoolean(json, DEFAULT_KEY));

    }


    /**
     * Serialises the fields with the same constants, in the order the constants are declared, so
     * the output uses exactly the keys the JSON constructor reads. The result comes from
     * JsonStringBuilder.build().
     */
    public String getJsonString() {

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();

        jsonStringBuilder.openKey();

        jsonStringBuilder.addKeyValue(BORRABLE_KEY, this.getBorrable(), false);
        jsonStringBuilder.addKeyValue(BUTTON_TEXT_KEY, this.getButtontext(), false);
        jsonStringBuilder.addKeyValue(DELEGABLE_KEY, this.getDelegable(), false);
        jsonStringBuilder.addKeyValue(DESCRIPTION_TEXT_KEY, this.getDescriptiontext(), false);
        jsonStringBuilder.addKeyValue(DN_KEY, this.getDN(), false);
        jsonStringBuilder.addKeyValue(HAS_FILTER_KEY, this.getHasFilter(), false);
        jsonStringBuilder.addKeyValue(NIVEL_KEY, this.getNivel(), false);
        jsonStringBuilder.addKeyValue(OFFLINE_KEY, this.getOffline(), false);
        jsonStringBuilder.addKeyValue(ORG_NAME_KEY, this.getOrgName(), false);
        jsonStringBuilder.addKeyValue(PEDIBLE_KEY, this.getPedible(), false);
        jsonStringBuilder.addKeyValue(PRESENCIAL_KEY, this.getPresencial(), false);
        jsonStringBuilder.addKeyValue(PUBLIC_KEY_KEY, this.getPublickey(), false);
        jsonStringBuilder.addKeyValue(SERVICE_NAME_KEY, this.getServiceName(), false);
        jsonStringBuilder.addKeyValue(SERVICE_TYPE_KEY, this.getServiceType(), false);
        jsonStringBuilder.addKeyValue(TICKET_VERSION_KEY, this.getTicketversion(), false);
        jsonStringBuilder.addKeyValue(URL_KEY, this.getURL(), false);
        jsonStringBuilder.addKeyValue(VISIBLE_KEY, this.getVisible(), false);

        // This is the only addKeyValue call here that passes true as the third argument; the
        // seventeen calls before it all pass false.
        jsonStringBuilder.addKeyValue(DEFAULT_KEY, this.getInfoServiciosClaveFiscalDefault(), true);

        return jsonStringBuilder.build();
    }

    public Boolean getBorrable() {
        return borrable;
    }

    public void setBorrable(Boolean borrable) {
        this.borrable = borrable;
    }

    public String getButtontext() {
        return buttontext;
    }

    public void setButtontext(String buttontext) {
        this.buttontext = buttontext;
    }

    public Boolean getDelegable() {
        return delegable;
    }

    public void setDelegable(Boolean delegable) {
        this.delegable = delegable;
    }

    public String getDescriptiontext() {
        return descriptiontext;
    }

    public void setDescriptiontext(String descriptiontext) {
        this.descriptiontext = descriptiontext;
    }

    /**
     * getDN/setDN and getURL/setURL capitalise the whole key name, unlike the other accessors. The
     * constructor and getJsonString call them by these exact names.
     */
    public String getDN() {
        return dn;
    }

    public void setDN(String dn) {
        this.dn = dn;
    }

    public Boolean getHasFilter() {
        return hasFilter;
    }

    public void setHasFilter(Boolean hasFilter) {
        this.hasFilter = hasFilter;
    }

    public Long getNivel() {
        return nivel;
    }

    public void setNivel(Long nivel) {
        this.nivel = nivel;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Boolean getPedible() {
        return pedible;
    }

    public void setPedible(Boolean pedible) {
        this.pedible = pedible;
    }

    public Boolean getPresencial() {
        return presencial;
    }

    public void setPresencial(Boolean presencial) {
        this.presencial = presencial;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getServiceName() { return serviceName; }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceType() { return serviceType; }

    public void setServiceType(String serviceType) { this.serviceType = serviceType; }

    public String getTicketversion() {
        return ticketversion;
    }

    public void setTicketversion(String ticketversion) {
        this.ticketversion = ticketversion;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getInfoServiciosClaveFiscalDefault() { return infoServiciosClaveFiscalDefault; }

    public void setInfoServiciosClaveFiscalDefault(Boolean infoServiciosClaveFiscalDefault) { this.infoServiciosClaveFiscalDefault = infoServiciosClaveFiscalDefault; }
}
