/*
 * Groups configuration pieces in one object: nested Help, Systems, API, Services and Headers
 * objects, several plain strings and a list of strings named preferredSystems. It only stores
 * references, so each getter returns the same object or list that was last set, and a change made
 * through a returned object is seen by every holder of this InfoEndPoint.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config;

import java.util.List;

public class InfoEndPoint {
    
    /**
     * Nested objects start as null, so a chain such as getHelp().getCF() or getSystems().getDfe()
     * needs a null check first.
     */
    private Help help;
    private String logout;
    private Systems systems;
    private API api;
    private Services services;
    private String oldVersionURL;
    /**
     * setPreferredSystems stores the caller's list itself, so later edits to that list show
     * through getPreferredSystems.
     */
    private List<String> preferredSystems;
    private String simuladorMoratoriaURL;
    private String contingencia;
    private String requisitosTurnosWeb;
    private Headers headers;


    public Help getHelp() {
        return help;
    }

    public void setHelp(Help help) {
        this.help = help;
    }

    public String getLogout() {
        return logout;
    }

    public void setLogout(String logout) {
        this.logout = logout;
    }

    public Systems getSystems() {
        return systems;
    }

    public void setSystems(Systems systems) {
        this.systems = systems;
    }

    /**
     * The accessors are named getAPI and setAPI in capitals, while the field is api.
     */
    public API getAPI() {
        return api;
    }

    public void setAPI(API api) {
        this.api = api;
    }

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    public String getOldVersionURL() {
        return oldVersionURL;
    }

    public void setOldVersionURL(String oldVersionURL) {
        this.oldVersionURL = oldVersionURL;
    }

    public List<String> getPreferredSystems() {
        return preferredSystems;
    }

    public void setPreferredSystems(List<String> preferredSystems) {
        this.preferredSystems = preferredSystems;
    }

    public String getSimuladorMoratoriaURL() {
        return simuladorMoratoriaURL;
    }

    public void setSimuladorMoratoriaURL(String simuladorMoratoriaURL) {
        this.simuladorMoratoriaURL = simuladorMoratoriaURL;
    }

    public String getContingencia() {
        return contingencia;
    }

    public void setContingencia(String contingencia) { this.contingencia = contingencia; }

    public String getRequisitosTurnosWeb() {
        return requisitosTurnosWeb;
    }

    public void setRequisitosTurnosWeb(String requisitosTurnosWeb) { this.requisitosTurnosWeb = requisitosTurnosWeb; }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

}
