/*
 * Converts an adhesion-query payload between JSON text and PortalCFConsultaAdhesionServicio,
 * reading and writing the same two keys so a round trip keeps the adherido flag and the nested
 * service object.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaadhesionservicio;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.PortalCFServiciosClaveFiscalMobile;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultaAdhesionConverter {

    /**
     * Both directions use these keys, so changing one changes what is parsed and what is written
     * alike.
     */
    public static String ADHERIDO_KEY = "adherido";
    public static String SERVICIO_KEY = "servicio";

    /**
     * Any JSONException, such as text that is not a JSON object, makes this return null instead of
     * throwing.
     */
    public static PortalCFConsultaAdhesionServicio fromJsonString(String jsonString) throws IOException {
        PortalCFConsultaAdhesionServicio servicio = new PortalCFConsultaAdhesionServicio();
        try {

            JSONObject root = new JSONObject(jsonString);

            Boolean adherido = JsonUtil.optBoolean(root, ADHERIDO_KEY);
            // optJSONObject yields null when the key is absent or not an object, and that null is
            // handed to the constructor unchanged.
            JSONObject servicioObject = root.optJSONObject(SERVICIO_KEY);

            servicio.setAdherido(adherido);
            servicio.setServicio(new PortalCFServiciosClaveFiscalMobile(servicioObject));


        } catch (JSONException jsonException) {
            return null;
        }

        return servicio;
    }

    /**
     * Needs servicio and its getServicio() to be non-null, since the nested JSON string is read
     * from the service object.
     */
    public static String toJsonString(PortalCFConsultaAdhesionServicio servicio) {
        JsonStringBuilder builder = new JsonStringBuilder();
        builder.openKey();

        builder.addKeyValue(ADHERIDO_KEY, servicio.getAdherido(), false);
        builder.addKey(SERVICIO_KEY);
        builder.addJsonString(servicio.getServicio().getJsonString(), true);
        return builder.build();
    }
}
