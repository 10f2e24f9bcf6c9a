package ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley;

import com.android.volley.Request;

/**
 * Avance de una descarga de DownloadRequest.
 */
public interface ProgressListener {
    void onProgress(long transferredBytes, long totalSize, Request request);
}
