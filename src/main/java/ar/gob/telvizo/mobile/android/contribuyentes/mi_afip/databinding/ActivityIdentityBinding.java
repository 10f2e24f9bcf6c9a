/*
 * Wraps the activity_identity layout, whose only exposed view is its root ConstraintLayout. The
 * inflate overloads create the tree, and bind wraps the root without looking up any children.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class ActivityIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityIdentityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root. It is then added to
    // parent only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityBinding bind(@NonNull View rootView) {
    // This layout has no required children, so a null root is the only failure checked here. A
    // root of the wrong type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityIdentityBinding((ConstraintLayout) rootView);
  }
}
