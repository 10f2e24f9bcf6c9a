/*
 * Inflates a layout that holds a CustomProgressDialog view and checks show and dismiss, first
 * while the view is detached and then while it is attached to an activity. After that it draws
 * three background drawables on a 200 by 50 bitmap. In the dialog part, draw calls and visibility
 * changes drive isShowing, so the order of the steps is what is being tested. The drawable loop
 * asserts nothing and passes as long as no draw throws.
 */
package ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.LeftColoredBackground;
import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.LeftColoredBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.progressdialog.CustomProgressDialog;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomComponentsTest {

    /** As the tax-return and bank-account screens use them: the progress dialog of their layouts and the drawn backgrounds. */
    @Test
    public void progressDialogOfALayoutAndTheBackgroundsDraw() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with a null parent, so the first show and dismiss pair runs before the view is
        // attached to any window.
        View layout = LayoutInflater.from(activity).inflate(R.layout.fragment_consulta_ddjj_menu_principal, null);
        CustomProgressDialog progress = layout.findViewById(R.id.progress_tax_list);
        progress.setMessage("");
        progress.show();
        assertTrue(progress.isShowing());
        progress.dismiss();
        assertFalse(progress.isShowing());

        // On screen, its first draw opens it; closed, it stays closed on redraws until it is
        // hidden and shown again.
        activity.setContentView(layout);
        // Draw is called by hand on a bitmap canvas instead of waiting for a layout pass, so each
        // assertion sees the effect of exactly one draw.
        Canvas screen = new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
        progress.draw(screen);
        assertTrue(progress.isShowing());
        progress.dismiss();
        progress.draw(screen);
        assertFalse(progress.isShowing());
        progress.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress.draw(screen);
        assertTrue(progress.isShowing());

        CustomBorderBackground border = new CustomBorderBackground(activity);
        border.setBorderColor(activity.getColor(R.color.primary));
        border.setBorderWith(4);
        border.setBorderRadius(20);
        border.setSolidColor(activity.getColor(R.color.primary));
        LeftColoredBorderBackground leftBorder = new LeftColoredBorderBackground(activity);
        leftBorder.setBorderColor("#0D47A1");
        leftBorder.setBoxColor("#FFFFFF");
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
        // The left-colored background takes sizes and color resource ids, while the bordered one
        // takes hex strings.
        for (Drawable background : new Drawable[]{border, new LeftColoredBackground(activity, 8, R.color.info, 10, R.color.white), leftBorder}) {
            // Bounds are set first because a drawable's default bounds are empty, and drawing into
            // them would exercise nothing.
            background.setBounds(0, 0, 200, 50);
            background.draw(canvas);
        }
    }
}
