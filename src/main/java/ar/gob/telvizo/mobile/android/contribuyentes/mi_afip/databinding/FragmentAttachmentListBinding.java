/*
 * Wraps a layout whose ConstraintLayout root holds one RecyclerView, and exposes that view through
 * a typed field once inflate and bind have confirmed it exists.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

/**
 * The private constructor leaves bind as the only way to create an instance, so the RecyclerView
 * field is non-null.
 */
public final class FragmentAttachmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dfeNotificationAttachRecycler;

  private FragmentAttachmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dfeNotificationAttachRecycler) {
    this.rootView = rootView;
    this.dfeNotificationAttachRecycler = dfeNotificationAttachRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true, a null parent makes the
    // addView below throw.
    View root = inflater.inflate(R.layout.fragment_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentListBinding bind(@NonNull View rootView) {
    // Looks up the required view; breaks out with its id if it is missing.
    int id;
    // There is a single lookup, so if it fails, the exception always names
    // dfe_notification_attach_recycler.
    missingId: {
      id = R.id.dfe_notification_attach_recycler;
      RecyclerView dfeNotificationAttachRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationAttachRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new FragmentAttachmentListBinding((ConstraintLayout) rootView,
          dfeNotificationAttachRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
