/*
 * Converts between a JSON object holding token and sign strings and PortalCFTokenAccesoServicio.
 * Parsing reads both keys through JsonUtil.optString and returns null for unparsable text. Writing
 * opens an object with JsonStringBuilder and adds the token pair before the sign pair, using the
 * same two key constants.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PortalCFTokenAccesoServicioConverter {

    public static String TOKEN_KEY = "token";
    public static String SIGN_KEY = "sign";

    // JSONObject from String
    public static PortalCFTokenAccesoServicio fromJsonString(String jsonString) throws IOException {

        PortalCFTokenAccesoServicio portalCFTokenAccesoServicio = new PortalCFTokenAccesoServicio();

        try {

            // The input must be a JSON object; a top-level array or malformed text throws
            // JSONException and lands in the catch below.
            JSONObject jsonObject = new JSONObject(jsonString);

            String token = JsonUtil.optString(jsonObject, TOKEN_KEY);
            String sign = JsonUtil.optString(jsonObject, SIGN_KEY);

            portalCFTokenAccesoServicio.setToken(token);
            portalCFTokenAccesoServicio.setSign(sign);
        } catch (JSONException jsonException) {
            // Malformed text yields null rather than the declared IOException, so the caller must
            // check for null.
            return null;
        }

        return portalCFTokenAccesoServicio;
    }

    // String from JSONObject
    public static String toJsonString(PortalCFTokenAccesoServicio portalCFTokenAccesoServicio) {

        // Json Object
        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();

        jsonStringBuilder.openKey();
        jsonStringBuilder.addKeyValue(TOKEN_KEY, portalCFTokenAccesoServicio.getToken(), false);
        jsonStringBuilder.addKeyValue(SIGN_KEY, portalCFTokenAccesoServicio.getSign(), true);

        return jsonStringBuilder.build();
    }
}
