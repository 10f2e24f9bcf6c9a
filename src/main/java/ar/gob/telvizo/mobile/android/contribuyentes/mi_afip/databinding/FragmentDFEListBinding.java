/*
 * Binds the DFE list layout, which holds an error text, a RecyclerView and an empty-list
 * container, to final fields. inflate inflates and forwards the root to bind, and bind resolves
 * the three children in order, stopping at the first missing id with a NullPointerException.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentDFEListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dfeErrorText;

  @NonNull
  public final RecyclerView dfeRecyclerView;

  /**
   * Required like the other views, so the empty-state container must exist in the layout even when
   * the list has items.
   */
  @NonNull
  public final ConstraintLayout emptyNotificationsList;

  private FragmentDFEListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dfeErrorText, @NonNull RecyclerView dfeRecyclerView,
      @NonNull ConstraintLayout emptyNotificationsList) {
    this.rootView = rootView;
    this.dfeErrorText = dfeErrorText;
    this.dfeRecyclerView = dfeRecyclerView;
    this.emptyNotificationsList = emptyNotificationsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDFEListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDFEListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_d_f_e_list, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDFEListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups stop at the first missing view. For example, if dfe_recycler_view is absent,
    // empty_notifications_list is never checked.
    missingId: {
      id = R.id.dfe_error_text;
      TextView dfeErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dfeErrorText == null) {
        break missingId;
      }

      id = R.id.dfe_recycler_view;
      RecyclerView dfeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dfeRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_notifications_list;
      ConstraintLayout emptyNotificationsList = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotificationsList == null) {
        break missingId;
      }

      // Built only after all three views are found, so no field of the result is null.
      return new FragmentDFEListBinding((ConstraintLayout) rootView, dfeErrorText, dfeRecyclerView,
          emptyNotificationsList);
    }
    // id holds the missing view's id and becomes a readable name such as package:id/dfe_error_text
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
