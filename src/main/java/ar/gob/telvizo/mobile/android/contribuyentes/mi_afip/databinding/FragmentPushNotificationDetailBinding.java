/*
 * Gives typed access to the push notification detail layout, whose date, message and title are
 * each a TextView. The inflate overloads build the tree and delegate to bind, which looks up the
 * three children in turn and only builds an instance once all are found. A missing child stops
 * construction with an exception naming that child's ID.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentPushNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pushNotificationDetailDate;

  @NonNull
  public final TextView pushNotificationDetailMessage;

  @NonNull
  public final TextView pushNotificationDetailTitle;

  private FragmentPushNotificationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pushNotificationDetailDate,
      @NonNull TextView pushNotificationDetailMessage,
      @NonNull TextView pushNotificationDetailTitle) {
    this.rootView = rootView;
    this.pushNotificationDetailDate = pushNotificationDetailDate;
    this.pushNotificationDetailMessage = pushNotificationDetailMessage;
    this.pushNotificationDetailTitle = pushNotificationDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated without a container's
    // layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout parameters here; attaching, when asked, is a
    // separate addView call that assumes parent is not null.
    View root = inflater.inflate(R.layout.fragment_push_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run date, message, title, so when several views are absent the first one in this
      // order is the one reported.
      id = R.id.push_notification_detail_date;
      TextView pushNotificationDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationDetailDate == null) {
        break missingId;
      }

      id = R.id.push_notification_detail_message;
      TextView pushNotificationDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationDetailMessage == null) {
        break missingId;
      }

      id = R.id.push_notification_detail_title;
      TextView pushNotificationDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationDetailTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentPushNotificationDetailBinding((ConstraintLayout) rootView,
          pushNotificationDetailDate, pushNotificationDetailMessage, pushNotificationDetailTitle);
    }
    // id still refers to whichever lookup broke out of the block, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
