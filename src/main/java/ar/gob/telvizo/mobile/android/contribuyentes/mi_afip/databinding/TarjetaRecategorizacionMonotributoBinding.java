/*
 * Binds the tarjeta_recategorizacion_monotributo layout: a ConstraintLayout root with eleven
 * exposed children, made up of text views, nested ConstraintLayouts and a plain View separator.
 * The inflate overloads build the tree and call bind. Bind resolves ten children by id, in
 * alphabetical order of id name, and reuses the root as
 * tarjetaRecategorizacionMonotributoContainer. The private constructor is reached only after every
 * lookup succeeds, so each public field is non-null on a returned binding.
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

public final class TarjetaRecategorizacionMonotributoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView denunciasTxt;

  @NonNull
  public final TextView infoRecategorizacion;

  @NonNull
  public final ConstraintLayout irPortalLayout;

  @NonNull
  public final TextView plazoRecategorizacionTxt;

  @NonNull
  public final ConstraintLayout progressRecategorizacion;

  @NonNull
  public final TextView recategorizacionTitle;

  /**
   * Typed as plain View, so any view class under the separator id satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout tarjetaRecategorizacionMonotributoBlock;

  /**
   * Same object as the root from getRoot; bind assigns it without a lookup.
   */
  @NonNull
  public final ConstraintLayout tarjetaRecategorizacionMonotributoContainer;

  @NonNull
  public final ConstraintLayout verMontosLayout;

  @NonNull
  public final TextView verMontosTxt;

  private TarjetaRecategorizacionMonotributoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView denunciasTxt, @NonNull TextView infoRecategorizacion,
      @NonNull ConstraintLayout irPortalLayout, @NonNull TextView plazoRecategorizacionTxt,
      @NonNull ConstraintLayout progressRecategorizacion, @NonNull TextView recategorizacionTitle,
      @NonNull View separator,
      @NonNull ConstraintLayout tarjetaRecategorizacionMonotributoBlock,
      @NonNull ConstraintLayout tarjetaRecategorizacionMonotributoContainer,
      @NonNull ConstraintLayout verMontosLayout, @NonNull TextView verMontosTxt) {
    this.rootView = rootView;
    this.denunciasTxt = denunciasTxt;
    this.infoRecategorizacion = infoRecategorizacion;
    this.irPortalLayout = irPortalLayout;
    this.plazoRecategorizacionTxt = plazoRecategorizacionTxt;
    this.progressRecategorizacion = progressRecategorizacion;
    this.recategorizacionTitle = recategorizacionTitle;
    this.separator = separator;
    this.tarjetaRecategorizacionMonotributoBlock = tarjetaRecategorizacionMonotributoBlock;
    this.tarjetaRecategorizacionMonotributoContainer = tarjetaRecategorizacionMonotributoContainer;
    this.verMontosLayout = verMontosLayout;
    this.verMontosTxt = verMontosTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarjetaRecategorizacionMonotributoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false gives the card root layout params for that
   * parent, while keeping inflate's return value the card itself; the manual addView then attaches
   * it. With attachToParent true and parent null, addView throws NullPointerException.
   */
  @NonNull
  public static TarjetaRecategorizacionMonotributoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tarjeta_recategorizacion_monotributo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarjetaRecategorizacionMonotributoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.denuncias_txt;
      TextView denunciasTxt = ViewBindings.findChildViewById(rootView, id);
      if (denunciasTxt == null) {
        break missingId;
      }

      id = R.id.info_recategorizacion;
      TextView infoRecategorizacion = ViewBindings.findChildViewById(rootView, id);
      if (infoRecategorizacion == null) {
        break missingId;
      }

      id = R.id.ir_portal_layout;
      ConstraintLayout irPortalLayout = ViewBindings.findChildViewById(rootView, id);
      if (irPortalLayout == null) {
        break missingId;
      }

      id = R.id.plazo_recategorizacion_txt;
      TextView plazoRecategorizacionTxt = ViewBindings.findChildViewById(rootView, id);
      if (plazoRecategorizacionTxt == null) {
        break missingId;
      }

      // This constant comes from the resource id progress_Recategorizacion, capital R included,
      // while the field is named progressRecategorizacion. Renaming the id in the layout alone
      // leaves this reference unresolved unless another resource declares the same id.
      id = R.id.progress_Recategorizacion;
      ConstraintLayout progressRecategorizacion = ViewBindings.findChildViewById(rootView, id);
      if (progressRecategorizacion == null) {
        break missingId;
      }

      id = R.id.recategorizacion_title;
      TextView recategorizacionTitle = ViewBindings.findChildViewById(rootView, id);
      if (recategorizacionTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tarjeta_recategorizacion_monotributo_block;
      ConstraintLayout tarjetaRecategorizacionMonotributoBlock = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaRecategorizacionMonotributoBlock == null) {
        break missingId;
      }

      // There is no lookup and no id update here. For a root of another type, the cast fails with
      // ClassCastException before ver_montos_layout and ver_montos_txt are searched, so those two
      // are never reported.
      ConstraintLayout tarjetaRecategorizacionMonotributoContainer = (ConstraintLayout) rootView;

      id = R.id.ver_montos_layout;
      ConstraintLayout verMontosLayout = ViewBindings.findChildViewById(rootView, id);
      if (verMontosLayout == null) {
        break missingId;
      }

      id = R.id.ver_montos_txt;
      TextView verMontosTxt = ViewBindings.findChildViewById(rootView, id);
      if (verMontosTxt == null) {
        break missingId;
      }

      return new TarjetaRecategorizacionMonotributoBinding((ConstraintLayout) rootView,
          denunciasTxt, infoRecategorizacion, irPortalLayout, plazoRecategorizacionTxt,
          progressRecategorizacion, recategorizacionTitle, separator,
          tarjetaRecategorizacionMonotributoBlock, tarjetaRecategorizacionMonotributoContainer,
          verMontosLayout, verMontosTxt);
    }
    // For example, with only ver_montos_txt absent, nine lookups and the container step succeed,
    // the tenth breaks, and the message ends in id/ver_montos_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
