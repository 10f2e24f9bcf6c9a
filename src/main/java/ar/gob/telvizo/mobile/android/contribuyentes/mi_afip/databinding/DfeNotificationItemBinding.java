/*
 * Ties the views of a single notification list row, two images and four text views, to typed
 * fields. The inflate overloads build the view tree and pass its root to bind. bind checks the six
 * ids in a fixed order and either returns a binding through the private constructor or throws,
 * naming the first id it could not find. Every id must stay in the layout, and the layout's root
 * must be a ConstraintLayout for the cast in bind to succeed.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

/**
 * The holder cannot be changed after it is built, and the private constructor leaves bind as the
 * only way to obtain one.
 */
public final class DfeNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dfeNotificationListAttachIcon;

  @NonNull
  public final TextView dfeNotificationListDate;

  @NonNull
  public final ImageView dfeNotificationListIcon;

  @NonNull
  public final TextView dfeNotificationListMessageSubject;

  @NonNull
  public final TextView dfeNotificationListSender;

  @NonNull
  public final TextView dfeNotificationListTitle;

  private DfeNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dfeNotificationListAttachIcon, @NonNull TextView dfeNotificationListDate,
      @NonNull ImageView dfeNotificationListIcon,
      @NonNull TextView dfeNotificationListMessageSubject,
      @NonNull TextView dfeNotificationListSender, @NonNull TextView dfeNotificationListTitle) {
    this.rootView = rootView;
    this.dfeNotificationListAttachIcon = dfeNotificationListAttachIcon;
    this.dfeNotificationListDate = dfeNotificationListDate;
    this.dfeNotificationListIcon = dfeNotificationListIcon;
    this.dfeNotificationListMessageSubject = dfeNotificationListMessageSubject;
    this.dfeNotificationListSender = dfeNotificationListSender;
    this.dfeNotificationListTitle = dfeNotificationListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfeNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfeNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as the row itself, which bind needs;
    // with attachToRoot true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dfe_notification_item, parent, false);
    if (attachToParent) {
      // Here parent must be non-null, because a true flag with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfeNotificationItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first missing one.
    int id;
    // Each failed lookup leaves the labeled block with id still set to the id that failed. For
    // example, if the attach icon and date are found but dfe_notification_list_icon is not, id
    // holds that third id, and the message ends with its resource name in
    // package:id/dfe_notification_list_icon form. Later ids are not checked, so only the first gap
    // is reported.
    missingId: {
      id = R.id.dfe_notification_list_attach_icon;
      ImageView dfeNotificationListAttachIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationListAttachIcon == null) {
        break missingId;
      }

      id = R.id.dfe_notification_list_date;
      TextView dfeNotificationListDate = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationListDate == null) {
        break missingId;
      }

      id = R.id.dfe_notification_list_icon;
      ImageView dfeNotificationListIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationListIcon == null) {
        break missingId;
      }

      id = R.id.dfe_notification_list_message_subject;
      TextView dfeNotificationListMessageSubject = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationListMessageSubject == null) {
        break missingId;
      }

      id = R.id.dfe_notification_list_sender;
      TextView dfeNotificationListSender = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationListSender == null) {
        break missingId;
      }

      id = R.id.dfe_notification_list_title;
      TextView dfeNotificationListTitle = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationListTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six lookups succeed.
      return new DfeNotificationItemBinding((ConstraintLayout) rootView,
          dfeNotificationListAttachIcon, dfeNotificationListDate, dfeNotificationListIcon,
          dfeNotificationListMessageSubject, dfeNotificationListSender, dfeNotificationListTitle);
    }
    // getResourceName turns the numeric id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
