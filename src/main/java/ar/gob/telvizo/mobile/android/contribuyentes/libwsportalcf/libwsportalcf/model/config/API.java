package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config;

/**
 * The "api" object of the configuration: the base URL and the endpoint paths.
 */
public class API {

    private String baseURL;
    private Endpoints endpoints;

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public Endpoints getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
    }
}
