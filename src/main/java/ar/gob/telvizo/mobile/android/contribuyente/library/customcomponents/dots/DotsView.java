/*
 * Lays out a horizontal row of ImageView dots, with the count and the selected and non-selected
 * drawables read from XML attributes. Every dot gets the non-selected image, then one dot gets the
 * selected image. When an attribute gives no drawable, the default_dot resource is used. The dots
 * array is filled once by createDots, and changeSelectedDot then moves the selection by index.
 */
package ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.dots;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.R;

public class DotsView extends LinearLayout {

    Context mContext;

    //INITIAL DEFAULTS
    int dotsCount = 1;

    //DRAWABLE DOTS
    Drawable selected_dot_resourse;
    Drawable non_selected_dot_resourse;

    //DOTS
    private ImageView[] dots;

    public DotsView(Context context) {
        super(context);
        mContext = context;
        createDots();
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The DotsView_* constants are indexes into the R.styleable.DotsView array. getDrawable
        // gives null for an unset attribute, which createDots and changeSelectedDot replace with
        // default_dot. The finally block recycles the array even if reading fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DotsView, 0, 0);
        try {
            dotsCount = a.getInt(R.styleable.DotsView_numDots, 1);
            selected_dot_resourse = a.getDrawable(R.styleable.DotsView_selectedDot);
            non_selected_dot_resourse = a.getDrawable(R.styleable.DotsView_nonSelectedDot);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        createDots();
    }

    private void createDots() {
        // Runs after inflation for views from XML, and from the code-only constructor for a
        // view built in code.
        dots = new ImageView[dotsCount];

        //SET NON_SELECTED ITEM TO EACH DOT
        for(int i=0; i<dotsCount ; i++)
        {
            dots[i] = new ImageView(mContext);
            if( non_selected_dot_resourse != null){
                dots[i].setImageDrawable(non_selected_dot_resourse);
            }else{
                dots[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_dot));
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, so two neighboring dots are 32 + 32 = 64 px apart.
            params.setMargins(32, 0, 32, 0);
            addView(dots[i], params);
        }

        //SELECT THE FIRST VALUE
        if( selected_dot_resourse != null){
            // Without a selectedDot attribute the first dot gets the same default_dot as the rest,
            // so no dot looks selected.
            dots[0].setImageDrawable(selected_dot_resourse);
        }else{
            dots[0].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_dot));
        }
    }

    public void setDotsCount(int dotsCount) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }

    /**
     * position must be in 0 to dotsCount - 1: with 3 dots, 2 selects the last dot and 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void changeSelectedDot(int position){

        //UNSELECT ALL DOTS
        for(int i=0; i<dotsCount ; i++)
        {
            // Resetting every dot first means only the dot at position keeps the selected image,
            // whichever dot was selected before.
            if( non_selected_dot_resourse != null){
                dots[i].setImageDrawable(non_selected_dot_resourse);
            }else{
                dots[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_dot));
            }

        }

        //SELECT CURRENT POSITION
        if( selected_dot_resourse != null){
            dots[position].setImageDrawable(selected_dot_resourse);
        }else {
            dots[position].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_dot));
        }
    }
}
