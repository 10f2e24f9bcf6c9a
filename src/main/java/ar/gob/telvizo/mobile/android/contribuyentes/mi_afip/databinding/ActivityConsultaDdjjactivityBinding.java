/*
 * Gives typed access to the views of the activity_consulta_ddjjactivity layout: a FrameLayout
 * container, an included header bound through MiAfipDeclaracionDdjjHeaderBinding, and the root
 * ConstraintLayout. Both inflate overloads build the view tree and hand it to bind. bind either
 * returns a binding whose fields are all non-null or throws, naming the first required view it
 * could not find. Callers use getRoot() as the screen content and the public fields to reach
 * children without further lookups.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class ActivityConsultaDdjjactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout declaracionCbuContainer;

  @NonNull
  public final MiAfipDeclaracionDdjjHeaderBinding declaracionHeader;

  @NonNull
  public final ConstraintLayout main;

  /**
   * The constructor is private so instances come only from bind, after every required view has
   * been found.
   */
  private ActivityConsultaDdjjactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout declaracionCbuContainer,
      @NonNull MiAfipDeclaracionDdjjHeaderBinding declaracionHeader,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.declaracionCbuContainer = declaracionCbuContainer;
    this.declaracionHeader = declaracionHeader;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultaDdjjactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. The caller places getRoot() itself, for
    // example as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultaDdjjactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the root
    // is attached by hand afterwards. Inflating with attach set to true would return parent
    // instead of the layout root, which bind expects. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_consulta_ddjjactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultaDdjjactivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The return inside this labeled block is the only way to succeed. Any break jumps past it to
    // the exception below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.declaracion_cbu_container;
      FrameLayout declaracionCbuContainer = ViewBindings.findChildViewById(rootView, id);
      if (declaracionCbuContainer == null) {
        break missingId;
      }

      id = R.id.declaracion_header;
      View declaracionHeader = ViewBindings.findChildViewById(rootView, id);
      if (declaracionHeader == null) {
        break missingId;
      }
      // The header is an included layout, so its own binding class binds the children inside the
      // view found here.
      MiAfipDeclaracionDdjjHeaderBinding binding_declaracionHeader = MiAfipDeclaracionDdjjHeaderBinding.bind(declaracionHeader);

      // This field is the root itself rather than a child lookup, so it cannot be missing. If the
      // layout's root is not a ConstraintLayout, the cast throws ClassCastException instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityConsultaDdjjactivityBinding((ConstraintLayout) rootView,
          declaracionCbuContainer, binding_declaracionHeader, main);
    }
    // getResourceName turns the numeric id into its full resource name so that the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
