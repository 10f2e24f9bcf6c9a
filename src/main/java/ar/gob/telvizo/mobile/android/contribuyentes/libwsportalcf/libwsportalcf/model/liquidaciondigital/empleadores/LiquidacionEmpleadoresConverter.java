/*
 * Parses the employers JSON into an EmpleadoresResponse in one pass. It reads the root values,
 * requires "data" and "data.EstadoTransaccion", and maps each entry of the optional "Datos" array
 * to a DatosEmpleadores. Only after all of that does it copy everything into the response.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.empleadores;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.EstadoTransaccion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiquidacionEmpleadoresConverter {

  public static EmpleadoresResponse fromJsonString(String jsonString) {
    EmpleadoresResponse empleadoresResponse = new EmpleadoresResponse();
    try {

      JSONObject resp = new JSONObject(jsonString);
      // getJSONObject throws when "data" is missing or is not an object, and that exception ends
      // in the catch below.
      JSONObject data = resp.getJSONObject("data");
      String errorId = resp.optString("errorId", null);
      boolean hideWidget = resp.optBoolean("hideWidget");
      boolean fallback = resp.optBoolean("fallback");

      EmpleadoresData empleadoresData = new EmpleadoresData();
      JSONObject jsonEstado = data.getJSONObject("EstadoTransaccion");
      EstadoTransaccion estadoTransaccion = new EstadoTransaccion(jsonEstado);
      List<DatosEmpleadores> listDatos = new ArrayList<>();

      JSONArray jsonDatosArray = data.optJSONArray("Datos");
      // An absent "Datos" array yields null datos, not an empty list, so callers must tell the two
      // cases apart; two entries, for example, give a two-element list in the same order.
      if (jsonDatosArray != null) {
        for (int n = 0; n < jsonDatosArray.length(); n++) {

          JSONObject jsonDatos = jsonDatosArray.getJSONObject(n);

          DatosEmpleadores datosEmpleadores = new DatosEmpleadores();
          datosEmpleadores.setCuit(jsonDatos.optString("cuit", null));
          datosEmpleadores.setDenominacion(jsonDatos.optString("denominacion", null));
          listDatos.add(datosEmpleadores);
        }
        empleadoresData.setDatos(listDatos);
      } else {
        empleadoresData.setDatos(null);
      }
      empleadoresData.setEstadoTransaccion(estadoTransaccion);

      empleadoresResponse.setData(empleadoresData);
      empleadoresResponse.setFallback(fallback);
      empleadoresResponse.setErrorId(errorId);
      empleadoresResponse.setHideWidget(hideWidget);
    } catch (Exception e) {
      return empleadoresResponse;
    }
    return empleadoresResponse;
  }
}
