/*
 * Binds the mi_afip_declaracion_ddjj_header layout. inflate builds it, and bind finds btn_back,
 * img_back and title under the root ConstraintLayout, which also fills bottomNavbar. A failed
 * lookup ends bind with a NullPointerException naming that view; a successful run returns a holder
 * whose fields never change.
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
public final class MiAfipDeclaracionDdjjHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same reference as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout bottomNavbar;

  @NonNull
  public final ConstraintLayout btnBack;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView title;

  private MiAfipDeclaracionDdjjHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavbar, @NonNull ConstraintLayout btnBack,
      @NonNull ImageView imgBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomNavbar = bottomNavbar;
    this.btnBack = btnBack;
    this.imgBack = imgBack;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiAfipDeclaracionDdjjHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiAfipDeclaracionDdjjHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, not by the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mi_afip_declaracion_ddjj_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiAfipDeclaracionDdjjHeaderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The cast below runs before any id is assigned, so a root of the wrong type fails with
    // ClassCastException before any lookup. Every break follows an assignment to id, so id is
    // always set when the error path reads it.
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as bottomNavbar.
      return new MiAfipDeclaracionDdjjHeaderBinding((ConstraintLayout) rootView, bottomNavbar,
          btnBack, imgBack, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
