/*
 * Converts a change-password result between JSON text and a PortalCFChangePassword object, in both
 * directions. Both methods use the same two key constants, so text written by toJsonString carries
 * the keys that fromJsonString reads.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.changePassword;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordConverter {
    /**
     * Both conversions use these keys, so changing one changes what is read and what is written
     * alike.
     */
    public static String TOKEN_KEY = "token";
    public static String URL_KEY = "url";


    /**
     * Fills a new object with the token and url values read from the parsed JSON.
     */
    public static PortalCFChangePassword fromJsonString(String jsonString) throws IOException {

        PortalCFChangePassword changePassword = new PortalCFChangePassword();

        try {

            JSONObject jsonObject = new JSONObject(jsonString);

            String token = JsonUtil.optString(jsonObject, TOKEN_KEY);
            String changePasswordURL = JsonUtil.optString(jsonObject, URL_KEY);

            changePassword.setToken(token);
            changePassword.setURL(changePasswordURL);

        } catch (JSONException e) {
            // The JSONObject constructor throws on text that is not a JSON object. That case
            // returns null, so callers must check for null.
            return null;
        }

        return changePassword;

    }


    public static String toJsonString(PortalCFChangePassword changePassword) {

        JsonStringBuilder builder = new JsonStringBuilder();
        builder.openKey();
        builder.addKeyValue(TOKEN_KEY, changePassword.getToken(), false);
        // The flag is false for the token pair and true for this url pair, which is added last.
        builder.addKeyValue(URL_KEY, changePassword.getURL(), true);

        return builder.build();
    }
}
