/*
 * Parses a portal person response from JSON text into a PortalCFPersonaResponse and writes one
 * back out as JSON. fromJsonString first copies the shared error and widget flags through
 * setResponseProperties. Then, only if a "data" object exists, it builds a PortalCFPersona with
 * scalar fields, phone and email lists, and nested Domicilio and Dependencia objects. toJsonString
 * walks the same fields with the same key constants through a JsonStringBuilder, hands the nested
 * objects to their own getJsonString, and appends the response flags last.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.persona;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.Dependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.Domicilio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase utilitaria para serializar/deserializar mensajes de representaciones
 * JSON
 *
 */
public class PersonaConverter {

    /**
     * These key names are shared by both directions, so changing one renames the field for parsing
     * and for output alike.
     */
    public static String DATA_KEY = "data";
	public static String CUIT_KEY = "cuit";
	public static String TIPO_KEY = "tipo";
	public static String DOMICILIO_KEY = "domicilioFiscal";
	public static String DEPENDENCIA_KEY = "dependencia";
	public static String TELEFONOS_KEY = "telefonos";
	public static String EMAIL_KEY = "emails";
    public static String APELLIDO_KEY = "apellido";
    public static String NOMBRE_KEY = "nombre";

    /**
     * Returns null instead of a partial response when the text is not valid JSON or any strict
     * read inside the try throws JSONException. If "data" is absent or not an object, the response
     * carries only the error and widget flags and getData() stays null.
     */
    public static PortalCFPersonaResponse fromJsonString(String responseBody) throws IOException {
        PortalCFPersonaResponse response = new PortalCFPersonaResponse();

		try {
			JSONObject jsonObject = new JSONObject(responseBody);
			
			// The flags are read before the data check so they survive the early return below.
			response.setResponseProperties(jsonObject);
			JSONObject jsonObjectData = jsonObject.optJSONObject(DATA_KEY);
			if (jsonObjectData == null) {
				return response;
			}

			// Deserializar data
			PortalCFPersona persona = new PortalCFPersona();

			// org.json optString gives "" for a missing key, so absent name fields become empty
			// strings rather than null.
			persona.setCuit(jsonObjectData.optString(CUIT_KEY));
			persona.setTipo(jsonObjectData.optString(TIPO_KEY));
            persona.setNombre(jsonObjectData.optString(NOMBRE_KEY));
            persona.setApellido(jsonObjectData.optString(APELLIDO_KEY));

            JSONArray jsonArrayTelefonos = jsonObjectData.optJSONArray(TELEFONOS_KEY);
            // The list is created even when the array is missing, so after parsing the phone list
            // is never null; for example "telefonos":["111","222"] gives a two-element list in the
            // same order.
            List<String> listTelefonos = new ArrayList<>();
            if (jsonArrayTelefonos != null) {
                for (int i = 0; i < jsonArrayTelefonos.length(); i++){
                    // getString is strict, unlike the opt calls, so a bad element throws and sends
                    // the whole parse to the null return.
                    listTelefonos.add(jsonArrayTelefonos.getString(i));
                }
            }
            persona.setTelefonos(listTelefonos);

            JSONArray jsonArrayEmail = jsonObjectData.optJSONArray(EMAIL_KEY);
            // Same handling as the phones: a missing or non-array "emails" gives an empty list.
            List<String> listEmail = new ArrayList<>();
            if (jsonArrayEmail != null) {
                for (int i = 0; i < jsonArrayEmail.length(); i++){
                    listEmail.add(jsonArrayEmail.getString(i));
                }
            }
            persona.setEmails(listEmail);

            JSONObject jsonObjectDomicilio = jsonObjectData.optJSONObject(DOMICILIO_KEY);
            // Domicilio accepts a null object and leaves every field null, so a missing
            // "domicilioFiscal" still yields a non-null Domicilio.
            persona.setDomicilioFiscal(new Domicilio(jsonObjectDomicilio));

            JSONObject jsonObjectDependencia = jsonObjectData.optJSONObject(DEPENDENCIA_KEY);
            persona.setDependencia(new Dependencia(jsonObjectDependencia));

            response.setData(persona);
		} catch (JSONException e) {
			return null;
		}

		return response;
	}
	

	/**
	 * Expects getData() and its domicilio and dependencia to be set, since each is dereferenced
	 * without a check.
	 */
	public static String toJsonString(PortalCFPersonaResponse responseBody){
		
		JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();
		
		jsonStringBuilder.openKey(DATA_KEY);

        jsonStringBuilder.openKey();
        // The last argument is false for every entry except the final nested object, which passes
        // true.
        jsonStringBuilder.addKeyValue(CUIT_KEY, responseBody.getData().getCuit(), false);
		jsonStringBuilder.addKeyValue(TIPO_KEY, responseBody.getData().getTipo(), false);
        jsonStringBuilder.addKeyValue(NOMBRE_KEY, responseBody.getData().getNombre(), false);
        jsonStringBuilder.addKeyValue(APELLIDO_KEY, responseBody.getData().getApellido(), false);
        jsonStringBuilder.addKeyValue(TELEFONOS_KEY, responseBody.getData().getTelefonos(), false);
        jsonStringBuilder.addKeyValue(EMAIL_KEY, responseBody.getData().getEmails(), false);

        jsonStringBuilder.addKey(DOMICILIO_KEY);
        jsonStringBuilder.addJsonString(responseBody.getData().getDomicilioFiscal().getJsonString(), false);
        jsonStringBuilder.addKey(DEPENDENCIA_KEY);
        jsonStringBuilder.addJsonString(responseBody.getData().getDependencia().getJsonString(), true);
		// getResponsePropertiesString begins with a quoted key and no separator, and it is
		// appended right after the dependencia object.
		jsonStringBuilder.appendJsonString(responseBody.getResponsePropertiesString());
		
		jsonStringBuilder.closeKey(true);
		
		return jsonStringBuilder.build();
	}
}
