/*
 * Gives typed access to the mi_afip_push_notification_top_view layout: a LinearLayout root with a
 * back button area and a delete button. inflate builds the tree, and bind checks both children by
 * id before constructing the binding.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class MiAfipPushNotificationTopViewBinding implements ViewBinding {
  /**
   * Same object as bottomNavbar, since bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomNavbar;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageButton imgDelete;

  private MiAfipPushNotificationTopViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomNavbar, @NonNull LinearLayout btnBack,
      @NonNull ImageButton imgDelete) {
    this.rootView = rootView;
    this.bottomNavbar = bottomNavbar;
    this.btnBack = btnBack;
    this.imgDelete = imgDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiAfipPushNotificationTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiAfipPushNotificationTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.mi_afip_push_notification_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiAfipPushNotificationTopViewBinding bind(@NonNull View rootView) {
    int id;
    // If btn_back is missing, id still holds it at the break and img_delete is never searched, so
    // only the first absent child is reported.
    missingId: {
      LinearLayout bottomNavbar = (LinearLayout) rootView;

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageButton imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      return new MiAfipPushNotificationTopViewBinding((LinearLayout) rootView, bottomNavbar,
          btnBack, imgDelete);
    }
    // Turns the numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
