/*
 * Binds the views of the tax-return main menu layout, namely a title, a progress component, a
 * RecyclerView list and its ScrollView, to final fields. inflate builds the layout and forwards
 * the root to bind, while bind resolves each child by id and throws at the first one missing. The
 * private constructor is reached only after all four lookups succeed.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentConsultaDdjjMenuPrincipalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consultaDdjjMenuPrincipalTitle;

  /**
   * Bound like any other child, so CustomProgressDialog must be a View subclass placed in the
   * layout at progress_tax_list.
   */
  @NonNull
  public final CustomProgressDialog progressTaxList;

  @NonNull
  public final RecyclerView taxListRecycler;

  @NonNull
  public final ScrollView taxListScroll;

  private FragmentConsultaDdjjMenuPrincipalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consultaDdjjMenuPrincipalTitle,
      @NonNull CustomProgressDialog progressTaxList, @NonNull RecyclerView taxListRecycler,
      @NonNull ScrollView taxListScroll) {
    this.rootView = rootView;
    this.consultaDdjjMenuPrincipalTitle = consultaDdjjMenuPrincipalTitle;
    this.progressTaxList = progressTaxList;
    this.taxListRecycler = taxListRecycler;
    this.taxListScroll = taxListScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultaDdjjMenuPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultaDdjjMenuPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.fragment_consulta_ddjj_menu_principal, parent, false);
    // Attaching manually means a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultaDdjjMenuPrincipalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Each failed lookup breaks out with id still set to that view, so the error names exactly the
    // first absent one.
    missingId: {
      id = R.id.consulta_ddjj_menu_principal_title;
      TextView consultaDdjjMenuPrincipalTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultaDdjjMenuPrincipalTitle == null) {
        break missingId;
      }

      id = R.id.progress_tax_list;
      CustomProgressDialog progressTaxList = ViewBindings.findChildViewById(rootView, id);
      if (progressTaxList == null) {
        break missingId;
      }

      id = R.id.tax_list_recycler;
      RecyclerView taxListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taxListRecycler == null) {
        break missingId;
      }

      id = R.id.tax_list_scroll;
      ScrollView taxListScroll = ViewBindings.findChildViewById(rootView, id);
      if (taxListScroll == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException.
      return new FragmentConsultaDdjjMenuPrincipalBinding((ConstraintLayout) rootView,
          consultaDdjjMenuPrincipalTitle, progressTaxList, taxListRecycler, taxListScroll);
    }
    // Converts the numeric id into its resource name, such as package:id/tax_list_scroll, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
