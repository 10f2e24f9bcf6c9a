/*
 * Robolectric tests of the captcha step of the key-recovery flow, driven through the real screens.
 * captchaStep opens the flow from its home tile, stores a parsed DNI and navigates to the captcha;
 * the helpers then read, solve or wait on that step. One test answers wrongly and checks the
 * refusal dialog, and checks that both the dialog's OK button and the refresh button bring a new
 * image. Two others solve the captcha and follow the server's answer for the scanned DNI to the
 * failure screen: one with a retry back to welcome, one whose second line opens a browser.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import static ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.IdentityFlowHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.RecuperoClaveFiscalActivity;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CaptchaFragmentTest {

    /** The captcha step of the recovery flow for the scanned DNI. */
    private static RecuperoClaveFiscalActivity captchaStep(String pdf417) {
        // The welcome step is awaited before the DNI is stored, so goCaptcha runs on a flow whose
        // first step is already on screen.
        RecuperoClaveFiscalActivity flow = open(R.string.str_blanqueo_recycler, RecuperoClaveFiscalActivity.class);
        awaitStep(flow, WelcomeRenaperFragment.class);
        flow.saveDNIInfo(DNIInfo.parsePDF417(pdf417));
        flow.goCaptcha();
        return flow;
    }

    @Test
    public void aWrongAnswerIsRefusedAndANewCaptchaComesAsOnRefresh() {
        RecuperoClaveFiscalActivity flow = captchaStep(DNI_SIN_CLAVE);
        CaptchaFragment captcha = awaitStep(flow, CaptchaFragment.class);
        String shown = readCaptcha(captcha);
        // Keeps the first four digits and bumps the fifth modulo 10, so the answer always differs
        // from the image by one digit: "48213" becomes "48214", and "48219" becomes "48210".
        String wrong = shown.substring(0, 4) + (char) ('0' + (shown.charAt(4) - '0' + 1) % 10);
        ((EditText) captcha.getView().findViewById(R.id.captcha_solution)).setText(wrong);
        captcha.getView().findViewById(R.id.action_button).performClick();

        // The refusal arrives asynchronously after the server answers, so the test polls for the
        // dialog instead of reading it at once.
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("El texto que ingresaste no corresponde con la imagen. Intentá de nuevo.",
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        // The image is captured before OK is pressed; the wait below compares array references, so
        // any newly decoded image ends it.
        byte[] first = imageBytes(captcha);
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> imageBytes(captcha) != first);
        // A refusal keeps the same fragment instance as the current step instead of navigating
        // away or recreating it.
        assertSame(captcha, step(flow));

        byte[] second = imageBytes(captcha);
        captcha.getView().findViewById(R.id.refresh_captcha).performClick();
        AppRun.await(() -> imageBytes(captcha) != second);
    }

    @Test
    public void aPersonRenaperDoesNotKnowGoesToTheFailureScreenAndRetriesFromWelcome() {
        // A well-formed DNI whose person the server does not recognise; the captcha is solved for
        // real so the failure comes from the identity check.
        RecuperoClaveFiscalActivity flow = captchaStep("00111111111@GARCIA@ANA@F@11111111@A@01/01/1980@01/01/2015@27111111114");
        solveCaptcha(flow);

        View fail = awaitStep(flow, FailCFFragment.class).getView();
        assertEquals(flow.getString(R.string.error_validate_dni),
                ((TextView) fail.findViewById(R.id.error_msg_1)).getText().toString());
        // A positive height shows that the retry button is laid out with size, not only present in
        // the view tree.
        assertTrue(fail.findViewById(R.id.btn_volver_intentar).getHeight() > 0);
        fail.findViewById(R.id.btn_volver_intentar).performClick();
        awaitStep(flow, WelcomeRenaperFragment.class);
    }

    @Test
    public void anEarlierDniCopyGoesToTheFailureScreenWhoseSecondLineOpensTheLink() {
        // Only the leading field of an otherwise valid DNI changes, which the server answers as an
        // older copy of the document.
        RecuperoClaveFiscalActivity flow = captchaStep(DNI_SIN_CLAVE.replace("00512345678", "00400000000"));
        solveCaptcha(flow);

        View fail = awaitStep(flow, FailCFFragment.class).getView();
        assertEquals("El DNI que escaneaste no es tu último ejemplar.", ((TextView) fail.findViewById(R.id.error_msg_1)).getText().toString());
        TextView title = fail.findViewById(R.id.error_msg_2);
        assertEquals("Solicitá un turno", title.getText().toString());
        // assertOpened waits for the last started intent to be ACTION_VIEW and compares its data
        // string with the expected address.
        title.performClick();
        assertOpened("https://www.tax-agency.example/turnos");
    }
}
