/*
 * Drives the validation flow's DNI scan, from the welcome step through the consent to the scanner
 * activity. It checks that backing out of the scanner returns to the same flow's welcome step.
 * Then a scanned code that is not a DNI must end on the failure screen with the scan error
 * message.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import static ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.IdentityFlowHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ScanDNIValidacionActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ValidarIdentidadActivity;
import ar.gob.telvizo.mobile.android.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanDNIFragmentTest {

    @Test
    public void backOnTheScannerReturnsToWelcomeAndACodeThatIsNoDniGoesToTheFailure() {
        ValidarIdentidadActivity flow = open(R.string.str_validar_identidad, ValidarIdentidadActivity.class);
        // The first press of start stays on welcome; the consent text must be tapped before the
        // scanner opens.
        awaitStep(flow, WelcomeRenaperFragment.class).getView().findViewById(R.id.btn_inicio).performClick();
        awaitStep(flow, WelcomeRenaperFragment.class).getView().findViewById(R.id.txt_conformidad).performClick();

        // Back on the scanner cancels the scan for the flow that started it, not a new recovery flow.
        AppRun.await(() -> Host.front() instanceof ScanDNIValidacionActivity);
        Host.front().findViewById(R.id.btn_back).performClick();
        awaitStep(flow, WelcomeRenaperFragment.class);
        // Same instance: the back press finished the scanner and resumed this flow rather than
        // starting another.
        assertSame(flow, Host.front());

        // The consent was given: the start button goes straight to the scanner.
        awaitStep(flow, WelcomeRenaperFragment.class).getView().findViewById(R.id.btn_inicio).performClick();
        // Text starting with "http" is returned with format QR_CODE, so the flow receives a QR
        // reading instead of a PDF_417 one.
        scanned(ScanDNIValidacionActivity.class, "https://qr.example/factura?n=1");
        awaitStep(flow, FailCFFragment.class);
        // The failure screen's message comes from the flow's stored error, which must be the scan
        // error string.
        assertEquals(flow.getString(R.string.error_scan_dni), flow.getErrorMsg());
    }
}
