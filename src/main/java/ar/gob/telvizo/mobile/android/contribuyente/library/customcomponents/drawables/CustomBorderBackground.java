/*
 * Paints a rounded, bordered box by reusing a layer-list resource. Each draw loads that resource,
 * restyles its border layer with the stroke, corner radius and fill held in the fields, and draws
 * it inside this drawable's bounds. The setters only store a value and call invalidateSelf, so a
 * change shows on the next draw.
 */
package ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.R;

public class CustomBorderBackground extends Drawable {

    private Context mContext;
    /**
     * Fill and stroke colors are packed ARGB ints, and both start at 0, which is fully
     * transparent, until a setter runs.
     */
    private int mSolidColor;
    private int mBorderColor;
    private int mBorderWith = 1;
    private int mBorderRadius = 10;

    /**
     * @param context Contexto
     */
    public CustomBorderBackground(Context context) {
        mContext = context;
    }


    @Override
    public void draw(Canvas canvas) {
        Log.d("CustomBorder","draw");
        // The resource must be a layer-list whose layer with id border is a shape. Otherwise a
        // cast here throws ClassCastException, or a missing layer gives null and setStroke throws
        // NullPointerException.
        LayerDrawable customLayer = (LayerDrawable) mContext.getResources().getDrawable(R.drawable.custom_background, null);
        GradientDrawable shapeDrawable =  (GradientDrawable)customLayer.findDrawableByLayerId(R.id.border);
        // Width and radius go in as pixels, so the defaults give a 1 px stroke and 10 px corners.
        shapeDrawable.setStroke(mBorderWith,mBorderColor);
        shapeDrawable.setCornerRadius(mBorderRadius);
        shapeDrawable.setColor(mSolidColor);
        customLayer.setBounds(getBounds());
        customLayer.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {

        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    public void setBorderWith(int size){
        mBorderWith = size;
        invalidateSelf();
    }

    public void setBorderRadius(int borderRadius){
        mBorderRadius = borderRadius;
        invalidateSelf();
    }

    /**
     * Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException on text it
     * cannot read, which leaves the old color in place.
     */
    public void setBorderColor (String colorHex) {
        mBorderColor = Color.parseColor(colorHex);
        invalidateSelf();
    }

    public void setBorderColor (int color) {
        mBorderColor = (color);
        invalidateSelf();;
    }

    public void setSolidColor (String colorHex) {
        mSolidColor = Color.parseColor(colorHex);
        invalidateSelf();
    }

    public void setSolidColor (int color) {
        mSolidColor = color;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
