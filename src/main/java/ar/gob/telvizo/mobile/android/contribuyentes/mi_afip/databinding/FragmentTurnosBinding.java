/*
 * Holds typed references to the two children of a FrameLayout root, a ProgressWheel and a WebView,
 * so callers reach them without repeated lookups. inflate builds the tree from
 * R.layout.fragment_turnos without attaching it and passes it to bind. bind checks loading_view
 * and then turnos_webview, and throws a NullPointerException naming the first one that is absent.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class FragmentTurnosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressWheel loadingView;

  @NonNull
  public final WebView turnosWebview;

  private FragmentTurnosBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressWheel loadingView, @NonNull WebView turnosWebview) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.turnosWebview = turnosWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurnosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTurnosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and any attaching is done by hand below, so
    // bind receives the root view whichever way inflate is called.
    View root = inflater.inflate(R.layout.fragment_turnos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurnosBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves id at the ID just tried, and the message below is built
    // from it.
    missingId: {
      id = R.id.loading_view;
      ProgressWheel loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.turnos_webview;
      WebView turnosWebview = ViewBindings.findChildViewById(rootView, id);
      if (turnosWebview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentTurnosBinding((FrameLayout) rootView, loadingView, turnosWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
