/*
 * Puts an AlertDialog holding an indeterminate spinner and a message inside a View, so it can be
 * declared in a layout and opens the dialog on its first draw. The constructor builds the dialog
 * once. show, dismiss and the setters then forward to that dialog or to its progress bar and text
 * view.
 */
package ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.progressdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.R;

public class CustomProgressDialog extends View {
    public static int STYLE_HORIZONTAL = 1;
    public static int STYLE_SPINNER;

    ProgressBar progressBar;
    TextView tvText;

    private AlertDialog dialog;

    private Context mContext;

    private String message;

    /**
     * Records whether the current attached and visible period has already opened the dialog. It is
     * cleared on attach and whenever the view stops being visible.
     */
    private boolean shownOnDraw;
    public CustomProgressDialog(Context context) {
        super(context);
        dialog = null;
        mContext = context;
        initDialog();
    }

    public CustomProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialog = null;
        mContext = context;
        // Reads the message attribute from the CustomProgressView styleable, and message stays
        // null when the attribute is absent. Recycling in finally frees the TypedArray even if
        // reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomProgressView,0,0);
        try {
            message = a.getString(R.styleable.CustomProgressView_message);
        } finally {
            a.recycle();
        }
        // initDialog must run before setMessage, because setMessage writes to tvText, which
        // initDialog creates.
        initDialog();
        setMessage(message);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shownOnDraw = false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            shownOnDraw = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The first draw after the view is attached or shown again calls show(), so the view has
        // to be attached and drawn for the dialog to open by this path.
        if (!shownOnDraw) {
            shownOnDraw = true;
            show();
        }
    }

    private void initDialog() {
        progressBar = new ProgressBar(mContext);
        tvText = new TextView(mContext);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // Padding values are raw pixels. The same llParam object is shared by the layout and the
        // progress bar.
        ll.setPadding(30,30,30,30);
        ll.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        ll.setLayoutParams(llParam);

        progressBar.setIndeterminate(true);
        progressBar.setPadding(0,0,30,0);
        progressBar.setLayoutParams(llParam);


        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParam.gravity = Gravity.CENTER;

        // With the one-argument constructor, message is still null here, so the text starts empty
        // until setMessage is called.
        tvText.setText(message);
        tvText.setTextColor(Color.parseColor("#000000"));
        tvText.setTextSize(20);
        tvText.setLayoutParams(tvParam);

        ll.addView(progressBar);
        ll.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Cancelable true lets the back key close the dialog. setCancelable and
        // setCanceledOnTouchOutside can change that later on the built dialog.
        builder.setCancelable(true);
        builder.setView(ll);

        dialog = builder.create();
    }

    public void show() {

        if (dialog != null) {

            // Width and height are overwritten after show() on a copy of the window's current
            // attributes. Every other attribute is kept, and the window fits the spinner and text.
            dialog.show();

            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
            }
        }

    }

    public boolean isDialogVisible() {
        return (dialog != null) ? dialog.isShowing() : false;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // With the field cleared, this object cannot show a dialog again: show does nothing
            // and isDialogVisible returns false. The other forwarding methods read dialog without
            // a null check, so they need it to still be set.
            dialog = null;
        }
    }

    public void setMessage(String message) {
        tvText.setText(message);
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setIndeterminate(boolean flag) {
        progressBar.setIndeterminate(flag);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public Button getButton(int whichButton) {
        return dialog.getButton(whichButton);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setButton(int whichButton, String text, DialogInterface.OnClickListener listener) {
        dialog.setButton(whichButton, text, listener);
    }

    public void setProgressStyle(int style) {

    }

    /**
     * The bar starts indeterminate, and in that mode the progress value is not displayed.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }
}
