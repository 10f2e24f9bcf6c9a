package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "EstadoTransaccion" object of the payslip answers: Codigo 0 is success, any other code
 * comes with the server's Descripcion.
 */
public class EstadoTransaccion {

  public static String CODIGO_KEY = "Codigo";
  public static String DESCRIPCION_KEY = "Descripcion";

  int codigo;
  String descripcion;

  /**
   * Codigo is required; a missing or non-numeric one throws.
   */
  public EstadoTransaccion(JSONObject jsonObject) throws JSONException {
    codigo = jsonObject.getInt(CODIGO_KEY);
    descripcion = jsonObject.optString(DESCRIPCION_KEY, null);
  }

  public int getCodigo() {
    return codigo;
  }

  public String getDescripcion() {
    return descripcion;
  }
}
