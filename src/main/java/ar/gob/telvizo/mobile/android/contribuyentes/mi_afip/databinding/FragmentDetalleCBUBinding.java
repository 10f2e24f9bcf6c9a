/*
 * Holds typed references to the views of the fragment_detalle_c_b_u layout, so callers reach each
 * widget without their own findViewById calls. Either inflate method builds the layout and hands
 * its root to bind. bind looks up eleven child views by id in a fixed order and passes them, with
 * the root, to the private constructor. Any absent id stops bind at that lookup and raises a
 * NullPointerException, so a returned binding has every field set. The outer ConstraintLayout
 * doubles as mainContainer and is also what getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.progressdialog.CustomProgressDialog;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentDetalleCBUBinding implements ViewBinding {
  /**
   * Outer layout of the inflated tree, kept private and reached through getRoot; bind stores the
   * same object in mainContainer as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adheridoTitle;

  @NonNull
  public final Button botonModificar;

  @NonNull
  public final TextView cbuCheckBank;

  @NonNull
  public final TextView cbuCheckCbu;

  @NonNull
  public final ConstraintLayout cbuContainer;

  @NonNull
  public final RecyclerView cbuDetailForRecycler;

  @NonNull
  public final TextView cbuNombreTitular;

  @NonNull
  public final TextView eliminarCbu;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout motivosCbuContainer;

  /**
   * A CustomProgressDialog that lives in this layout's view tree and is found by id like any other
   * widget, so it must be a View subclass for findChildViewById to return it.
   */
  @NonNull
  public final CustomProgressDialog progressCbuDelete;

  @NonNull
  public final View separator;

  /**
   * Private, so bind is the only way to build a binding; it receives every reference already
   * checked for null and only stores them.
   */
  private FragmentDetalleCBUBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adheridoTitle, @NonNull Button botonModificar,
      @NonNull TextView cbuCheckBank, @NonNull TextView cbuCheckCbu,
      @NonNull ConstraintLayout cbuContainer, @NonNull RecyclerView cbuDetailForRecycler,
      @NonNull TextView cbuNombreTitular, @NonNull TextView eliminarCbu,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout motivosCbuContainer,
      @NonNull CustomProgressDialog progressCbuDelete, @NonNull View separator) {
    this.rootView = rootView;
    this.adheridoTitle = adheridoTitle;
    this.botonModificar = botonModificar;
    this.cbuCheckBank = cbuCheckBank;
    this.cbuCheckCbu = cbuCheckCbu;
    this.cbuContainer = cbuContainer;
    this.cbuDetailForRecycler = cbuDetailForRecycler;
    this.cbuNombreTitular = cbuNombreTitular;
    this.eliminarCbu = eliminarCbu;
    this.mainContainer = mainContainer;
    this.motivosCbuContainer = motivosCbuContainer;
    this.progressCbuDelete = progressCbuDelete;
    this.separator = separator;
  }

  /**
   * Meets the ViewBinding contract by returning the outermost view of the inflated layout, the
   * same object held in mainContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root's layout attributes get
   * no parent LayoutParams and the view stays detached.
   */
  @NonNull
  public static FragmentDetalleCBUBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetalleCBUBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent generate LayoutParams for the root,
    // while attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_detalle_c_b_u, parent, false);
    // When true, parent must be non-null because addView is called on it directly; bind searches
    // only below the root, so attaching first does not change what it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetalleCBUBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error path with id still holding the failing resource.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view; for example, if
      // adherido_title is found but boton_modificar is not, id ends as R.id.boton_modificar and
      // the later ids are never checked.
      id = R.id.adherido_title;
      TextView adheridoTitle = ViewBindings.findChildViewById(rootView, id);
      if (adheridoTitle == null) {
        break missingId;
      }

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

      id = R.id.cbu_container;
      ConstraintLayout cbuContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbuContainer == null) {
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

      id = R.id.eliminar_cbu;
      TextView eliminarCbu = ViewBindings.findChildViewById(rootView, id);
      if (eliminarCbu == null) {
        break missingId;
      }

      // The root doubles as mainContainer with no lookup, so id is not updated here; a root that
      // is not a ConstraintLayout throws ClassCastException at this cast instead of the
      // missing-view error.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.motivos_cbu_container;
      ConstraintLayout motivosCbuContainer = ViewBindings.findChildViewById(rootView, id);
      if (motivosCbuContainer == null) {
        break missingId;
      }

      id = R.id.progress_cbu_delete;
      CustomProgressDialog progressCbuDelete = ViewBindings.findChildViewById(rootView, id);
      if (progressCbuDelete == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every argument is non-null.
      return new FragmentDetalleCBUBinding((ConstraintLayout) rootView, adheridoTitle,
          botonModificar, cbuCheckBank, cbuCheckCbu, cbuContainer, cbuDetailForRecycler,
          cbuNombreTitular, eliminarCbu, mainContainer, motivosCbuContainer, progressCbuDelete,
          separator);
    }
    // Converts the failing id to its full name, of the form package:id/entry; this local shares
    // the label's name, which Java allows because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
