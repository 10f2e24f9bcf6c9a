/*
 * Wraps the fragment_deuda_total layout: its root ConstraintLayout and eleven required
 * descendants, held as public final fields. These are eight TextViews, a RecyclerView, a
 * Guideline, a nested ConstraintLayout and a ProgressBar. inflate builds the tree from the layout
 * and delegates to bind. bind looks up each child by id in a fixed order and either returns a full
 * holder or throws. There is no partial result, so code that holds an instance can use every field
 * without null checks.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentDeudaTotalBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deudaErrorMsg;

  @NonNull
  public final TextView fechaCalculoLabel;

  @NonNull
  public final TextView fechaCalculoValue;

  @NonNull
  public final RecyclerView groupDeudaListView;

  /**
   * A Guideline is found by id like any other view, so a layout without it fails binding even
   * though callers may never touch it.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A second ConstraintLayout found below the root and stored as a plain view. Its own children
   * are not bound here and must be reached through it.
   */
  @NonNull
  public final ConstraintLayout headerDeudaTotal;

  @NonNull
  public final TextView periodoTotalLabel;

  @NonNull
  public final TextView periodoTotalValue;

  @NonNull
  public final ProgressBar progressDeuda;

  @NonNull
  public final TextView totalDeudaLbl;

  @NonNull
  public final TextView totalDeudaValue;

  /**
   * Eight parameters share the TextView type, so swapping two of them in the call at the end of
   * bind still compiles. The order here must match that call by hand.
   */
  private FragmentDeudaTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deudaErrorMsg, @NonNull TextView fechaCalculoLabel,
      @NonNull TextView fechaCalculoValue, @NonNull RecyclerView groupDeudaListView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout headerDeudaTotal,
      @NonNull TextView periodoTotalLabel, @NonNull TextView periodoTotalValue,
      @NonNull ProgressBar progressDeuda, @NonNull TextView totalDeudaLbl,
      @NonNull TextView totalDeudaValue) {
    this.rootView = rootView;
    this.deudaErrorMsg = deudaErrorMsg;
    this.fechaCalculoLabel = fechaCalculoLabel;
    this.fechaCalculoValue = fechaCalculoValue;
    this.groupDeudaListView = groupDeudaListView;
    this.guideline = guideline;
    this.headerDeudaTotal = headerDeudaTotal;
    this.periodoTotalLabel = periodoTotalLabel;
    this.periodoTotalValue = periodoTotalValue;
    this.progressDeuda = progressDeuda;
    this.totalDeudaLbl = totalDeudaLbl;
    this.totalDeudaValue = totalDeudaValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeudaTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach set to false so it only shapes the root's layout parameters.
   * addView then attaches it when asked. With attachToParent true, a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentDeudaTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deuda_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeudaTotalBinding bind(@NonNull View rootView) {
    // id always holds the lookup being tried, so a break leaves it pointing at the child that was
    // not found. The checks run in field order and stop at the first miss.
    int id;
    missingId: {
      id = R.id.deuda_error_msg;
      TextView deudaErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (deudaErrorMsg == null) {
        break missingId;
      }

      id = R.id.fecha_calculo_label;
      TextView fechaCalculoLabel = ViewBindings.findChildViewById(rootView, id);
      if (fechaCalculoLabel == null) {
        break missingId;
      }

      id = R.id.fecha_calculo_value;
      TextView fechaCalculoValue = ViewBindings.findChildViewById(rootView, id);
      if (fechaCalculoValue == null) {
        break missingId;
      }

      id = R.id.group_deuda_list_view;
      RecyclerView groupDeudaListView = ViewBindings.findChildViewById(rootView, id);
      if (groupDeudaListView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_deuda_total;
      ConstraintLayout headerDeudaTotal = ViewBindings.findChildViewById(rootView, id);
      if (headerDeudaTotal == null) {
        break missingId;
      }

      id = R.id.periodo_total_label;
      TextView periodoTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodoTotalLabel == null) {
        break missingId;
      }

      id = R.id.periodo_total_value;
      TextView periodoTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (periodoTotalValue == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type. If the layout gives this id to a view that
      // is not a ProgressBar, a ClassCastException is thrown here instead of the missing-view
      // error.
      id = R.id.progress_deuda;
      ProgressBar progressDeuda = ViewBindings.findChildViewById(rootView, id);
      if (progressDeuda == null) {
        break missingId;
      }

      id = R.id.total_deuda_lbl;
      TextView totalDeudaLbl = ViewBindings.findChildViewById(rootView, id);
      if (totalDeudaLbl == null) {
        break missingId;
      }

      id = R.id.total_deuda_value;
      TextView totalDeudaValue = ViewBindings.findChildViewById(rootView, id);
      if (totalDeudaValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast fails if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentDeudaTotalBinding((ConstraintLayout) rootView, deudaErrorMsg,
          fechaCalculoLabel, fechaCalculoValue, groupDeudaListView, guideline, headerDeudaTotal,
          periodoTotalLabel, periodoTotalValue, progressDeuda, totalDeudaLbl, totalDeudaValue);
    }
    // Example: if guideline is absent, the four earlier lookups succeed, id is R.id.guideline, and
    // the exception text ends in "id/guideline". The six later children are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
