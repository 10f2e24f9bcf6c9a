/*
 * Draws a box split into a colored strip on the left and a content area on the right, each a
 * filled ShapeDrawable built anew on every draw. The strip rounds only its left corners and the
 * content area only its right ones, so together they read as one rounded box. Every value comes
 * from the constructor, and nothing in the class changes it later.
 */
package ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.core.content.ContextCompat;

public class LeftColoredBackground extends Drawable {
    // Borde ancho en pixeles
    private int mBorderWith;
    // Radio de las esquinas en pixeles
    private int mBorderRadius;
    // Color del lado izquierdo
    private int mBorderColor;
    // Color del contenido
    private int mBoxColor;
    // Contexto
    private Context mContext;

    /**
     * borderColor and boxColor are color resource ids, not ARGB values, and are resolved through
     * ContextCompat.getColor at draw time. Width and radius are in pixels.
     */
    public LeftColoredBackground(Context context, int borderWith, int borderColor, int boxRadius, int boxColor){
        mContext = context;
        mBorderWith = borderWith;
        mBorderColor = borderColor;
        mBoxColor = boxColor;
        mBorderRadius = boxRadius;
        init();
    }


    @Override
    public void draw( Canvas canvas) {

        // RoundRectShape reads eight values as x,y radius pairs, clockwise from the top-left
        // corner. This array rounds top-left and bottom-left for the strip, and content_radius
        // rounds top-right and bottom-right.
        float[] border_radius = {mBorderRadius,mBorderRadius,
                0,0,
                0,0,
                mBorderRadius,mBorderRadius};

        float[] content_radius = {0,0,
                mBorderRadius,mBorderRadius,
                mBorderRadius,mBorderRadius,
                0,0};

        // Creacion del borde
        RoundRectShape border_rectangle = new RoundRectShape(border_radius,null,null);
        ShapeDrawable shapeDrawable =  new ShapeDrawable(border_rectangle);
        // An id that does not name a color resource makes getColor throw
        // Resources.NotFoundException on every draw.
        shapeDrawable.getPaint().setColor(ContextCompat.getColor(mContext,mBorderColor));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setAntiAlias(true);
        // Offsets start at the left and top of the bounds. With a strip width of 8 and bounds of
        // 200x50 at 0,0, the strip covers x 0..8 and the box covers x 8..200.
        shapeDrawable.setBounds(getBounds().left, getBounds().top, getBounds().left + mBorderWith, getBounds().bottom);

        // Creacion del fondo
        RoundRectShape content_rectangle = new RoundRectShape(content_radius,null,null);
        ShapeDrawable contentDrawable =  new ShapeDrawable(content_rectangle);
        contentDrawable.getPaint().setColor(ContextCompat.getColor(mContext,mBoxColor));
        contentDrawable.getPaint().setStyle(Paint.Style.FILL);
        contentDrawable.getPaint().setAntiAlias(true);
        contentDrawable.setBounds(getBounds().left + mBorderWith, getBounds().top, getBounds().right, getBounds().bottom);

        shapeDrawable.draw(canvas);
        contentDrawable.draw(canvas);
    }

    private void init() {
    }


    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN ;
    }

}
