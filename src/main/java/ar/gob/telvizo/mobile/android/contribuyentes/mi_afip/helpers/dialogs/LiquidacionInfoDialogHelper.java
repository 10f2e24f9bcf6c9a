/*
 * Shows a dialog with no title bar, built from the liquidacion_info_dialog layout. Clicking its
 * aceptarLayout view dismisses the dialog and then runs the Runnable passed to the constructor.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public class LiquidacionInfoDialogHelper extends Dialog implements View.OnClickListener {

    public Activity activity;
    public Dialog d;
    public ConstraintLayout aceptar;
    Runnable positive;

    public LiquidacionInfoDialogHelper(Activity activity, Runnable positive) {
        super(activity);
        this.positive = positive;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // positive must be non-null. The dialog stays cancelable by default, so back press closes
        // it without running positive.
        if (v.getId() == R.id.aceptarLayout) {
            dismiss();
            positive.run();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.liquidacion_info_dialog);

        aceptar = findViewById(R.id.aceptarLayout);
        aceptar.setOnClickListener(this);
    }

}
