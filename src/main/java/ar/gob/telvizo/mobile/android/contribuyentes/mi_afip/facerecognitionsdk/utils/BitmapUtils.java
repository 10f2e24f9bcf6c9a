/*
 * Static helpers for camera images: reading the EXIF rotation of a saved photo, rotating a bitmap
 * by an angle, shrinking a bitmap to fit a box, and making a reduced, blurred copy with
 * RenderScript. None of them modify the bitmap they are given.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap rotateBitmap(Bitmap bmp, float angle) {
        Matrix m = new Matrix();
        m.postRotate(angle);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
        // Because a rotation matrix is passed, the result is sized to the rotated bounds, so 90 or
        // 270 degrees swaps width and height.
        return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), m, true);
    }

    public static Bitmap resizePhoto(Bitmap image, int maxWidth, int maxHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Scale factor that makes the image fit inside maxWidth x maxHeight keeping its aspect ratio
        float ratio = Math.min(maxWidth / (float) width, maxHeight / (float) height);

        // For example, 1000x500 fitted into 400x400 gives ratio min(0.4, 0.8) = 0.4, so 400x200.
        // The casts truncate, so a side can come out one pixel short, and a ratio above 1 enlarges
        // the image.
        int finalWidth = (int) ((float) width * ratio);
        int finalHeight = (int) ((float) height * ratio);
        return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, false);
    }

    /**
     * Returns the clockwise angle in degrees from the file's EXIF orientation. It returns 0 when
     * the tag is missing, when the orientation is a flip or transpose, or when the file can't be
     * read.
     */
    public static int getRotationAngle(File image) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(image.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
        } catch (IOException e) {
            rotate = 0;
        }
        return rotate;
    }

    /**
     * Shrinks each side to 40% before blurring, which makes the blur cheaper and makes the fixed
     * radius cover more of the picture. The returned bitmap stays at the reduced size: 1000x800
     * gives 400x320.
     */
    public static Bitmap blur(Context context, Bitmap image) {
        Bitmap scaleImage = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * 0.4f), Math.round(image.getHeight() * 0.4f), false);
        // The output starts as a copy of the scaled pixels; forEach overwrites them with the
        // blurred result.
        Bitmap output = Bitmap.createBitmap(scaleImage);
        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, scaleImage);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, output);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
        theIntrinsic.setRadius(7.5f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(output);
        // A new RenderScript context and allocations are created on each call, so each one is
        // destroyed before returning.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();
        return output;
    }

}
