/*
 * Wraps an inflated R.layout.fragment_onboarding_3 and exposes two ImageViews and a TextView as
 * final fields. inflate hands the root to bind, which resolves the three ids in order and throws a
 * NullPointerException naming the first missing one, so no partly bound instance can exist.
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

public final class FragmentOnboarding3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOnboarding3;

  @NonNull
  public final ImageView imgOnboarding32;

  @NonNull
  public final TextView txtOnboarding3;

  /**
   * Private, so only bind creates instances, and only with all three views found.
   */
  private FragmentOnboarding3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOnboarding3, @NonNull ImageView imgOnboarding32,
      @NonNull TextView txtOnboarding3) {
    this.rootView = rootView;
    this.imgOnboarding3 = imgOnboarding3;
    this.imgOnboarding32 = imgOnboarding32;
    this.txtOnboarding3 = txtOnboarding3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. The parent, if any, is passed for layout params, and the
    // manual addView attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups update id first and follow field order. For example, if img_onboarding_3_2 and
    // txt_onboarding_3 are both missing, the message names img_onboarding_3_2.
    missingId: {
      id = R.id.img_onboarding_3;
      ImageView imgOnboarding3 = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboarding3 == null) {
        break missingId;
      }

      id = R.id.img_onboarding_3_2;
      ImageView imgOnboarding32 = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboarding32 == null) {
        break missingId;
      }

      id = R.id.txt_onboarding_3;
      TextView txtOnboarding3 = ViewBindings.findChildViewById(rootView, id);
      if (txtOnboarding3 == null) {
        break missingId;
      }

      // Needs the view passed to bind to be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentOnboarding3Binding((ConstraintLayout) rootView, imgOnboarding3,
          imgOnboarding32, txtOnboarding3);
    }
    // Reached only through a break. The missing id's resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
