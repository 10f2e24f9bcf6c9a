/*
 * Binds the settings fragment layout to typed, final fields so callers work with its views
 * directly. Callers either inflate the layout through inflate, which then delegates to bind, or
 * call bind on a root they already have. bind looks up all 16 child views in a fixed order and
 * gives up at the first one that is absent. Only when every lookup succeeds does the private
 * constructor receive the views, so a returned instance never holds a null field. The layout root
 * is kept privately and handed out through getRoot.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentConfigBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is the same view that bind searched for children, and it is
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avisosLbl;

  /**
   * Typed as the platform Switch, so the view at avisos_switch must be a Switch or a subclass of
   * it; any other class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Switch avisosSwitch;

  @NonNull
  public final TextView avisosTxt;

  /**
   * A ConstraintLayout rather than a widget, so whatever the caller does with it applies to the
   * whole container.
   */
  @NonNull
  public final ConstraintLayout closeSessionBtn;

  @NonNull
  public final ImageView closeSessionIcon;

  @NonNull
  public final TextView closeSessionLbl;

  @NonNull
  public final ConstraintLayout constraintNotificationEnable;

  @NonNull
  public final ConstraintLayout headerConfig;

  @NonNull
  public final ImageView miAfipIcon;

  @NonNull
  public final ImageView notificationConfigIcon;

  @NonNull
  public final ImageView rateAppIcon;

  @NonNull
  public final TextView rateAppTxt;

  @NonNull
  public final ImageView shareAppIcon;

  @NonNull
  public final TextView shareAppTxt;

  @NonNull
  public final TextView txtPoliticasPrivacidad;

  @NonNull
  public final TextView versionTxt;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentConfigBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avisosLbl,
      @NonNull Switch avisosSwitch, @NonNull TextView avisosTxt,
      @NonNull ConstraintLayout closeSessionBtn, @NonNull ImageView closeSessionIcon,
      @NonNull TextView closeSessionLbl, @NonNull ConstraintLayout constraintNotificationEnable,
      @NonNull ConstraintLayout headerConfig, @NonNull ImageView miAfipIcon,
      @NonNull ImageView notificationConfigIcon, @NonNull ImageView rateAppIcon,
      @NonNull TextView rateAppTxt, @NonNull ImageView shareAppIcon, @NonNull TextView shareAppTxt,
      @NonNull TextView txtPoliticasPrivacidad, @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.avisosLbl = avisosLbl;
    this.avisosSwitch = avisosSwitch;
    this.avisosTxt = avisosTxt;
    this.closeSessionBtn = closeSessionBtn;
    this.closeSessionIcon = closeSessionIcon;
    this.closeSessionLbl = closeSessionLbl;
    this.constraintNotificationEnable = constraintNotificationEnable;
    this.headerConfig = headerConfig;
    this.miAfipIcon = miAfipIcon;
    this.notificationConfigIcon = notificationConfigIcon;
    this.rateAppIcon = rateAppIcon;
    this.rateAppTxt = rateAppTxt;
    this.shareAppIcon = shareAppIcon;
    this.shareAppTxt = shareAppTxt;
    this.txtPoliticasPrivacidad = txtPoliticasPrivacidad;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is inflated without container layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that inflate returns the layout root itself and not the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_config, parent, false);
    // Attachment happens manually here, so a true attachToParent needs a non-null parent; with
    // false, the parent is used only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The first missing id wins. For example, if both rate_app_icon and version_txt are absent,
    // only rate_app_icon is reported, because its check runs earlier and the break skips the rest.
    missingId: {
      id = R.id.avisos_lbl;
      TextView avisosLbl = ViewBindings.findChildViewById(rootView, id);
      if (avisosLbl == null) {
        break missingId;
      }

      id = R.id.avisos_switch;
      Switch avisosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (avisosSwitch == null) {
        break missingId;
      }

      id = R.id.avisos_txt;
      TextView avisosTxt = ViewBindings.findChildViewById(rootView, id);
      if (avisosTxt == null) {
        break missingId;
      }

      id = R.id.close_session_btn;
      ConstraintLayout closeSessionBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeSessionBtn == null) {
        break missingId;
      }

      id = R.id.close_session_icon;
      ImageView closeSessionIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeSessionIcon == null) {
        break missingId;
      }

      id = R.id.close_session_lbl;
      TextView closeSessionLbl = ViewBindings.findChildViewById(rootView, id);
      if (closeSessionLbl == null) {
        break missingId;
      }

      id = R.id.constraint_notification_enable;
      ConstraintLayout constraintNotificationEnable = ViewBindings.findChildViewById(rootView, id);
      if (constraintNotificationEnable == null) {
        break missingId;
      }

      id = R.id.header_config;
      ConstraintLayout headerConfig = ViewBindings.findChildViewById(rootView, id);
      if (headerConfig == null) {
        break missingId;
      }

      id = R.id.mi_afip_icon;
      ImageView miAfipIcon = ViewBindings.findChildViewById(rootView, id);
      if (miAfipIcon == null) {
        break missingId;
      }

      id = R.id.notification_config_icon;
      ImageView notificationConfigIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationConfigIcon == null) {
        break missingId;
      }

      id = R.id.rate_app_icon;
      ImageView rateAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateAppIcon == null) {
        break missingId;
      }

      id = R.id.rate_app_txt;
      TextView rateAppTxt = ViewBindings.findChildViewById(rootView, id);
      if (rateAppTxt == null) {
        break missingId;
      }

      id = R.id.share_app_icon;
      ImageView shareAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareAppIcon == null) {
        break missingId;
      }

      id = R.id.share_app_txt;
      TextView shareAppTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareAppTxt == null) {
        break missingId;
      }

      id = R.id.txt_politicas_privacidad;
      TextView txtPoliticasPrivacidad = ViewBindings.findChildViewById(rootView, id);
      if (txtPoliticasPrivacidad == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // All 16 lookups have succeeded at this point. The cast still needs the layout root to be a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new FragmentConfigBinding((ConstraintLayout) rootView, avisosLbl, avisosSwitch,
          avisosTxt, closeSessionBtn, closeSessionIcon, closeSessionLbl,
          constraintNotificationEnable, headerConfig, miAfipIcon, notificationConfigIcon, rateAppIcon,
          rateAppTxt, shareAppIcon, shareAppTxt, txtPoliticasPrivacidad, versionTxt);
    }
    // Runs only after a break. id names the view that was not found, and getResourceName turns it
    // into the readable package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
