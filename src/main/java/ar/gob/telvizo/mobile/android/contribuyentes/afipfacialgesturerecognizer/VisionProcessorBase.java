package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer;

import android.content.Context;
import android.media.Image;

import androidx.camera.core.ImageProxy;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.view.GraphicOverlay;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

/**
 * Base de los procesadores: pasa cada frame al detector de la subclase, de a uno por vez, y entrega
 * el resultado en onSuccess o el error en onFailure en el hilo principal.
 *
 * @param <T> tipo del resultado del detector
 */
public abstract class VisionProcessorBase<T> implements VisionImageProcessor {

    private volatile boolean isShutdown;
    // Mientras un frame esta en deteccion los siguientes se descartan, asi el analisis no se atrasa.
    private volatile boolean isProcessing;

    protected VisionProcessorBase(Context context) {
    }

    @Override
    public void processImageProxy(ImageProxy imageProxy, GraphicOverlay graphicOverlay) throws MlKitException {
        if (isShutdown || isProcessing) {
            imageProxy.close();
            return;
        }
        Image image = imageProxy.getImage();
        if (image == null) {
            imageProxy.close();
            throw new MlKitException("Frame sin imagen", MlKitException.INVALID_ARGUMENT);
        }
        InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
        isProcessing = true;
        detectInImage(inputImage)
                .addOnSuccessListener(results -> {
                    if (isShutdown) {
                        return;
                    }
                    graphicOverlay.clear();
                    onSuccess(results, graphicOverlay);
                    graphicOverlay.postInvalidate();
                })
                .addOnFailureListener(e -> {
                    if (!isShutdown) {
                        onFailure(e);
                    }
                })
                .addOnCompleteListener(task -> {
                    isProcessing = false;
                    imageProxy.close();
                });
    }

    @Override
    public void stop() {
        isShutdown = true;
    }

    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract void onSuccess(T results, GraphicOverlay graphicOverlay);

    protected abstract void onFailure(Exception e);
}
