/*
 * Binds the declaration_tax_list_item layout to typed fields: a modify button, five text views and
 * the ConstraintLayout root. The root also appears a second time as taxLayout. Each inflate method
 * hands the inflated root to bind. bind looks up the six children by id in order and throws,
 * naming the first one missing, if any is absent. Otherwise it passes every view to the private
 * constructor, which sets each public final field once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class DeclarationTaxListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button botonModificar;

  @NonNull
  public final TextView noDeclaraciones;

  @NonNull
  public final TextView noPresentationDeclaration;

  @NonNull
  public final TextView taxLastPresentationPeriod;

  @NonNull
  public final TextView taxLastPresentationTitle;

  /**
   * taxLayout is the same object as rootView and getRoot(). bind assigns the root here rather than
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout taxLayout;

  @NonNull
  public final TextView taxTitle;

  /**
   * The parameter order must match the argument list in bind. Five of the neighbours are
   * TextViews, so a swap would compile but would attach texts to the wrong fields.
   */
  private DeclarationTaxListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button botonModificar, @NonNull TextView noDeclaraciones,
      @NonNull TextView noPresentationDeclaration, @NonNull TextView taxLastPresentationPeriod,
      @NonNull TextView taxLastPresentationTitle, @NonNull ConstraintLayout taxLayout,
      @NonNull TextView taxTitle) {
    this.rootView = rootView;
    this.botonModificar = botonModificar;
    this.noDeclaraciones = noDeclaraciones;
    this.noPresentationDeclaration = noPresentationDeclaration;
    this.taxLastPresentationPeriod = taxLastPresentationPeriod;
    this.taxLastPresentationTitle = taxLastPresentationTitle;
    this.taxLayout = taxLayout;
    this.taxTitle = taxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeclarationTaxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeclarationTaxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done below, not by the inflater. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.declaration_tax_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeclarationTaxListItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The checks run in the order below. If boton_modificar and tax_title are both missing, only
      // boton_modificar is reported.
      id = R.id.boton_modificar;
      Button botonModificar = ViewBindings.findChildViewById(rootView, id);
      if (botonModificar == null) {
        break missingId;
      }

      id = R.id.no_declaraciones;
      TextView noDeclaraciones = ViewBindings.findChildViewById(rootView, id);
      if (noDeclaraciones == null) {
        break missingId;
      }

      id = R.id.no_presentation_declaration;
      TextView noPresentationDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (noPresentationDeclaration == null) {
        break missingId;
      }

      id = R.id.tax_last_presentation_period;
      TextView taxLastPresentationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (taxLastPresentationPeriod == null) {
        break missingId;
      }

      id = R.id.tax_last_presentation_title;
      TextView taxLastPresentationTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxLastPresentationTitle == null) {
        break missingId;
      }

      // The child lookup does not match the root itself, so the root that carries this role is
      // taken directly. This step cannot fail and leaves id unchanged, because tax_title sets id
      // before it is checked.
      ConstraintLayout taxLayout = (ConstraintLayout) rootView;

      id = R.id.tax_title;
      TextView taxTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxTitle == null) {
        break missingId;
      }

      // Reached only with every child found. The root is cast to ConstraintLayout, so a root of
      // another class fails with a ClassCastException.
      return new DeclarationTaxListItemBinding((ConstraintLayout) rootView, botonModificar,
          noDeclaraciones, noPresentationDeclaration, taxLastPresentationPeriod,
          taxLastPresentationTitle, taxLayout, taxTitle);
    }
    // For example, if only tax_title is missing, id holds R.id.tax_title, and the message ends
    // with its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
