/*
 * Gives typed access to the views of the activity_d_f_e layout: an included top view bound through
 * MiAfipDfeTopViewBinding, a FrameLayout container, and the root ConstraintLayout, which is
 * exposed as dfeMain. The inflate overloads create the tree, and bind checks the required children
 * in a fixed order. bind returns a complete binding or throws a NullPointerException naming the
 * first missing id.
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

public final class ActivityDFEBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MiAfipDfeTopViewBinding dfeHeader;

  @NonNull
  public final ConstraintLayout dfeMain;

  @NonNull
  public final FrameLayout mainDfeContainer;

  private ActivityDFEBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiAfipDfeTopViewBinding dfeHeader, @NonNull ConstraintLayout dfeMain,
      @NonNull FrameLayout mainDfeContainer) {
    this.rootView = rootView;
    this.dfeHeader = dfeHeader;
    this.dfeMain = dfeMain;
    this.mainDfeContainer = mainDfeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDFEBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving it to the caller to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDFEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs. The
    // optional addView then attaches it, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_d_f_e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDFEBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The header is checked before the container. If both are missing, only dfe_header is
    // reported.
    missingId: {
      id = R.id.dfe_header;
      View dfeHeader = ViewBindings.findChildViewById(rootView, id);
      if (dfeHeader == null) {
        break missingId;
      }
      // The included top view gets its own binding, so its inner views are reached through
      // dfeHeader rather than through this class.
      MiAfipDfeTopViewBinding binding_dfeHeader = MiAfipDfeTopViewBinding.bind(dfeHeader);

      // dfeMain and the private rootView hold the same view. The cast assumes the layout root is a
      // ConstraintLayout.
      ConstraintLayout dfeMain = (ConstraintLayout) rootView;

      id = R.id.main_dfe_container;
      FrameLayout mainDfeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainDfeContainer == null) {
        break missingId;
      }

      return new ActivityDFEBinding((ConstraintLayout) rootView, binding_dfeHeader, dfeMain,
          mainDfeContainer);
    }
    // This line is reached only after a break, and it reports the id that was being looked up when
    // the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
