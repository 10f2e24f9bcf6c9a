/*
 * Checks the public home's due-date agenda in three steps: its cards match the stored rows for the
 * selected CUIT ending, choosing another ending refreshes the list, and confirming a tapped date
 * inserts a calendar event. The content resolver shadow answers the calendar lookup and records
 * the insert, so the event's start and calendar id can be compared with the stored row.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoTerminacion;
import ar.gob.telvizo.mobile.android.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HomePublicFragmentTest {

    @Test
    public void agendaByCuitEndingAddsADueDateToTheCalendarOnceAllowed() throws Exception {
        MainActivity main = AppRun.home();
        RecyclerView agenda = main.findViewById(R.id.agenda_publica);
        AppRun.await(() -> agenda.getAdapter() != null && agenda.getChildCount() > 0);
        // The agenda starts on ending 0, with one card per stored row for that ending.
        assertEquals(stored(main, 0).size(), agenda.getAdapter().getItemCount());
        String ending0 = day(agenda);
        assertEquals(label(stored(main, 0).get(0)), ending0);

        RecyclerView endings = main.findViewById(R.id.cuit_selector);
        // Scrolling first makes sure position 7 has a bound holder before its icon is clicked,
        // which selects ending 7.
        endings.scrollToPosition(7);
        Host.run(100);
        endings.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.selected_cuit_icon).performClick();
        Host.run(200);
        assertEquals(label(stored(main, 7).get(0)), day(agenda));
        // Endings 0 and 7 have different first dates in the stored data, so an unchanged list
        // would fail here.
        assertNotEquals(ending0, day(agenda));

        // The device's writable calendar is not id 1.
        shadowOf(main.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public long getLong(int column) { return 4L; }
            @Override public void close() { }
        });
        agenda.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The insert happens only after the dialog's positive button, so the wait is for the first
        // recorded insert.
        AppRun.await(() -> !shadowOf(main.getContentResolver()).getInsertStatements().isEmpty());
        ContentValues event = shadowOf(main.getContentResolver()).getInsertStatements().get(0).getContentValues();
        SimpleDateFormat dmy = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // DTSTART is compared with midnight UTC of the stored day, parsed with the same dd/MM/yyyy
        // pattern.
        dmy.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(dmy.parse(stored(main, 7).get(0).getDia()).getTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(4L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
    }

    private static List<VencimientoTerminacion> stored(MainActivity main, int ending) {
        return MiAfipDB.getInstance(main).vencimientoTerminacionDAO().getVencimientoByTermination(ending);
    }

    private static String day(RecyclerView agenda) {
        return ((TextView) agenda.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adenda_dia)).getText().toString();
    }

    /** The card's day as the agenda writes it, from a stored dd/MM/yyyy date. */
    private static String label(VencimientoTerminacion row) throws Exception {
        Calendar date = Calendar.getInstance();
        date.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(row.getDia()));
        // The label is the day of month without a leading zero, a dash, then the month name from
        // TextHelper, given the zero-based Calendar month. For example, the 5th yields "5-"
        // followed by that month's name.
        return date.get(Calendar.DAY_OF_MONTH) + "-" + TextHelper.getMonthString(date.get(Calendar.MONTH));
    }
}
