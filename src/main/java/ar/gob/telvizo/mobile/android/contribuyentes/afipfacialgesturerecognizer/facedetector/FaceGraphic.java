/*
 * Draws one detected face as a green outline box; the box is converted to overlay coordinates
 * once, when the graphic is built, and reused on each draw.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.facedetector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.view.GraphicOverlay;

import com.google.mlkit.vision.face.Face;

/**
 * Dibuja el rectangulo de la cara detectada sobre el GraphicOverlay.
 */
public class FaceGraphic extends GraphicOverlay.Graphic {
    /**
     * Stroke width in canvas pixels; it does not go through the overlay's scale.
     */
    private static final float BOX_STROKE_WIDTH = 5.0f;

    private final Paint boxPaint;
    private final FaceCoordinates coordinates;

    /**
     * FaceCoordinates reads the overlay's current transformation, so build the graphic only after
     * the overlay has the image size.
     */
    FaceGraphic(GraphicOverlay overlay, Face face) {
        super(overlay);
        coordinates = new FaceCoordinates(overlay, face);
        boxPaint = new Paint();
        boxPaint.setColor(Color.GREEN);
        // STROKE paints only the border, which keeps the face visible inside the box.
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(BOX_STROKE_WIDTH);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(coordinates.getLeft(), coordinates.getTop(), coordinates.getRight(), coordinates.getBottom(), boxPaint);
    }
}
