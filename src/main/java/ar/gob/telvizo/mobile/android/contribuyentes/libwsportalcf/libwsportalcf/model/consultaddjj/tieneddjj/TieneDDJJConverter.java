/*
 * Parses a JSON string into a PortalCFTieneDDJJResponse. It copies the shared response properties,
 * then wraps the boolean under "data" in a TieneDDJJResponse.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.tieneddjj;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TieneDDJJConverter {

    public static PortalCFTieneDDJJResponse fromJsonString(String jsonStr) {
        PortalCFTieneDDJJResponse tieneDDJJResponse = new PortalCFTieneDDJJResponse();

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            tieneDDJJResponse.setResponseProperties(jsonObject);

            // getBoolean throws when "data" is missing or is neither a boolean nor a
            // "true"/"false" string, so that case returns null rather than false.
            boolean tieneDDJJ = jsonObject.getBoolean("data");

            TieneDDJJResponse tieneDDJJData = new TieneDDJJResponse();
            tieneDDJJData.setTiene(tieneDDJJ);
            tieneDDJJResponse.setData(tieneDDJJData);
        } catch (JSONException e) {
            Log.d("ListadoConverter", "Exception : " + e.getMessage());
            // Callers must check for null, since malformed JSON and a missing flag both end here.
            tieneDDJJResponse = null;
        }

        return tieneDDJJResponse;
    }
}
