/*
 * Holds typed references to twenty-two views of a layout with a ConstraintLayout root, so callers
 * reach them without repeated lookups. One of them is wrapped as a nested RenaperHeaderBinding.
 * inflate builds the tree from R.layout.fragment_welcome_renaper without attaching it and passes
 * it to bind. bind looks up twenty-one IDs in the order of the fields and stops at the first
 * absent one with a NullPointerException naming it. mainLayout is taken from the root itself
 * instead of a lookup, so getRoot and mainLayout return the same object.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentWelcomeRenaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnInicio;

  @NonNull
  public final ConstraintLayout camara;

  @NonNull
  public final ConstraintLayout dniTarjeta;

  @NonNull
  public final ConstraintLayout formInstructions;

  /**
   * Nested binding over the home_header child, so the header's inner views are reached through it
   * rather than directly through this class.
   */
  @NonNull
  public final RenaperHeaderBinding homeHeader;

  @NonNull
  public final ImageView iconoInfo;

  @NonNull
  public final ImageView imageCamara;

  @NonNull
  public final ImageView imageDniTarjeta;

  @NonNull
  public final ImageView imagePv;

  @NonNull
  public final ImageView logoSid;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so no
   * missing-view check applies to this field.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout popupConformidad;

  @NonNull
  public final ConstraintLayout rulesLayout;

  /**
   * Typed as a plain View, so any view class under text_divider satisfies the lookup.
   */
  @NonNull
  public final View textDivider;

  @NonNull
  public final TextView textPrincipal;

  @NonNull
  public final TextView txtCamara;

  @NonNull
  public final TextView txtConformidad;

  @NonNull
  public final TextView txtDniTarjeta;

  @NonNull
  public final TextView txtNecesitaras;

  @NonNull
  public final TextView txtPv;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVolver;

  /**
   * Private: only bind creates instances, after all twenty-one lookups have returned non-null
   * views.
   */
  private FragmentWelcomeRenaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnInicio, @NonNull ConstraintLayout camara,
      @NonNull ConstraintLayout dniTarjeta, @NonNull ConstraintLayout formInstructions,
      @NonNull RenaperHeaderBinding homeHeader, @NonNull ImageView iconoInfo,
      @NonNull ImageView imageCamara, @NonNull ImageView imageDniTarjeta,
      @NonNull ImageView imagePv, @NonNull ImageView logoSid, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout popupConformidad, @NonNull ConstraintLayout rulesLayout,
      @NonNull View textDivider, @NonNull TextView textPrincipal, @NonNull TextView txtCamara,
      @NonNull TextView txtConformidad, @NonNull TextView txtDniTarjeta,
      @NonNull TextView txtNecesitaras, @NonNull TextView txtPv, @NonNull TextView txtTitle,
      @NonNull TextView txtVolver) {
    this.rootView = rootView;
    this.btnInicio = btnInicio;
    this.camara = camara;
    this.dniTarjeta = dniTarjeta;
    this.formInstructions = formInstructions;
    this.homeHeader = homeHeader;
    this.iconoInfo = iconoInfo;
    this.imageCamara = imageCamara;
    this.imageDniTarjeta = imageDniTarjeta;
    this.imagePv = imagePv;
    this.logoSid = logoSid;
    this.mainLayout = mainLayout;
    this.popupConformidad = popupConformidad;
    this.rulesLayout = rulesLayout;
    this.textDivider = textDivider;
    this.textPrincipal = textPrincipal;
    this.txtCamara = txtCamara;
    this.txtConformidad = txtConformidad;
    this.txtDniTarjeta = txtDniTarjeta;
    this.txtNecesitaras = txtNecesitaras;
    this.txtPv = txtPv;
    this.txtTitle = txtTitle;
    this.txtVolver = txtVolver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeRenaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. When attachToParent is true, the root is added with
   * addView, which needs a non-null parent. When a parent is passed, it still shapes the root's
   * layout parameters.
   */
  @NonNull
  public static FragmentWelcomeRenaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome_renaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeRenaperBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before looking it up, so a break leaves id
    // naming the absent view. Checks run top to bottom, so a layout missing both txt_pv and
    // txt_title reports only txt_pv.
    missingId: {
      id = R.id.btn_inicio;
      RelativeLayout btnInicio = ViewBindings.findChildViewById(rootView, id);
      if (btnInicio == null) {
        break missingId;
      }

      id = R.id.camara;
      ConstraintLayout camara = ViewBindings.findChildViewById(rootView, id);
      if (camara == null) {
        break missingId;
      }

      id = R.id.dni_tarjeta;
      ConstraintLayout dniTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (dniTarjeta == null) {
        break missingId;
      }

      id = R.id.form_instructions;
      ConstraintLayout formInstructions = ViewBindings.findChildViewById(rootView, id);
      if (formInstructions == null) {
        break missingId;
      }

      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding before the later lookups; the raw view is
      // not kept.
      RenaperHeaderBinding binding_homeHeader = RenaperHeaderBinding.bind(homeHeader);

      id = R.id.icono_info;
      ImageView iconoInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconoInfo == null) {
        break missingId;
      }

      id = R.id.image_camara;
      ImageView imageCamara = ViewBindings.findChildViewById(rootView, id);
      if (imageCamara == null) {
        break missingId;
      }

      id = R.id.image_dni_tarjeta;
      ImageView imageDniTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (imageDniTarjeta == null) {
        break missingId;
      }

      id = R.id.image_pv;
      ImageView imagePv = ViewBindings.findChildViewById(rootView, id);
      if (imagePv == null) {
        break missingId;
      }

      id = R.id.logo_sid;
      ImageView logoSid = ViewBindings.findChildViewById(rootView, id);
      if (logoSid == null) {
        break missingId;
      }

      // No lookup here, so id is not updated and nothing can break. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.popup_conformidad;
      ConstraintLayout popupConformidad = ViewBindings.findChildViewById(rootView, id);
      if (popupConformidad == null) {
        break missingId;
      }

      id = R.id.rules_layout;
      ConstraintLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
        break missingId;
      }

      id = R.id.text_divider;
      View textDivider = ViewBindings.findChildViewById(rootView, id);
      if (textDivider == null) {
        break missingId;
      }

      id = R.id.text_principal;
      TextView textPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textPrincipal == null) {
        break missingId;
      }

      id = R.id.txt_camara;
      TextView txtCamara = ViewBindings.findChildViewById(rootView, id);
      if (txtCamara == null) {
        break missingId;
      }

      id = R.id.txt_conformidad;
      TextView txtConformidad = ViewBindings.findChildViewById(rootView, id);
      if (txtConformidad == null) {
        break missingId;
      }

      id = R.id.txt_dni_tarjeta;
      TextView txtDniTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (txtDniTarjeta == null) {
        break missingId;
      }

      id = R.id.txt_necesitaras;
      TextView txtNecesitaras = ViewBindings.findChildViewById(rootView, id);
      if (txtNecesitaras == null) {
        break missingId;
      }

      id = R.id.txt_pv;
      TextView txtPv = ViewBindings.findChildViewById(rootView, id);
      if (txtPv == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_volver;
      TextView txtVolver = ViewBindings.findChildViewById(rootView, id);
      if (txtVolver == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainLayout.
      return new FragmentWelcomeRenaperBinding((ConstraintLayout) rootView, btnInicio, camara,
          dniTarjeta, formInstructions, binding_homeHeader, iconoInfo, imageCamara, imageDniTarjeta,
          imagePv, logoSid, mainLayout, popupConformidad, rulesLayout, textDivider, textPrincipal,
          txtCamara, txtConformidad, txtDniTarjeta, txtNecesitaras, txtPv, txtTitle, txtVolver);
    }
    // getResourceName gives the package:id/entry form, for example with the entry txt_pv in the
    // case above, so the message names the view instead of its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
