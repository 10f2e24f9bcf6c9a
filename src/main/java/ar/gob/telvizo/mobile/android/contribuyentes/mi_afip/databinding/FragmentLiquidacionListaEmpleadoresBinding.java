/*
 * Wraps an inflated R.layout.fragment_liquidacion_lista_empleadores in an object whose final
 * fields hold its three TextViews, its RecyclerView and its ProgressWheel, so callers reach them
 * without doing their own lookups. Both inflate overloads end in bind, which looks up each view by
 * id and builds an instance only when all five are found. If any view is absent, bind throws a
 * NullPointerException naming the first missing id. getRoot returns the ConstraintLayout that was
 * passed to bind.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class FragmentLiquidacionListaEmpleadoresBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deudaErrorMsg;

  @NonNull
  public final TextView liquidacionEmpleadorListDescription;

  @NonNull
  public final TextView liquidacionEmpleadorListTitle;

  @NonNull
  public final RecyclerView listEmpleadoresRecycler;

  @NonNull
  public final ProgressWheel loadingView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private FragmentLiquidacionListaEmpleadoresBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deudaErrorMsg, @NonNull TextView liquidacionEmpleadorListDescription,
      @NonNull TextView liquidacionEmpleadorListTitle, @NonNull RecyclerView listEmpleadoresRecycler,
      @NonNull ProgressWheel loadingView) {
    this.rootView = rootView;
    this.deudaErrorMsg = deudaErrorMsg;
    this.liquidacionEmpleadorListDescription = liquidacionEmpleadorListDescription;
    this.liquidacionEmpleadorListTitle = liquidacionEmpleadorListTitle;
    this.listEmpleadoresRecycler = listEmpleadoresRecycler;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiquidacionListaEmpleadoresBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiquidacionListaEmpleadoresBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When a parent is given, it is still passed so the root's
    // layout params are built for that parent, and the root is then added by hand below only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_liquidacion_lista_empleadores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiquidacionListaEmpleadoresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and each sets id before searching. A break therefore leaves id
    // holding the absent view's resource id. For example, if both the title and the recycler are
    // missing, the error names liquidacion_empleador_list_title.
    missingId: {
      id = R.id.deuda_error_msg;
      TextView deudaErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (deudaErrorMsg == null) {
        break missingId;
      }

      id = R.id.liquidacion_empleador_list_description;
      TextView liquidacionEmpleadorListDescription = ViewBindings.findChildViewById(rootView, id);
      if (liquidacionEmpleadorListDescription == null) {
        break missingId;
      }

      id = R.id.liquidacion_empleador_list_title;
      TextView liquidacionEmpleadorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (liquidacionEmpleadorListTitle == null) {
        break missingId;
      }

      id = R.id.list_empleadores_recycler;
      RecyclerView listEmpleadoresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listEmpleadoresRecycler == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressWheel loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. Any other type throws
      // ClassCastException even when all five children are found.
      return new FragmentLiquidacionListaEmpleadoresBinding((ConstraintLayout) rootView,
          deudaErrorMsg, liquidacionEmpleadorListDescription, liquidacionEmpleadorListTitle,
          listEmpleadoresRecycler, loadingView);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
