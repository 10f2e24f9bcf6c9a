/*
 * Binds the tarjeta_pago_monotributo layout: a ConstraintLayout root with nested progress and
 * block layouts, a Button and three text views for title, period and value. The inflate overloads
 * create the tree and delegate to bind, which looks up six children by id and uses the root itself
 * as the seventh, tarjetaPagoMonotributoContainer. A binding is returned only when every lookup
 * succeeds; otherwise bind throws with the first missing id.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class TarjetaPagoMonotributoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout progressPagoMonotributo;

  @NonNull
  public final ConstraintLayout tarjetaPagoMonotributoBlock;

  @NonNull
  public final Button tarjetaPagoMonotributoBtn;

  /**
   * Holds the same object as the root returned by getRoot, so changes made through either
   * reference act on one view.
   */
  @NonNull
  public final ConstraintLayout tarjetaPagoMonotributoContainer;

  @NonNull
  public final TextView tarjetaPagoMonotributoPeriodo;

  @NonNull
  public final TextView tarjetaPagoMonotributoTitle;

  @NonNull
  public final TextView tarjetaPagoMonotributoValue;

  private TarjetaPagoMonotributoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout progressPagoMonotributo,
      @NonNull ConstraintLayout tarjetaPagoMonotributoBlock,
      @NonNull Button tarjetaPagoMonotributoBtn,
      @NonNull ConstraintLayout tarjetaPagoMonotributoContainer,
      @NonNull TextView tarjetaPagoMonotributoPeriodo,
      @NonNull TextView tarjetaPagoMonotributoTitle, @NonNull TextView tarjetaPagoMonotributoValue) {
    this.rootView = rootView;
    this.progressPagoMonotributo = progressPagoMonotributo;
    this.tarjetaPagoMonotributoBlock = tarjetaPagoMonotributoBlock;
    this.tarjetaPagoMonotributoBtn = tarjetaPagoMonotributoBtn;
    this.tarjetaPagoMonotributoContainer = tarjetaPagoMonotributoContainer;
    this.tarjetaPagoMonotributoPeriodo = tarjetaPagoMonotributoPeriodo;
    this.tarjetaPagoMonotributoTitle = tarjetaPagoMonotributoTitle;
    this.tarjetaPagoMonotributoValue = tarjetaPagoMonotributoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarjetaPagoMonotributoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the inflater can create layout params for it, but leaves attaching to the
   * explicit addView, so bind always gets the card root. A null parent with attachToParent true
   * throws NullPointerException.
   */
  @NonNull
  public static TarjetaPagoMonotributoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tarjeta_pago_monotributo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarjetaPagoMonotributoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // progress_pago_monotributo is searched first, so if it and any later id are both missing,
      // the exception names progress_pago_monotributo.
      id = R.id.progress_pago_monotributo;
      ConstraintLayout progressPagoMonotributo = ViewBindings.findChildViewById(rootView, id);
      if (progressPagoMonotributo == null) {
        break missingId;
      }

      id = R.id.tarjeta_pago_monotributo_block;
      ConstraintLayout tarjetaPagoMonotributoBlock = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaPagoMonotributoBlock == null) {
        break missingId;
      }

      id = R.id.tarjeta_pago_monotributo_btn;
      Button tarjetaPagoMonotributoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaPagoMonotributoBtn == null) {
        break missingId;
      }

      // Not looked up: the root view serves as the container, so no id is assigned and this step
      // cannot leave the block. The cast runs before the later lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException even when periodo, title or value are also
      // missing.
      ConstraintLayout tarjetaPagoMonotributoContainer = (ConstraintLayout) rootView;

      id = R.id.tarjeta_pago_monotributo_periodo;
      TextView tarjetaPagoMonotributoPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaPagoMonotributoPeriodo == null) {
        break missingId;
      }

      id = R.id.tarjeta_pago_monotributo_title;
      TextView tarjetaPagoMonotributoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaPagoMonotributoTitle == null) {
        break missingId;
      }

      id = R.id.tarjeta_pago_monotributo_value;
      TextView tarjetaPagoMonotributoValue = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaPagoMonotributoValue == null) {
        break missingId;
      }

      return new TarjetaPagoMonotributoBinding((ConstraintLayout) rootView,
          progressPagoMonotributo, tarjetaPagoMonotributoBlock, tarjetaPagoMonotributoBtn,
          tarjetaPagoMonotributoContainer, tarjetaPagoMonotributoPeriodo,
          tarjetaPagoMonotributoTitle, tarjetaPagoMonotributoValue);
    }
    // Reached only by break. getResourceName gives the full entry name, so a missing value text
    // yields a message ending in id/tarjeta_pago_monotributo_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
