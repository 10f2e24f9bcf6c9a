/*
 * Converts a dependencia-location response to and from JSON text. toJsonString writes the data
 * block and then the response properties through JsonStringBuilder. fromJsonString parses with
 * org.json and fills a PortalCFDependenciaLocationResponse that holds one
 * PortalCFDependeciaLocation.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.dependeciaLocation;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.Dependencia;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DependeciaLocationConverter {

	public static String LONGITUD_KEY = "longitud";
	public static String LATITUD_KEY = "latitud";
	public static String MAP_URL_KEY = "mapURL";
	public static String DEPENDENCIA_KEY = "dependencia";
	public static String DATA_KEY = "data";

	/**
	 * Expects getData() and its dependencia to be non-null, since both are dereferenced without
	 * checks. Keys come out in call order: dependencia, mapURL, latitud, longitud, then the
	 * response properties after the data block.
	 */
	public static String toJsonString(PortalCFDependenciaLocationResponse dependenciaLocation) {

		JsonStringBuilder builder = new JsonStringBuilder();

		builder.openKey(DATA_KEY);

		builder.openKey(DEPENDENCIA_KEY);
		// The dependencia is inserted from its own ready-made JSON string, not rebuilt field by
		// field here.
		builder.addJsonString(dependenciaLocation.getData().getDependencia()
				.getJsonString(), true);
		builder.closeKey(false);
		builder.appendKeyValue(MAP_URL_KEY, dependenciaLocation.getData()
				.getMapURL());
		builder.appendKeyValue(LATITUD_KEY, dependenciaLocation.getData()
				.getLatitud());
		builder.appendKeyValue(LONGITUD_KEY, dependenciaLocation.getData()
				.getLongitud());
		builder.closeKey(false);
		builder.appendJsonString(dependenciaLocation
				.getResponsePropertiesString());
		builder.closeKey(false);
		return builder.build();

	}

	public static PortalCFDependenciaLocationResponse fromJsonString(
			String jsonString) throws IOException {
		PortalCFDependenciaLocationResponse result = new PortalCFDependenciaLocationResponse();

		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// Set before data is read, so the early return below still yields a response carrying
			// these properties.
			result.setResponseProperties(jsonObject);

			// data may be missing, for example in an error reply. The response then carries only
			// its response properties.
			JSONObject data = jsonObject.optJSONObject(DATA_KEY);
			if (data == null) {
				return result;
			}
			JSONObject dependencia = data.optJSONObject(DEPENDENCIA_KEY);
			PortalCFDependeciaLocation dependenciaLocation = new PortalCFDependeciaLocation();
			// optString yields an empty string, not null, when mapURL is absent.
			String mapUrl = data.optString(MAP_URL_KEY);
			Double latitud = JsonUtil.optDouble(data, LATITUD_KEY);
			Double longitud = JsonUtil.optDouble(data, LONGITUD_KEY);

			// dependencia is null here when its key is absent or not an object, and it is passed
			// to the Dependencia constructor as is.
			dependenciaLocation.setDependencia(new Dependencia(dependencia));
			dependenciaLocation.setMapURL(mapUrl);
			dependenciaLocation.setLatitud(latitud);
			dependenciaLocation.setLongitud(longitud);

			result.setData(dependenciaLocation);
		} catch (JSONException e) {
			// Malformed input discards the partly filled result, and the caller gets null instead
			// of an exception.
			return null;
		}

		return result;
	}

}
