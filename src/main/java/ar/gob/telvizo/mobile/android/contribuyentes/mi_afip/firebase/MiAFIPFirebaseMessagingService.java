/*
 * Saves each incoming message intent that carries extras as an unread PushNotification in the
 * local database, then passes it to Firebase's default handling only when notifications are
 * enabled in preferences. Known Firebase keys fill fields directly. Every other extra is gathered
 * into a map and serialized into the data field. Token refresh intents go straight to the
 * superclass, without being stored and regardless of the setting.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.PushNotificationsDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.StringMapConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A service clas to handle firebase push notifications messages
 */
public class MiAFIPFirebaseMessagingService extends FirebaseMessagingService {

	/**
	 * Log tag for the per-key debug output in handleIntent.
	 */
	private static final String TAG = "firebase_messaging";

	/**
	 * Only delegates; the token is not stored or sent anywhere here.
	 */
	@Override
	public void onNewToken(@NonNull String s) {
		super.onNewToken(s);
	}

	/**
	 * Reached only through handleIntent, which has already stored the message (with or without a
	 * notification payload), so nothing is stored here. Only the superclass handling depends on
	 * the setting.
	 */
	@Override
	public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
		if (MiAFIPSharedPreferences.getInstance(getApplicationContext()).isNotificationEnabled()) {
			super.onMessageReceived(remoteMessage);
		}
	}


	@Override
	public void handleIntent(Intent intent) {
		// Intents without extras skip storage and only reach the settings check below.
		if (intent.getExtras() != null) {
			if (intent.getAction().equals("com.google.firebase.messaging.NEW_TOKEN")) {
				super.handleIntent(intent);
				return;
			}
			Map<String, String> dataExtras = new HashMap<>();
			PushNotification pushNotification = new PushNotification();
			PushNotificationsDAO pushNotificationsDAO = MiAfipDB.getInstance(getApplicationContext()).pushNotificationsDAO();
			// Message type and click action are not filled from any extra below, so they keep
			// these empty values; read starts false so the message counts as unread.
			pushNotification.setMessageType("");
			pushNotification.setClickAction("");
			pushNotification.setRead(false);
			for (String key : intent.getExtras().keySet()) {
				// Bundle.getString returns null for extras that are not strings, so such keys are
				// stored with null values.
				String value = intent.getExtras().getString(key);
				switch (key) {
					case "google.c.a.ts":
						// Firebase gives this timestamp in seconds and the field holds
						// milliseconds, so 1600 becomes 1600000.
						pushNotification.setSentTime(Long.parseLong(value) * 1000);
						break;
					case "gcm.notification.body":
						pushNotification.setDescription(value);
						break;
					case "gcm.notification.title":
						pushNotification.setTitle(value);
						break;
					case "google.c.sender.id":
						pushNotification.setSenderId(value);
						break;
					case "google.message_id":
						pushNotification.setMessageId(value);
						break;
					// Any key not matched above, including other Firebase metadata keys, goes into
					// the data map.
					default:
						dataExtras.put(key, value);
						break;
				}
				Log.d(TAG, "Key: " + key + " Value: " + value);
			}
			pushNotification.setData(StringMapConverter.fromStringMap(dataExtras));
			// Stored before the settings check, so messages are saved even when notifications are
			// disabled.
			pushNotificationsDAO.insert(pushNotification);
		}
		// With notifications disabled, the superclass never receives the intent, so none of
		// Firebase's default handling runs.
		if (MiAFIPSharedPreferences.getInstance(getApplicationContext()).isNotificationEnabled()) {
			super.handleIntent(intent);
		}
	}

}
