/*
 * Top-level result of LiquidacionDigitalConverter.fromJsonString, carrying the parsed data and the
 * errorId, hideWidget and fallback values read from the JSON root.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion;

public class LiquidacionDigital {
    LiquidacionData data;
    /**
     * Null when "errorId" is absent; the two flags default to false when their keys are absent.
     */
    String errorId;
    boolean hideWidget;
    boolean fallback;

    public LiquidacionData getData() {
        return data;
    }

    public void setData(LiquidacionData data) {
        this.data = data;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public boolean isHideWidget() {
        return hideWidget;
    }

    public void setHideWidget(boolean hideWidget) {
        this.hideWidget = hideWidget;
    }

    public boolean isFallback() {
        return fallback;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }
}
