/*
 * Gives typed access to the mi_afip_liquidacion_header layout: a ConstraintLayout root with a back
 * label and a back button area. inflate creates the tree and passes it to bind, which checks by id
 * that both children exist before building the binding.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class MiAfipLiquidacionHeaderBinding implements ViewBinding {
  /**
   * Same object as bottomNavbar; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backLabel;

  @NonNull
  public final ConstraintLayout bottomNavbar;

  @NonNull
  public final LinearLayout btnBack;

  private MiAfipLiquidacionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backLabel, @NonNull ConstraintLayout bottomNavbar,
      @NonNull LinearLayout btnBack) {
    this.rootView = rootView;
    this.backLabel = backLabel;
    this.bottomNavbar = bottomNavbar;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiAfipLiquidacionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiAfipLiquidacionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns this layout's root; attaching afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mi_afip_liquidacion_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiAfipLiquidacionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first missing child, which
    // the resource-name call below reports.
    missingId: {
      id = R.id.back_label;
      TextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      // Sits between the two lookups but never breaks: the root is cast directly, so a root of the
      // wrong type gives ClassCastException instead.
      ConstraintLayout bottomNavbar = (ConstraintLayout) rootView;

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      return new MiAfipLiquidacionHeaderBinding((ConstraintLayout) rootView, backLabel,
          bottomNavbar, btnBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
