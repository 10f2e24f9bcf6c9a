package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

/**
 * Error dialog with a message and two buttons. Each button dismisses the dialog and then runs its
 * callback.
 */
public class SDKCustomDialogError extends Dialog implements
        android.view.View.OnClickListener {
    public Activity c;
    public Dialog d;
    public TextView yes, no;
    Runnable positive;
    Runnable negative;
    String message;


    public SDKCustomDialogError(Activity a, String m, Runnable positive, Runnable negative) {
        super(a);
        this.positive = positive;
        this.negative = negative;
        this.message = m;
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sdk_error_dialog);
        yes = (TextView) findViewById(R.id.txt_ok);
        no = (TextView) findViewById(R.id.txt_volver);
        TextView msg = (TextView) findViewById(R.id.text_error_msg);
        msg.setText(message);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_ok) {
            // The dialog is gone before the callback runs. Both callbacks must be non-null, or the
            // click throws after dismissing.
            dismiss();
            positive.run();
        } else if (id == R.id.txt_volver) {
            dismiss();
            negative.run();
        }
    }
}
