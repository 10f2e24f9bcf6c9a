package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.StringMapConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiAFIPFirebaseMessagingServiceTest {

    /**
     * The database is a process-wide singleton; each test starts with its own.
     */
    @Before
    public void newDatabase() throws Exception {
        Field instance = MiAfipDB.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void storesADataOnlyMessageOnce() {
        Context context = RuntimeEnvironment.getApplication();
        MiAFIPFirebaseMessagingService service = Robolectric.setupService(MiAFIPFirebaseMessagingService.class);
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
        assertEquals(1700000000000L, push.getSentTime());
        assertNull(push.getTitle());
        assertFalse(push.getRead());
        assertEquals("vencimiento", StringMapConverter.fromString(push.getData()).get("tipo"));
    }
}
