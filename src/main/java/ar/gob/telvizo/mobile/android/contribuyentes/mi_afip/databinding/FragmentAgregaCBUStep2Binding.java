/*
 * Binds the views of the second CBU step layout to typed fields: four ConstraintLayout containers,
 * seven text views, two guidelines, a RecyclerView and a CustomProgressDialog. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves the fifteen ids one
 * after another, stops at the first one that is missing, and reports it by resource name;
 * otherwise it returns a binding whose fields are all non-null. The binding holds no logic of its
 * own beyond these lookups.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.progressdialog.CustomProgressDialog;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

/**
 * Several ids here, such as add_cbu_container, back_text, guideline_buttons and progress_add_cbu,
 * match those in the step 1 binding. They do not clash, because each bind searches only under its
 * own root.
 */
public final class FragmentAgregaCBUStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addCbuContainer;

  @NonNull
  public final ConstraintLayout addCbuStep2Add;

  @NonNull
  public final ConstraintLayout addCbuStep2Back;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView cbuCheckBank;

  @NonNull
  public final TextView cbuCheckCbu;

  @NonNull
  public final TextView cbuNombreTitular;

  /**
   * This layout requires two guidelines, guideline and guideline_buttons; bind fails if either is
   * dropped from the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineButtons;

  @NonNull
  public final TextView listTiposTitle;

  @NonNull
  public final CustomProgressDialog progressAddCbu;

  @NonNull
  public final ConstraintLayout tiposCbuList;

  /**
   * The RecyclerView is only found and stored here; setting an adapter or layout manager is left
   * to the code that holds the binding.
   */
  @NonNull
  public final RecyclerView tiposRecycler;

  @NonNull
  public final TextView txtGuardar;

  /**
   * Private so that every instance passes through bind's checks; the parameter order must match
   * the call at the end of bind.
   */
  private FragmentAgregaCBUStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addCbuContainer, @NonNull ConstraintLayout addCbuStep2Add,
      @NonNull ConstraintLayout addCbuStep2Back, @NonNull TextView backText,
      @NonNull TextView cbuCheckBank, @NonNull TextView cbuCheckCbu,
      @NonNull TextView cbuNombreTitular, @NonNull Guideline guideline,
      @NonNull Guideline guidelineButtons, @NonNull TextView listTiposTitle,
      @NonNull CustomProgressDialog progressAddCbu, @NonNull ConstraintLayout tiposCbuList,
      @NonNull RecyclerView tiposRecycler, @NonNull TextView txtGuardar) {
    this.rootView = rootView;
    this.addCbuContainer = addCbuContainer;
    this.addCbuStep2Add = addCbuStep2Add;
    this.addCbuStep2Back = addCbuStep2Back;
    this.backText = backText;
    this.cbuCheckBank = cbuCheckBank;
    this.cbuCheckCbu = cbuCheckCbu;
    this.cbuNombreTitular = cbuNombreTitular;
    this.guideline = guideline;
    this.guidelineButtons = guidelineButtons;
    this.listTiposTitle = listTiposTitle;
    this.progressAddCbu = progressAddCbu;
    this.tiposCbuList = tiposCbuList;
    this.tiposRecycler = tiposRecycler;
    this.txtGuardar = txtGuardar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgregaCBUStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so layout params on the root element are not applied
    // until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgregaCBUStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the step layout's own root; with true, the
    // inflater would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_agrega_c_b_u_step2, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgregaCBUStep2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first missing one.
    int id;
    // The labeled block is a single exit for every failed lookup: id is reassigned before each
    // search, so at the break it names the view just missed. For example, if the first six ids
    // resolve but R.id.cbu_nombre_titular does not, the exception names cbu_nombre_titular, and
    // the eight ids after it go unchecked.
    missingId: {
      id = R.id.add_cbu_container;
      ConstraintLayout addCbuContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCbuContainer == null) {
        break missingId;
      }

      id = R.id.add_cbu_step2_add;
      ConstraintLayout addCbuStep2Add = ViewBindings.findChildViewById(rootView, id);
      if (addCbuStep2Add == null) {
        break missingId;
      }

      id = R.id.add_cbu_step2_back;
      ConstraintLayout addCbuStep2Back = ViewBindings.findChildViewById(rootView, id);
      if (addCbuStep2Back == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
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

      id = R.id.cbu_nombre_titular;
      TextView cbuNombreTitular = ViewBindings.findChildViewById(rootView, id);
      if (cbuNombreTitular == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_buttons;
      Guideline guidelineButtons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtons == null) {
        break missingId;
      }

      id = R.id.list_tipos_title;
      TextView listTiposTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTiposTitle == null) {
        break missingId;
      }

      id = R.id.progress_add_cbu;
      CustomProgressDialog progressAddCbu = ViewBindings.findChildViewById(rootView, id);
      if (progressAddCbu == null) {
        break missingId;
      }

      id = R.id.tipos_cbu_list;
      ConstraintLayout tiposCbuList = ViewBindings.findChildViewById(rootView, id);
      if (tiposCbuList == null) {
        break missingId;
      }

      id = R.id.tipos_recycler;
      // The variable's type fixes what findChildViewById returns, so a view under tipos_recycler
      // that is not a RecyclerView throws ClassCastException here instead of breaking out.
      RecyclerView tiposRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tiposRecycler == null) {
        break missingId;
      }

      id = R.id.txt_guardar;
      TextView txtGuardar = ViewBindings.findChildViewById(rootView, id);
      if (txtGuardar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null. The cast still throws if the
      // layout's root is not a ConstraintLayout.
      return new FragmentAgregaCBUStep2Binding((ConstraintLayout) rootView, addCbuContainer,
          addCbuStep2Add, addCbuStep2Back, backText, cbuCheckBank, cbuCheckCbu, cbuNombreTitular,
          guideline, guidelineButtons, listTiposTitle, progressAddCbu, tiposCbuList, tiposRecycler,
          txtGuardar);
    }
    // getResourceName converts the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
