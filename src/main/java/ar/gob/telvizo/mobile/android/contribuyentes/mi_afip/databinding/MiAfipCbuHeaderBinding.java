/*
 * Binds the mi_afip_cbu_header layout. inflate builds it, and bind collects back_label, btn_back,
 * img_back, refresh and title from under the root ConstraintLayout, which is itself stored as
 * bottomNavbar. All five lookups must succeed before the holder is created; the first absent one
 * ends bind with a NullPointerException carrying its resource name.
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
 * A view binding class.
 * <p>
 * Provides access to the layout's views.
 */
public final class MiAfipCbuHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backLabel;

  /**
   * Not a child: bind stores the root here, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout bottomNavbar;

  @NonNull
  public final ConstraintLayout btnBack;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final TextView title;

  private MiAfipCbuHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backLabel, @NonNull ConstraintLayout bottomNavbar,
      @NonNull ConstraintLayout btnBack, @NonNull ImageView imgBack, @NonNull ImageView refresh,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backLabel = backLabel;
    this.bottomNavbar = bottomNavbar;
    this.btnBack = btnBack;
    this.imgBack = imgBack;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiAfipCbuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiAfipCbuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mi_afip_cbu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiAfipCbuHeaderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // For example, if only title is missing, back_label, btn_back, img_back and refresh are found,
    // id ends as R.id.title, and the message reports that name.
    missingId: {
      id = R.id.back_label;
      TextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      // This assignment sits between lookups but changes no id, so a later break still reports the
      // view that actually failed.
      ConstraintLayout bottomNavbar = (ConstraintLayout) rootView;

      id = R.id.btn_back;
      ConstraintLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed both as rootView and as bottomNavbar.
      return new MiAfipCbuHeaderBinding((ConstraintLayout) rootView, backLabel, bottomNavbar,
          btnBack, imgBack, refresh, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
