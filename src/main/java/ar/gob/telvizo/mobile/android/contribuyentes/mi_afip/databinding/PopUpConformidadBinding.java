/*
 * Gives typed access to the views of the pop_up_conformidad layout: a LinearLayout root with an
 * icon, a divider and five text views. inflate builds the tree, and bind resolves all seven
 * children by id in order. The binding is constructed only when none of them is missing. Unlike
 * the top bar bindings, no field here aliases the root view.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class PopUpConformidadBinding implements ViewBinding {
  /**
   * Only reference to the root; getRoot returns it, and no public field points to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconoInfo;

  /**
   * Typed as a plain View, so bind accepts a view of any class with this id.
   */
  @NonNull
  public final View textDivider;

  @NonNull
  public final TextView textMasInformacion;

  @NonNull
  public final TextView textMasInformacion2;

  @NonNull
  public final TextView textPrincipal;

  @NonNull
  public final TextView txtConformidad;

  @NonNull
  public final TextView txtVolver;

  private PopUpConformidadBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconoInfo,
      @NonNull View textDivider, @NonNull TextView textMasInformacion,
      @NonNull TextView textMasInformacion2, @NonNull TextView textPrincipal,
      @NonNull TextView txtConformidad, @NonNull TextView txtVolver) {
    this.rootView = rootView;
    this.iconoInfo = iconoInfo;
    this.textDivider = textDivider;
    this.textMasInformacion = textMasInformacion;
    this.textMasInformacion2 = textMasInformacion2;
    this.textPrincipal = textPrincipal;
    this.txtConformidad = txtConformidad;
    this.txtVolver = txtVolver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpConformidadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpConformidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root rather than the parent; with
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.pop_up_conformidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpConformidadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id naming the missing child; for example,
    // if text_mas_informacion_2 is absent, the message names it and the three later ids are never
    // searched.
    missingId: {
      id = R.id.icono_info;
      ImageView iconoInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconoInfo == null) {
        break missingId;
      }

      id = R.id.text_divider;
      View textDivider = ViewBindings.findChildViewById(rootView, id);
      if (textDivider == null) {
        break missingId;
      }

      id = R.id.text_mas_informacion;
      TextView textMasInformacion = ViewBindings.findChildViewById(rootView, id);
      if (textMasInformacion == null) {
        break missingId;
      }

      id = R.id.text_mas_informacion_2;
      TextView textMasInformacion2 = ViewBindings.findChildViewById(rootView, id);
      if (textMasInformacion2 == null) {
        break missingId;
      }

      id = R.id.text_principal;
      TextView textPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textPrincipal == null) {
        break missingId;
      }

      id = R.id.txt_conformidad;
      TextView txtConformidad = ViewBindings.findChildViewById(rootView, id);
      if (txtConformidad == null) {
        break missingId;
      }

      id = R.id.txt_volver;
      TextView txtVolver = ViewBindings.findChildViewById(rootView, id);
      if (txtVolver == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after all the lookups have passed.
      return new PopUpConformidadBinding((LinearLayout) rootView, iconoInfo, textDivider,
          textMasInformacion, textMasInformacion2, textPrincipal, txtConformidad, txtVolver);
    }
    // Resource name of the failed id, used so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
