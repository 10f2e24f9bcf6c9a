/*
 * Builds intents that open other apps and web pages, show an agency on a map or search screen, or
 * add a due date to a calendar app. intentForOpenningOrInstallApp relies on isAppInstalled and
 * falls back to the store listing. watchYoutubeVideo tries the video app's scheme first and then
 * the web address. Every other method returns its intent and leaves starting it to the caller;
 * only watchYoutubeVideo starts one itself.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.maps.DependenciaMapActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.maps.DependenciaSearchActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.miafip.VencimientoGenerico;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Dependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal.Ciudadano;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal.VencimientoCiudadano;

import com.crashlytics.android.Crashlytics;

public class IntentHelper {

	/**
	 * GET_ACTIVITIES only shapes the lookup. Any exception, such as NameNotFoundException for an
	 * absent package, means the app is not installed.
	 */
	private static boolean isAppInstalled(String packageName, PackageManager pm) {
		try {
			pm.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	public static Intent intentForOpenningOrInstallApp(Context context, String packageName) {

		Intent intent = null;
		PackageManager pm = context.getPackageManager();
		if (isAppInstalled(packageName, pm)) {
			try {
				intent = pm.getLaunchIntentForPackage(packageName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached when the app is missing or has no launch activity; the store page then opens
		// with hl=es for Spanish.
		if (intent == null) {
			intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(
							"https://play.google.com/store/apps/details?id=" + packageName + "&hl=es"));
		}
		return intent;
	}

	public static void watchYoutubeVideo(Context context, String id) {
		Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
		Intent webIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.youtube.com/watch?v=" + id));
		// The app scheme is tried first, and ActivityNotFoundException, raised when nothing
		// handles vnd.youtube, falls back to the web URL.
		try {
			context.startActivity(appIntent);
		} catch (ActivityNotFoundException ex) {
			context.startActivity(webIntent);
		}
	}


	/**
	 * Returns null when the dependency is missing, has no address, or its address position is
	 * invalid. Any exception is logged to Crashlytics and also yields null, so callers must check
	 * the result.
	 */
	public static Intent viewAgencyForCiudadano(Context activity, Ciudadano ciudadano) {

		Intent intent = null;
		try {
			Dependencia dep = ciudadano.getDependencia();
			if (dep != null) {
				if (dep.getDomicilio() != null
						&& dep.getDomicilio().hasPosicionValida()) {

					intent = new Intent(activity,
							DependenciaMapActivity.class);
					intent.putExtra("dependencia", dep);
				}
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
			return null;
		}
		return intent;
	}

	public static Intent searchAgencyForContribuyente(Context activity) {

		return new Intent(activity, DependenciaSearchActivity.class);
	}


	public static Intent viewURLInExternalBrowserIntent(String url) {

		return new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
	}

	public static Intent viewURLInInternalBrowserIntent(Context activity, String url, String
			title) {
		Intent intent = new Intent(activity, InternalWebViewActivity.class);
		// Null or empty values leave their extra keys absent from the intent.
		if (url != null
				&& !url.isEmpty()) {
			intent.putExtra(
					InternalWebViewActivity.BASE_URL,
					url);
		}
		if (title != null
				&& !title.isEmpty()) {
			intent.putExtra(
					InternalWebViewActivity.TITLE,
					title);
		}
		return intent;
	}

	public static Intent sendVencimientoToCalendarAppIntent(Context context,
	                                                        final VencimientoGenerico eventToAdd) {

		// ACTION_EDIT with the calendar event MIME type asks a calendar app for a new event. Begin
		// and end get the same due-date value and allDay is set, so the event shows as one
		// full-day entry. The chooser lets the user pick which calendar app to use.
		Intent calIntent = new Intent(Intent.ACTION_EDIT);
		calIntent.setType("vnd.android.cursor.item/event");
		calIntent.putExtra("title", eventToAdd.getImpuesto());
		calIntent.putExtra("beginTime", eventToAdd.getFechaVencimiento());
		calIntent.putExtra("endTime", eventToAdd.getFechaVencimiento());
		calIntent.putExtra("allDay", true);
		calIntent.putExtra("description", context.getString(R.string.agendado_usando_app));
		return Intent.createChooser(calIntent, context.getString(R.string.agenda_este_vencimiento_en_tu_celular));
	}

	public static Intent sendVencimientoCiudadanoToCalendarAppIntent(
			Context context, final VencimientoCiudadano eventToAdd) {

		// Same calendar intent as above, filled from getDescImpuesto and getVencimiento.
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");
		intent.putExtra("title", eventToAdd.getDescImpuesto());
		intent.putExtra("beginTime", eventToAdd.getVencimiento());
		intent.putExtra("endTime", eventToAdd.getVencimiento());
		intent.putExtra("allDay", true);
		intent.putExtra("description", context.getString(R.string.agendado_usando_app));
		return Intent.createChooser(intent, context.getString(R.string.agenda_este_vencimiento_en_tu_celular));
	}
}
