/*
 * Converts yyyy-MM-dd strings to dates or epoch milliseconds, and formats dates as a capitalized
 * Spanish month and year.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	public static Date dateStringToDate(String fechaDesde) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("ES","ES"));
		return sdf.parse(fechaDesde);
	}

	public static String dateToMonthYear(Date parse) {
		SimpleDateFormat monthAndYear = new SimpleDateFormat("MMMM yyyy", new Locale("ES","ES"));
		// The Spanish month name comes out in lower case, so toCamelCase capitalizes each word.
		return TextUtils.toCamelCase(monthAndYear.format(parse));
	}

	public static long dateStringToTimeStamp(String date) throws ParseException {
		long timeInMillis = 0;
		// Any exception, including one from a malformed or null date string, is caught and the
		// method returns 0.
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("ES", "ES"));
			final Date parsed = simpleDateFormat.parse(date);
			timeInMillis = parsed.getTime();
		} catch (Exception e) {
			// ignore
		}
		return timeInMillis;
	}
}
