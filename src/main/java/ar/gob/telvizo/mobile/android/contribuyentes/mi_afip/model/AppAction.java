/*
 * Models an action the user can trigger, carrying an id, a description, an action id and the
 * Intent that launches it, and passes between components as a Parcelable. The static
 * intentForActionID maps action id constants to Intents; the Context constructor calls it and
 * marks the action valid only when an Intent comes back. mValidActionIntent decides whether the
 * Parcel holds the real Intent or a placeholder, and both Parcel methods must keep the same field
 * order.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.datafiscal.activities.DataFiscalActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;

import com.crashlytics.android.Crashlytics;

public class AppAction implements Parcelable {

	public final static String SHARE_THIS_APP = "SHARE_THIS_APP";
	public final static String APP_SINCERAMIENTO_FISCAL = "APP_SINCERAMIENTO_FISCAL";
	public final static String APP_DATA_FISCAL = "APP_DATA_FISCAL";
	public final static String SACAR_TURNO_EN_AGENCIA = "SACAR_TURNO_EN_AGENCIA";
	public final static String MI_AGENCIA = "MI_AGENCIA";


	private String mId;
	private String mActionId;
	private String mDescription;
	/**
	 * True only when mActionIntent was supplied or built for the action, rather than being the
	 * empty placeholder.
	 */
	private boolean mValidActionIntent;
	private Intent mActionIntent;

	public AppAction(String id, String description, String actionId, Intent actionIntent) {
		// A null intent is replaced with an empty Intent; mValidActionIntent remembers whether it was real.
		mValidActionIntent = (actionIntent != null);
		actionIntent = (actionIntent == null)? new Intent() : actionIntent;

		this.mId = id;
		this.mActionId = actionId;
		this.setActionIntent(actionIntent);
		this.mDescription = description;
	}

	/**
	 * Fields are read in the order writeToParcel writes them. When the flag is 0 the placeholder
	 * Intent is read and dropped, so mActionIntent stays null here, unlike after the public
	 * constructors.
	 */
	protected AppAction(Parcel in) {
		mId = in.readString();
		mActionId = in.readString();
		mDescription = in.readString();
		mValidActionIntent = in.readInt() != 0;
		if(mValidActionIntent) {
			mActionIntent = in.readParcelable(Intent.class.getClassLoader());
		} else {
			in.readParcelable(Intent.class.getClassLoader());
		}
	}

	public static final Creator<AppAction> CREATOR = new Creator<AppAction>() {
		@Override
		public AppAction createFromParcel(Parcel in) {
			return new AppAction(in);
		}

		@Override
		public AppAction[] newArray(int size) {
			return new AppAction[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mActionId);
		dest.writeString(mDescription);
		// The flag comes first so the reading constructor knows whether to keep the following
		// Intent; a placeholder is still written so the layout is the same either way.
		dest.writeInt(mValidActionIntent ? 1 : 0);
		if(mValidActionIntent) {
			dest.writeParcelable(mActionIntent, flags);
		} else {
			dest.writeParcelable(new Intent(), flags);
		}
	}

	public String getActionIntentExtra() {
		return "";
	}

	public String getId() {
		return mId;
	}
	public String getActionIntentId(){
		return mActionId;
	}

	public Intent getActionIntent() {
		return mActionIntent;
	}

	private void setActionIntent(Intent actionIntent) {
		this.mActionIntent = (actionIntent == null)? new Intent() : actionIntent;
	}

	public String getDescription() {
		return mDescription;
	}

	/**
	 * Delegates with a null intent, leaving the id equal to actionId, an empty action id and the
	 * flag false; the action id and flag are filled in only if intentForActionID returns an
	 * Intent. For example SHARE_THIS_APP becomes valid with a send Intent, while MI_AGENCIA falls
	 * to the default case and stays invalid.
	 */
	public AppAction(Context context, String actionId, String description) {

		this(actionId, description, "", null);
		Intent actionIntent = intentForActionID(context, actionId);
		if (actionIntent != null) {
			mValidActionIntent = true;
			mActionId = actionId;
			mActionIntent = actionIntent;
		}
	}


	/**
	 * Any exception from the lookup, not just a missing package, is reported as not installed.
	 */
	private static boolean isAppInstalled(String uri, PackageManager pm) {

		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (Exception e) {
			return false;
		}
	}


	/**
	 * A null actionId throws NullPointerException from the string switch; every id not listed,
	 * including SHARE_THIS_APP, counts as needing a connection.
	 */
	public static boolean intentForActionIDRequiresInternet(@NonNull String actionId) {
		/**
		 *  The intents that launch activities within the app
		 *  don't require internet connection.
		 */

		switch (actionId) {
			case APP_DATA_FISCAL:
			case MI_AGENCIA:
			case APP_SINCERAMIENTO_FISCAL:
				return false;
			default:
				return true;
		}
		
	}

	/**
	 * Generate Intent for specified actionId.
	 */
	@Nullable
	public static Intent intentForActionID(Context context, final String actionId) {

		if (context == null) {
			return null;
		}

		Intent intent = null;
		// Only SHARE_THIS_APP and APP_DATA_FISCAL produce an Intent; other ids return null, and a
		// null actionId throws NullPointerException.
		switch (actionId) {
			case SHARE_THIS_APP:
				try {
					intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName(context));
					intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.comparti_la_aplicacion_mi_afip_para_android));
				} catch (Exception e) {
					Crashlytics.logException(e);
					e.printStackTrace();
				}
				break;
			case APP_DATA_FISCAL:
				intent = new Intent(context, DataFiscalActivity.class);
				break;

			default:
				break;
		}
		return intent;
	}

}
