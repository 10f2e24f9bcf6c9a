/*
 * Walks the complaints section end to end: the signed-out intro and its links, sign-in leading to
 * the complaint list, QR scans checked against an allowed host, the CUIT and location complaint
 * pages, and the success screen's finish button. Three helpers drive the UI. tap finds a tile by
 * its title text in a service grid. link fires the first clickable span of a text view. browser
 * reads the configuration of the in-app browser that opened, then closes it so the next step
 * starts again from the main screen. Each step waits with AppRun.await for the screen the previous
 * one leads to.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ScanDenunciasQRActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.HomePublicFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.IdentityFlowHost;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.MainActivityConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.host.Host;
import ar.gob.telvizo.mobile.android.host.StandIn;
import ar.gob.telvizo.mobile.android.library.liblogin.activities.AFIPWebAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DenunciasFragmentTest {

    @Test
    public void signedOutTheIntroLinksAndSignsInForTheComplaintList() throws Exception {
        // Signed out, the complaints tile sits in the public grid and opens the intro fragment.
        MainActivity main = AppRun.home();
        tap(main, R.id.servicios_public, main.getString(R.string.str_denuncias));
        AppRun.await(() -> main.getActiveFragment() instanceof DenunciasIntroFragment);

        // browser closes each page after reading it, so the second link is tapped on the main
        // screen again.
        link(main, R.id.mas_informacion);
        assertEquals("https://www.telvizo.gob.ar/denuncias/denuncias-fiscales/", browser(main).getUrlBase());
        link(main, R.id.txt_presencial_desc);
        assertEquals(StandIn.BASE + "/web/buscador-dependencias", browser(main).getUrlBase());

        // With no session yet, Next leads to the sign-in page; after sign-in the app returns to
        // main with the list fragment.
        main.findViewById(R.id.button_next).performClick();
        AppRun.await(() -> Host.front() instanceof AFIPWebAuthActivity);
        Host.run(100);
        AppRun.signIn((AFIPWebAuthActivity) Host.front(), "20245678917", "Clave2024");
        AppRun.await(() -> Host.front() == main && main.getActiveFragment() instanceof DenunciasFragment);
        RecyclerView list = main.findViewById(R.id.servicios_denuncias);
        // The signed-in list shows three complaint tiles.
        AppRun.await(() -> list.getChildCount() == 3);
        assertTrue(main.getCookie().startsWith("SESION_CF="));
        link(main, R.id.denuncias_anonimas);
        assertEquals(StandIn.BASE + "/denuncias/denuncias-anonimas/", browser(main).getUrlBase());
    }

    @Test
    public void aScannedQrOfAnAllowedHostOpensSignedOnAndOneOfAnotherHostIsRefused() throws Exception {
        // list signs in and opens the complaint list from the authenticated grid.
        MainActivity main = list();
        String qr = "https://qr.telvizo.gob.ar/denuncia?d=eyJpZCI6MX0";
        tap(main, R.id.servicios_denuncias, main.getString(R.string.str_denuncias_data_fiscal));
        // The scan result handed back for ScanDenunciasQRActivity is the QR text itself.
        IdentityFlowHost.scanned(ScanDenunciasQRActivity.class, qr);
        WebViewConfig page = browser(main);
        assertEquals("denuncias_qr", page.getServiceID());
        // An allowed QR is opened unchanged under service id denuncias_qr and carries the session
        // cookie.
        assertEquals(qr, page.getUrlBase());
        assertEquals(main.getCookie(), page.getCookie());
        // Signed on to the complaints service before the page opened.
        Map<String, ?> cookies = CookieHandler.getDefault().get(new URI(StandIn.BASE + "/servicios/denuncias/"), Map.of());
        // The default CookieHandler already holds the service sign-on cookie for the complaints
        // path, so sign-on happened before the page opened.
        assertTrue(String.valueOf(cookies).contains("SERVICIO_denuncias="));

        tap(main, R.id.servicios_denuncias, main.getString(R.string.str_denuncias_data_fiscal));
        // This host only begins with the allowed name and ends in another domain; it must be
        // refused, so a prefix match on the host would fail here.
        IdentityFlowHost.scanned(ScanDenunciasQRActivity.class, "https://qr.telvizo.gob.ar.example.com/denuncia");
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("El código QR no contiene los datos necesarios.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // After the error dialog, main stays in front and the last activity started is still the
        // scanner, so no browser page opened for the refused QR.
        Host.run(500);
        assertSame(main, Host.front());
        assertEquals(ScanDenunciasQRActivity.class.getName(), AppRun.lastStarted().getComponent().getClassName());
    }

    @Test
    public void cuitAndLocationComplaintsOpenSignedOn() throws Exception {
        MainActivity main = list();
        tap(main, R.id.servicios_denuncias, main.getString(R.string.str_denuncia_cuit));
        WebViewConfig cuit = browser(main);
        // CUIT complaints open their own path under StandIn.BASE with the session cookie.
        assertEquals(StandIn.BASE + "/servicios/denuncias/cuit", cuit.getUrlBase());
        assertEquals(main.getCookie(), cuit.getCookie());

        tap(main, R.id.servicios_denuncias, main.getString(R.string.str_denuncias_locacion));
        assertEquals(StandIn.BASE + "/servicios/denuncias/domicilio", browser(main).getUrlBase());
    }

    @Test
    public void finalizarOnTheSuccessScreenGoesToThePublicHome() {
        MainActivity home = AppRun.home();
        // Presents a new MainActivity that hosts the success fragment directly; the other three
        // config fields are null.
        MainActivity.present(home, new MainActivityConfig(DenunciaSuccessFragment.class.getCanonicalName(), null, null, null));
        // The success screen is a different activity from home, so the wait checks both that the
        // front changed and that the finish button exists.
        AppRun.await(() -> Host.front() != home && Host.front().findViewById(R.id.finish_btn) != null);
        MainActivity success = (MainActivity) Host.front();
        success.findViewById(R.id.finish_btn).performClick();
        // Finish keeps the same activity and swaps in the public home fragment with its service
        // grid.
        AppRun.await(() -> success.getActiveFragment() instanceof HomePublicFragment
                && success.findViewById(R.id.servicios_public) != null);
    }

    /** The complaint list, from the signed-in home's tile. */
    private static MainActivity list() throws Exception {
        // Camera setup comes before sign-in, so the scans in the tests that use this list have
        // cameras in place.
        IdentityFlowHost.cameras();
        MainActivity main = AppRun.signedIn("20245678917", "Clave2024");
        tap(main, R.id.servicios_authenticated, main.getString(R.string.str_denuncias));
        AppRun.await(() -> main.getActiveFragment() instanceof DenunciasFragment);
        return main;
    }

    /** Taps the tile of a service grid with that title, once the grid shows it. */
    private static void tap(MainActivity main, int gridId, String title) {
        // A one-element array lets the lambda record the tile, because a lambda can only capture
        // effectively final locals.
        View[] tile = new View[1];
        AppRun.await(() -> {
            RecyclerView grid = main.findViewById(gridId);
            // The loop stops at the first title match. A grid that is not yet found (null) or
            // still empty makes the lambda return false, so await tries again.
            for (int i = 0; tile[0] == null && grid != null && i < grid.getChildCount(); i++) {
                if (((TextView) grid.getChildAt(i).findViewById(R.id.servicios_item_txt)).getText().toString().equals(title)) {
                    tile[0] = grid.getChildAt(i);
                }
            }
            return tile[0] != null;
        });
        tile[0].performClick();
    }

    /** The user taps the link in a text. */
    private static void link(MainActivity main, int textId) {
        // Only span 0 is fired, so a text with several links always follows its first one.
        TextView text = main.findViewById(textId);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
    }

    /** The in-app browser that opened, then closed again (back to the main screen). */
    private static WebViewConfig browser(MainActivity main) {
        AppRun.await(() -> Host.front() instanceof InternalWebViewActivity);
        // The configuration is read from the intent before finishing, because the activity is gone
        // afterwards.
        WebViewConfig config = Host.front().getIntent().getParcelableExtra(InternalWebViewActivity.CONFIGURATION);
        Host.front().finish();
        // Waiting for main to be in front again restores the starting point for the caller's next
        // tap.
        AppRun.await(() -> Host.front() == main);
        return config;
    }
}
