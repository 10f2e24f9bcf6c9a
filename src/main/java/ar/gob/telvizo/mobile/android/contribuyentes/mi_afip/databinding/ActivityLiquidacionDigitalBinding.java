/*
 * Gives typed access to the views of the activity_liquidacion_digital layout: a FrameLayout
 * container, an included header bound through MiAfipLiquidacionHeaderBinding, and the root
 * ConstraintLayout exposed as liquidacionMain. The inflate overloads build the tree and hand it to
 * bind. bind checks the container and then the header, and either returns a binding with every
 * field set or throws, naming the first missing id. Screens use getRoot() as their content and the
 * fields to reach children without searching the tree again.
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

public final class ActivityLiquidacionDigitalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout liquidacionDigitalContainer;

  @NonNull
  public final MiAfipLiquidacionHeaderBinding liquidacionHeader;

  @NonNull
  public final ConstraintLayout liquidacionMain;

  /**
   * The constructor is private, so instances come only from bind, once the container and header
   * have both been found.
   */
  private ActivityLiquidacionDigitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout liquidacionDigitalContainer,
      @NonNull MiAfipLiquidacionHeaderBinding liquidacionHeader,
      @NonNull ConstraintLayout liquidacionMain) {
    this.rootView = rootView;
    this.liquidacionDigitalContainer = liquidacionDigitalContainer;
    this.liquidacionHeader = liquidacionHeader;
    this.liquidacionMain = liquidacionMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiquidacionDigitalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached. The caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiquidacionDigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root instead of parent. It
    // is added to parent only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_liquidacion_digital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiquidacionDigitalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The return at the end of this block is the only success path. Any failed lookup breaks to
    // the exception below with id still naming it.
    missingId: {
      id = R.id.liquidacion_digital_container;
      FrameLayout liquidacionDigitalContainer = ViewBindings.findChildViewById(rootView, id);
      if (liquidacionDigitalContainer == null) {
        break missingId;
      }

      id = R.id.liquidacion_header;
      View liquidacionHeader = ViewBindings.findChildViewById(rootView, id);
      if (liquidacionHeader == null) {
        break missingId;
      }
      // The included header binds its own inner views from the header view found above.
      MiAfipLiquidacionHeaderBinding binding_liquidacionHeader = MiAfipLiquidacionHeaderBinding.bind(liquidacionHeader);

      // liquidacionMain is the root itself rather than a looked-up child, so it cannot be missing.
      // The cast assumes the layout root is a ConstraintLayout.
      ConstraintLayout liquidacionMain = (ConstraintLayout) rootView;

      return new ActivityLiquidacionDigitalBinding((ConstraintLayout) rootView,
          liquidacionDigitalContainer, binding_liquidacionHeader, liquidacionMain);
    }
    // Converts the numeric id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
