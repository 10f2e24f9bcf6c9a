/*
 * Taps home-screen tiles on MainActivity, first signed out and then signed in, and checks where
 * each one leads. A tile may open a web page or a signed-in service in InternalWebViewActivity, a
 * native activity, or a fragment swapped into MainActivity. After each opened activity the test
 * goes back, which waits until MainActivity is in front again before the next tap.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DeclaracionCBUActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.RecuperoClaveFiscalActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias.DenunciasIntroFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.VerMasFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiciosRecyclerAdapterTest {

    @Test
    public void publicTilesOpenAPageTheKeyRecoveryDenunciasAndVerMas() {
        MainActivity main = AppRun.home();
        RecyclerView grid = main.findViewById(R.id.servicios_public);
        // tap searches only laid-out rows, so the test waits until all eight tiles are on screen.
        AppRun.await(() -> grid.getChildCount() == 8);

        tap(grid, main.getString(R.string.str_insc_digital));
        AppRun.await(() -> Host.front() instanceof InternalWebViewActivity);
        // The page's settings arrive as a WebViewConfig parcelable under CONFIGURATION, and a
        // public tile passes no cookie.
        WebViewConfig page = Host.front().getIntent().getParcelableExtra(InternalWebViewActivity.CONFIGURATION);
        assertEquals("https://www.tax-agency.example/web/inscripcion-digital", page.getUrlBase());
        assertNull(page.getCookie());
        back(main);

        tap(grid, main.getString(R.string.str_blanqueo_recycler));
        AppRun.await(() -> Host.front() instanceof RecuperoClaveFiscalActivity);
        back(main);

        tap(grid, main.getString(R.string.str_denuncias));
        // Denuncias is a fragment swapped into MainActivity, not a new activity, so its own back
        // button is used instead of finishing an activity.
        AppRun.await(() -> main.getActiveFragment() instanceof DenunciasIntroFragment);
        main.findViewById(R.id.btn_back).performClick();
        AppRun.await(() -> main.findViewById(R.id.servicios_public) != null);

        // The grid is looked up again after returning, since the earlier one may belong to a view
        // that the fragment swap replaced.
        RecyclerView home = main.findViewById(R.id.servicios_public);
        AppRun.await(() -> home.getChildCount() == 8);
        tap(home, main.getString(R.string.ver_mas));
        AppRun.await(() -> main.getActiveFragment() instanceof VerMasFragment);
        RecyclerView more = main.findViewById(R.id.servicios_ver_mas);
        // The adapter's count covers all nine items, including any that are not laid out on
        // screen.
        assertEquals(9, more.getAdapter().getItemCount());
    }

    @Test
    public void signedInTilesSignOnToTheirServiceOrOpenTheirNativeScreen() throws Exception {
        MainActivity main = AppRun.signedIn("20245678917", "Clave2024");
        RecyclerView grid = main.findViewById(R.id.servicios_authenticated);
        AppRun.await(() -> grid.getChildCount() == 8);

        tap(grid, main.getString(R.string.str_setidj));
        AppRun.await(() -> Host.front() instanceof InternalWebViewActivity);
        WebViewConfig service = Host.front().getIntent().getParcelableExtra(InternalWebViewActivity.CONFIGURATION);
        assertEquals("https://www.tax-agency.example/servicios/setidj/", service.getUrlBase());
        // A signed-in service receives the session cookie that MainActivity holds.
        assertEquals(main.getCookie(), service.getCookie());
        back(main);

        tap(grid, main.getString(R.string.str_registracbu));
        AppRun.await(() -> Host.front() instanceof DeclaracionCBUActivity);
        // The native CBU screen receives the same cookie as a plain "cookie" string extra.
        assertEquals(main.getCookie(), Host.front().getIntent().getStringExtra("cookie"));
    }

    /**
     * Clicks the first laid-out tile whose text equals title; rows off screen are not searched,
     * and a title with no match fails the test.
     */
    private static void tap(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.servicios_item_txt)).getText().toString().equals(title)) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("No tile " + title);
    }

    /**
     * Finishes whatever is in front and waits until MainActivity is the front activity again, so
     * the next tap reaches its grid.
     */
    private static void back(MainActivity main) {
        Host.front().finish();
        AppRun.await(() -> Host.front() == main);
    }
}
