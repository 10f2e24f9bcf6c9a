/*
 * Form for editing the registered CUIT and email kept in MiAFIPPreferences. onCreate prefills each
 * field only when the stored value passes the same validator used on save. It chains keyboard
 * actions so that Done on the CUIT field moves focus to email and Done on email saves. attemptSave
 * validates both fields, marks each invalid one with an error, and writes both values and closes
 * the screen only when both pass; otherwise nothing is stored.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.EMailUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.MiAFIPPreferences;

/**
 * Screen to edit the registered email and CUIT.
 */
public class UserPreferencesActivity extends
    ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity {

  private static final int REQUEST_READ_CONTACTS = 0;

  // UI references.
  private EditText mCUIT;
  private TextView mEmailView;
  private View mProgressView;
  private View mLoginFormView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_preferences);

    // Set up the form.
    mEmailView = (EditText) findViewById(R.id.email);

    // IME_NULL is accepted as well as Done, so an Enter key event on the email field also triggers
    // the save.
    mEmailView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
          attemptSave();
          return true;
        }
        return false;
      }
    });

    mCUIT = (EditText) findViewById(R.id.cuit);
    // Done on the CUIT field only moves focus to email; saving is left to the email field or the
    // button.
    mCUIT.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
          mEmailView.requestFocus();
          return true;
        }
        return false;
      }
    });

    String registeredCUIT = MiAFIPPreferences.getInstance(this).getRegisteredCUIT();
    String registeredEmail = MiAFIPPreferences.getInstance(this).getRegisteredEmail();

    // Stored values are shown only if they validate, so a malformed stored value leaves its field
    // blank.
    if (EMailUtils.isValid(registeredEmail)) {
      mEmailView.setText(registeredEmail);
    }

    if (TextUtils.verifyCUIT(registeredCUIT)) {
      mCUIT.setText(registeredCUIT);
    }

    Button mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
    mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        attemptSave();
      }
    });

    mLoginFormView = findViewById(R.id.login_form);
    mProgressView = findViewById(R.id.autocomplete_progress);
  }

  /**
   * Attempts to save the email and CUIT. If there are form errors (invalid email or cuit, missing
   * fields, etc.), the
   * errors are presented and no save attempt is performed.
   */
  private void attemptSave() {
    // Reset errors.
    mEmailView.setError(null);
    // Both error markers are cleared first, so a field fixed since the last attempt loses its old
    // message.
    mCUIT.setError(null);

    // Store values at the time of the save attempt.
    String email = mEmailView.getText().toString();
    String cuit = mCUIT.getText().toString();

    // cancel records whether any check failed; focusView ends on the last failing field checked.
    boolean cancel = false;
    View focusView = null;

    // Check for a valid cuit.
    if (!isCUITValid(cuit)) {
      mCUIT.setError(getString(R.string.error_invalid_password));
      focusView = mCUIT;
      cancel = true;
    }

    // Check for a valid email address.
    if (!isEmailValid(email)) {
      // Email is checked after CUIT, so when both are invalid focusView is overwritten and focus
      // lands on the email field.
      mEmailView.setError(getString(R.string.error_invalid_email));
      focusView = mEmailView;
      cancel = true;
    }

    // focusView is non-null here because each branch that sets cancel also sets it.
    if (cancel) {
      // There was an error; don't save and focus the
      // form field with an error.
      focusView.requestFocus();
    } else {
      // Save
      MiAFIPPreferences.getInstance(this).setRegisteredEmail(email);
      MiAFIPPreferences.getInstance(this).setRegisteredCUIT(cuit);
      // The screen closes only after both values have been written.
      finish();
    }
  }

  private boolean isEmailValid(String email) {
    return EMailUtils.isValid(email);
  }

  private boolean isCUITValid(String cuit) {
    return TextUtils.verifyCUIT(cuit);
  }

  /**
   * Shows the progress UI and hides the save form.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
  private void showProgress(final boolean show) {
    // Fade length comes from the platform's short animation duration.
    int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

    // Visibility is set both now and when the fade ends, so the final state holds even if the
    // animation ends early.
    mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    mLoginFormView.animate()
        .setDuration(shortAnimTime)
        .alpha(show ? 0 : 1)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
          }
        });

    // The progress view mirrors the form: visible with alpha 1 when show is true, gone with alpha
    // 0 otherwise.
    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    mProgressView.animate()
        .setDuration(shortAnimTime)
        .alpha(show ? 1 : 0)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
          }
        });
  }

  @Override
  public void onConnectionStatusChanged(boolean isConnected) {

  }

  @Override
  public String screenName() {
    return "settings_user_profile";
  }
}
