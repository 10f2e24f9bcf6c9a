/*
 * Gives typed access to the item_segundo_factor layout. Both inflate overloads end in bind, which
 * looks up five children (three ImageViews and two TextViews) under the root and combines them
 * with the root ConstraintLayout. The constructor is private, so inflate or bind is the only way
 * to get an instance. A binding is returned only once every required view has been found.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

/**
 * A view binding class.
 * <p>
 * Provides access to the layout's views.
 */
public final class ItemSegundoFactorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBackground;

  @NonNull
  public final ImageView appIcon;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout appLayout;

  @NonNull
  public final ImageView appVector;

  @NonNull
  public final TextView descItemTxt;

  @NonNull
  public final TextView titleItemTxt;

  private ItemSegundoFactorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appBackground, @NonNull ImageView appIcon,
      @NonNull ConstraintLayout appLayout, @NonNull ImageView appVector,
      @NonNull TextView descItemTxt, @NonNull TextView titleItemTxt) {
    this.rootView = rootView;
    this.appBackground = appBackground;
    this.appIcon = appIcon;
    this.appLayout = appLayout;
    this.appVector = appVector;
    this.descItemTxt = descItemTxt;
    this.titleItemTxt = titleItemTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSegundoFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSegundoFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true; the explicit addView below
    // attaches the view instead.
    View root = inflater.inflate(R.layout.item_segundo_factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSegundoFactorBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The order of lookups decides which id is reported. If both app_icon and app_vector are
    // missing, the message names app_icon, because the break happens at the first null.
    missingId: {
      id = R.id.app_background;
      ImageView appBackground = ViewBindings.findChildViewById(rootView, id);
      if (appBackground == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      // Taken from the cast root rather than looked up, so it can never be the view reported as
      // missing.
      ConstraintLayout appLayout = (ConstraintLayout) rootView;

      id = R.id.app_vector;
      ImageView appVector = ViewBindings.findChildViewById(rootView, id);
      if (appVector == null) {
        break missingId;
      }

      id = R.id.desc_item_txt;
      TextView descItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (descItemTxt == null) {
        break missingId;
      }

      id = R.id.title_item_txt;
      TextView titleItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleItemTxt == null) {
        break missingId;
      }

      // The root is cast twice, once for appLayout and once here, and both casts give the same
      // reference.
      return new ItemSegundoFactorBinding((ConstraintLayout) rootView, appBackground, appIcon,
          appLayout, appVector, descItemTxt, titleItemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
