/*
 * Holds typed references to fourteen views of the layout R.layout.fragment_denuncias_intro: a
 * Button, two images, two nested ConstraintLayouts, a separator and eight TextViews. inflate
 * creates the tree from that layout, adds it to a parent only when attachToParent is true, and
 * then hands the root to bind. bind looks up the ids in a fixed order and builds the binding only
 * if every one resolves. Callers therefore get either all fields non-null or a
 * NullPointerException naming the first missing id.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentDenunciasIntroBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind receives the root as a plain View and casts it only when
   * constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgDpto;

  /**
   * ingresoClaveLayout and otrosCanalesLayout are typed as ConstraintLayout, so the layout must
   * use that class for these ids, or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ingresoClaveLayout;

  @NonNull
  public final TextView masInformacion;

  @NonNull
  public final ConstraintLayout otrosCanalesLayout;

  /**
   * Typed as plain View, so any kind of view under R.id.separator is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtIngresaConClave;

  @NonNull
  public final TextView txtOtrosCanales;

  @NonNull
  public final TextView txtPresencial;

  @NonNull
  public final TextView txtPresencialDesc;

  @NonNull
  public final TextView txtTelefonico;

  @NonNull
  public final TextView txtTelefonicoDesc;

  @NonNull
  public final TextView txtTelefonicoDias;

  /**
   * Private: instances come only from bind, after all fourteen views are found. Because of the
   * long run of TextView parameters, a swapped argument in bind would compile yet bind the wrong
   * views.
   */
  private FragmentDenunciasIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull ImageView imgCall, @NonNull ImageView imgDpto,
      @NonNull ConstraintLayout ingresoClaveLayout, @NonNull TextView masInformacion,
      @NonNull ConstraintLayout otrosCanalesLayout, @NonNull View separator,
      @NonNull TextView txtIngresaConClave, @NonNull TextView txtOtrosCanales,
      @NonNull TextView txtPresencial, @NonNull TextView txtPresencialDesc,
      @NonNull TextView txtTelefonico, @NonNull TextView txtTelefonicoDesc,
      @NonNull TextView txtTelefonicoDias) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imgCall = imgCall;
    this.imgDpto = imgDpto;
    this.ingresoClaveLayout = ingresoClaveLayout;
    this.masInformacion = masInformacion;
    this.otrosCanalesLayout = otrosCanalesLayout;
    this.separator = separator;
    this.txtIngresaConClave = txtIngresaConClave;
    this.txtOtrosCanales = txtOtrosCanales;
    this.txtPresencial = txtPresencial;
    this.txtPresencialDesc = txtPresencialDesc;
    this.txtTelefonico = txtTelefonico;
    this.txtTelefonicoDesc = txtTelefonicoDesc;
    this.txtTelefonicoDias = txtTelefonicoDias;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenunciasIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params. The view is added by addView when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentDenunciasIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_denuncias_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so if button_next and txt_telefonico_dias are both absent, the
   * message names button_next.
   */
  @NonNull
  public static FragmentDenunciasIntroBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_dpto;
      ImageView imgDpto = ViewBindings.findChildViewById(rootView, id);
      if (imgDpto == null) {
        break missingId;
      }

      id = R.id.ingreso_clave_layout;
      ConstraintLayout ingresoClaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingresoClaveLayout == null) {
        break missingId;
      }

      id = R.id.mas_informacion;
      TextView masInformacion = ViewBindings.findChildViewById(rootView, id);
      if (masInformacion == null) {
        break missingId;
      }

      id = R.id.otros_canales_layout;
      ConstraintLayout otrosCanalesLayout = ViewBindings.findChildViewById(rootView, id);
      if (otrosCanalesLayout == null) {
        break missingId;
      }

      // R.id.separator is the same app-wide id constant that the notification binding looks up,
      // but here it is resolved only within this tree.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txt_ingresa_con_clave;
      TextView txtIngresaConClave = ViewBindings.findChildViewById(rootView, id);
      if (txtIngresaConClave == null) {
        break missingId;
      }

      id = R.id.txt_otros_canales;
      TextView txtOtrosCanales = ViewBindings.findChildViewById(rootView, id);
      if (txtOtrosCanales == null) {
        break missingId;
      }

      id = R.id.txt_presencial;
      TextView txtPresencial = ViewBindings.findChildViewById(rootView, id);
      if (txtPresencial == null) {
        break missingId;
      }

      id = R.id.txt_presencial_desc;
      TextView txtPresencialDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPresencialDesc == null) {
        break missingId;
      }

      id = R.id.txt_telefonico;
      TextView txtTelefonico = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefonico == null) {
        break missingId;
      }

      id = R.id.txt_telefonico_desc;
      TextView txtTelefonicoDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefonicoDesc == null) {
        break missingId;
      }

      id = R.id.txt_telefonico_dias;
      TextView txtTelefonicoDias = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefonicoDias == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast to ConstraintLayout is the last
      // check and throws ClassCastException for any other root type.
      return new FragmentDenunciasIntroBinding((ConstraintLayout) rootView, buttonNext, imgCall,
          imgDpto, ingresoClaveLayout, masInformacion, otrosCanalesLayout, separator,
          txtIngresaConClave, txtOtrosCanales, txtPresencial, txtPresencialDesc, txtTelefonico,
          txtTelefonicoDesc, txtTelefonicoDias);
    }
    // The name comes from the app resources and ends in something like id/button_next, so the
    // message shows the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
