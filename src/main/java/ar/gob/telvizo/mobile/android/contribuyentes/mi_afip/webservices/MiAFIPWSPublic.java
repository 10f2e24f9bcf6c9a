package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoGenerico;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoTerminacion;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.parsers.VencimientosGenericosXMLParser;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Servicios web públicos de la aplicación
 */
public class MiAFIPWSPublic {

    private static MiAFIPWSPublic mWSPublic;
    private final RequestQueue mRequestQueue;

    private MiAFIPWSPublic(RequestQueue requestQueue) {
        this.mRequestQueue = requestQueue;
    }


    /**
     * Este método es el patrón Singleton. Recibe como parámetro al RequestQueue ya inicializado, y crea una instancia de
     * la clase MiAFIPWSPublic que almacena como atributo el RequestQueue que usará en todas las consultas.
     *
     * @param requestQueue El RequestQueue a usar para las consultas.
     * @return Una instancia de la clase MiAFIPWSPublic.
     */
    public static synchronized MiAFIPWSPublic getInstance(RequestQueue requestQueue) {
        if (mWSPublic == null) {
            mWSPublic = new MiAFIPWSPublic(requestQueue);
        }
        return mWSPublic;
    }

    public boolean vencimientosDelMes(final Context context, final VencimientosGenericosListener listener) {

        String url = Environment.getInstance(context).getVencimientosURL();

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                List<VencimientoGenerico> entries;
                List<VencimientoTerminacion> terminaciones;

                // Cadena con el XML
                try {
                    String xml = response.substring(response.indexOf("<?xml"));

                    // Importante convertir correctamente los valores
                    xml = new String(xml.getBytes(Charset.forName("Windows-1252")), Charset.forName("UTF-8"));

                    // Parser del XML
                    VencimientosGenericosXMLParser parser = new VencimientosGenericosXMLParser();

                    ByteArrayInputStream bytesIS = new ByteArrayInputStream(xml.getBytes("UTF-8"));

                    entries = parser.parse(bytesIS);
                    terminaciones = parser.getTerminaciones();

                    if (listener != null) {
                        listener.vencimientosDelMes(entries, terminaciones);
                    }
                }catch (Exception e){
                    MiAFIPFirebaseService.logException(e);
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onRequestFailed(e);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                MiAFIPFirebaseService.logException(error);
                error.printStackTrace();

                if (listener != null) {
                    listener.onRequestFailed(error);
                }

            }
        }) {
            @Override
            public Request.Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }
        };

        /* Agrego el Request a la cola */
        Request r = mRequestQueue.add(request);

        return r !=  null;
    }

    public interface VencimientosGenericosListener {

        /**
         * El Request pudo ser procesado correctamente y se recibió la respuesta de los Vencimientos Genéricos.
         *
         * @param vencimientos    Vencimientos genéricos de la CUIT
         * @param terminaciones   Lista con el estado de las terminaciones del período actual
         */
        void vencimientosDelMes(List<VencimientoGenerico> vencimientos,
                                List<VencimientoTerminacion> terminaciones);

        /**
         * Ocurrió un error al procesar el Request solicitando la información de Vencimientos Genéricos.
         *
         * @param error El Error capturado por la librería. Esta excepción puede ser tanto de conexión como de autenticación
         *              o de procesamiento. La clase que use este servicio deberá encargarse de analizar la excepción recibida
         *              para saber qué acción tomar.
         */
        void onRequestFailed(Exception error);

    }

}
