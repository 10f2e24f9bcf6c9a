/*
 * Downloads a credential PDF through a shared Volley RequestQueue into a new file under the app's
 * private tmp directory, and reports the outcome through one FileDownloadListener callback. The
 * singleton keeps whichever queue was passed on the first getInstance call. downloadCredencial
 * builds the target path and wraps a DownloadRequest with two listeners. The success listener
 * reads the written file back to look for a JSON error envelope, and the error listener marks 401
 * and 403 as authentication errors. Setup failures report through the callback and return null
 * instead of a Request.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.DownloadRequest;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ProgressListener;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ResponseListener;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONObject;

public class MiAFIPDownloadsWS {

    /**
     * Set by the first getInstance call and never replaced afterwards.
     */
    private static MiAFIPDownloadsWS mDownloadsWS;
    private final RequestQueue mRequestQueue;

    private MiAFIPDownloadsWS(RequestQueue requestQueue) {
        this.mRequestQueue = requestQueue;
    }

    /**
     * Este método es el patrón Singleton. Recibe como parámetro al RequestQueue ya inicializado, y crea una instancia de
     * la clase MiAFIPDownloadsWS que almacena como atributo el RequestQueue que usará en todas las consultas.
     *
     * @param requestQueue El RequestQueue a usar para las consultas.
     * @return Una instancia de la clase MiAFIPDownloadsWS.
     */
    public static synchronized MiAFIPDownloadsWS getInstance(RequestQueue requestQueue) {
        // The first caller's queue wins: a different queue passed later is ignored and the
        // existing instance is returned.
        if (mDownloadsWS == null) {
            mDownloadsWS = new MiAFIPDownloadsWS(requestQueue);
        }
        return mDownloadsWS;
    }
    

    /**
     * savedPdfCallback must not be null, since the setup failure branches call it without the null
     * check the listeners use. The return value is the Request Volley accepted, or null when the
     * tmp directory can't be created or any setup step throws.
     */
    public Request downloadCredencial(final String link, final Context context, ProgressListener listener, final FileDownloadListener savedPdfCallback) {

        try {
            DownloadRequest dReq;
            String downloadPath;

            // Files go in a tmp subdirectory of getFilesDir. mkdir creates only this last level,
            // which is enough because Android creates getFilesDir itself.
            File filesDir = new File(context.getFilesDir(), "tmp");
            if (!filesDir.exists()){
                if (!filesDir.mkdir()) {
                    savedPdfCallback.handleDownload(null, null, context.getString(R.string.error_general), false /* isAuthError */);
                    return null;
                }
            }

            // The millisecond timestamp usually makes the name unique per call, e.g.
            // credencial_cuit_12345.pdf. The exists/delete step below clears a leftover file with
            // the same name, such as one from two calls in the same millisecond.
            String filename = "credencial_cuit_" + System.currentTimeMillis() + ".pdf";

            File targetFile = new File(filesDir, filename);
            if (targetFile.exists()) {
                targetFile.delete();
            }

            // This canonical path is both where DownloadRequest writes the body and the
            // pdfFilePath that every listener hands back.
            downloadPath = targetFile.getCanonicalPath();

            // Creo el listener
            ResponseListener<String> dReqListener = new ResponseListener<String>() {
                @Override
                public void onResponse(int statusCode, String response, List<Header> headers, String networkResponseInstance) {

                    // 401 and 403 are grouped as authentication errors so the caller can tell them
                    // apart from other failures.
                    boolean isAuthError = statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
                            || statusCode == HttpURLConnection.HTTP_FORBIDDEN;

                    // A non-null response means the body was written to downloadPath. The file is
                    // read back whole to check whether the server sent a JSON error instead of a
                    // PDF.
                    if(response != null) {
                        try {

                            // Any body that parses as JSON is reported as an error. This generic
                            // text stays when success is true or absent, and is replaced only by
                            // error_message.mensaje when success is false.
                            String serviceErrorMessage = context.getResources().getString(R.string.error_general);

                            File file = new File(downloadPath);
                            FileInputStream stream = new FileInputStream(file);
                            FileChannel fc = stream.getChannel();
                            // The whole channel is mapped and decoded with the platform default
                            // charset. For a real PDF the JSONObject constructor below throws,
                            // control falls to the catch, and the later callback reports success.
                            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                            String jsonStr = Charset.defaultCharset().decode(bb).toString();
                            stream.close();

                            JSONObject respJSON = new JSONObject(jsonStr);
                            if ( !respJSON.optBoolean("success", true)) {

                                JSONObject error_message = respJSON.optJSONObject("error_message");
                                if (error_message != null) {
                                    serviceErrorMessage = error_message.optString("mensaje",
                                            context.getResources().getString(R.string.error_general));
                                } else {
                                    serviceErrorMessage = context.getResources().getString(R.string.error_general);
                                }

                            }

                            // In the JSON case pdfBase64 is null, and the return skips the success
                            // callback below.
                            if (savedPdfCallback != null)
                                savedPdfCallback.handleDownload(downloadPath, null, serviceErrorMessage, isAuthError);
                            return;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached when response is null or the file didn't parse as JSON. The response
                    // string goes out as pdfBase64, with no error message.
                    if (savedPdfCallback != null)
                        savedPdfCallback.handleDownload(downloadPath, response, null, isAuthError);
                }
            };

            // Creo el Request de descarga
            dReq = new DownloadRequest(Request.Method.GET, link, downloadPath, dReqListener, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(int statusCode, VolleyError error) {

                    // Transport failures pass Volley's localized message. The target path is still
                    // given here.
                    boolean isAuthError = statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
                            || statusCode == HttpURLConnection.HTTP_FORBIDDEN;

                    if (savedPdfCallback != null)
                        savedPdfCallback.handleDownload(downloadPath, null, error.getLocalizedMessage(), isAuthError);
                }
            });

            // Progress events from the download go straight to the caller's listener.
            dReq.setOnProgressListener(listener);

            // Agrego a la cola
            return mRequestQueue.add(dReq.create());

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from path resolution or request construction ends here, with
            // isAuthError false and a null path.
            savedPdfCallback.handleDownload(null, null, e.getLocalizedMessage(), false /* isAuthError */);
            return null;
        }
    }

    /**
     * One callback serves every outcome. pdfFilePath is null only when setup failed, and
     * alternateErrorMessage is null on the plain success path.
     */
    public interface FileDownloadListener {
        void handleDownload(String pdfFilePath, String pdfBase64, String alternateErrorMessage, boolean isAuthError);
    }

}
