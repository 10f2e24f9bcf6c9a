/*
 * Runs the identity-validation activity through welcome, consent, scan, captcha and face steps
 * with the IdentityFlowHost helpers, and checks that it ends on the success screen with the
 * validation message.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import static ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.IdentityFlowHost.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.FaceRecognizerFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.HelpFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.SuccessCFFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.WelcomeRenaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidarIdentidadActivityTest {

    @Test
    public void validatesTheIdentityOfAPersonWithAKey() {
        ValidarIdentidadActivity flow = open(R.string.str_validar_identidad, ValidarIdentidadActivity.class);

        View welcome = awaitStep(flow, WelcomeRenaperFragment.class).getView();
        // The shared welcome fragment shows this flow's own title.
        assertEquals(flow.getString(R.string.str_validar_identidad_title),
                ((TextView) welcome.findViewById(R.id.txt_title)).getText().toString());
        welcome.findViewById(R.id.btn_inicio).performClick();
        // As in the key-recovery flow, start opens the consent popup and txt_conformidad accepts
        // it.
        welcome.findViewById(R.id.txt_conformidad).performClick();

        // The validation flow scans with its own capture screen.
        scanned(ScanDNIValidacionActivity.class, DNI_CON_CLAVE);
        solveCaptcha(flow);

        // The selfie validation state opens the same face step as the help screen's button.
        awaitStep(flow, HelpFragment.class);
        // Called only once the help step is showing; the face step is then awaited like any other.
        flow.goValidateSelfies();
        sendSelfies(awaitStep(flow, FaceRecognizerFragment.class), neutralSelfie());

        // No key step in this flow: the face match ends it.
        View success = awaitStep(flow, SuccessCFFragment.class).getView();
        // The success fragment's message is the string success_validar_identidad_msg.
        assertEquals(flow.getString(R.string.success_validar_identidad_msg),
                ((TextView) success.findViewById(R.id.msg_success_msg)).getText().toString());
    }
}
