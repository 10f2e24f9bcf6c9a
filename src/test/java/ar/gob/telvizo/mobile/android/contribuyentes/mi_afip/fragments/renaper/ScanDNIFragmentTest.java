package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import static ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.IdentityFlowHost.*;
import static org.junit.Assert.assertSame;

import android.app.Activity;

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
    public void aCodeThatIsNoDniIsScannedAgainAndBackOnTheScannerReturnsToWelcome() {
        ValidarIdentidadActivity flow = open(R.string.str_validar_identidad, ValidarIdentidadActivity.class);
        awaitStep(flow, WelcomeRenaperFragment.class).getView().findViewById(R.id.btn_inicio).performClick();
        awaitStep(flow, WelcomeRenaperFragment.class).getView().findViewById(R.id.txt_conformidad).performClick();

        scanned(ScanDNIValidacionActivity.class, "https://qr.example/factura?n=1");
        AppRun.await(() -> Host.front() instanceof ScanDNIValidacionActivity);
        Activity again = Host.front();

        // Back on the scanner cancels the scan for the flow that started it, not a new recovery flow.
        again.findViewById(R.id.btn_back).performClick();
        awaitStep(flow, WelcomeRenaperFragment.class);
        assertSame(flow, Host.front());
    }
}
