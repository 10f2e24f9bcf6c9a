/*
 * Gives typed access to the views of the activity_deuda layout: the root ConstraintLayout exposed
 * as deudaMain, an included top view bound through MiAfipDeudaTopViewBinding under the field name
 * dfeHeader, and a FrameLayout container. The inflate overloads create the tree, and bind checks
 * the header and then the container. bind returns a complete binding or throws, naming the first
 * missing id.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class ActivityDeudaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout deudaMain;

  @NonNull
  public final MiAfipDeudaTopViewBinding dfeHeader;

  @NonNull
  public final FrameLayout mainDeudaContainer;

  private ActivityDeudaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deudaMain, @NonNull MiAfipDeudaTopViewBinding dfeHeader,
      @NonNull FrameLayout mainDeudaContainer) {
    this.rootView = rootView;
    this.deudaMain = deudaMain;
    this.dfeHeader = dfeHeader;
    this.mainDeudaContainer = mainDeudaContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeudaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeudaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself for bind. The optional addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_deuda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeudaBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A root that is not a ConstraintLayout fails here with
    // ClassCastException, before any missing child is reported.
    ConstraintLayout deudaMain = (ConstraintLayout) rootView;

    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The header is looked up under the dfe_header id, which is the name this layout uses for
      // its top view.
      id = R.id.dfe_header;
      View dfeHeader = ViewBindings.findChildViewById(rootView, id);
      if (dfeHeader == null) {
        break missingId;
      }
      // Binds the included top view's own children through its binding class.
      MiAfipDeudaTopViewBinding binding_dfeHeader = MiAfipDeudaTopViewBinding.bind(dfeHeader);

      id = R.id.main_deuda_container;
      FrameLayout mainDeudaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainDeudaContainer == null) {
        break missingId;
      }

      return new ActivityDeudaBinding((ConstraintLayout) rootView, deudaMain, binding_dfeHeader,
          mainDeudaContainer);
    }
    // This line is reached only after a break, and id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
