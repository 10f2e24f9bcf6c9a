/*
 * Builds a two-part box as layer-list XML text on every draw. The first item is filled with the
 * border color and rounded on its left corners. The second is inset from the left by the border
 * width, filled with the box color and rounded on its right corners. The text goes to
 * DrawableUtils.createLayerDrawableFromXmlString, and the LayerDrawable that comes back is sized
 * to this drawable's bounds and drawn. The String setters store their value and call
 * invalidateSelf, so the next draw rebuilds the XML.
 */
package ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.helpers.DrawableUtils;

public class LeftColoredBorderBackground extends Drawable {



    private String mSolidColor;

    /**
     * Colors are kept as text and written straight into the android:color attributes, so each must
     * be a string the XML color syntax accepts, such as #RRGGBB.
     */
    private String mBorderColor;

    /**
     * Width and radius are written with a dp suffix, so here they are density-independent units,
     * not pixels. With the defaults the strip is 10dp wide and the corners are 4dp.
     */
    private int mBorderWith = 10;

    private int mBorderRadius = 4;

    private Context mContext;

    private String mBoxColor;

    public LeftColoredBorderBackground (Context context){
        mContext = context;
    }


    @Override
    public void draw( Canvas canvas) {

        String xmlString ="<layer-list xmlns:android=\"http://schemas.android.com/apk/res/android\">\n" +
                "\n" +
                "    <item\n" +
                "\n" +
                "        >\n" +
                "        <shape android:shape=\"rectangle\">\n" +
                "            <solid\n" +
                "                android:color=\""+mBorderColor+"\"\n" +
                "\n" +
                "                />\n" +
                "            <corners\n" +
                "                android:bottomLeftRadius=\""+mBorderRadius+"dp\"\n" +
                "                android:topLeftRadius=\""+mBorderRadius+"dp\"/>\n" +
                "\n" +
                "        </shape>\n" +
                "    </item>\n" +
                "    <item\n" +
                "        android:left=\""+mBorderWith+"dp\"\n" +
                "        >\n" +
                "        <shape android:shape=\"rectangle\">\n" +
                "            <solid android:color=\""+mBoxColor+"\"/>\n" +
                "            <corners\n" +
                "                 android:bottomRightRadius=\""+mBorderRadius+"dp\"\n" +
                "                android:topRightRadius=\""+mBorderRadius+"dp\"/>\n" +
                "        </shape>\n" +
                "    </item>\n" +
                "\n" +
                "\n" +
                "\n" +
                "</layer-list>";
        Log.d("LeftCorBg","XML String : " + xmlString);
        LayerDrawable customLayer;
        // Creacion del Layer
        customLayer = DrawableUtils.createLayerDrawableFromXmlString(mContext, xmlString);
        // The helper gives null on any parse, inflate or cast failure, or when the root is not a
        // layer-list, and then nothing is drawn for this frame.
        if (customLayer == null) {
            return;
        }

        customLayer.setBounds(getBounds());
        customLayer.draw(canvas);
    }


    public void setBoxColor(String colorHex){
        mBoxColor = (colorHex);
        invalidateSelf();
    }

    public void setBoxColor(int colorRes){
        invalidateSelf();
    }

    public void setBorderColor(String colorHex){
        mBorderColor = (colorHex);
        invalidateSelf();
    }

    public void setBorderColor(int colorRes){
        invalidateSelf();
    }

    public void setSolidColor(String colorHex){
        mSolidColor = (colorHex);
        invalidateSelf();
    }

    public void setSolidColor(int colorRes){
        invalidateSelf();
    }


   public void setBorderWith(int  size){
        mBorderWith  = size;
        invalidateSelf();
   }

   public void setBorderRadius(int radius){
       mBorderRadius = radius;
       invalidateSelf();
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
