package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Vencimiento;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Agenda del dispositivo. Requiere los permisos READ_CALENDAR y WRITE_CALENDAR, que piden los
 * fragments antes de llamar.
 */
public class CalendarHelper {

    /**
     * Calendarios donde se puede escribir: visibles, no borrados y con acceso de colaborador o mayor.
     */
    private static final String WRITABLE_CALENDARS = CalendarContract.Calendars.VISIBLE + " = 1 AND "
            + CalendarContract.Calendars.DELETED + " = 0 AND "
            + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?";

    /**
     * Escribe el vencimiento como evento de dia completo en su fecha (dd/MM/yyyy), con el titulo y
     * la descripcion del vencimiento, en el calendario principal con escritura (o el primero de
     * ellos), e informa el resultado con un Toast. Sin calendario con escritura informa el error.
     */
    public static void addToAgendaDirect(Context context, Vencimiento vencimiento) {
        Uri uri = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            long start = sdf.parse(vencimiento.getFecha()).getTime();

            long calendarId;
            try (Cursor calendars = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, WRITABLE_CALENDARS,
                    new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                    CalendarContract.Calendars.IS_PRIMARY + " DESC")) {
                if (calendars == null || !calendars.moveToFirst()) {
                    throw new IllegalStateException("No writable calendar");
                }
                calendarId = calendars.getLong(0);
            }

            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, vencimiento.getTitulo());
            values.put(CalendarContract.Events.DESCRIPTION, vencimiento.getDescripcion());
            values.put(CalendarContract.Events.DTSTART, start);
            values.put(CalendarContract.Events.DTEND, start + 24L * 60 * 60 * 1000);
            values.put(CalendarContract.Events.ALL_DAY, 1);
            // All-day events are stored in UTC.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
            uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        } catch (Exception e) {
            MiAFIPFirebaseService.logException(e);
        }
        Toast.makeText(context, uri != null ? R.string.calendar_vencimiento_agregado : R.string.calendar_vencimiento_error,
                Toast.LENGTH_SHORT).show();
    }
}
