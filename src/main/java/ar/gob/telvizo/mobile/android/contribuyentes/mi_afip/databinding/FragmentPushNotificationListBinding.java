/*
 * Binds the push notification list layout, exposing a RecyclerView for the items and a separate
 * ConstraintLayout used for the empty state. inflate creates the tree and passes it to bind, which
 * requires both children and throws, naming the first absent one, rather than returning an
 * incomplete binding.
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

public final class FragmentPushNotificationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyNotificationsList;

  @NonNull
  public final RecyclerView pushNotificationRecyclerView;

  private FragmentPushNotificationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyNotificationsList,
      @NonNull RecyclerView pushNotificationRecyclerView) {
    this.rootView = rootView;
    this.emptyNotificationsList = emptyNotificationsList;
    this.pushNotificationRecyclerView = pushNotificationRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_push_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_notifications_list;
      // Searched first, so if both views are absent the empty-state layout is the one reported.
      ConstraintLayout emptyNotificationsList = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotificationsList == null) {
        break missingId;
      }

      id = R.id.push_notification_recycler_view;
      RecyclerView pushNotificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationRecyclerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws.
      return new FragmentPushNotificationListBinding((ConstraintLayout) rootView,
          emptyNotificationsList, pushNotificationRecyclerView);
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
