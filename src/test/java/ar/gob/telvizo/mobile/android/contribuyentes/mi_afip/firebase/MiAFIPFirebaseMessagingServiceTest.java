/*
 * Drives MiAFIPFirebaseMessagingService through handleIntent with hand-built receive intents and
 * reads back what it stored in the push-notifications table. One test sends a data-only message
 * and checks each stored field. The other sends notification messages with the notifications
 * preference off, then on, and counts stored rows and posted notifications. In both cases the
 * message is stored; only the posting depends on the preference.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.StringMapConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiAFIPFirebaseMessagingServiceTest {

    @Test
    public void storesADataOnlyMessageOnce() {
        Context context = RuntimeEnvironment.getApplication();
        MiAFIPFirebaseMessagingService service = Robolectric.setupService(MiAFIPFirebaseMessagingService.class);
        // The extras carry a message id, a sender id, the sent time in seconds under
        // google.c.a.ts, and one custom data key.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:1700000000000001%ab12")
                .putExtra("google.c.sender.id", "123456789")
                .putExtra("google.c.a.ts", "1700000000")
                .putExtra("tipo", "vencimiento");

        // Notifications are enabled by default, so the message also goes on to the superclass.
        service.handleIntent(message);

        List<PushNotification> stored = MiAfipDB.getInstance(context).pushNotificationsDAO().get_all_notifications();
        assertEquals(1, stored.size());
        PushNotification push = stored.get(0);
        assertEquals("0:1700000000000001%ab12", push.getMessageId());
        // Sent time is kept in milliseconds: 1700000000 seconds times 1000 gives 1700000000000.
        assertEquals(1700000000000L, push.getSentTime());
        // The intent has no notification title extra, so the stored title stays null.
        assertNull(push.getTitle());
        assertFalse(push.getRead());
        // The data payload is stored as one string; StringMapConverter turns it back into a map,
        // and the custom key keeps its value.
        assertEquals("vencimiento", StringMapConverter.fromString(push.getData()).get("tipo"));
    }

    @Test
    public void aMessageIsPassedOnOnlyWhileNotificationsAreEnabled() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // Locked device: Firebase shows a notification message itself instead of handing it to the app.
        shadowOf(context.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        // With the preference off, the message is still stored, but no notification is posted, so
        // the shadow's count stays 0.
        MiAFIPSharedPreferences.getInstance(context).setkIsNotificationEnabled(false);
        Robolectric.setupService(MiAFIPFirebaseMessagingService.class).handleIntent(notification("0:1700000000000003%ab13"));
        assertEquals(1, MiAfipDB.getInstance(context).pushNotificationsDAO().get_all_notifications().size());
        assertEquals(0, shadowOf(notifications).size());

        // Turned back on, the second message is stored too (2 rows) and passed on, which posts
        // exactly 1 notification.
        MiAFIPSharedPreferences.getInstance(context).setkIsNotificationEnabled(true);
        Robolectric.setupService(MiAFIPFirebaseMessagingService.class).handleIntent(notification("0:1700000000000004%ab14"));
        assertEquals(2, MiAfipDB.getInstance(context).pushNotificationsDAO().get_all_notifications().size());
        assertEquals(1, shadowOf(notifications).size());
    }

    /**
     * Builds a notification message: gcm.n.e set to 1 with title and body extras. Each call takes
     * its own message id so the two stored rows differ.
     */
    private static Intent notification(String id) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", id)
                .putExtra("google.c.a.ts", "1700000000")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "Vencimiento")
                .putExtra("gcm.notification.body", "Mañana vence el IVA");
    }
}
