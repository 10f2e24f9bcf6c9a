/*
 * Holds typed references to the loading views under a FrameLayout root: a message TextView, a
 * RelativeLayout and a ProgressWheel. inflate builds the tree from
 * R.layout.fragment_validate_selfies, detached, and bind resolves loading_message,
 * loading_progress and progress in that order. The first absent ID ends binding with a
 * NullPointerException carrying its resource name, so a returned object never holds a null field.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class FragmentValidateSelfiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final RelativeLayout loadingProgress;

  @NonNull
  public final ProgressWheel progress;

  /**
   * Reached only from bind, once all three lookups have returned non-null views.
   */
  private FragmentValidateSelfiesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingMessage, @NonNull RelativeLayout loadingProgress,
      @NonNull ProgressWheel progress) {
    this.rootView = rootView;
    this.loadingMessage = loadingMessage;
    this.loadingProgress = loadingProgress;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidateSelfiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added with addView after
   * inflation rather than by the inflater. A parent given with false only shapes the root's layout
   * parameters.
   */
  @NonNull
  public static FragmentValidateSelfiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_validate_selfies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidateSelfiesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so break exits with id pointing at the missing view.
    // The first view missing in this order is the one reported.
    missingId: {
      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      RelativeLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentValidateSelfiesBinding((FrameLayout) rootView, loadingMessage,
          loadingProgress, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
