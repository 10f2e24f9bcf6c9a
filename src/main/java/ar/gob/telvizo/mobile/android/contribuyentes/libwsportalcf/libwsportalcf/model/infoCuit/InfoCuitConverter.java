/*
 * Maps a flat JSON object to a PortalCFInfoCuit and back. Unlike the response converters beside
 * it, it has no data wrapper and no inherited response properties, so each key sits at the top
 * level. fromJsonString returns null on any JSONException, and toJsonString writes the same keys
 * in the same order as they are read.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.infoCuit;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoCuitConverter {

    // Keys
    public static String CUIT_KEY = "cuit";
    public static String REPRESENTADOS_KEY = "representados";
    public static String ULTIMO_ACCESO_KEY = "ultimoAcceso";
    public static String REG_METHOD_KEY = "regMethod";
    public static String AUTH_METHOD_KEY = "authMethod";
    public static String UNIQUE_ID_KEY = "uniqueId";
    public static String APOC_KEY = "isContribuyenteAPOC";

    /**
     * A representados element that cannot be read as a long throws JSONException. The whole result
     * then becomes null rather than a shorter list.
     */
    public static PortalCFInfoCuit fromJsonString(String jsonString) throws IOException {

        try{

            PortalCFInfoCuit infoCuit = new PortalCFInfoCuit();

            JSONObject jsonObject = new JSONObject(jsonString);

            infoCuit.setCuit(JsonUtil.optLong(jsonObject, CUIT_KEY));

            List<Long> representadosLongArrayList = new ArrayList<>();

            JSONArray represnetados =  jsonObject.optJSONArray(REPRESENTADOS_KEY);

            // A missing or non-array representados stores null, while an empty array stores an
            // empty list, so callers can tell the two cases apart.
            if (represnetados != null) {

                for(int i = 0; i < represnetados.length(); i++)
                    representadosLongArrayList.add(represnetados.getLong(i));

                infoCuit.setRepresentados(representadosLongArrayList);

            }else
                infoCuit.setRepresentados(null);


            Long ultimoAcceso = JsonUtil.optLong(jsonObject, ULTIMO_ACCESO_KEY);
            Long regMethod = JsonUtil.optLong(jsonObject, REG_METHOD_KEY);
            String authMethod = jsonObject.optString(AUTH_METHOD_KEY);
            Long uniqueId = JsonUtil.optLong(jsonObject, UNIQUE_ID_KEY);
            // Defaults to false when the key is absent or cannot be read as a boolean, which
            // matches the primitive field it fills.
            boolean isContribuyenteAPOC = jsonObject.optBoolean(APOC_KEY,false);

            infoCuit.setUltimoAcceso(ultimoAcceso);
            infoCuit.setRegMethod(regMethod);
            infoCuit.setAuthMethod(authMethod);
            infoCuit.setUniqueID(uniqueId);
            infoCuit.setContribuyenteAPOC(isContribuyenteAPOC);

            return  infoCuit;

        } catch (JSONException e) {
            return null;
        }

    }

    /**
     * Writes cuit and representados through calls that take a trailing flag, then writes the
     * remaining five keys through appendKeyValue. The result is one object that fromJsonString can
     * read back.
     */
    public static String toJsonString(PortalCFInfoCuit infoCuit) {

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();
        jsonStringBuilder.openKey();

        jsonStringBuilder.addKeyValue(CUIT_KEY, infoCuit.getCuit(), false);
        jsonStringBuilder.addKeyArrayLong(REPRESENTADOS_KEY, infoCuit.getRepresentados(), false);
        jsonStringBuilder.appendKeyValue(ULTIMO_ACCESO_KEY, infoCuit.getUltimoAcceso());
        jsonStringBuilder.appendKeyValue(REG_METHOD_KEY, infoCuit.getRegMethod());
        jsonStringBuilder.appendKeyValue(AUTH_METHOD_KEY, infoCuit.getAuthMethod());
        jsonStringBuilder.appendKeyValue(UNIQUE_ID_KEY, infoCuit.getUniqueID());
        jsonStringBuilder.appendKeyValue(APOC_KEY, infoCuit.isContribuyenteAPOC());

        return jsonStringBuilder.build();

    }

}
