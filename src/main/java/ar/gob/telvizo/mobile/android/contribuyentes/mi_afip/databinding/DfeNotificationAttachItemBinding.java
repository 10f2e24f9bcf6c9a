/*
 * Binds the three views of one attachment row layout to typed fields, so that callers skip
 * repeated id lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each child view, throws if one is absent, and otherwise builds the instance through
 * the private constructor. The fields are final, so a binding stays tied to the single view tree
 * it was created from.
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
 * Instances come only from bind, so each field refers to a view that bind found under the root.
 */
public final class DfeNotificationAttachItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dfeAttachArrowBtn;

  @NonNull
  public final TextView dfeNotificationAttachTxt;

  @NonNull
  public final ImageView dfeNotificationRecyclerAttachIcon;

  private DfeNotificationAttachItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dfeAttachArrowBtn, @NonNull TextView dfeNotificationAttachTxt,
      @NonNull ImageView dfeNotificationRecyclerAttachIcon) {
    this.rootView = rootView;
    this.dfeAttachArrowBtn = dfeAttachArrowBtn;
    this.dfeNotificationAttachTxt = dfeNotificationAttachTxt;
    this.dfeNotificationRecyclerAttachIcon = dfeNotificationRecyclerAttachIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfeNotificationAttachItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root element of the layout are not applied
    // until the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfeNotificationAttachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its type resolve the root's layout params. Attaching separately
    // keeps the returned view as the row itself, which bind needs; with attachToRoot true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dfe_notification_attach_item, parent, false);
    // A true flag requires a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfeNotificationAttachItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.dfe_attach_arrow_btn;
      ImageView dfeAttachArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (dfeAttachArrowBtn == null) {
        break missingId;
      }

      id = R.id.dfe_notification_attach_txt;
      TextView dfeNotificationAttachTxt = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationAttachTxt == null) {
        break missingId;
      }

      id = R.id.dfe_notification_recycler_attach_icon;
      ImageView dfeNotificationRecyclerAttachIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationRecyclerAttachIcon == null) {
        break missingId;
      }

      return new DfeNotificationAttachItemBinding((ConstraintLayout) rootView, dfeAttachArrowBtn,
          dfeNotificationAttachTxt, dfeNotificationRecyclerAttachIcon);
    }
    // If, for example, the arrow and text views are found but the icon is not, id still holds
    // R.id.dfe_notification_recycler_attach_icon, and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
