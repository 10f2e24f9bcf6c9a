package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer;

import com.google.android.gms.common.images.Size;

/**
 * Camara del reconocedor. La captura corre con CameraX; de esta clase queda el par de tamaños de
 * preview y foto que arman las configuraciones.
 */
public class CameraSource {

    /**
     * Tamaño de preview y tamaño de foto elegidos para una camara.
     */
    public static class SizePair {
        private final Size preview;
        private final Size picture;

        public SizePair(Size previewSize, Size pictureSize) {
            preview = previewSize;
            picture = pictureSize;
        }
    }
}
