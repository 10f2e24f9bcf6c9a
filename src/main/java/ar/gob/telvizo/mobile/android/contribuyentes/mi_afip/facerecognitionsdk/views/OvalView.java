/*
 * Draws the face capture guide as an oval ring in a background color, with a progress arc that
 * starts at the top and sweeps clockwise by arcAngle degrees. onDraw computes the oval size from
 * the width, the ratio and the canvas. It stores the bounds in left/top/right/bottom, which
 * callers read through the corner getters after a draw. Animations change either arcAngle, through
 * the "arcAngle" property, or the ring color, and invalidate on each frame so onDraw repaints.
 * animateError turns the arc red and winds it back to zero over timeForErrorAnimation
 * milliseconds.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.views;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A class creates an oval view customized with animation that indicates the progress during the face recognition process
 */
public class OvalView extends View {

    /**
     * Last arc animation started by animateArc, kept so animateError and cancelArcAnimation can
     * cancel it.
     */
    ObjectAnimator anim;
    double mProgressPercentage = 0;

    int mOvalWidth = 250;
    int mOvalHeight = 500;
    int mStrokeWidth = 30;
    /**
     * Height-to-width factor used when the oval fits: a width of 250 gives a height of 350.
     */
    float mDimentionRatio = 1.4f;
    private int mBackGroundColor = Color.WHITE;
    private int mOval1BackgroundColor = Color.GREEN;

    /**
     * Oval bounds from the last onDraw; they stay 0 until the view has been drawn once.
     */
    int left, top, right, bottom;
    int marginTop = 0;
    private float arcAngle;
    /**
     * Duration in milliseconds of the red wind-back in animateError.
     */
    long timeForErrorAnimation = 2000;

    public OvalView(Context context) {
        super(context);
        setFocusable(true);
    }

    public OvalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(double percentage) {
        mProgressPercentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("OvalView", "Canvas width " + canvas.getWidth());
        Log.d("OvalView", "Canvas height " + canvas.getHeight());
        canvas.drawColor(Color.TRANSPARENT);
        // If the oval doesn't fit, it fills the canvas less the stroke in both directions and the
        // ratio is ignored. The smaller width is stored, so later draws keep it.
        if (mOvalWidth > canvas.getWidth() - 2 * mStrokeWidth) {
            mOvalWidth = canvas.getWidth() - 2 * mStrokeWidth;
            mOvalHeight = canvas.getHeight() - mStrokeWidth - marginTop;
        }else{
            mOvalHeight = (int) (mDimentionRatio * mOvalWidth);
        }

        // Centers the oval horizontally and insets it by half the stroke, because a stroke is
        // drawn centered on its path. For a 1080-wide canvas and a width of 250: left = 15 + 415 =
        // 430, right = 680.
        left = (mStrokeWidth / 2) + ((canvas.getWidth() - mOvalWidth) / 2);
        top = (mStrokeWidth / 2) + marginTop;

        right = left + mOvalWidth;
        bottom = top + mOvalHeight;
        Log.d("OvalView", "ovalo left " + left + " ovalo top " + top + " Ovalo right " + right + " Ovalo bottom " + bottom);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        paint.setColor(mBackGroundColor);
        // The full ring is drawn first so the progress arc paints over it.
        canvas.drawArc(new RectF(left, top, right, bottom), 0, 360, false, paint);
        Paint paint1 = new Paint();
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setStrokeWidth(mStrokeWidth);
        paint1.setColor(mOval1BackgroundColor);
        // Android measures angles clockwise from 3 o'clock, so 270 is the top of the oval and a
        // positive arcAngle grows clockwise. A negative arcAngle would sweep counter-clockwise.
        canvas.drawArc(new RectF(left, top, right, bottom), 270, arcAngle, false, paint1);
    }

    public void setOvalProportion(int proportion) {}

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        invalidate();
    }

    public float getArcAngle() {
        return arcAngle;
    }

    /**
     * ObjectAnimator calls this setter by reflection through the "arcAngle" name, so renaming it
     * breaks animateArc. It does not invalidate; the animator's update listener does.
     */
    public void setArcAngle(float arcAngle) {
        this.arcAngle = arcAngle;
    }

    public void setBackGroundColor(int color) {
        mBackGroundColor = color;
        invalidate();
    }

    public int getOvalWidth() {
        return mOvalWidth;
    }

    public int getOvalHeigh() {
        return mOvalHeight;
    }

    public void setOvalWidth(int mOvalWidth) {
        // A width that doesn't fit the canvas is replaced in the next onDraw by the canvas width
        // minus both strokes.
        this.mOvalWidth = (int) (mOvalWidth * 1.0f);
        invalidate();
    }

    public void setDimentionRatio(float mDimentionRatio) {
        this.mDimentionRatio = mDimentionRatio;
        invalidate();
    }

    public int getLeftCorner() {
        return left;
    }

    public int getRighCorner() {
        return right;
    }

    public int getTopCorner() {
        return top;
    }

    public int getBottomCorner() {
        return bottom;
    }

    /**
     * Jumps the arc to from at once, then animates it to to over duracion milliseconds, redrawing
     * on every frame.
     */
    public void animateArc(float from, float to, long duracion) {
        arcAngle = from;
        anim = ObjectAnimator.ofFloat(this, "arcAngle", from, to).setDuration(duracion);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        anim.start();
    }

    /**
     * Restores green after an earlier animateError before sweeping, since red would otherwise
     * persist.
     */
    public void animateGesture(float from, float to, long duracion){
        mOval1BackgroundColor = Color.GREEN;
        animateArc(from, to, duracion);
    }

    /**
     * Winds back from the current angle rather than from a fixed one, so the red arc shrinks
     * smoothly from wherever the progress stopped.
     */
    public void animateError() {
        mOval1BackgroundColor = Color.RED;
        if (anim != null && anim.isRunning()) {
            anim.cancel();
        }
        animateArc(arcAngle, 0, timeForErrorAnimation);
    }

    /**
     * Target of the "OvalColor" property animated in changeBackgoundColorAnimated; it has the same
     * effect as setBackGroundColor.
     */
    public void setOvalColor(int color){
        mBackGroundColor = color;
        invalidate();
    }

    /**
     * ObjectAnimator finds setOvalColor from the property name "OvalColor", and ArgbEvaluator
     * blends each color channel over 100 ms.
     */
    public void changeBackgoundColorAnimated(int colorTo){
        ObjectAnimator colorAnimation = ObjectAnimator.ofObject(this,
                "OvalColor",
                new ArgbEvaluator(),
                mBackGroundColor,
                colorTo);

        colorAnimation.setDuration(100);
        colorAnimation.start();
    }
    
    /**
     * Same 100 ms ring-color fade, but it writes the field directly from the update listener
     * instead of through a named property.
     */
    public void animateBackgroundColor(int toColor) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), mBackGroundColor, toColor);
        colorAnimation.setDuration(100);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mBackGroundColor = (int)animator.getAnimatedValue();
                invalidate();
            }

        });
        colorAnimation.start();
    }

    /**
     * Stops any running arc animation and clears the progress arc immediately.
     */
    public void cancelArcAnimation() {
        if (anim != null && anim.isRunning()) {
            anim.cancel();
        }
        arcAngle = 0;
        invalidate();
    }

    /**
     * Returns the integer stroke width as a float.
     */
    public float getStrokeWidth() {
        return mStrokeWidth;
    }
}
