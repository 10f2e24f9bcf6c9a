package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer;

import androidx.camera.core.ImageProxy;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.view.GraphicOverlay;

import com.google.mlkit.common.MlKitException;

/**
 * Procesa los frames de la camara y dibuja sus resultados sobre el GraphicOverlay.
 */
public interface VisionImageProcessor {

    /**
     * Procesa un frame del analisis de CameraX. El frame se cierra cuando termina su deteccion.
     */
    void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException;

    /**
     * Detiene el procesamiento; los frames que lleguen despues se descartan.
     */
    void stop();
}
