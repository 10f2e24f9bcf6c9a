/*
 * Serves two padrón lookups: a list of dependencias read from a bundled JSON asset, and a PDF
 * constancia de inscripción downloaded for a CUIT through a shared Volley RequestQueue.
 * getDependencias runs on the calling thread and reports through DependenciasListener before it
 * returns. downloadConstanciaDeInscripcion checks the CUIT, prepares a file under the app's tmp
 * folder and queues a DownloadRequest. That request's callbacks read back the written file and
 * report through FileDownloadListener. Every caller shares one instance, built with the first
 * queue given.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.MonotributoConfig;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.DownloadRequest;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ProgressListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ResponseListener;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Dependencia;

import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONObject;

/**
 * WebServices de Consulta de Padrón
 */
public class PadronWS {

    /**
     * Called by getDependencias on the caller's thread.
     */
    public interface DependenciasListener {
        void onResult(List<Dependencia> dependencias);

        void onRequestFailed(Exception error);
    }

    public interface FileDownloadListener {
        /**
         * filePath is null when no request was queued and is the canonical target path otherwise.
         * messageWarn holds error text and is null after a download that is not a JSON body.
         * needsLogIn is true for HTTP 401 or 403.
         */
        void handleDownload(String filePath, String message, String messageWarn,  boolean needsLogIn);
    }

    private static PadronWS mPadronWS;
    /**
     * The queue given to the first getInstance call; each download request is added to it.
     */
    private final RequestQueue mRequestQueue;

    private PadronWS(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    /**
     * Later calls return the existing instance and ignore their requestQueue argument.
     */
    public static synchronized PadronWS getInstance(RequestQueue requestQueue) {
        if (mPadronWS == null) {
            mPadronWS = new PadronWS(requestQueue);
        }

        return mPadronWS;
    }

    /**
     * Returns true on failure and false on success. The asset's lines are joined without their
     * line breaks before parsing.
     */
    public boolean getDependencias(Context context, DependenciasListener listener) {
        BufferedInputStream bIn = null;
        StringBuilder json = new StringBuilder();

        try {
            bIn = new BufferedInputStream(context.getAssets().open("dependencias.json"));

            BufferedReader reader = new BufferedReader(new InputStreamReader(bIn));
            String line;

            // Parseo el stream
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
        } catch (Exception e) {
            // A read error reports failure at once and does not try to parse the partial text.
            if (listener != null)
                listener.onRequestFailed(e);
            return true;
        } finally {
            try {
                if (bIn != null)
                    bIn.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Parsing starts only after the stream is closed. If onResult itself throws, this catch
        // also calls onRequestFailed and the method returns true.
        try {
            @SuppressWarnings("UnnecessaryLocalVariable")
            List<Dependencia> dependencias = Dependencia.listFromWSResponseObject(new JSONObject(json.toString().trim()));
            if (listener != null)
                listener.onResult(dependencias);

            return false;
        } catch (Exception e) {
            if (listener != null)
                listener.onRequestFailed(e);

            return true;
        }
    }

    public Request downloadConstanciaDeInscripcion(String cuit, final Context context,
                                                   ProgressListener progressListener,
                                                   final FileDownloadListener downloadListener) {

        // An invalid CUIT is reported with the invalid-CUIT message and no path, and null is
        // returned, so nothing is queued.
        if (!TextUtils.verifyCUIT(cuit)) {
            downloadListener.handleDownload(null, null, context.getString(R.string.error_invalid_cuit),  false);
            return null;
        }

        String constanciaDeInscripcionServiceURL = MonotributoConfig.getConstanciaDeInscripcionServiceURL(context, cuit);

        try {
            File tmpDir = new File(context.getFilesDir(), "tmp");
            String fileName;
            File tmpFile;
            String downloadPath;

            // mkdir creates only the tmp folder itself, inside the app's files directory.
            if (!tmpDir.exists() && !tmpDir.mkdir()) {
                downloadListener.handleDownload(null, null, context.getString(R.string.error_general), false);
                return null;
            }

            // For the CUIT 20123456789 the target is tmp/insc_20123456789.pdf. Each CUIT has one
            // file, so downloading the same CUIT again reuses that path.
            fileName = "insc_" + cuit + ".pdf";
            tmpFile = new File(tmpDir, fileName);

            // Removes any earlier download for this CUIT before the request writes to the same
            // path.
            if (tmpFile.exists())
                //noinspection ResultOfMethodCallIgnored
                tmpFile.delete();

            // getCanonicalPath can throw an IOException, which reaches the outer catch and is
            // reported with its message.
            downloadPath = tmpFile.getCanonicalPath();

            ResponseListener<String> downloadSuccessListener = new ResponseListener<String>() {
                @Override
                public void onResponse(int statusCode, String ok, List<Header> headers, String responseString) {
                    // Both 401 and 403 set needsLogIn, whether or not the body is usable.
                    boolean needsLogIn = statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN;
                    // Leo el archivo de texto si aplica
                    String error = null;
                    String content = null;

                    // When ok is non-null, the whole file is read back through a memory map and
                    // decoded with the platform's default charset, to detect a JSON error body
                    // sent instead of a PDF.
                    if (ok != null) {
                        try {
                            File file = new File(downloadPath);
                            FileInputStream f = new FileInputStream(file);
                            FileChannel ch = f.getChannel();
                            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, ch.size());
                            Charset charset = Charset.defaultCharset();
                            content = charset.decode(byteBuffer).toString();
                            f.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A PDF fails to parse and leaves error null, and so does null content
                        // after a failed read. Any parsed JSON always yields a message:
                        // error.mensaje when success is false and that text is present, otherwise
                        // the general error string, even when success is true.
                        try {
                            JSONObject wsError = new JSONObject(content);

                            String message = context.getResources().getString(R.string.error_general);

                            if (!wsError.optBoolean("success", true)) {
                                JSONObject wsErrorBody = wsError.optJSONObject("error");
                                if (wsErrorBody != null)
                                    message = wsErrorBody.optString("mensaje", message);
                            }

                            error = message;
                        } catch (Exception e) {
                            //nothing
                        }
                    }

                    if (downloadListener != null)
                        downloadListener.handleDownload(downloadPath, ok, error, needsLogIn);
                }
            };

            // A transport or HTTP error passes the target path, a null ok and the VolleyError's
            // localized message.
            ResponseErrorListener downloadErrorListener = new ResponseErrorListener() {
                @Override
                public void onErrorResponse(int statusCode, VolleyError error) {
                    boolean needsLogIn = statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN;
                    if (downloadListener != null)
                        downloadListener.handleDownload(downloadPath, null,  error.getLocalizedMessage(), needsLogIn);
                }
            };

            DownloadRequest downloadRequest = new DownloadRequest(Request.Method.GET,
                    constanciaDeInscripcionServiceURL,
                    downloadPath,
                    downloadSuccessListener,
                    downloadErrorListener);

            downloadRequest.setOnProgressListener(progressListener);

            // Returns the queued request; the callbacks above run later, once the queue finishes
            // it.
            return mRequestQueue.add(downloadRequest.create());

        } catch (Exception e) {
            // Any exception during setup is reported with its localized message, or with the
            // general error when that is null, and then null is returned.
            e.printStackTrace();
            downloadListener.handleDownload(null, null, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : context.getString(R.string.error_general), false);
        }

        return null;
    }
}
