/*
 * Binds the DNI scanning layout, whose only exposed view is its root FrameLayout; no child views
 * are looked up, so bind cannot fail on a missing child.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentScanDNIBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentScanDNIBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanDNIBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanDNIBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would fail at addView, so a parent is required in
    // that case.
    View root = inflater.inflate(R.layout.fragment_scan_d_n_i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanDNIBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since no child lookup would otherwise catch it before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new FragmentScanDNIBinding((FrameLayout) rootView);
  }
}
