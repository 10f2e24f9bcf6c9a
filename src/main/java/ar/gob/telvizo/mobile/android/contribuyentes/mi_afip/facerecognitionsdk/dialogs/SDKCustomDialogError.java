/*
 * Shows a title-less error dialog with a message and two clickable text views. Tapping OK
 * dismisses the dialog and then runs the positive Runnable; tapping back dismisses it and runs the
 * negative one. The callbacks and message are stored at construction, and the views are looked up
 * in onCreate, so okButton and backButton stay null until the dialog is shown.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public class SDKCustomDialogError extends Dialog implements
        android.view.View.OnClickListener {
    public Activity activity;
    public Dialog d;
    public TextView okButton, backButton;
    Runnable positive;
    Runnable negative;
    String message;


    public SDKCustomDialogError(Activity activity, String message, Runnable positive, Runnable negative) {
        super(activity);
        this.positive = positive;
        this.negative = negative;
        this.message = message;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sdk_error_dialog);
        okButton = (TextView) findViewById(R.id.txt_ok);
        backButton = (TextView) findViewById(R.id.txt_volver);
        TextView msg = (TextView) findViewById(R.id.text_error_msg);
        // The message text is applied only when the dialog is created; changing the field
        // afterwards does not update the view.
        msg.setText(message);
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog is dismissed before the callback runs. A null Runnable would throw only after
        // the dialog has closed, and clicks from any other view are ignored.
        if (id == R.id.txt_ok) {
            dismiss();
            positive.run();
        } else if (id == R.id.txt_volver) {
            dismiss();
            negative.run();
        }
    }
}
