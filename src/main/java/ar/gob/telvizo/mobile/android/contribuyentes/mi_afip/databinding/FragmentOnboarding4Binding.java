/*
 * Wraps the onboarding 4 layout so a screen reaches its two text views and two image views through
 * typed fields instead of ID lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each child and returns an instance whose fields never change, or throws if
 * any child is missing, so no partly filled object is ever returned.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentOnboarding4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imgBtnComenzar;

  @NonNull
  public final ImageView imgOnboarding4;

  @NonNull
  public final ImageView imgOnboarding42;

  @NonNull
  public final TextView txtOnboarding4;

  private FragmentOnboarding4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imgBtnComenzar, @NonNull ImageView imgOnboarding4,
      @NonNull ImageView imgOnboarding42, @NonNull TextView txtOnboarding4) {
    this.rootView = rootView;
    this.imgBtnComenzar = imgBtnComenzar;
    this.imgOnboarding4 = imgOnboarding4;
    this.imgOnboarding42 = imgOnboarding42;
    this.txtOnboarding4 = txtOnboarding4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so the parent only supplies layout
    // parameters; the explicit add below needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_onboarding_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_btn_comenzar;
      TextView imgBtnComenzar = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnComenzar == null) {
        break missingId;
      }

      id = R.id.img_onboarding_4;
      ImageView imgOnboarding4 = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboarding4 == null) {
        break missingId;
      }

      id = R.id.img_onboarding_4_2;
      ImageView imgOnboarding42 = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboarding42 == null) {
        break missingId;
      }

      id = R.id.txt_onboarding_4;
      TextView txtOnboarding4 = ViewBindings.findChildViewById(rootView, id);
      if (txtOnboarding4 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new FragmentOnboarding4Binding((ConstraintLayout) rootView, imgBtnComenzar,
          imgOnboarding4, imgOnboarding42, txtOnboarding4);
    }
    // Reached only through a break, so id still holds the failed lookup; a missing
    // img_onboarding_4, for example, produces a message ending in a name of the form
    // package:id/img_onboarding_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
