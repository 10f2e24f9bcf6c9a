/*
 * Gives typed access to the views of the captcha fragment layout, so callers never look them up by
 * id themselves. An instance comes from inflate, which inflates the layout and passes its root to
 * bind, or from calling bind on a root that is already inflated. bind finds every required child
 * by id and stops at the first one it cannot find. Each field is final and is set once by the
 * private constructor, and getRoot returns the layout root so the caller can place it on screen.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class FragmentCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView captchaChallenge;

  @NonNull
  public final TextView captchaMessage;

  @NonNull
  public final EditText captchaSolution;

  @NonNull
  public final RelativeLayout challenge;

  /**
   * Holds a nested binding for the included header, built by RenaperHeaderBinding.bind from that
   * header's root view, rather than a plain View.
   */
  @NonNull
  public final RenaperHeaderBinding homeHeader;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final RelativeLayout loadingProgress;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final ImageView refreshCaptcha;

  private FragmentCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull ImageView captchaChallenge,
      @NonNull TextView captchaMessage, @NonNull EditText captchaSolution,
      @NonNull RelativeLayout challenge, @NonNull RenaperHeaderBinding homeHeader,
      @NonNull TextView loadingMessage, @NonNull RelativeLayout loadingProgress,
      @NonNull ProgressWheel progress, @NonNull ImageView refreshCaptcha) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.captchaChallenge = captchaChallenge;
    this.captchaMessage = captchaMessage;
    this.captchaSolution = captchaSolution;
    this.challenge = challenge;
    this.homeHeader = homeHeader;
    this.loadingMessage = loadingMessage;
    this.loadingProgress = loadingProgress;
    this.progress = progress;
    this.refreshCaptcha = refreshCaptcha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, so the returned view is the layout root that bind
    // needs; passing true would return the parent instead. A parent that is given still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_captcha, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptchaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups run in field order and stop at the first absent view, so only that id is reported
    // and any later ids are never checked.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.captcha_challenge;
      ImageView captchaChallenge = ViewBindings.findChildViewById(rootView, id);
      if (captchaChallenge == null) {
        break missingId;
      }

      id = R.id.captcha_message;
      TextView captchaMessage = ViewBindings.findChildViewById(rootView, id);
      if (captchaMessage == null) {
        break missingId;
      }

      id = R.id.captcha_solution;
      EditText captchaSolution = ViewBindings.findChildViewById(rootView, id);
      if (captchaSolution == null) {
        break missingId;
      }

      id = R.id.challenge;
      RelativeLayout challenge = ViewBindings.findChildViewById(rootView, id);
      if (challenge == null) {
        break missingId;
      }

      id = R.id.home_header;
      // Found as a plain View because the included header is handed to its own binding class in
      // the next step.
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      RenaperHeaderBinding binding_homeHeader = RenaperHeaderBinding.bind(homeHeader);

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      RelativeLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_captcha;
      ImageView refreshCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (refreshCaptcha == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCaptchaBinding((ConstraintLayout) rootView, actionButton, captchaChallenge,
          captchaMessage, captchaSolution, challenge, binding_homeHeader, loadingMessage,
          loadingProgress, progress, refreshCaptcha);
    }
    // Reached only through a break, with id still holding the missing view's id. For example, a
    // layout without refresh_captcha gives a message ending in its full resource name, in the form
    // package:id/refresh_captcha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
