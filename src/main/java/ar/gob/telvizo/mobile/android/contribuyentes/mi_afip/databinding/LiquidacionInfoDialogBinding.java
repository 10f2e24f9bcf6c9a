/*
 * Binds the liquidacion_info_dialog layout. inflate creates it, and bind finds six children under
 * the root ConstraintLayout (two ConstraintLayouts, three TextViews and one plain View) before
 * building the holder. No field aliases the root, so each field comes from its own lookup.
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
public final class LiquidacionInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aceptarLayout;

  @NonNull
  public final TextView btnAceptar;

  /**
   * Typed as a plain View, so a widget of any class that carries the separator id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textInfoMessage;

  @NonNull
  public final TextView textInfoTitle;

  @NonNull
  public final ConstraintLayout textLayout;

  private LiquidacionInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aceptarLayout, @NonNull TextView btnAceptar,
      @NonNull View separator, @NonNull TextView textInfoMessage, @NonNull TextView textInfoTitle,
      @NonNull ConstraintLayout textLayout) {
    this.rootView = rootView;
    this.aceptarLayout = aceptarLayout;
    this.btnAceptar = btnAceptar;
    this.separator = separator;
    this.textInfoMessage = textInfoMessage;
    this.textInfoTitle = textInfoTitle;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiquidacionInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiquidacionInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. The view joins the hierarchy through addView
    // below, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.liquidacion_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiquidacionInfoDialogBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups follow field order, from aceptarLayout through textLayout. The first null one stops
    // the sequence, and id keeps its value for the error message.
    missingId: {
      id = R.id.aceptarLayout;
      // findChildViewById takes its generic type from this assignment, so a view with this id but
      // of another class raises ClassCastException, not the missing-view exception.
      ConstraintLayout aceptarLayout = ViewBindings.findChildViewById(rootView, id);
      if (aceptarLayout == null) {
        break missingId;
      }

      id = R.id.btnAceptar;
      TextView btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_info_message;
      TextView textInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (textInfoMessage == null) {
        break missingId;
      }

      id = R.id.text_info_title;
      TextView textInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTitle == null) {
        break missingId;
      }

      id = R.id.text_layout;
      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all six fields are non-null, as their
      // annotations require.
      return new LiquidacionInfoDialogBinding((ConstraintLayout) rootView, aceptarLayout, btnAceptar,
          separator, textInfoMessage, textInfoTitle, textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
