/*
 * Gives typed access to the views of the mi_afip_header_top_view layout, whose root is an
 * AppBarLayout. inflate builds the tree and passes its root to bind. bind fills eleven child
 * references by id in a fixed order and stops at the first one that is absent; otherwise it passes
 * them with the root to the private constructor. The object holds only final view references and
 * sets no content on them.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.google.android.material.appbar.AppBarLayout;

public final class MiAfipHeaderTopViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as bottomNavbar; both refer to the same AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout bottomNavbar;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final RelativeLayout dfeIcon;

  @NonNull
  public final TextView dfeQty;

  @NonNull
  public final ImageView dfeRedCircle;

  @NonNull
  public final TextView headerBackText;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final ImageButton imgDfe;

  @NonNull
  public final RelativeLayout navbar;

  @NonNull
  public final RelativeLayout pushNotificationIcon;

  @NonNull
  public final TextView pushNotificationQty;

  @NonNull
  public final ImageView pushNotificationRedCircle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private MiAfipHeaderTopViewBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout bottomNavbar, @NonNull LinearLayout btnBack,
      @NonNull RelativeLayout dfeIcon, @NonNull TextView dfeQty,
      @NonNull ImageView dfeRedCircle, @NonNull TextView headerBackText,
      @NonNull TextView headerTitleText, @NonNull ImageButton imgDfe,
      @NonNull RelativeLayout navbar, @NonNull RelativeLayout pushNotificationIcon,
      @NonNull TextView pushNotificationQty, @NonNull ImageView pushNotificationRedCircle) {
    this.rootView = rootView;
    this.bottomNavbar = bottomNavbar;
    this.btnBack = btnBack;
    this.dfeIcon = dfeIcon;
    this.dfeQty = dfeQty;
    this.dfeRedCircle = dfeRedCircle;
    this.headerBackText = headerBackText;
    this.headerTitleText = headerTitleText;
    this.imgDfe = imgDfe;
    this.navbar = navbar;
    this.pushNotificationIcon = pushNotificationIcon;
    this.pushNotificationQty = pushNotificationQty;
    this.pushNotificationRedCircle = pushNotificationRedCircle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiAfipHeaderTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiAfipHeaderTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the AppBarLayout itself, while passing parent still
    // lets its layout parameters be generated. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.mi_afip_header_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiAfipHeaderTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id it searched for,
    // and the code after the block turns that id into a resource name.
    missingId: {
      // The root is cast, not looked up, so this step cannot fail with the missing-view error; a
      // root of another type throws ClassCastException here.
      AppBarLayout bottomNavbar = (AppBarLayout) rootView;

      // Lookups run in this order and stop at the first absent view; if both dfe_qty and navbar
      // were missing, only dfe_qty would be reported.
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dfe_icon;
      RelativeLayout dfeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfeIcon == null) {
        break missingId;
      }

      id = R.id.dfe_qty;
      TextView dfeQty = ViewBindings.findChildViewById(rootView, id);
      if (dfeQty == null) {
        break missingId;
      }

      id = R.id.dfe_red_circle;
      ImageView dfeRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (dfeRedCircle == null) {
        break missingId;
      }

      id = R.id.header_back_text;
      TextView headerBackText = ViewBindings.findChildViewById(rootView, id);
      if (headerBackText == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.img_dfe;
      ImageButton imgDfe = ViewBindings.findChildViewById(rootView, id);
      if (imgDfe == null) {
        break missingId;
      }

      id = R.id.navbar;
      RelativeLayout navbar = ViewBindings.findChildViewById(rootView, id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.push_notification_icon;
      RelativeLayout pushNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationIcon == null) {
        break missingId;
      }

      id = R.id.push_notification_qty;
      TextView pushNotificationQty = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationQty == null) {
        break missingId;
      }

      id = R.id.push_notification_red_circle;
      ImageView pushNotificationRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationRedCircle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new MiAfipHeaderTopViewBinding((AppBarLayout) rootView, bottomNavbar, btnBack,
          dfeIcon, dfeQty, dfeRedCircle, headerBackText, headerTitleText, imgDfe, navbar,
          pushNotificationIcon, pushNotificationQty, pushNotificationRedCircle);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
