/*
 * Settings screen that links its menu rows to actions and sets up an in-app rating prompt.
 * onCreate first builds the rating prompt through setupAppRatingRequest, so mRatingPrompt is set
 * before the rate-this-app row can be tapped. It then attaches click handlers that open sharing,
 * the notifications list and the user preferences screen. It also shows the app version and binds
 * a switch to the stored notifications flag. Feedback collected by the prompt is acknowledged with
 * a toast and logged as an Answers rating event under the FEEDBACK attribute.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.pushnotifications.PushNotificationsActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.analytics.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.AppAction;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.MiAFIPPreferences;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.RatingEvent;
import com.morsebyte.shailesh.twostagerating.FeedbackReceivedListener;
import com.morsebyte.shailesh.twostagerating.FeedbackWithRatingReceivedListener;
import com.morsebyte.shailesh.twostagerating.Settings;
import com.morsebyte.shailesh.twostagerating.TwoStageRate;

public class SettingsActivity extends
    ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity {

  /**
   * Rating prompt built in setupAppRatingRequest; the rate-this-app click handler relies on
   * onCreate having set it first.
   */
  private TwoStageRate mRatingPrompt;

  /**
   * Fills the library's three dialogs (rate prompt, confirm, feedback) with localized strings,
   * asks it to show the prompt if its conditions hold, and registers the two feedback listeners.
   */
  private void setupAppRatingRequest() {
    mRatingPrompt = TwoStageRate.with(this);
    // Install days, launch count and event count of 5, 10 and 10 are the conditions handed to the
    // library for showIfMeetsConditions to check.
    mRatingPrompt.setInstallDays(5)
        .setLaunchTimes(10)
        .setEventsTimes(10);
    // The 2.0 threshold and the reset flags are passed to the library unchanged; it decides what a
    // low rating, a dismissal or a decline leads to.
    mRatingPrompt.setThresholdRating(2.0F);
    mRatingPrompt.resetOnDismiss(true);
    mRatingPrompt.setShowAppIcon(true);
    mRatingPrompt.resetOnFeedBackDeclined(true).resetOnRatingDeclined(true);

    // First dialog
    mRatingPrompt.setRatePromptTitle(getString(R.string.te_gusta_esta_app_title))
        .setRatePromptLaterText(getString(R.string.rating_preguntar_mas_tarde))
        .setRatePromptNeverText(getString(R.string.rating_no_volver_a_preguntar))
        .setRatePromptDismissible(true);

    // Second dialog
    mRatingPrompt.setConfirmRateDialogTitle(getString(R.string.rating_gracias))
        .setConfirmRateDialogDescription(getString(R.string.rating_enviar_feedback_description))
        .setConfirmRateDialogNegativeText(getString(R.string.rating_no_gracias))
        .setConfirmRateDialogPositiveText(getString(R.string.rating_si))
        .setConfirmRateDialogDismissible(true);

    // Third dialog
    mRatingPrompt.setFeedbackDialogTitle(getString(R.string.rating_contanos_title))
        .setFeedbackDialogDescription(getString(R.string.rating_contanos_description))
        .setFeedbackDialogPositiveText(getString(R.string.rating_enviar_feedback))
        .setFeedbackDialogNegativeText(getString(R.string.rating_no_gracias))
        .setFeedbackDialogDismissible(false);

    mRatingPrompt.showIfMeetsConditions();
    mRatingPrompt.setStoreType(Settings.StoreType.GOOGLEPLAY);

    // Receives feedback text alone; the text is logged as a custom attribute on a rating event
    // with no rating value set.
    mRatingPrompt.setFeedbackReceivedListener(new FeedbackReceivedListener() {
      @Override
      public void onFeedbackReceived(String feedback) {
        Toast.makeText(SettingsActivity.this,
            getString(R.string.gracias_por_feedback), Toast.LENGTH_SHORT)
            .show();

        // Send the feedback to fabric
        Answers.getInstance().logRating(new RatingEvent().putCustomAttribute(TrackConstants.FEEDBACK, feedback));
      }
    });

    // Receives both a rating and feedback; the float rating is truncated by the int cast before
    // logging, so 3.7 is recorded as 3.
    mRatingPrompt.setFeedbackWithRatingReceivedListener(new FeedbackWithRatingReceivedListener() {
      @Override
      public void onFeedbackReceived(float rating, String feedback) {
        Toast.makeText(SettingsActivity.this,
            getString(R.string.gracias_por_feedback), Toast.LENGTH_SHORT)
            .show();

        // Send the feedback to fabric
        Answers.getInstance().logRating(new RatingEvent().putRating((int) rating).putCustomAttribute(TrackConstants.FEEDBACK, feedback));
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    setTitle(getString(R.string.title_activity_settings));

    // Setup the app rating request.
    setupAppRatingRequest();

    // Rate this app.
    findViewById(R.id.rate_this_app).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Sends a "RatingEvent" to fabric.
        Answers.getInstance().logRating(new RatingEvent());
        // Shows the rate dialog on demand, unlike the conditional showIfMeetsConditions call made
        // during setup.
        mRatingPrompt.showRatePromptDialog();
      }
    });

    // Share this app.
    findViewById(R.id.share_mi_afip).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = AppAction.intentForActionID(SettingsActivity.this, "SHARE_THIS_APP");
        // A null intent is skipped, so the tap does nothing instead of passing null to
        // startActivity.
        if (intent != null) {
          startActivity(intent);
        }
      }
    });

    // View notifications.
    findViewById(R.id.view_notifications).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(SettingsActivity.this, PushNotificationsActivity.class);
        startActivity(intent);
      }
    });

    // View user settings
    findViewById(R.id.view_user_settings).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(SettingsActivity.this, UserPreferencesActivity.class);
        startActivity(intent);
      }
    });

    // Show current version
    String version = getString(R.string.version_number, AppUtils.getAppVersion(this));
    ((TextView)findViewById(R.id.app_version)).setText(version);

    // Notifications subscription.
    SwitchCompat notificationsSwitch =
            (SwitchCompat) findViewById(R.id.notifications_subscription);
    // The stored flag is applied before the listener is attached, so setting the initial state
    // does not write it back to preferences.
    notificationsSwitch.setChecked(MiAFIPPreferences.getInstance(this).notificationsEnabled());
    notificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean newState) {
        // Each toggle writes the new state straight to preferences; the screen has no separate
        // save step.
        MiAFIPPreferences.getInstance(SettingsActivity.this).setNotificationsEnabled(newState);
      }
    });
  }

  @Override
  public void onConnectionStatusChanged(boolean isConnected) {

  }

  @Override
  public String screenName() {
    return "settings";
  }
}
