/*
 * Wraps the item_add_tipo_cbu layout, a checkbox and a text view under a ConstraintLayout root, in
 * a holder of final view references. Both inflate overloads inflate the layout and pass its root
 * to bind. bind can also be called directly on a view that is already inflated.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class ItemAddTipoCbuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbuTypeItemChk;

  @NonNull
  public final TextView cbuTypeItemDescripcion;

  private ItemAddTipoCbuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbuTypeItemChk, @NonNull TextView cbuTypeItemDescripcion) {
    this.rootView = rootView;
    this.cbuTypeItemChk = cbuTypeItemChk;
    this.cbuTypeItemDescripcion = cbuTypeItemDescripcion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTipoCbuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTipoCbuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, and a given parent only supplies layout params.
    // Attaching is done by addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_add_tipo_cbu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTipoCbuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cbu_type_item_chk;
      CheckBox cbuTypeItemChk = ViewBindings.findChildViewById(rootView, id);
      if (cbuTypeItemChk == null) {
        break missingId;
      }

      id = R.id.cbu_type_item_descripcion;
      TextView cbuTypeItemDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (cbuTypeItemDescripcion == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException only when the children exist.
      return new ItemAddTipoCbuBinding((ConstraintLayout) rootView, cbuTypeItemChk,
          cbuTypeItemDescripcion);
    }
    // getResourceName returns the full package:type/entry form, so a missing checkbox gives a
    // message ending in ":id/cbu_type_item_chk".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
