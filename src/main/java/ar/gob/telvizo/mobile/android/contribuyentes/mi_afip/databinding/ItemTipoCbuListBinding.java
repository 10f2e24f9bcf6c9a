/*
 * Binds the item_tipo_cbu_list layout, whose only named child is the cbu_type_item_descripcion
 * TextView. inflate creates the layout, and bind finds that child and pairs it with the root
 * ConstraintLayout.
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
public final class ItemTipoCbuListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cbuTypeItemDescripcion;

  private ItemTipoCbuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbuTypeItemDescripcion) {
    this.rootView = rootView;
    this.cbuTypeItemDescripcion = cbuTypeItemDescripcion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipoCbuListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipoCbuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tipo_cbu_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path. The one-argument inflate never reaches this line
      // because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipoCbuListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // With only one required view, a break can come only from cbu_type_item_descripcion, and the
    // exception names that id.
    missingId: {
      id = R.id.cbu_type_item_descripcion;
      TextView cbuTypeItemDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (cbuTypeItemDescripcion == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds. The cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new ItemTipoCbuListBinding((ConstraintLayout) rootView, cbuTypeItemDescripcion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
