package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.facedetector;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.view.GraphicOverlay;

import com.google.mlkit.vision.face.Face;

/**
 * Bordes del rectangulo de una cara en coordenadas del GraphicOverlay. Con la camara frontal la
 * imagen esta espejada, por eso izquierda y derecha se toman como el menor y el mayor de los dos.
 */
public class FaceCoordinates {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    public FaceCoordinates(GraphicOverlay graphicOverlay, Face face) {
        float x1 = graphicOverlay.translateX(face.getBoundingBox().left);
        float x2 = graphicOverlay.translateX(face.getBoundingBox().right);
        left = Math.min(x1, x2);
        right = Math.max(x1, x2);
        top = graphicOverlay.translateY(face.getBoundingBox().top);
        bottom = graphicOverlay.translateY(face.getBoundingBox().bottom);
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
