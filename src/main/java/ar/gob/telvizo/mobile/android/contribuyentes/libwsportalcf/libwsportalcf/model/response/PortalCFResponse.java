/*
 * Holds the fallback, hide-widget and error id values common to portal responses. It fills them
 * from a JSON object and writes them back as bare JSON members for converters to splice into their
 * output.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import org.json.JSONObject;

/**
 * Clase generica para las respuestas de los servicios del portal
 *
 */
public class PortalCFResponse {

	private Boolean		fallback;
	private Boolean		hideWidget;
	private String		errorID;

	public static String FALLBACK_KEY = "fallback";
	public static String HIDE_WIDGET_KEY = "hideWidget";
	public static String ERROR_ID_KEY	= "errorId";
	
	public Boolean getFallback() {
		return fallback;
	}

	public void setFallback(Boolean fallback) {
		this.fallback = fallback;
	}
	
	public Boolean getHideWidget() {
		return hideWidget;
	}

	public void setHideWidget(Boolean hideWidget) {
		this.hideWidget = hideWidget;
	}

	public String getErrorID() {
		return errorID;
	}

	public void setErrorID(String errorID) {
		this.errorID = errorID;
	}

    /**
     * Overwrites all three fields from the given object, so a second call replaces earlier values.
     */
    public void setResponseProperties(JSONObject jsonObject) {
        errorID = JsonUtil.optString(jsonObject, ERROR_ID_KEY);
        hideWidget = JsonUtil.optBoolean(jsonObject, HIDE_WIDGET_KEY);
        fallback = JsonUtil.optBoolean(jsonObject, FALLBACK_KEY);
    }

	public String getResponsePropertiesString() {
		
		// Null Booleans print as null through string concatenation, and only errorID is quoted.
		// For example, "E1", true and null give "errorId":"E1","hideWidget":true,"fallback":null
		// with no braces.
		return "\"" + ERROR_ID_KEY + "\":" + (errorID == null ? "null" : JSONObject.quote(errorID)) + ",\"" + HIDE_WIDGET_KEY + "\":" + hideWidget + ",\"" + FALLBACK_KEY + "\":" + fallback ;
	}
}
