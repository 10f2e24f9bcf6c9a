package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.changePassword;

/**
 * Answer of the change password call: a token and the URL of the page that takes it.
 */
public class PortalCFChangePassword {

    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }
}
