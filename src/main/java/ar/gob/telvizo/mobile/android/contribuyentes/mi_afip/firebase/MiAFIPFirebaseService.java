package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase;

import android.content.Context;
import android.os.Bundle;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.CryptoHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Class to handle firebase logging methods and parameters
 */
public class MiAFIPFirebaseService {
	/**
	 * Indicates if we use Firebase Crashlytics or not
	 */
	private static final boolean USE_CRASHLYTICS = true;

	private static String UUID = "No Identificado";

	/**
	 * Firebase analytics instance
	 */
	private static FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Method to initialize instance of Firebase
	 * @param context application context
	 */
	public static void init(Context context) {
		// Must run before any event method, since they all call mFirebaseAnalytics without a null
		// check.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}

	/**
	 * Method to log content view
	 * @param contentName content name
	 * @param contentType content type
	 * @param id content identifier
	 */
	public static void contentEvent (String contentName, String contentType, String id) {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentName);
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
	}

	/**
	 * Method to log device login attempt
	 * @param method login method
	 * @param success login success status
	 */
	public static void loginEvent(String method, boolean success) {
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.METHOD, method);
		bundle.putBoolean(FirebaseAnalytics.Param.SUCCESS, success);
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
	}

	/**
	 * Method to log custom events grupped on a bundle
	 * @param event event identifier
	 * @param params event parameters
	 */
	public static void customEvent(String event, Bundle params) {
		mFirebaseAnalytics.logEvent(event, params);
	}

	public static void serviceEvent(String value) {
		Bundle bundle = new Bundle();
		bundle.putString(TrackConstants.PARAMETER_SERVICE, value);
		customEvent(TrackConstants.METRIC_ACCESS_SERVICE, bundle);
	}

	
	/**
	 * Success is sent as one of two string constants under PARAMETER_SUCCESS, not as a boolean.
	 */
	public static void successEvents(String metric, boolean success) {
		Bundle bundle = new Bundle();
		if (success) {
			bundle.putString(TrackConstants.PARAMETER_SUCCESS, TrackConstants.VALUE_TRUE);
		} else {
			bundle.putString(TrackConstants.PARAMETER_SUCCESS, TrackConstants.VALUE_FALSE);
		}
		customEvent(metric, bundle);
	}

	/**
	 * validado chooses the metric: METRIC_ACCESS_APPS_AUTHENTICATED when true, METRIC_ACCESS_APPS
	 * otherwise.
	 */
	public static void appEvent(String type, String app, boolean validado) {
		Bundle bundle = new Bundle();
		bundle.putString(TrackConstants.PARAMETER_TYPE, type);
		bundle.putString(TrackConstants.PARAMETER_DESTINY, app);
		if (!validado) {
			customEvent(TrackConstants.METRIC_ACCESS_APPS, bundle);
		} else {
			customEvent(TrackConstants.METRIC_ACCESS_APPS_AUTHENTICATED, bundle);
		}
	}

	public static void eventsWOParameters(String value) {
		customEvent(value,new Bundle());
	}

	/**
	 * Method to record an exception in Crashlytics
	 * @param exception app exception
	 */
	public static void logException(Exception exception) {
		// USE_CRASHLYTICS is a compile-time constant. Setting it false turns every Crashlytics
		// method here into a no-op.
		if (USE_CRASHLYTICS) {
			FirebaseCrashlytics.getInstance().recordException(exception);
		}
	}

	/**
	 * Method to log user messages from de app
	 * @param message message
	 */
	public static void log(String message) {
		if (USE_CRASHLYTICS) {
			FirebaseCrashlytics.getInstance().log(message);
		}
	}

	/**
	 * Method to set the hashed user CUIL as Crashlytics user id
	 * @param cuil user CUIL
	 */
	public static void setUserName(String cuil) {
		if (USE_CRASHLYTICS) {
			// Crashlytics receives only the hash from CryptoHelper as the user id, never the CUIL
			// as passed in.
			cuil = CryptoHelper.getInstance().hash(cuil);
			FirebaseCrashlytics.getInstance().setUserId(cuil);
		}
	}

	/**
	 * Method to add custom data to exception
	 * @param name key name
	 * @param value key value
	 */
	public static void addKey(String name, String value) {
		if (USE_CRASHLYTICS) {
			FirebaseCrashlytics.getInstance().setCustomKey(name, value);
		}
	}
}
