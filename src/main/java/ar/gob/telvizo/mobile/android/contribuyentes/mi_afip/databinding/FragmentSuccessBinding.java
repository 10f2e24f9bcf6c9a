/*
 * Binds the success screen for a CBU check, exposing the bank, CBU and holder TextViews, a
 * RecyclerView of details, a modify Button, an icon, a title and a separator. inflate builds the
 * tree and passes it to bind, which requires all nine children in a fixed order. bind returns an
 * immutable binding only when every child is found, and otherwise throws an exception naming the
 * first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button botonModificar;

  @NonNull
  public final TextView cbuCheckBank;

  @NonNull
  public final TextView cbuCheckCbu;

  @NonNull
  public final RecyclerView cbuDetailForRecycler;

  @NonNull
  public final TextView cbuNombreTitular;

  @NonNull
  public final ConstraintLayout cbuSuccessContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView successTitle;

  private FragmentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button botonModificar, @NonNull TextView cbuCheckBank,
      @NonNull TextView cbuCheckCbu, @NonNull RecyclerView cbuDetailForRecycler,
      @NonNull TextView cbuNombreTitular, @NonNull ConstraintLayout cbuSuccessContainer,
      @NonNull View separator, @NonNull ImageView successIcon, @NonNull TextView successTitle) {
    this.rootView = rootView;
    this.botonModificar = botonModificar;
    this.cbuCheckBank = cbuCheckBank;
    this.cbuCheckCbu = cbuCheckCbu;
    this.cbuDetailForRecycler = cbuDetailForRecycler;
    this.cbuNombreTitular = cbuNombreTitular;
    this.cbuSuccessContainer = cbuSuccessContainer;
    this.separator = separator;
    this.successIcon = successIcon;
    this.successTitle = successTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; if attachToParent is true, the
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The button is checked first, so if several views are missing the exception names
      // boton_modificar.
      id = R.id.boton_modificar;
      Button botonModificar = ViewBindings.findChildViewById(rootView, id);
      if (botonModificar == null) {
        break missingId;
      }

      id = R.id.cbu_check_bank;
      TextView cbuCheckBank = ViewBindings.findChildViewById(rootView, id);
      if (cbuCheckBank == null) {
        break missingId;
      }

      id = R.id.cbu_check_cbu;
      TextView cbuCheckCbu = ViewBindings.findChildViewById(rootView, id);
      if (cbuCheckCbu == null) {
        break missingId;
      }

      id = R.id.cbu_detail_for_recycler;
      RecyclerView cbuDetailForRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cbuDetailForRecycler == null) {
        break missingId;
      }

      id = R.id.cbu_nombre_titular;
      TextView cbuNombreTitular = ViewBindings.findChildViewById(rootView, id);
      if (cbuNombreTitular == null) {
        break missingId;
      }

      id = R.id.cbu_success_container;
      ConstraintLayout cbuSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbuSuccessContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      // The View type accepts any view class, so this lookup fails only when the ID is absent,
      // never on a type mismatch.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      // Three TextView parameters sit next to each other, so swapping any two would compile and
      // bind the bank, CBU and holder fields to the wrong views.
      return new FragmentSuccessBinding((ConstraintLayout) rootView, botonModificar, cbuCheckBank,
          cbuCheckCbu, cbuDetailForRecycler, cbuNombreTitular, cbuSuccessContainer, separator,
          successIcon, successTitle);
    }
    // id keeps the value of the lookup that broke out, so the resource name in the message
    // pinpoints the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
