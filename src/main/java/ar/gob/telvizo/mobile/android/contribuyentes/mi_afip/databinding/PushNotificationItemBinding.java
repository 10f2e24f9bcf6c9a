/*
 * Gives typed access to the views of the push_notification_item layout: a ConstraintLayout root
 * with two descendant ConstraintLayouts, three text views and two image views. inflate builds the
 * tree and passes it to bind, which resolves seven descendants by id in a fixed order. The binding
 * is built only when all of them exist. No field aliases the root: foregroundView and
 * pushNotificationMenu are separate views found by lookup.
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

public final class PushNotificationItemBinding implements ViewBinding {
  /**
   * Only reference to the root, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id, so it is a descendant of the root and not the root itself.
   */
  @NonNull
  public final ConstraintLayout foregroundView;

  @NonNull
  public final TextView pushNotificationListDate;

  @NonNull
  public final ImageView pushNotificationListIcon;

  @NonNull
  public final TextView pushNotificationListMessage;

  @NonNull
  public final TextView pushNotificationListTitle;

  @NonNull
  public final ConstraintLayout pushNotificationMenu;

  @NonNull
  public final ImageView pushNotificationMenuIcon;

  private PushNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout foregroundView, @NonNull TextView pushNotificationListDate,
      @NonNull ImageView pushNotificationListIcon, @NonNull TextView pushNotificationListMessage,
      @NonNull TextView pushNotificationListTitle,
      @NonNull ConstraintLayout pushNotificationMenu,
      @NonNull ImageView pushNotificationMenuIcon) {
    this.rootView = rootView;
    this.foregroundView = foregroundView;
    this.pushNotificationListDate = pushNotificationListDate;
    this.pushNotificationListIcon = pushNotificationListIcon;
    this.pushNotificationListMessage = pushNotificationListMessage;
    this.pushNotificationListTitle = pushNotificationListTitle;
    this.pushNotificationMenu = pushNotificationMenu;
    this.pushNotificationMenuIcon = pushNotificationMenuIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so that inflate returns this item's root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.push_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves id naming the missing view. For
    // example, if push_notification_list_icon and push_notification_menu are both absent, id still
    // holds push_notification_list_icon when the block exits, and only that name is reported.
    missingId: {
      id = R.id.foreground_view;
      ConstraintLayout foregroundView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundView == null) {
        break missingId;
      }

      id = R.id.push_notification_list_date;
      TextView pushNotificationListDate = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationListDate == null) {
        break missingId;
      }

      id = R.id.push_notification_list_icon;
      ImageView pushNotificationListIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationListIcon == null) {
        break missingId;
      }

      id = R.id.push_notification_list_message;
      TextView pushNotificationListMessage = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationListMessage == null) {
        break missingId;
      }

      id = R.id.push_notification_list_title;
      TextView pushNotificationListTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationListTitle == null) {
        break missingId;
      }

      id = R.id.push_notification_menu;
      ConstraintLayout pushNotificationMenu = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationMenu == null) {
        break missingId;
      }

      id = R.id.push_notification_menu_icon;
      ImageView pushNotificationMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationMenuIcon == null) {
        break missingId;
      }

      // The root is cast only at this point, after all seven lookups have passed; a root of
      // another type throws ClassCastException.
      return new PushNotificationItemBinding((ConstraintLayout) rootView, foregroundView,
          pushNotificationListDate, pushNotificationListIcon, pushNotificationListMessage,
          pushNotificationListTitle, pushNotificationMenu, pushNotificationMenuIcon);
    }
    // Converts the numeric id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
