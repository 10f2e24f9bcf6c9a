/*
 * Binds the item_end_cuit_selector layout to typed fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up the cuit_end TextView and the selected_cuit
 * ImageView under that root and stores them, with the root RelativeLayout, in one holder whose
 * fields are final. Callers read the public fields after using either entry point.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

/**
 * A view binding class.
 * <p>
 * Provides access to the layout's views.
 */
public final class ItemEndCuitSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cuitEnd;

  @NonNull
  public final ImageView selectedCuit;

  /**
   * Same object as rootView: bind stores the cast root here instead of looking up a child, so it
   * is interchangeable with getRoot().
   */
  @NonNull
  public final RelativeLayout selectedCuitIcon;

  private ItemEndCuitSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cuitEnd, @NonNull ImageView selectedCuit,
      @NonNull RelativeLayout selectedCuitIcon) {
    this.rootView = rootView;
    this.cuitEnd = cuitEnd;
    this.selectedCuit = selectedCuit;
    this.selectedCuitIcon = selectedCuitIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEndCuitSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEndCuitSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout params from it, and attaching is
    // done by hand below. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_end_cuit_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEndCuitSelectorBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view. For example,
    // with cuit_end found but selected_cuit absent, the exception reports selected_cuit's resource
    // name.
    missingId: {
      id = R.id.cuit_end;
      TextView cuitEnd = ViewBindings.findChildViewById(rootView, id);
      if (cuitEnd == null) {
        break missingId;
      }

      id = R.id.selected_cuit;
      ImageView selectedCuit = ViewBindings.findChildViewById(rootView, id);
      if (selectedCuit == null) {
        break missingId;
      }

      RelativeLayout selectedCuitIcon = (RelativeLayout) rootView;

      return new ItemEndCuitSelectorBinding((RelativeLayout) rootView, cuitEnd, selectedCuit,
          selectedCuitIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
