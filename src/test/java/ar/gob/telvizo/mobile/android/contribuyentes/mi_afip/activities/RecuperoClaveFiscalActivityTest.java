/*
 * Drives the key-recovery activity through its whole flow under Robolectric, from the welcome
 * screen back to MainActivity. Each step is reached with the statically imported IdentityFlowHost
 * helpers. awaitStep waits for the named fragment before its view is used, so the steps must run
 * in this order. On the key form, three password pairs are entered in turn, and only the last one,
 * which matches and keeps the rules, reaches the confirmation dialog.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import static ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.IdentityFlowHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.FaceRecognizerFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.HelpFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.SetClaveFiscalLvl3Fragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.SuccessCFFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.WelcomeRenaperFragment;
import ar.gob.telvizo.mobile.android.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecuperoClaveFiscalActivityTest {

    @Test
    public void setsANewKeyAfterScanCaptchaAndFaceUnderThePasswordRules() {
        RecuperoClaveFiscalActivity flow = open(R.string.str_blanqueo_recycler, RecuperoClaveFiscalActivity.class);

        // Welcome: the configuration asks for the data-protection consent before the scan.
        View welcome = awaitStep(flow, WelcomeRenaperFragment.class).getView();
        welcome.findViewById(R.id.btn_inicio).performClick();
        // Tapping start does not move the flow on by itself: the consent popup must be visible and
        // then accepted through txt_conformidad before the scan.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.popup_conformidad).getVisibility());
        welcome.findViewById(R.id.txt_conformidad).performClick();

        // This flow scans through ScanActivity with DNI_SIN_CLAVE, while the validation test uses
        // ScanDNIValidacionActivity and DNI_CON_CLAVE.
        scanned(ScanActivity.class, DNI_SIN_CLAVE);
        solveCaptcha(flow);

        // RENAPER knows the person, and the gesture parameters lead to the help screen.
        awaitStep(flow, HelpFragment.class).getView().findViewById(R.id.button_next).performClick();
        sendSelfies(awaitStep(flow, FaceRecognizerFragment.class), neutralSelfie());

        // A new key, or a reset once an earlier run on the shared stand-in gave him one.
        View key = awaitStep(flow, SetClaveFiscalLvl3Fragment.class).getView();
        // The form's scroll view is not visible at first, so the name and the fields are read only
        // after waiting for it to show.
        AppRun.await(() -> key.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertEquals("Carlos Alberto Diaz", ((TextView) key.findViewById(R.id.user_name)).getText().toString());
        EditText password = key.findViewById(R.id.new_cf_exitText);
        EditText repeated = key.findViewById(R.id.repeat_cf_exitText);

        // The password rules: ten characters, two digits, an upper and a lower case letter, no spaces.
        password.setText("Clave 2024");
        repeated.setText("Clave 2024");
        // A positive height shows the button has been laid out, so the click lands on a button a
        // user could reach.
        assertTrue(key.findViewById(R.id.action_button).getHeight() > 0);
        key.findViewById(R.id.action_button).performClick();
        assertEquals(View.VISIBLE, key.findViewById(R.id.password_with_errors).getVisibility());
        // Worked case: "Clave 2024" has ten characters, four digits and both upper and lower case
        // letters, so the space is the only rule it breaks; the length rule's line covers spaces
        // and turns red.
        assertEquals(flow.getColor(R.color.rojo), ((TextView) key.findViewById(R.id.max_lenght_rule)).getCurrentTextColor());
        assertEquals("Al menos 10 caracteres, sin espacios", ((TextView) key.findViewById(R.id.max_lenght_rule)).getText().toString());
        // The rule failure stops the submit before any confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        password.setText("Nueva2024clave");
        repeated.setText("Nueva2024Clave");
        key.findViewById(R.id.action_button).performClick();
        // Both entries now pass every rule and differ only in the case of one letter, so the
        // errors panel hides and the mismatch is reported by a toast alone.
        assertEquals(View.GONE, key.findViewById(R.id.password_with_errors).getVisibility());
        assertEquals(flow.getString(R.string.cf_error_pass_not_equals), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        repeated.setText("Nueva2024clave");
        key.findViewById(R.id.action_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        awaitStep(flow, SuccessCFFragment.class).getView().findViewById(R.id.btn_back).performClick();
        // The success step's back button leaves the flow, and the test ends once MainActivity is
        // in front.
        AppRun.await(() -> Host.front() instanceof MainActivity);
    }
}
