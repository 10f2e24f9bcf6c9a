/*
 * Converts between yyyy-MM-dd strings, Date values and epoch milliseconds, and renders a Date as a
 * Spanish month name and year capitalized by TextUtils.toCamelCase. Each method builds its own
 * SimpleDateFormat, since that class is not thread-safe to share.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.helpers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Parsing is lenient by default, so an out-of-range month or day rolls over instead of
     * failing; text that does not start with the pattern throws ParseException. The result is
     * midnight in the default time zone.
     */
    public static Date dateStringToDate(String fecha) throws ParseException {
        Locale locale = new Locale("ES", "ES");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", locale);
        return df.parse(fecha);
    }

    /**
     * MMMM gives the full lowercase Spanish month name, so the month gets its first letter
     * capitalized and the year is left as is.
     */
    public static String dateToMonthYear(Date fecha) {
        Locale locale = new Locale("ES", "ES");
        DateFormat df = new SimpleDateFormat("MMMM yyyy", locale);
        String f = df.format(fecha);
        return TextUtils.toCamelCase(f);
    }

    /**
     * Any failure, including null or unparseable input, is caught and returns 0, which is also the
     * epoch instant, so callers cannot separate a failure from that value.
     */
    public static long dateStringToTimeStamp(String fecha) throws ParseException{
        try {
            Locale locale = new Locale("ES", "ES");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", locale);
            return df.parse(fecha).getTime();
        }catch (Exception e){
            return 0;
        }
    }
}
