/*
 * Top-level result of LiquidacionEmpleadoresConverter.fromJsonString: the parsed data plus the
 * errorId, hideWidget and fallback values read from the JSON root.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.empleadores;

public class EmpleadoresResponse {

  /**
   * Stays null, with the flags false, when parsing fails, because the converter fills this object
   * only after the whole body has parsed.
   */
  EmpleadoresData data;
  String errorId;
  boolean hideWidget;
  boolean fallback;

  public EmpleadoresData getData() {
    return data;
  }

  public void setData(EmpleadoresData data) {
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
