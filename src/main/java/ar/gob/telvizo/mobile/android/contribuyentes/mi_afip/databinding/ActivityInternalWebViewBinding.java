/*
 * Gives typed access to the views of the activity_internal_web_view layout. These are the WebView,
 * an included header bound through MiAfipInternalWebviewTopViewBinding, a ProgressWheel loading
 * indicator, back and forward ImageViews, and their navigation bar ConstraintLayout. The root
 * ConstraintLayout is exposed as internalWebViewMain. bind looks up six required children in a
 * fixed order and returns a binding only when all of them are found. Otherwise it throws a
 * NullPointerException that names the first missing id. Callers use getRoot() as content and the
 * fields to drive the page, the spinner and the navigation buttons.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class ActivityInternalWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout internalWebViewMain;

  @NonNull
  public final WebView internalWebview;

  @NonNull
  public final MiAfipInternalWebviewTopViewBinding internalWebviewHeader;

  @NonNull
  public final ProgressWheel loadingView;

  @NonNull
  public final ImageView webviewBackBtn;

  @NonNull
  public final ImageView webviewForwardBtn;

  @NonNull
  public final ConstraintLayout webviewNavigationBar;

  /**
   * The constructor is private, so every field is guaranteed non-null because bind creates
   * instances only after all lookups succeed.
   */
  private ActivityInternalWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout internalWebViewMain, @NonNull WebView internalWebview,
      @NonNull MiAfipInternalWebviewTopViewBinding internalWebviewHeader,
      @NonNull ProgressWheel loadingView, @NonNull ImageView webviewBackBtn,
      @NonNull ImageView webviewForwardBtn, @NonNull ConstraintLayout webviewNavigationBar) {
    this.rootView = rootView;
    this.internalWebViewMain = internalWebViewMain;
    this.internalWebview = internalWebview;
    this.internalWebviewHeader = internalWebviewHeader;
    this.loadingView = loadingView;
    this.webviewBackBtn = webviewBackBtn;
    this.webviewForwardBtn = webviewForwardBtn;
    this.webviewNavigationBar = webviewNavigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent, which is what
    // bind expects. When attachToParent is true, the root is added afterwards and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_internal_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalWebViewBinding bind(@NonNull View rootView) {
    // internalWebViewMain is the root view itself. The cast happens before any lookup, so a
    // non-ConstraintLayout root throws ClassCastException ahead of any missing-view error.
    ConstraintLayout internalWebViewMain = (ConstraintLayout) rootView;

    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in the order webview, header, loading view, back button, forward button,
    // navigation bar. Only the first missing one is reported, even when several are missing.
    missingId: {
      id = R.id.internal_webview;
      WebView internalWebview = ViewBindings.findChildViewById(rootView, id);
      if (internalWebview == null) {
        break missingId;
      }

      id = R.id.internal_webview_header;
      View internalWebviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (internalWebviewHeader == null) {
        break missingId;
      }
      // The header is an included layout, so its inner views are reached through this nested
      // binding rather than through fields here.
      MiAfipInternalWebviewTopViewBinding binding_internalWebviewHeader = MiAfipInternalWebviewTopViewBinding.bind(internalWebviewHeader);

      id = R.id.loading_view;
      // findChildViewById is generic, so the result is typed as ProgressWheel here without an
      // explicit cast. A view of another type under this id would fail with ClassCastException at
      // this assignment.
      ProgressWheel loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.webview_back_btn;
      ImageView webviewBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (webviewBackBtn == null) {
        break missingId;
      }

      id = R.id.webview_forward_btn;
      ImageView webviewForwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (webviewForwardBtn == null) {
        break missingId;
      }

      id = R.id.webview_navigation_bar;
      // The navigation bar is checked last, after both buttons, so a layout missing both a button
      // and the bar reports the button.
      ConstraintLayout webviewNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewNavigationBar == null) {
        break missingId;
      }

      return new ActivityInternalWebViewBinding((ConstraintLayout) rootView, internalWebViewMain,
          internalWebview, binding_internalWebviewHeader, loadingView, webviewBackBtn,
          webviewForwardBtn, webviewNavigationBar);
    }
    // Turns the id of the failed lookup into its resource name so that the exception identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
