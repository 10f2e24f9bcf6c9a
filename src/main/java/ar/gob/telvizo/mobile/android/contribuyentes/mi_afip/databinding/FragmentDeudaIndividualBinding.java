/*
 * Wraps the fragment_deuda_individual layout: its root ConstraintLayout plus four required
 * children, one RecyclerView and three TextViews, held in final fields. Both inflate overloads
 * build the view tree and then hand it to bind. bind is the one place where children are looked up
 * and checked, so a holder exists only when every child was found.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentDeudaIndividualBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. Its type is ConstraintLayout because bind casts
   * the given root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deudaPeriodoRecycler;

  @NonNull
  public final TextView groupDeudaTitle;

  @NonNull
  public final TextView groupDeudaValue;

  @NonNull
  public final TextView infoAclaracion;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private FragmentDeudaIndividualBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deudaPeriodoRecycler, @NonNull TextView groupDeudaTitle,
      @NonNull TextView groupDeudaValue, @NonNull TextView infoAclaracion) {
    this.rootView = rootView;
    this.deudaPeriodoRecycler = deudaPeriodoRecycler;
    this.groupDeudaTitle = groupDeudaTitle;
    this.groupDeudaValue = groupDeudaValue;
    this.infoAclaracion = infoAclaracion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeudaIndividualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but always false for attaching, so the parent only supplies
   * layout parameters for the new root, and attaching is done by hand below. When attachToParent
   * is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentDeudaIndividualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deuda_individual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeudaIndividualBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it still holds the id that was not found.
    // Only the first missing child, in the order below, is reported.
    int id;
    missingId: {
      id = R.id.deuda_periodo_recycler;
      RecyclerView deudaPeriodoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deudaPeriodoRecycler == null) {
        break missingId;
      }

      id = R.id.group_deuda_title;
      TextView groupDeudaTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupDeudaTitle == null) {
        break missingId;
      }

      id = R.id.group_deuda_value;
      TextView groupDeudaValue = ViewBindings.findChildViewById(rootView, id);
      if (groupDeudaValue == null) {
        break missingId;
      }

      id = R.id.info_aclaracion;
      TextView infoAclaracion = ViewBindings.findChildViewById(rootView, id);
      if (infoAclaracion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new FragmentDeudaIndividualBinding((ConstraintLayout) rootView, deudaPeriodoRecycler,
          groupDeudaTitle, groupDeudaValue, infoAclaracion);
    }
    // Example: if only group_deuda_title is absent, id holds R.id.group_deuda_title here and the
    // message ends with "id/group_deuda_title". info_aclaracion is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
