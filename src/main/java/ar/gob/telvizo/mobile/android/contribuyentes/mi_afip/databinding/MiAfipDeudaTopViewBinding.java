/*
 * Binds the mi_afip_deuda_top_view layout, whose root is a LinearLayout. inflate creates it, and
 * bind finds back_label and btn_back under that root and also stores the root itself as
 * bottomNavbar. A missing child ends bind with a NullPointerException that names it.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

/**
 * A view binding class.
 * <p>
 * Provides access to the layout's views.
 */
public final class MiAfipDeudaTopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backLabel;

  /**
   * Alias of rootView: the root LinearLayout serves as this field.
   */
  @NonNull
  public final LinearLayout bottomNavbar;

  @NonNull
  public final LinearLayout btnBack;

  private MiAfipDeudaTopViewBinding(@NonNull LinearLayout rootView, @NonNull TextView backLabel,
      @NonNull LinearLayout bottomNavbar, @NonNull LinearLayout btnBack) {
    this.rootView = rootView;
    this.backLabel = backLabel;
    this.bottomNavbar = bottomNavbar;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiAfipDeudaTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiAfipDeudaTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches the view, and it
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mi_afip_deuda_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiAfipDeudaTopViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // For example, if back_label is found and btn_back is missing, the break leaves id equal to
    // R.id.btn_back, and the message names btn_back's resource.
    missingId: {
      id = R.id.back_label;
      TextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and that happens
      // before btn_back is looked up.
      LinearLayout bottomNavbar = (LinearLayout) rootView;

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the same root reference fills both rootView and
      // bottomNavbar.
      return new MiAfipDeudaTopViewBinding((LinearLayout) rootView, backLabel, bottomNavbar,
          btnBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
