/*
 * Shows a custom dialog near the top of the window with a title, a message and up to two buttons,
 * and fades a caller-supplied container view to half opacity while the dialog is up. The
 * constructor stores the texts, the two Runnables and the container. onCreate inflates the layout,
 * applies the texts, and shows each button only when its Runnable is non-null. A button click
 * dismisses the dialog and then runs that button's Runnable. The show and dismiss listeners set
 * and restore the container's alpha.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.CbuActionDialogBinding;

public class CBUDialogHelper extends Dialog implements
        View.OnClickListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener,
        DialogInterface.OnShowListener
{
    public Activity activity;
    public Dialog d;

    CbuActionDialogBinding binding;
    Runnable positive;
    Runnable negative;

    String title;
    String message;
    String actionButtonString = null;
    String cancelButtonString = null;

    View container;

    /**
     * The Context must be an Activity, because it is cast here and any other Context type throws
     * ClassCastException. container must be non-null, since onShow and onDismiss use it without a
     * check.
     */
    public CBUDialogHelper(Context activity, View container, String title, String message, Runnable positive, Runnable negative) {
        super(activity);
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
        this.container = container;
        this.activity =  (Activity)activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CbuActionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setOnDismissListener(this);
        setOnShowListener(this);
        // Because the dialog is not cancelable, back press and outside touches leave it open.
        // onCancel below therefore only logs.
        setCancelable(false);

        binding.actionOk.setOnClickListener(this);
        binding.actionCancel.setOnClickListener(this);
        binding.title.setText(this.title);
        binding.message.setText(this.message);

        CustomBorderBackground okButtonBackground = new CustomBorderBackground(activity);
        okButtonBackground.setBorderColor(activity.getColor(R.color.primary));
        okButtonBackground.setBorderWith(4);
        okButtonBackground.setBorderRadius(20);
        okButtonBackground.setSolidColor(activity.getColor(R.color.primary));
        binding.actionOk.setBackground(okButtonBackground);

        // Custom labels are read only here, so the two label setters must be called before the
        // dialog is first shown.
        if(this.actionButtonString!=null) binding.actionOk.setText(this.actionButtonString);
        if(this.cancelButtonString!=null) binding.actionCancel.setText(this.cancelButtonString);

        // If both Runnables are null, both buttons are hidden, and with cancel disabled the dialog
        // can then only be closed by code.
        if(positive!=null){
            binding.actionOk.setVisibility(View.VISIBLE);
        }
        else {
            binding.actionOk.setVisibility(View.GONE);
        }
        if(negative!=null){
            binding.actionCancel.setVisibility(View.VISIBLE);
        }
        else {
            binding.actionCancel.setVisibility(View.GONE);
        }
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.TOP;
        // Clears the system dim, so the only darkening comes from the container's alpha change in
        // onShow.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // This is a fraction of the window height. With gravity TOP, a window 2000 pixels tall
        // puts the dialog about 200 pixels below the top.
        wlp.verticalMargin = 0.1f;

        window.setAttributes(wlp);
    }

    public String getCancelButtonString() {
        return cancelButtonString;
    }

    public void setCancelButtonString(String cancelButtonString) {
        this.cancelButtonString = cancelButtonString;
    }



    public String getActionButtonString() {
        return actionButtonString;
    }

    public void setActionButtonString(String actionButtonString) {
        this.actionButtonString = actionButtonString;
    }

    // Métodos para disponer en el contenedor de la actividad los botones de ok y cancel
    public View getButtonActionOk(){
        // binding is null until onCreate runs, so both getters throw NullPointerException if
        // called before the dialog is first shown.
        return binding.actionOk;
    }
    public View getButtonCancel(){
        return binding.actionCancel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click on any view other than the two buttons matches neither branch and does nothing.
        if (id == R.id.action_ok) {
            dismiss();
            if(this.positive!=null) this.positive.run();
        } else if (id == R.id.action_cancel) {
            dismiss();
            if(this.negative!=null) this.negative.run();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d("CBUDialog","OnDismiss");
        this.container.setAlpha(1.0f);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("CBUDialog","OnCancel");
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Log.d("CBUDialog","OnShow");
        this.container.setAlpha(.5f);
    }
}
