/*
 * Wraps an inflated R.layout.fragment_onboarding_2 and exposes its two ImageViews and one TextView
 * as final fields. Both inflate overloads finish in bind, which looks up the three ids in sequence
 * and fails with a NullPointerException naming the first absent one.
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

public final class FragmentOnboarding2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOnboarding2;

  @NonNull
  public final ImageView imgOnboarding22;

  @NonNull
  public final TextView txtOnboarding2;

  /**
   * Private. bind is the single caller and passes only views it has already found.
   */
  private FragmentOnboarding2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOnboarding2, @NonNull ImageView imgOnboarding22,
      @NonNull TextView txtOnboarding2) {
    this.rootView = rootView;
    this.imgOnboarding2 = imgOnboarding2;
    this.imgOnboarding22 = imgOnboarding22;
    this.txtOnboarding2 = txtOnboarding2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. A supplied parent only shapes the root's layout params, and attachment
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboarding2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so it still names the missing view after a break. For example,
    // if img_onboarding_2 itself is missing, the search ends at the first step.
    missingId: {
      id = R.id.img_onboarding_2;
      ImageView imgOnboarding2 = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboarding2 == null) {
        break missingId;
      }

      id = R.id.img_onboarding_2_2;
      ImageView imgOnboarding22 = ViewBindings.findChildViewById(rootView, id);
      if (imgOnboarding22 == null) {
        break missingId;
      }

      id = R.id.txt_onboarding_2;
      TextView txtOnboarding2 = ViewBindings.findChildViewById(rootView, id);
      if (txtOnboarding2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the view passed to bind is any
      // other type.
      return new FragmentOnboarding2Binding((ConstraintLayout) rootView, imgOnboarding2,
          imgOnboarding22, txtOnboarding2);
    }
    // Only a break gets here. The int id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
