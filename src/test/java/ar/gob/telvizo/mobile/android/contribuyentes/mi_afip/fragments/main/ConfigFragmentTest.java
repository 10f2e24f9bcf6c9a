/*
 * Signs in, opens the settings tab from the bottom navigation and exercises each control in turn:
 * version label, notifications switch, share, rate, privacy policy and close session. Checks go
 * through stored preferences, the last intent started and the fragment shown after logout.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.host.Host;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigFragmentTest {

    @Test
    public void settingsShareRateNotificationsPolicyVersionAndCloseSession() throws Exception {
        MainActivity main = AppRun.signedIn("20245678917", "Clave2024");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.btn_config);
        // The wait covers both the fragment and its version view, since the view can be found only
        // once the fragment's layout is in place.
        AppRun.await(() -> main.getActiveFragment() instanceof ConfigFragment && main.findViewById(R.id.version_txt) != null);
        // The label is the formatted version name "3.7.3" followed by the build number 284 in
        // parentheses, with no space between.
        assertEquals(main.getString(R.string.app_version_name, "3.7.3") + "(284)",
                ((TextView) main.findViewById(R.id.version_txt)).getText().toString());

        Switch avisos = main.findViewById(R.id.avisos_switch);
        // Notifications start enabled, and one tap turns the stored preference off at once.
        assertTrue(avisos.isChecked());
        avisos.performClick();
        assertFalse(MiAFIPSharedPreferences.getInstance(main).isNotificationEnabled());

        main.findViewById(R.id.share_app_icon).performClick();
        Host.run(100);
        // Share goes through a chooser; the wrapped intent's text carries the app's package id.
        assertEquals(Intent.ACTION_CHOOSER, AppRun.lastStarted().getAction());
        Intent share = AppRun.lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=ar.gob.telvizo.mobile.android.contribuyentes.mi_afip"));

        main.findViewById(R.id.rate_app_icon).performClick();
        main.findViewById(R.id.txt_politicas_privacidad).performClick();
        Host.run(500);
        // Rate and privacy both start intents; only the last one, from the privacy link, is
        // checked to be ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, AppRun.lastStarted().getAction());

        // A positive height shows the close-session button was laid out and shown for a signed-in
        // user before it is clicked.
        assertTrue(main.findViewById(R.id.close_session_btn).getHeight() > 0);
        main.findViewById(R.id.close_session_btn).performClick();
        AppRun.await(() -> main.getActiveFragment() instanceof HomePublicFragment);
        // Closing the session clears the cookie held by the activity.
        assertNull(main.getCookie());
    }
}
