/*
 * Converts between a JSON string and PortalCFTurnosWebModifyRedirectURL. fromJsonString parses the
 * text with org.json and copies the turnoId, cuit and redirectURL keys through JsonUtil into a new
 * object. toJsonString writes the same three keys back out through JsonStringBuilder. Both
 * directions use the key constants below, so changing one changes reading and writing together.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.turnosWebModifyRedirectURL;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TurnosWebModifyRedirectURLConverter
{
    public static String CUIT_KEY = "cuit";
    public static String TURNO_ID_KEY = "turnoId";
    public static String REDIRECT_KEY = "redirectURL";

    /**
     * Convierte el JSON a un objeto de tipo PortalCFTurnosWebModifyRedirectURL.
     * @param json texto JSON
     * @return objeto convertido, o null si el JSON es invalido
     */
    public static PortalCFTurnosWebModifyRedirectURL fromJsonString(String json) throws IOException
    {
        // The object is made before parsing, but on a JSONException it is dropped and null is
        // returned. Callers must check for null; they never get a partly filled object.
        PortalCFTurnosWebModifyRedirectURL modifyRedirectURL = new PortalCFTurnosWebModifyRedirectURL();

        try
        {
            JSONObject jsonObj = new JSONObject(json);

            Long turnoId = JsonUtil.optLong(jsonObj, TURNO_ID_KEY);
            Long cuit = JsonUtil.optLong(jsonObj, CUIT_KEY);
            String redirectURL = JsonUtil.optString(jsonObj, REDIRECT_KEY);

            modifyRedirectURL.setTurnoID(turnoId);
            modifyRedirectURL.setCuit(cuit);
            modifyRedirectURL.setRedirectURL(redirectURL);

            return modifyRedirectURL;

        }
        catch (JSONException e)
        {
            return null;
        }

    }

    /**
     * Convierte el obj PortalCFTurnosWebModifyRedirectURL a un String JSON
     * @param redirectURL objeto a convertir
     * @return JSON
     */
    public static String toJsonString(PortalCFTurnosWebModifyRedirectURL redirectURL)
    {
        JsonStringBuilder builder = new JsonStringBuilder();
        // The object is opened with no key name and closed with closeKey(true), so the three
        // fields are written inside one unnamed object.
        builder.openKey();

            // Fields are written in the order cuit, turnoId, redirectURL. fromJsonString looks
            // keys up by name, so this order does not affect reading.
            builder.addKeyValue(CUIT_KEY, redirectURL.getCuit(), false);
            builder.addKeyValue(TURNO_ID_KEY, redirectURL.getTurnoID(), false);
            builder.addKeyValue(REDIRECT_KEY, redirectURL.getRedirectURL(), false);

        builder.closeKey(true);

        return builder.build();
    }

}
