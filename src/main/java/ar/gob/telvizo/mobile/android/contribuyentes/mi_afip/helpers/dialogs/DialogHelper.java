/*
 * Static helpers that build and show AlertDialogs. The first overload adds OK and Cancel buttons
 * wired to two Runnables. The second adds a single button with a caller-chosen label, shows the
 * dialog only while the Activity is alive, and then enlarges the message, title and button text.
 * The third calls the second with the ok_answer string as the label. Each button handler dismisses
 * the dialog before running its Runnable.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public class DialogHelper {

    /**
     * One field is shared by every overload and every call. Each call overwrites it, so it holds the
     * most recently created dialog; click handlers dismiss their own dialog.
     */
    private static AlertDialog mErrorDialog;

    /**
     * Both Runnables must be non-null, because each runs without a null check when its button is
     * tapped. Unlike the Activity overloads, this one shows the dialog without checking the
     * Activity's state.
     */
    public static void createErrorDialog(Context context, String title, String message, Runnable positive,
                                         Runnable negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        DialogInterface.OnClickListener buttonClickListener = (dialog, index) -> {
            switch (index) {
                case DialogInterface.BUTTON_POSITIVE: {
                    dialog.dismiss();
                    positive.run();
                    break;
                }
                case DialogInterface.BUTTON_NEGATIVE: {
                    dialog.dismiss();
                    negative.run();
                    break;
                }
            }
        };
        builder.setTitle(title);
        builder.setPositiveButton(context.getResources().getString(R.string.ok_answer), buttonClickListener);
        builder.setNegativeButton(context.getResources().getString(R.string.cancel_button), buttonClickListener);
        // A null message becomes an empty string, so the builder never receives null message text.
        builder.setMessage((message != null) ? message + "" : "");
        mErrorDialog = builder.create();
        mErrorDialog.show();
    }

    public static void createErrorDialog(Activity context, String title, String message, String okButtonTitle, Runnable positive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        DialogInterface.OnClickListener buttonClickListener = (dialog, index) -> {
            switch (index) {
                case DialogInterface.BUTTON_POSITIVE: {
                    dialog.dismiss();
                    positive.run();
                    break;
                }

            }
        };
        builder.setTitle(title);
        builder.setPositiveButton(okButtonTitle, buttonClickListener);
        builder.setMessage((message != null) ? message + "" : "");
        mErrorDialog = builder.create();
        // Showing a dialog for a finishing or destroyed Activity fails with a window token error.
        // In that case the dialog is created and stored in mErrorDialog but never shown.
        if (!context.isFinishing() && !context.isDestroyed()) {
            mErrorDialog.show();
            // The dialog's views exist only after show(), so this lookup and the resizing must
            // come after it. If the message view is not found, none of the sizes change.
            TextView textView = (mErrorDialog.findViewById(android.R.id.message));
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // The title is looked up by name in the android package. A result of 0 means it
                // was not found, and the title keeps its default size.
                int textViewId = context.getResources().getIdentifier("alertTitle", "id", "android");
                if (textViewId > 0) {
                    TextView tv = (TextView) mErrorDialog.findViewById(textViewId);
                    if (tv != null)
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                mErrorDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                mErrorDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            }
        }
    }


    /**
     * positive must be non-null, as in the overload this delegates to.
     */
    public static void createErrorDialog(Activity context, String title, String message, Runnable positive) {
        createErrorDialog(context, title, message, context.getResources().getString(R.string.ok_answer), positive);
    }
}
