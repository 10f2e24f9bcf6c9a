/*
 * Gives typed access to the views of the mi_afip_internal_webview_top_view layout, rooted in a
 * ConstraintLayout with a back button, a title, a refresh button and two Guidelines. inflate
 * creates the tree and passes it to bind, which resolves six children by id in order. The binding
 * is constructed only if all six are found.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class MiAfipInternalWebviewTopViewBinding implements ViewBinding {
  /**
   * Same instance as bottomNavbar; bind casts the single root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomNavbar;

  @NonNull
  public final LinearLayout btnBack;

  /**
   * Guidelines are invisible layout helpers but are still required here: if either id is absent
   * from the layout, bind throws just as it does for a visible child.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageButton imgRefresh;

  @NonNull
  public final TextView internalWebviewTitle;

  @NonNull
  public final TextView textBack;

  private MiAfipInternalWebviewTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavbar, @NonNull LinearLayout btnBack,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageButton imgRefresh, @NonNull TextView internalWebviewTitle,
      @NonNull TextView textBack) {
    this.rootView = rootView;
    this.bottomNavbar = bottomNavbar;
    this.btnBack = btnBack;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imgRefresh = imgRefresh;
    this.internalWebviewTitle = internalWebviewTitle;
    this.textBack = textBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiAfipInternalWebviewTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiAfipInternalWebviewTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root; with attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.mi_afip_internal_webview_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiAfipInternalWebviewTopViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so a break leaves id naming the missing child; for
    // example, if img_refresh is absent, the message names img_refresh and text_back is never
    // searched.
    missingId: {
      // Cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout bottomNavbar = (ConstraintLayout) rootView;

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.img_refresh;
      ImageButton imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.internal_webview_title;
      TextView internalWebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (internalWebviewTitle == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; it is the same object already
      // held in bottomNavbar.
      return new MiAfipInternalWebviewTopViewBinding((ConstraintLayout) rootView, bottomNavbar,
          btnBack, guideline1, guideline2, imgRefresh, internalWebviewTitle, textBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
