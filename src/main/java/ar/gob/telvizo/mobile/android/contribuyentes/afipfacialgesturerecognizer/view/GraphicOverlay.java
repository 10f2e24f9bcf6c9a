package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vista que se superpone a la camara y dibuja los graficos de cada frame. Pasa coordenadas de la
 * imagen analizada a coordenadas de la vista: escala la imagen hasta cubrir la vista, la centra y la
 * espeja cuando viene de la camara frontal.
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;
    private float scaleFactor = 1.0f;
    private float postScaleWidthOffset;
    private float postScaleHeightOffset;

    /**
     * Un elemento que se dibuja sobre el overlay.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float translateX(float x) {
            return overlay.translateX(x);
        }

        public float translateY(float y) {
            return overlay.translateY(y);
        }

        public float scale(float imagePixel) {
            return overlay.scale(imagePixel);
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateTransformation());
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    /**
     * Tamaño de la imagen que analiza el detector, ya rotada a la orientacion de la vista.
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
        }
        updateTransformation();
        postInvalidate();
    }

    public float scale(float imagePixel) {
        return imagePixel * scaleFactor;
    }

    public float translateX(float x) {
        float viewX = scale(x) - postScaleWidthOffset;
        return isImageFlipped ? getWidth() - viewX : viewX;
    }

    public float translateY(float y) {
        return scale(y) - postScaleHeightOffset;
    }

    private void updateTransformation() {
        if (imageWidth <= 0 || imageHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float viewAspectRatio = (float) getWidth() / getHeight();
        float imageAspectRatio = (float) imageWidth / imageHeight;
        postScaleWidthOffset = 0;
        postScaleHeightOffset = 0;
        if (viewAspectRatio > imageAspectRatio) {
            // La imagen es mas alta que la vista: se ajusta al ancho y se recorta arriba y abajo.
            scaleFactor = (float) getWidth() / imageWidth;
            postScaleHeightOffset = ((float) getWidth() / imageAspectRatio - getHeight()) / 2;
        } else {
            // La imagen es mas ancha que la vista: se ajusta al alto y se recorta a los costados.
            scaleFactor = (float) getHeight() / imageHeight;
            postScaleWidthOffset = ((float) getHeight() * imageAspectRatio - getWidth()) / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
