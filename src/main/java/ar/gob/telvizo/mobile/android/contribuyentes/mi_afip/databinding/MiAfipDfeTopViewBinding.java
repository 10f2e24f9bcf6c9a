/*
 * Gives typed access to the views of the mi_afip_dfe_top_view layout, a LinearLayout with a back
 * label, a back button area and a share button. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each required child by id and hands them all to the private
 * constructor; it can also be called on a tree inflated elsewhere.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class MiAfipDfeTopViewBinding implements ViewBinding {
  /**
   * Same object as bottomNavbar; bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backLabel;

  @NonNull
  public final LinearLayout bottomNavbar;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final ImageButton imgShare;

  private MiAfipDfeTopViewBinding(@NonNull LinearLayout rootView, @NonNull TextView backLabel,
      @NonNull LinearLayout bottomNavbar, @NonNull LinearLayout btnBack,
      @NonNull ImageButton imgShare) {
    this.rootView = rootView;
    this.backLabel = backLabel;
    this.bottomNavbar = bottomNavbar;
    this.btnBack = btnBack;
    this.imgShare = imgShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiAfipDfeTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiAfipDfeTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root and not the parent;
    // attaching afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mi_afip_dfe_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiAfipDfeTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out leaves id naming the child that was
    // not found.
    missingId: {
      id = R.id.back_label;
      TextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup: a root of another type fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout bottomNavbar = (LinearLayout) rootView;

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageButton imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      return new MiAfipDfeTopViewBinding((LinearLayout) rootView, backLabel, bottomNavbar, btnBack,
          imgShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
