/*
 * Draws one dot by loading the layered custom_dot drawable, recoloring and resizing its layer with
 * id dot from the stored fields, then drawing it into this drawable's own bounds. The color
 * setters redraw at once; the radius setter does not. Alpha and color filter calls have no effect,
 * and opacity is reported as unknown.
 */
package ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.dots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.R;

public class CustomDot extends Drawable {
    private Context mContext;
    /**
     * Passed to setSize as both width and height, so the default of 20 gives a 20 by 20 layer.
     */
    private int mRadius = 20;
    private int mSolidColor;
    public CustomDot(Context context) {
        mContext = context;
    }
    @Override
    public void draw(Canvas canvas) {
        // The resource is looked up on every draw, so the current color and size fields are
        // applied each time the dot is drawn.
        LayerDrawable layerDrawable = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.custom_dot, null);
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.dot);
        gradientDrawable.setColor(mSolidColor);
        gradientDrawable.setSize(mRadius, mRadius);
        layerDrawable.setBounds(getBounds());
        layerDrawable.draw(canvas);
    }
    @Override
    public void setAlpha(int alpha) {
    }
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
    /**
     * No invalidateSelf here, so a new radius only shows on the next redraw caused elsewhere, such
     * as a later setColor.
     */
    public void setRadius(int radius){
        this.mRadius = radius;
    }
    public void setColor(String color){
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, leaving
        // the old color in place.
        this.mSolidColor = Color.parseColor(color);
        invalidateSelf();
    }
    public void setColor(int color){
        this.mSolidColor = color;
        invalidateSelf();
    }
}
