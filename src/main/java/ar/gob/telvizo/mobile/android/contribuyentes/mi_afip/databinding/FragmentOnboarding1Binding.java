/*
 * Wraps an inflated R.layout.fragment_onboarding_1, exposing two ImageViews and one TextView as
 * final fields. inflate delegates to bind, which resolves the three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class FragmentOnboarding1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOnboarding1;

  @NonNull
  public final ImageView imgOnboarding12;

  @NonNull
  public final TextView txtOnboarding1;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private FragmentOnboarding1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOnboarding1, @NonNull ImageView imgOnboarding12,
      @NonNull TextView txtOnboarding1) {
    this.rootView = rootView;
    this.imgOnboarding1 = imgOnboarding1;
    this.imgOnboarding12 = imgOnboarding12;
    this.txtOnboarding1 = txtOnboarding1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The optional parent only informs layout params, and the
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.fragment_onboarding_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each assignment to id comes before its lookup. For example, if img_onboarding_1_2 is
    // missing, the break leaves that id for the message, and txt_onboarding_1 is never searched.
    missingId: {
      id = R.id.img_onboarding_1;
      ImageView imgOnboarding1 = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboarding1 == null) {
        break missingId;
      }

      id = R.id.img_onboarding_1_2;
      ImageView imgOnboarding12 = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboarding12 == null) {
        break missingId;
      }

      id = R.id.txt_onboarding_1;
      TextView txtOnboarding1 = ViewBindings.findChildViewById(rootView, id);
      if (txtOnboarding1 == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a ConstraintLayout. Otherwise the cast throws
      // ClassCastException.
      return new FragmentOnboarding1Binding((ConstraintLayout) rootView, imgOnboarding1,
          imgOnboarding12, txtOnboarding1);
    }
    // Reached only by a break. The full resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
