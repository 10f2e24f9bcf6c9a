/*
 * Holds the views of the item_liquidacion_empleador layout. inflate builds that layout and passes
 * its root to bind, which resolves the cuit, empleador_arrow and razon_social children and packs
 * them with the root ConstraintLayout. All three lookups must succeed; any missing one stops
 * construction with a NullPointerException that names it.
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
public final class ItemLiquidacionEmpleadorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cuit;

  @NonNull
  public final ImageView empleadorArrow;

  /**
   * Alias of rootView, filled from the cast root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout empleadorItem;

  @NonNull
  public final TextView razonSocial;

  private ItemLiquidacionEmpleadorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cuit, @NonNull ImageView empleadorArrow,
      @NonNull ConstraintLayout empleadorItem, @NonNull TextView razonSocial) {
    this.rootView = rootView;
    this.cuit = cuit;
    this.empleadorArrow = empleadorArrow;
    this.empleadorItem = empleadorItem;
    this.razonSocial = razonSocial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiquidacionEmpleadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiquidacionEmpleadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_liquidacion_empleador, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs. If a required child is missing, bind throws
      // only after the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiquidacionEmpleadorBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each successful lookup is followed by an assignment of the next id, so the value of id at a
    // break is always the id of the view that came back null.
    missingId: {
      id = R.id.cuit;
      TextView cuit = ViewBindings.findChildViewById(rootView, id);
      if (cuit == null) {
        break missingId;
      }

      id = R.id.empleador_arrow;
      ImageView empleadorArrow = ViewBindings.findChildViewById(rootView, id);
      if (empleadorArrow == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds R.id.empleador_arrow until the next line
      // replaces it before razon_social is checked.
      ConstraintLayout empleadorItem = (ConstraintLayout) rootView;

      id = R.id.razon_social;
      TextView razonSocial = ViewBindings.findChildViewById(rootView, id);
      if (razonSocial == null) {
        break missingId;
      }

      return new ItemLiquidacionEmpleadorBinding((ConstraintLayout) rootView, cuit, empleadorArrow,
          empleadorItem, razonSocial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
