/*
 * Tests the notification inbox. Messages enter through the Firebase messaging service as RECEIVE
 * intents, and the assertions query PushNotificationsDAO directly to see what was stored.
 * PushNotificationActivity is presented either with no id, showing the list, or with a message id,
 * which opens that message's detail when stored and the list otherwise. Deletes wait behind an
 * undo bar, so the tests advance the main looper with idleFor to land inside or past the
 * five-second window. Each test receives its own message ids, and its row counts assume only those
 * messages.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.PushNotificationsDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fetched from MiAfipDB with the application context. The assertions read stored rows through
     * it rather than through the UI.
     */
    private final PushNotificationsDAO dao = MiAfipDB.getInstance(context).pushNotificationsDAO();

    /** A message as Firebase hands it to the app's messaging service. */
    private static void receive(String id, long sentSeconds, String title, String body) {
        // A fresh service handles each message, and sentSeconds is put into google.c.a.ts as text.
        Robolectric.setupService(MiAFIPFirebaseMessagingService.class).handleIntent(
                new Intent("com.google.android.c2dm.intent.RECEIVE")
                        .putExtra("google.message_id", id)
                        .putExtra("google.c.a.ts", String.valueOf(sentSeconds))
                        .putExtra("gcm.notification.title", title)
                        .putExtra("gcm.notification.body", body));
    }

    private static PushNotificationActivity start(String messageId) {
        Activity source = StandInSession.source();
        // A null id selects the present overload that opens the list only.
        if (messageId == null) {
            PushNotificationActivity.present(source);
        } else {
            PushNotificationActivity.present(source, messageId);
        }
        return StandInSession.started(source, PushNotificationActivity.class);
    }

    /**
     * Waits for the list view, then until every adapter item has a child view. This suits short
     * lists that fit on screen, and after a delete it also waits for the removed row to go.
     */
    private static RecyclerView list(Activity activity) throws InterruptedException {
        AppRun.await(() -> activity.findViewById(R.id.push_notification_recycler_view) != null);
        RecyclerView list = activity.findViewById(R.id.push_notification_recycler_view);
        AppRun.await(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAMessageMarksItReadAndDeletesItFromItsDetail() throws Exception {
        receive("m-1", 1700000000L, "Vencimiento de IVA", "Mañana vence la declaración jurada de IVA.");
        receive("m-2", 1700100000L, "Nueva comunicación", "Tenés una comunicación en tu domicilio fiscal electrónico.");
        PushNotificationActivity push = start(null);
        RecyclerView list = list(push);
        assertEquals(2, list.getChildCount());
        View row = StandInSession.row(list, R.id.push_notification_list_title, "Vencimiento de IVA");
        assertEquals("Mañana vence la declaración jurada de IVA.", ((TextView) row.findViewById(R.id.push_notification_list_message)).getText().toString());

        // The row is clicked only after it has a laid-out height.
        assertTrue(row.findViewById(R.id.foreground_view).getHeight() > 0);
        row.findViewById(R.id.foreground_view).performClick();
        AppRun.await(() -> push.findViewById(R.id.push_notification_detail_title) != null);
        assertEquals("Vencimiento de IVA", text(push, R.id.push_notification_detail_title));
        // Opening the detail must have stored m-1 as read.
        assertTrue(dao.getNotification("m-1").getRead());
        assertEquals(View.VISIBLE, push.findViewById(R.id.img_delete).getVisibility());

        // A second tap on delete and then undo keeps it.
        push.findViewById(R.id.img_delete).performClick();
        push.findViewById(R.id.img_delete).performClick();
        // One second in, still inside the undo window, undo cancels the pending delete. Six more
        // seconds pass the window, so a delete still pending would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        push.findViewById(R.id.undo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull(dao.getNotification("m-1"));

        // The delete runs when the five seconds of the undo bar are over.
        push.findViewById(R.id.img_delete).performClick();
        // Six seconds is past the five-second window, so the message is gone from storage and the
        // list is down to m-2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(dao.getNotification("m-1"));
        assertEquals(1, list(push).getChildCount());

        // Menu on the other one: mark read, then unread again.
        View other = list(push).getChildAt(0);
        // The same menu item toggles the state: the first pick sets read to true, and the second
        // sets it back to false.
        for (boolean read : new boolean[]{true, false}) {
            other.findViewById(R.id.push_notification_menu).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            // The menu listener is called through the popup's shadow instead of tapping a
            // displayed menu.
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.mark_as_read));
            assertEquals(read, dao.getNotification("m-2").getRead());
        }
    }

    @Test
    public void undoKeepsAMessageDeletedFromTheList() throws Exception {
        receive("m-3", 1700200000L, "Recordatorio", "Recordá actualizar tus datos de contacto.");
        PushNotificationActivity push = start(null);
        View row = list(push).getChildAt(0);

        row.findViewById(R.id.push_notification_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // delete_push in the row menu goes through the same deferred delete as the detail screen's
        // button.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_push));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        push.findViewById(R.id.undo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull(dao.getNotification("m-3"));
        // After undo the row is still listed as well as stored.
        assertEquals(1, list(push).getChildCount());

        // Without undo it goes.
        row.findViewById(R.id.push_notification_menu).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_push));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // With the only message gone, the adapter is empty, the empty-state view is shown and the
        // list is hidden.
        assertNull(dao.getNotification("m-3"));
        RecyclerView list = push.findViewById(R.id.push_notification_recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, push.findViewById(R.id.empty_notifications_list).getVisibility());
        assertEquals(View.GONE, push.findViewById(R.id.push_notification_recycler_view).getVisibility());
    }

    @Test
    public void opensAStoredMessageByItsIdAndListsWhenTheIdIsNotStored() throws Exception {
        receive("m-4", 1700300000L, "Turno confirmado", "Tu turno fue confirmado.");
        // With a stored id, the detail opens without the list being tapped.
        PushNotificationActivity byId = start("m-4");
        AppRun.await(() -> byId.findViewById(R.id.push_notification_detail_title) != null);
        assertEquals("Turno confirmado", text(byId, R.id.push_notification_detail_title));

        // An id that isn't stored falls back to the list, which holds the one stored message, and
        // the screen stays open instead of finishing.
        PushNotificationActivity unknown = start("no-guardado");
        assertEquals(1, list(unknown).getChildCount());
        assertNull(unknown.findViewById(R.id.push_notification_detail_title));
        assertFalse(unknown.isFinishing());
    }
}
