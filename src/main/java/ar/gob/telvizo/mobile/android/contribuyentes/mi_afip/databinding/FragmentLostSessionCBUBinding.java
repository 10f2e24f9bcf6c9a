/*
 * Wraps an inflated R.layout.fragment_lost_session_c_b_u and exposes a Button, a nested
 * ConstraintLayout, an ImageView and three TextViews as final fields. inflate produces the root
 * view and hands it to bind. bind resolves all six ids in order and constructs the binding only
 * when each is present. Otherwise it throws a NullPointerException naming the first missing id.
 * getRoot returns the ConstraintLayout passed to bind.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentLostSessionCBUBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button botonVolver;

  @NonNull
  public final ConstraintLayout cbuLostSesionContainer;

  @NonNull
  public final TextView failTitle;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView txtFailDesc;

  @NonNull
  public final TextView txtFailDesc2;

  /**
   * Private constructor. bind is its only caller and supplies views already checked non-null.
   */
  private FragmentLostSessionCBUBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button botonVolver, @NonNull ConstraintLayout cbuLostSesionContainer,
      @NonNull TextView failTitle, @NonNull ImageView successIcon, @NonNull TextView txtFailDesc,
      @NonNull TextView txtFailDesc2) {
    this.rootView = rootView;
    this.botonVolver = botonVolver;
    this.cbuLostSesionContainer = cbuLostSesionContainer;
    this.failTitle = failTitle;
    this.successIcon = successIcon;
    this.txtFailDesc = txtFailDesc;
    this.txtFailDesc2 = txtFailDesc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLostSessionCBUBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLostSessionCBUBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case. The parent, when present, only informs the root's layout
    // params, and the addView below performs any attachment.
    View root = inflater.inflate(R.layout.fragment_lost_session_c_b_u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLostSessionCBUBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so on a break it holds the missing view's resource id. For
    // example, if txt_fail_desc and txt_fail_desc_2 are both absent, the message names
    // txt_fail_desc, since it is searched first.
    missingId: {
      id = R.id.boton_volver;
      Button botonVolver = ViewBindings.findChildViewById(rootView, id);
      if (botonVolver == null) {
        break missingId;
      }

      id = R.id.cbu_lost_sesion_container;
      ConstraintLayout cbuLostSesionContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbuLostSesionContainer == null) {
        break missingId;
      }

      id = R.id.fail_title;
      TextView failTitle = ViewBindings.findChildViewById(rootView, id);
      if (failTitle == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.txt_fail_desc;
      TextView txtFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtFailDesc == null) {
        break missingId;
      }

      id = R.id.txt_fail_desc_2;
      TextView txtFailDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtFailDesc2 == null) {
        break missingId;
      }

      // The view passed to bind must be a ConstraintLayout, or this cast throws ClassCastException
      // after all six lookups succeed.
      return new FragmentLostSessionCBUBinding((ConstraintLayout) rootView, botonVolver,
          cbuLostSesionContainer, failTitle, successIcon, txtFailDesc, txtFailDesc2);
    }
    // Only a break leads here. The resource name identifies which required view the inflated
    // layout did not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
