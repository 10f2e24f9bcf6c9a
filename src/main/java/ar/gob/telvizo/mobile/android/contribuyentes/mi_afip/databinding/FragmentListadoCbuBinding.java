/*
 * Wraps an inflated R.layout.fragment_listado_cbu and exposes eleven of its views as final fields:
 * two Buttons, two nested ConstraintLayouts, a ScrollView, three TextViews, an ImageView, a
 * RecyclerView and a CustomProgressDialog. Creation flows from inflate to bind. bind searches for
 * the eleven ids one after another, and a binding exists only once every one is found. The first
 * absent id ends the search with a NullPointerException that names it. The fields are final and
 * set once in the private constructor.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.progressdialog.CustomProgressDialog;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentListadoCbuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button botonAgregar;

  @NonNull
  public final Button botonAgregarOtro;

  /**
   * Found by id beneath the root like the other fields. Unlike rootView, it is not the view handed
   * to bind.
   */
  @NonNull
  public final ConstraintLayout cbuList;

  @NonNull
  public final ScrollView cbuListScroll;

  @NonNull
  public final TextView cbuListTitle;

  @NonNull
  public final ImageView imgNoCbu;

  @NonNull
  public final RecyclerView listCbuRecycler;

  @NonNull
  public final TextView noCbuDesc;

  @NonNull
  public final ConstraintLayout noCbuLayout;

  /**
   * Assigned from the generic findChildViewById result, so the library's CustomProgressDialog has
   * to be a View subclass to be bound here.
   */
  @NonNull
  public final CustomProgressDialog progressCbuList;

  @NonNull
  public final TextView titleNoCbu;

  /**
   * Private, so bind is the only place instances are created, and only after every argument has
   * been found non-null.
   */
  private FragmentListadoCbuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button botonAgregar, @NonNull Button botonAgregarOtro,
      @NonNull ConstraintLayout cbuList, @NonNull ScrollView cbuListScroll,
      @NonNull TextView cbuListTitle, @NonNull ImageView imgNoCbu,
      @NonNull RecyclerView listCbuRecycler, @NonNull TextView noCbuDesc,
      @NonNull ConstraintLayout noCbuLayout, @NonNull CustomProgressDialog progressCbuList,
      @NonNull TextView titleNoCbu) {
    this.rootView = rootView;
    this.botonAgregar = botonAgregar;
    this.botonAgregarOtro = botonAgregarOtro;
    this.cbuList = cbuList;
    this.cbuListScroll = cbuListScroll;
    this.cbuListTitle = cbuListTitle;
    this.imgNoCbu = imgNoCbu;
    this.listCbuRecycler = listCbuRecycler;
    this.noCbuDesc = noCbuDesc;
    this.noCbuLayout = noCbuLayout;
    this.progressCbuList = progressCbuList;
    this.titleNoCbu = titleNoCbu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListadoCbuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListadoCbuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. A non-null parent still shapes the root's layout params, and the
    // manual addView then attaches it only when requested.
    View root = inflater.inflate(R.layout.fragment_listado_cbu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListadoCbuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before searching, so the break carries that id to the error below.
    // Lookups follow field order. For example, if both boton_agregar_otro and title_no_cbu are
    // missing, the message names boton_agregar_otro, because the search stops at the second
    // lookup.
    missingId: {
      id = R.id.boton_agregar;
      Button botonAgregar = ViewBindings.findChildViewById(rootView, id);
      if (botonAgregar == null) {
        break missingId;
      }

      id = R.id.boton_agregar_otro;
      Button botonAgregarOtro = ViewBindings.findChildViewById(rootView, id);
      if (botonAgregarOtro == null) {
        break missingId;
      }

      id = R.id.cbu_list;
      ConstraintLayout cbuList = ViewBindings.findChildViewById(rootView, id);
      if (cbuList == null) {
        break missingId;
      }

      id = R.id.cbu_list_scroll;
      ScrollView cbuListScroll = ViewBindings.findChildViewById(rootView, id);
      if (cbuListScroll == null) {
        break missingId;
      }

      id = R.id.cbu_list_title;
      TextView cbuListTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbuListTitle == null) {
        break missingId;
      }

      id = R.id.img_no_cbu;
      ImageView imgNoCbu = ViewBindings.findChildViewById(rootView, id);
      if (imgNoCbu == null) {
        break missingId;
      }

      id = R.id.list_cbu_recycler;
      RecyclerView listCbuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listCbuRecycler == null) {
        break missingId;
      }

      id = R.id.no_cbu_desc;
      TextView noCbuDesc = ViewBindings.findChildViewById(rootView, id);
      if (noCbuDesc == null) {
        break missingId;
      }

      id = R.id.no_cbu_layout;
      ConstraintLayout noCbuLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCbuLayout == null) {
        break missingId;
      }

      id = R.id.progress_cbu_list;
      CustomProgressDialog progressCbuList = ViewBindings.findChildViewById(rootView, id);
      if (progressCbuList == null) {
        break missingId;
      }

      id = R.id.title_no_cbu;
      TextView titleNoCbu = ViewBindings.findChildViewById(rootView, id);
      if (titleNoCbu == null) {
        break missingId;
      }

      // Casting the view passed to bind to ConstraintLayout means a root of any other type throws
      // ClassCastException, even after all eleven lookups succeed.
      return new FragmentListadoCbuBinding((ConstraintLayout) rootView, botonAgregar,
          botonAgregarOtro, cbuList, cbuListScroll, cbuListTitle, imgNoCbu, listCbuRecycler,
          noCbuDesc, noCbuLayout, progressCbuList, titleNoCbu);
    }
    // Only a break reaches here. The int id is turned into its resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
