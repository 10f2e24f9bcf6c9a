/*
 * Holds typed references to four children of a ConstraintLayout root: a divider View, two
 * TextViews and a RelativeLayout. inflate creates the tree from R.layout.group_deuda_item,
 * detached, and bind checks item_deuda_divider, item_deuda_title, item_deuda_value and
 * item_deuda_ver_detalle_btn in that order. The first missing ID ends binding with a
 * NullPointerException naming it, so a returned instance has all four fields set. No other state
 * is kept.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class GroupDeudaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemDeudaDivider;

  @NonNull
  public final TextView itemDeudaTitle;

  @NonNull
  public final TextView itemDeudaValue;

  /**
   * Stored as a RelativeLayout. The lookup's generic result is cast on assignment, so a view of
   * another class under item_deuda_ver_detalle_btn throws ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout itemDeudaVerDetalleBtn;

  private GroupDeudaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemDeudaDivider, @NonNull TextView itemDeudaTitle,
      @NonNull TextView itemDeudaValue, @NonNull RelativeLayout itemDeudaVerDetalleBtn) {
    this.rootView = rootView;
    this.itemDeudaDivider = itemDeudaDivider;
    this.itemDeudaTitle = itemDeudaTitle;
    this.itemDeudaValue = itemDeudaValue;
    this.itemDeudaVerDetalleBtn = itemDeudaVerDetalleBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDeudaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root that parent's layout parameters
   * without adding it. Passing true adds the root through addView, which then needs a non-null
   * parent.
   */
  @NonNull
  public static GroupDeudaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_deuda_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDeudaItemBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, break skips the return with id still set to the failing ID, which the
    // code after the block turns into a resource name.
    missingId: {
      id = R.id.item_deuda_divider;
      View itemDeudaDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDeudaDivider == null) {
        break missingId;
      }

      id = R.id.item_deuda_title;
      TextView itemDeudaTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDeudaTitle == null) {
        break missingId;
      }

      id = R.id.item_deuda_value;
      TextView itemDeudaValue = ViewBindings.findChildViewById(rootView, id);
      if (itemDeudaValue == null) {
        break missingId;
      }

      id = R.id.item_deuda_ver_detalle_btn;
      RelativeLayout itemDeudaVerDetalleBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDeudaVerDetalleBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GroupDeudaItemBinding((ConstraintLayout) rootView, itemDeudaDivider,
          itemDeudaTitle, itemDeudaValue, itemDeudaVerDetalleBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
