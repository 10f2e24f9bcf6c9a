/*
 * Wraps the item_liquidacion_concepto layout. inflate creates the views and calls bind, which
 * finds the concepto_descripcion and concepto_importe TextViews under the root and stores them
 * with the root ConstraintLayout. Because every field is final, a binding keeps pointing at the
 * same views for its whole life.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ItemLiquidacionConceptoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conceptoDescripcion;

  @NonNull
  public final TextView conceptoImporte;

  /**
   * Refers to the root view itself, so it is interchangeable with getRoot().
   */
  @NonNull
  public final ConstraintLayout conceptoItem;

  private ItemLiquidacionConceptoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conceptoDescripcion, @NonNull TextView conceptoImporte,
      @NonNull ConstraintLayout conceptoItem) {
    this.rootView = rootView;
    this.conceptoDescripcion = conceptoDescripcion;
    this.conceptoImporte = conceptoImporte;
    this.conceptoItem = conceptoItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiquidacionConceptoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a parent; the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiquidacionConceptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_liquidacion_concepto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiquidacionConceptoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups run in field order. The first null one breaks out with id still set to that view's
    // id, which becomes a resource name in the NullPointerException.
    missingId: {
      id = R.id.concepto_descripcion;
      TextView conceptoDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (conceptoDescripcion == null) {
        break missingId;
      }

      id = R.id.concepto_importe;
      TextView conceptoImporte = ViewBindings.findChildViewById(rootView, id);
      if (conceptoImporte == null) {
        break missingId;
      }

      ConstraintLayout conceptoItem = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException rather than the missing-view exception.
      return new ItemLiquidacionConceptoBinding((ConstraintLayout) rootView, conceptoDescripcion,
          conceptoImporte, conceptoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
