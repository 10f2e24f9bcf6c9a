/*
 * Converts the portal's version and host information between JSON text and a
 * PortalCFPortalInformation, reading and writing the same three keys in both directions.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.portalInformation;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase utilitaria para serializar/deserializar mensajes de representaciones JSON 
 *
 */
public class PortalInformationConverter 
{
	/**
	 * These keys are shared by fromJsonString and toJsonString, so a rename affects both.
	 */
	public static String VERSION_NAME_KEY = "versionName";
	public static String HOST_NAME_KEY 	= "hostName";
	public static String HOST_KEY 			= "host";
	
	/**
	 * Malformed JSON makes the JSONObject constructor throw JSONException, which yields a null
	 * result; otherwise each of the three fields is filled from JsonUtil.optString.
	 */
	public static PortalCFPortalInformation fromJsonString(String responseBody) throws IOException
	{
		PortalCFPortalInformation portalInformation = new PortalCFPortalInformation();
		
		try 
		{
			JSONObject jsonObject = new JSONObject(responseBody);
			
			String versionName 	= JsonUtil.optString(jsonObject, VERSION_NAME_KEY);
			String hostName		= JsonUtil.optString(jsonObject, HOST_NAME_KEY);
			String	host			= JsonUtil.optString(jsonObject, HOST_KEY);
			
			portalInformation.setVersionName(versionName);
			portalInformation.setHostName(hostName);
			portalInformation.setHost(host);
		} 
		catch (JSONException e) 
		{
			return null;
		}

		return portalInformation;
	}
	

	/**
	 * Writes one flat object; only the host entry, written last, passes true as the final
	 * argument.
	 */
	public static String toJsonString(PortalCFPortalInformation portalInformation)
	{
		JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();
		
		jsonStringBuilder.openKey();
		
		jsonStringBuilder.addKeyValue(VERSION_NAME_KEY, portalInformation.getVersionName(), false);	
		jsonStringBuilder.addKeyValue(HOST_NAME_KEY, portalInformation.getHostName(), false);
		jsonStringBuilder.addKeyValue(HOST_KEY, portalInformation.getHost(), true);
		jsonStringBuilder.closeKey(true);
		
		return jsonStringBuilder.build();
	}
}
