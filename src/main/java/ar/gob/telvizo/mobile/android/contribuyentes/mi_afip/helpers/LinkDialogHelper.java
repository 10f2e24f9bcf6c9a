package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

/**
 * Dialogo con un mensaje y dos opciones: seguir en la app o ir a un link externo. Cada opcion
 * cierra el dialogo y ejecuta su accion.
 */
public class LinkDialogHelper {

    private final Activity activity;
    private final AlertDialog dialog;

    public LinkDialogHelper(Activity activity, String title, String message, Runnable continuar, Runnable irAlLink) {
        this.activity = activity;
        DialogInterface.OnClickListener buttonClickListener = (d, index) -> {
            d.dismiss();
            if (index == DialogInterface.BUTTON_POSITIVE) {
                irAlLink.run();
            } else {
                continuar.run();
            }
        };
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message != null ? message : "")
                .setPositiveButton(R.string.link_dialog_ir_al_link, buttonClickListener)
                .setNegativeButton(R.string.link_dialog_continuar, buttonClickListener)
                .create();
    }

    /**
     * No muestra nada si la actividad ya esta terminando.
     */
    public void show() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }
}
