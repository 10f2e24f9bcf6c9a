/*
 * Builds service endpoint URLs by appending fixed paths to a base URL, which must end with a slash
 * because no separator is added. Only the configuration and fiscal-key-status builders change
 * their output based on an argument.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper;

public class ServicesURL {

    public static String getHandshakeKeyURL(String urlBase) {
        return urlBase +"handshake";
    }

    public static String getCaptchaChallengeURL(String urlBase, boolean newAPI) {
        return urlBase + "captcha";
    }

    public static String getValidateDNIURL(String urlBase, boolean newAPI) {
        return urlBase + "renaper/dni";
    }

    public static String getLoadConfiguirationURL(String urlBase, String cuiJusPin) {
        String finalUrl;
        finalUrl = urlBase + "parametros";
        // A null or empty value gives "parametros?gestures"; "123" gives "parametros?gesture=123",
        // appended without encoding.
        if(cuiJusPin == null || cuiJusPin.equals(""))
            finalUrl += "?gestures";
        else
            finalUrl += "?gesture=" + cuiJusPin;

        return finalUrl;
    }

    public static String getReNaPerLoginURL(String urlBase, boolean newAPI) {
        return urlBase + "renaper/login";
    }

    public static String getEstadoClaveFiscalURL(String urlBase, boolean newAPI) {
        // newAPI true yields base + "v2/cf", false yields base + "cf".
        if(newAPI)
            urlBase += "v2/";

        return urlBase + "cf";
    }
    
    public static String getUrlBase(){
        //TODO hacer configurable
        return "https://portalcf.cloud.telvizo.gob.ar/miafip/";
    }


}
