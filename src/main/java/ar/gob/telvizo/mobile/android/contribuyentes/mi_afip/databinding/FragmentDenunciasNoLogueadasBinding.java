/*
 * Binds the single RecyclerView of R.layout.fragment_denuncias_no_logueadas. inflate creates the
 * tree, adds it to a parent only when asked, and passes the root to bind. bind returns a binding
 * if servicios_denuncias is found and otherwise throws a NullPointerException naming that id.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentDenunciasNoLogueadasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id as FragmentDenunciasBinding.serviciosDenuncias, but is resolved only within
   * this binding's own tree.
   */
  @NonNull
  public final RecyclerView serviciosDenuncias;

  private FragmentDenunciasNoLogueadasBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView serviciosDenuncias) {
    this.rootView = rootView;
    this.serviciosDenuncias = serviciosDenuncias;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenunciasNoLogueadasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenunciasNoLogueadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_denuncias_no_logueadas, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenunciasNoLogueadasBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    // With only one lookup, the break path can only ever report servicios_denuncias.
    missingId: {
      id = R.id.servicios_denuncias;
      RecyclerView serviciosDenuncias = ViewBindings.findChildViewById(rootView, id);
      if (serviciosDenuncias == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of any other type throws ClassCastException
      // here.
      return new FragmentDenunciasNoLogueadasBinding((ConstraintLayout) rootView,
          serviciosDenuncias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
