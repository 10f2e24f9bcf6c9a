/*
 * Covers the main screen and the push entry points. The first test starts from AppRun.home and
 * switches bottom-navigation tabs, checking the active fragment, the header title and the
 * visibility of the tina shortcut after each switch. It then feeds a push through the messaging
 * service and follows the badge to PushNotificationActivity. The second test stores a push the
 * same way and launches SplashActivity with its id, the way a tapped notification carries it, and
 * expects the detail to open and the message to count as read. Host.run is given time after each
 * tab change before anything is checked.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseMessagingService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.ConfigFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.HomePublicFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.TurnosFragment;
import ar.gob.telvizo.mobile.android.host.Host;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomNavigationHeaderTinaAndPushBadge() {
        MainActivity main = AppRun.home();
        TextView title = main.findViewById(R.id.header_title_text);
        View tina = main.findViewById(R.id.tina_layout);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // HomePublicFragment is active before any tab is chosen.
        assertTrue(main.getActiveFragment() instanceof HomePublicFragment);
        assertEquals(main.getString(R.string.header_top_view_arca), title.getText().toString());

        // setSelectedItemId fires the same listener a tap would, so the swap goes through the
        // app's own navigation code.
        navigation.setSelectedItemId(R.id.btn_turnos);
        Host.run(200);
        assertTrue(main.getActiveFragment() instanceof TurnosFragment);
        assertEquals("Turnos", title.getText().toString());
        // The tina shortcut is hidden on other tabs and shown again when the home tab returns.
        assertEquals(View.GONE, tina.getVisibility());
        // The turnos page is loaded with an empty cuil query value.
        assertEquals("https://www.tax-agency.example/web/turnos?cuil=",
                shadowOf((WebView) main.findViewById(R.id.turnos_webview)).getLastLoadedUrl());

        navigation.setSelectedItemId(R.id.btn_config);
        Host.run(200);
        assertTrue(main.getActiveFragment() instanceof ConfigFragment);
        assertEquals("Ajustes", title.getText().toString());

        navigation.setSelectedItemId(R.id.btn_inicio);
        Host.run(200);
        assertTrue(main.getActiveFragment() instanceof HomePublicFragment);
        assertEquals(View.VISIBLE, tina.getVisibility());
        tina.performClick();
        Host.run(100);
        // The tina shortcut opens an external ACTION_VIEW intent rather than an in-app screen.
        assertEquals(Intent.ACTION_VIEW, AppRun.lastStarted().getAction());
        assertEquals("https://www.tax-agency.example/web/tina", AppRun.lastStarted().getDataString());

        push("0:1700000000000001%aa01");
        // The badge reaches 1 only after the message has been handled, so the text is awaited
        // rather than read at once.
        AppRun.await(() -> "1".equals(((TextView) main.findViewById(R.id.push_notification_qty)).getText().toString()));
        main.findViewById(R.id.push_notification_icon).performClick();
        AppRun.await(() -> Host.front() instanceof PushNotificationActivity);
    }

    @Test
    public void aTappedPushMessageOpensThroughTheSplashByItsId() {
        push("0:1700000000000002%aa02");
        // SplashActivity must forward the google.message_id extra as the message_id extra of
        // PushNotificationActivity, which the next assertion reads.
        Host.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("google.message_id", "0:1700000000000002%aa02"), -1);
        AppRun.await(() -> Host.front() instanceof PushNotificationActivity);
        assertEquals("0:1700000000000002%aa02", Host.front().getIntent().getStringExtra("message_id"));
        // Its detail opens and it counts as read.
        AppRun.await(() -> Host.front().findViewById(R.id.push_notification_detail_title) != null);
        // Read from the app's database, so the read state must have been stored, not only shown.
        assertTrue(MiAfipDB.getInstance(RuntimeEnvironment.getApplication()).pushNotificationsDAO()
                .getNotification("0:1700000000000002%aa02").getRead());
    }

    /** A push message as Firebase hands it to the app's messaging service. */
    private static void push(String id) {
        // A fresh service handles each intent. The extras are the message id, the sent time in
        // seconds, and the notification title and body.
        Robolectric.setupService(MiAFIPFirebaseMessagingService.class).handleIntent(
                new Intent("com.google.android.c2dm.intent.RECEIVE")
                        .putExtra("google.message_id", id)
                        .putExtra("google.c.a.ts", "1700000000")
                        .putExtra("gcm.notification.title", "Vencimiento")
                        .putExtra("gcm.notification.body", "Mañana vence el IVA"));
    }
}
