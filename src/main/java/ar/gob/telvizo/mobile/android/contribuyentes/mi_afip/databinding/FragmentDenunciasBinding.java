/*
 * Binds three views of the layout R.layout.fragment_denuncias: two TextViews and a RecyclerView.
 * inflate creates the tree, optionally adds it to the given parent, and delegates to bind. bind
 * finds each id in order and throws a NullPointerException naming the first missing one; otherwise
 * it constructs the binding with all three views.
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

public final class FragmentDenunciasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView denunciasAnonimas;

  @NonNull
  public final TextView denunciasDescription;

  /**
   * serviciosDenuncias is exposed as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView serviciosDenuncias;

  private FragmentDenunciasBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView denunciasAnonimas, @NonNull TextView denunciasDescription,
      @NonNull RecyclerView serviciosDenuncias) {
    this.rootView = rootView;
    this.denunciasAnonimas = denunciasAnonimas;
    this.denunciasDescription = denunciasDescription;
    this.serviciosDenuncias = serviciosDenuncias;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached, and no layout params are generated for it.
   */
  @NonNull
  public static FragmentDenunciasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenunciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without adding
    // the view; adding happens separately just below.
    View root = inflater.inflate(R.layout.fragment_denuncias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenunciasBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.denuncias_anonimas;
      TextView denunciasAnonimas = ViewBindings.findChildViewById(rootView, id);
      if (denunciasAnonimas == null) {
        break missingId;
      }

      id = R.id.denuncias_description;
      TextView denunciasDescription = ViewBindings.findChildViewById(rootView, id);
      if (denunciasDescription == null) {
        break missingId;
      }

      id = R.id.servicios_denuncias;
      RecyclerView serviciosDenuncias = ViewBindings.findChildViewById(rootView, id);
      if (serviciosDenuncias == null) {
        break missingId;
      }

      return new FragmentDenunciasBinding((ConstraintLayout) rootView, denunciasAnonimas,
          denunciasDescription, serviciosDenuncias);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
