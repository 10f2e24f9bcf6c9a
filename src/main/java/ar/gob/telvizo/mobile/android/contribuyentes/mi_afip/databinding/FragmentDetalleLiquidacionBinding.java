/*
 * Gives typed access to the views of the fragment_detalle_liquidacion layout. Either inflate
 * method builds the tree and passes its root to bind. bind checks twenty-four child ids in a fixed
 * order and takes the root itself as detalleLayout. It then hands the root and the twenty-five
 * field values to the private constructor. The first missing id ends bind with a
 * NullPointerException carrying its resource name, so a returned binding never holds a null field.
 * The layout mixes three RecyclerViews, text and container views, three ImageViews, an ImageButton
 * and a ProgressWheel widget.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class FragmentDetalleLiquidacionBinding implements ViewBinding {
  /**
   * Outermost view; the same object is also published as detalleLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of three RecyclerViews here, alongside conceptosDescuentosRecycler and
   * otrosConceptosRecycler; the binding sets no adapter or layout manager on them and only exposes
   * the references.
   */
  @NonNull
  public final RecyclerView conceptosBrutoRecycler;

  @NonNull
  public final RecyclerView conceptosDescuentosRecycler;

  @NonNull
  public final ConstraintLayout contribucionesPatronalesLayout;

  @NonNull
  public final TextView contribucionesTitle;

  @NonNull
  public final ConstraintLayout denunciarLayout;

  @NonNull
  public final TextView denunciasTxt;

  /**
   * Not a child lookup: bind stores the root view here, so this field, rootView and getRoot all
   * refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout detalleLayout;

  @NonNull
  public final ConstraintLayout detalleLiquidacionDescuentosLayout;

  @NonNull
  public final TextView detalleLiquidacionDescuentosTitle;

  @NonNull
  public final TextView detalleLiquidacionPeriodo;

  @NonNull
  public final TextView detalleLiquidacionRazonSocial;

  @NonNull
  public final TextView detalleLiquidacionTotalBruto;

  @NonNull
  public final ConstraintLayout detalleLiquidacionTotalBrutoLayout;

  @NonNull
  public final TextView detalleLiquidacionTotalBrutoTitle;

  @NonNull
  public final TextView detalleLiquidacionTotalDescuentos;

  @NonNull
  public final TextView detalleLiquidacionTotalNeto;

  @NonNull
  public final ConstraintLayout detalleLiquidacionTotalNetoLayout;

  @NonNull
  public final TextView detalleLiquidacionTotalNetoTitle;

  /**
   * One of three ImageViews found by id; the binding attaches no listeners or state to them and
   * only hands out the references.
   */
  @NonNull
  public final ImageView expandLiquidacionBruto;

  @NonNull
  public final ImageView expandLiquidacionDescuentos;

  @NonNull
  public final ImageView expandOtrosConceptos;

  /**
   * Typed as ImageButton, so the view under id infoBtn must be an ImageButton or a subclass; a
   * view of another type would make bind throw ClassCastException at its assignment.
   */
  @NonNull
  public final ImageButton infoBtn;

  /**
   * A ProgressWheel from an external progress library, held like any other view found in the tree.
   */
  @NonNull
  public final ProgressWheel loadingView;

  @NonNull
  public final RecyclerView otrosConceptosRecycler;

  @NonNull
  public final TextView otrosConceptosTitle;

  /**
   * Private and called only from bind, which has already rejected nulls; argument order must match
   * the field list, since many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private FragmentDetalleLiquidacionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView conceptosBrutoRecycler,
      @NonNull RecyclerView conceptosDescuentosRecycler,
      @NonNull ConstraintLayout contribucionesPatronalesLayout,
      @NonNull TextView contribucionesTitle, @NonNull ConstraintLayout denunciarLayout,
      @NonNull TextView denunciasTxt, @NonNull ConstraintLayout detalleLayout,
      @NonNull ConstraintLayout detalleLiquidacionDescuentosLayout,
      @NonNull TextView detalleLiquidacionDescuentosTitle,
      @NonNull TextView detalleLiquidacionPeriodo,
      @NonNull TextView detalleLiquidacionRazonSocial,
      @NonNull TextView detalleLiquidacionTotalBruto,
      @NonNull ConstraintLayout detalleLiquidacionTotalBrutoLayout,
      @NonNull TextView detalleLiquidacionTotalBrutoTitle,
      @NonNull TextView detalleLiquidacionTotalDescuentos,
      @NonNull TextView detalleLiquidacionTotalNeto,
      @NonNull ConstraintLayout detalleLiquidacionTotalNetoLayout,
      @NonNull TextView detalleLiquidacionTotalNetoTitle,
      @NonNull ImageView expandLiquidacionBruto, @NonNull ImageView expandLiquidacionDescuentos,
      @NonNull ImageView expandOtrosConceptos, @NonNull ImageButton infoBtn,
      @NonNull ProgressWheel loadingView, @NonNull RecyclerView otrosConceptosRecycler,
      @NonNull TextView otrosConceptosTitle) {
    this.rootView = rootView;
    this.conceptosBrutoRecycler = conceptosBrutoRecycler;
    this.conceptosDescuentosRecycler = conceptosDescuentosRecycler;
    this.contribucionesPatronalesLayout = contribucionesPatronalesLayout;
    this.contribucionesTitle = contribucionesTitle;
    this.denunciarLayout = denunciarLayout;
    this.denunciasTxt = denunciasTxt;
    this.detalleLayout = detalleLayout;
    this.detalleLiquidacionDescuentosLayout = detalleLiquidacionDescuentosLayout;
    this.detalleLiquidacionDescuentosTitle = detalleLiquidacionDescuentosTitle;
    this.detalleLiquidacionPeriodo = detalleLiquidacionPeriodo;
    this.detalleLiquidacionRazonSocial = detalleLiquidacionRazonSocial;
    this.detalleLiquidacionTotalBruto = detalleLiquidacionTotalBruto;
    this.detalleLiquidacionTotalBrutoLayout = detalleLiquidacionTotalBrutoLayout;
    this.detalleLiquidacionTotalBrutoTitle = detalleLiquidacionTotalBrutoTitle;
    this.detalleLiquidacionTotalDescuentos = detalleLiquidacionTotalDescuentos;
    this.detalleLiquidacionTotalNeto = detalleLiquidacionTotalNeto;
    this.detalleLiquidacionTotalNetoLayout = detalleLiquidacionTotalNetoLayout;
    this.detalleLiquidacionTotalNetoTitle = detalleLiquidacionTotalNetoTitle;
    this.expandLiquidacionBruto = expandLiquidacionBruto;
    this.expandLiquidacionDescuentos = expandLiquidacionDescuentos;
    this.expandOtrosConceptos = expandOtrosConceptos;
    this.infoBtn = infoBtn;
    this.loadingView = loadingView;
    this.otrosConceptosRecycler = otrosConceptosRecycler;
    this.otrosConceptosTitle = otrosConceptosTitle;
  }

  /**
   * ViewBinding's root accessor; returns the same ConstraintLayout stored in detalleLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static FragmentDetalleLiquidacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetalleLiquidacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies LayoutParams, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_detalle_liquidacion, parent, false);
    // A true flag with a null parent reaches parent.addView and fails, so callers asking for
    // attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView and searches only beneath the root, so attaching does not affect
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static FragmentDetalleLiquidacionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out to the code after this block; otherwise the block can only end
    // through the return at its bottom.
    missingId: {
      id = R.id.conceptos_bruto_recycler;
      RecyclerView conceptosBrutoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (conceptosBrutoRecycler == null) {
        break missingId;
      }

      id = R.id.conceptos_descuentos_recycler;
      RecyclerView conceptosDescuentosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (conceptosDescuentosRecycler == null) {
        break missingId;
      }

      id = R.id.contribuciones_patronales_layout;
      ConstraintLayout contribucionesPatronalesLayout = ViewBindings.findChildViewById(rootView, id);
      if (contribucionesPatronalesLayout == null) {
        break missingId;
      }

      id = R.id.contribuciones_title;
      TextView contribucionesTitle = ViewBindings.findChildViewById(rootView, id);
      if (contribucionesTitle == null) {
        break missingId;
      }

      id = R.id.denunciar_layout;
      ConstraintLayout denunciarLayout = ViewBindings.findChildViewById(rootView, id);
      if (denunciarLayout == null) {
        break missingId;
      }

      id = R.id.denuncias_txt;
      TextView denunciasTxt = ViewBindings.findChildViewById(rootView, id);
      if (denunciasTxt == null) {
        break missingId;
      }

      // The root becomes detalleLayout with no lookup, so id keeps its previous value; a root that
      // is not a ConstraintLayout throws ClassCastException here, before the remaining lookups
      // run.
      ConstraintLayout detalleLayout = (ConstraintLayout) rootView;

      // Checks run top to bottom and stop at the first absence: with the first six ids present and
      // detalle_liquidacion_descuentos_layout absent, id holds that id and the seventeen lookups
      // after it never run.
      id = R.id.detalle_liquidacion_descuentos_layout;
      ConstraintLayout detalleLiquidacionDescuentosLayout = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionDescuentosLayout == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_descuentos_title;
      TextView detalleLiquidacionDescuentosTitle = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionDescuentosTitle == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_periodo;
      TextView detalleLiquidacionPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionPeriodo == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_razon_social;
      TextView detalleLiquidacionRazonSocial = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionRazonSocial == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_total_bruto;
      TextView detalleLiquidacionTotalBruto = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionTotalBruto == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_total_bruto_layout;
      ConstraintLayout detalleLiquidacionTotalBrutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionTotalBrutoLayout == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_total_bruto_title;
      TextView detalleLiquidacionTotalBrutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionTotalBrutoTitle == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_total_descuentos;
      TextView detalleLiquidacionTotalDescuentos = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionTotalDescuentos == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_total_neto;
      TextView detalleLiquidacionTotalNeto = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionTotalNeto == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_total_neto_layout;
      ConstraintLayout detalleLiquidacionTotalNetoLayout = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionTotalNetoLayout == null) {
        break missingId;
      }

      id = R.id.detalle_liquidacion_total_neto_title;
      TextView detalleLiquidacionTotalNetoTitle = ViewBindings.findChildViewById(rootView, id);
      if (detalleLiquidacionTotalNetoTitle == null) {
        break missingId;
      }

      id = R.id.expand_liquidacion_bruto;
      ImageView expandLiquidacionBruto = ViewBindings.findChildViewById(rootView, id);
      if (expandLiquidacionBruto == null) {
        break missingId;
      }

      id = R.id.expand_liquidacion_descuentos;
      ImageView expandLiquidacionDescuentos = ViewBindings.findChildViewById(rootView, id);
      if (expandLiquidacionDescuentos == null) {
        break missingId;
      }

      id = R.id.expand_otros_conceptos;
      ImageView expandOtrosConceptos = ViewBindings.findChildViewById(rootView, id);
      if (expandOtrosConceptos == null) {
        break missingId;
      }

      // The only id spelled in camel case; it is referenced by this exact name, so renaming it in
      // the layout resources means updating this line.
      id = R.id.infoBtn;
      ImageButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      // Typed lookup of the ProgressWheel; a different view class under loading_view would fail
      // with ClassCastException at this assignment rather than with the missing-view error.
      id = R.id.loading_view;
      ProgressWheel loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.otros_conceptos_recycler;
      RecyclerView otrosConceptosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (otrosConceptosRecycler == null) {
        break missingId;
      }

      id = R.id.otros_conceptos_title;
      TextView otrosConceptosTitle = ViewBindings.findChildViewById(rootView, id);
      if (otrosConceptosTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null, so each constructor argument
      // is a live view reference.
      return new FragmentDetalleLiquidacionBinding((ConstraintLayout) rootView,
          conceptosBrutoRecycler, conceptosDescuentosRecycler, contribucionesPatronalesLayout,
          contribucionesTitle, denunciarLayout, denunciasTxt, detalleLayout,
          detalleLiquidacionDescuentosLayout, detalleLiquidacionDescuentosTitle,
          detalleLiquidacionPeriodo, detalleLiquidacionRazonSocial, detalleLiquidacionTotalBruto,
          detalleLiquidacionTotalBrutoLayout, detalleLiquidacionTotalBrutoTitle,
          detalleLiquidacionTotalDescuentos, detalleLiquidacionTotalNeto,
          detalleLiquidacionTotalNetoLayout, detalleLiquidacionTotalNetoTitle,
          expandLiquidacionBruto, expandLiquidacionDescuentos, expandOtrosConceptos, infoBtn,
          loadingView, otrosConceptosRecycler, otrosConceptosTitle);
    }
    // Turns whichever id failed into its package:id/entry name for the message; the local reuses
    // the label's name, which Java permits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
