/*
 * Binds the renaper_header layout: a ConstraintLayout root holding a btnBack LinearLayout, a
 * backLabel text view and a headerTitle text view. inflate builds the tree and calls bind, which
 * finds the three children by id and only then calls the constructor, so a returned binding has
 * every field set.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class RenaperHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backLabel;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView headerTitle;

  private RenaperHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backLabel,
      @NonNull LinearLayout btnBack, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.backLabel = backLabel;
    this.btnBack = btnBack;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenaperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the inflater can build layout params for it. Attaching stays manual so
   * that bind receives the header root and not the parent.
   */
  @NonNull
  public static RenaperHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renaper_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: back_label, btn_back, header_title. If both back_label and
   * header_title are absent, id still holds back_label when the block is left, so only that name
   * appears in the message, which ends in id/back_label.
   */
  @NonNull
  public static RenaperHeaderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_label;
      TextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      return new RenaperHeaderBinding((ConstraintLayout) rootView, backLabel, btnBack, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
