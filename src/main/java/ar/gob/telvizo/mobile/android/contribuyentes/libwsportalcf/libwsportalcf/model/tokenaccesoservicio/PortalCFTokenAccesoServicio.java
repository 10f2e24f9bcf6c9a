package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio;

/**
 * Token and sign that give access to a service of the clave fiscal.
 */
public class PortalCFTokenAccesoServicio {

    private String token;
    private String sign;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
