/*
 * Converts a JSON array text into an array of PortalCFServiciosClaveFiscalMobile and back. Parsing
 * hands each array element, as a JSONObject, to that class's constructor. Writing asks each
 * element for its own JSON text through getJsonString and joins the pieces inside a
 * JsonStringBuilder array. The field-level mapping therefore lives in the model class rather than
 * here.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.serviciosclavefiscal;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.PortalCFServiciosClaveFiscalMobile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiciosClaveFiscalConverter {

    // JSONArray from String
    public static PortalCFServiciosClaveFiscalMobile[] fromJsonString(String jsonString) throws IOException {

        List<PortalCFServiciosClaveFiscalMobile> portalCFServiciosClaveFiscals = new ArrayList<>();

        try {

            // The input must be a top-level JSON array; a top-level object or malformed text
            // raises JSONException, which is rethrown below as IOException with the original as
            // its cause.
            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {

                // getJSONObject throws JSONException for an element that is not an object, so one
                // bad element fails the whole parse and no partial array is returned.
                JSONObject jo = jsonArray.getJSONObject(i);

                PortalCFServiciosClaveFiscalMobile portalCFServiciosClaveFiscal = new PortalCFServiciosClaveFiscalMobile(jo);

                portalCFServiciosClaveFiscals.add(portalCFServiciosClaveFiscal);
            }

        } catch (JSONException jsonException) {
            throw new IOException(jsonException);
        }

        // toArray fills this presized array and returns it; an empty JSON array yields a
        // zero-length array, not null.
        PortalCFServiciosClaveFiscalMobile[] portalCFServiciosClaveFiscalArray =
                new PortalCFServiciosClaveFiscalMobile[portalCFServiciosClaveFiscals.size()];

        portalCFServiciosClaveFiscalArray = portalCFServiciosClaveFiscals.toArray(
                portalCFServiciosClaveFiscalArray);

        return portalCFServiciosClaveFiscalArray;
    }

    // String from JSONArray
    public static String toJsonString(PortalCFServiciosClaveFiscalMobile[] portalCFServiciosClaveFiscals) {

        // Json Array
        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();
        jsonStringBuilder.openArray();

        for (int i = 0; i < portalCFServiciosClaveFiscals.length; i++) {

            PortalCFServiciosClaveFiscalMobile portalCFServiciosClaveFiscal = portalCFServiciosClaveFiscals[i];

            // Only the last element is added without a trailing comma. An empty input writes just
            // the opening and closing of the array.
            if (i == portalCFServiciosClaveFiscals.length - 1) {
                jsonStringBuilder.addJsonString(portalCFServiciosClaveFiscal.getJsonString());
            } else {
                jsonStringBuilder.addJsonString(portalCFServiciosClaveFiscal.getJsonString(), false);
            }
        }

        // Close Json Array
        jsonStringBuilder.closeArray();

        return jsonStringBuilder.build();
    }
}
