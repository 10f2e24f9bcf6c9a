/*
 * Wraps the item_app_monotributo layout in a holder of final view references: three image views
 * and two text views inside a ConstraintLayout root. The inflate overloads inflate the layout and
 * then call bind on its root. bind looks up five child ids in a fixed order and throws for the
 * first absent one; otherwise it returns the holder. appLayout is the root view, the same one
 * getRoot() returns.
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

public final class ItemAppMonotributoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBackground;

  @NonNull
  public final ImageView appIcon;

  /**
   * This holds the same object as rootView: bind assigns the cast root here and performs no id
   * search for it.
   */
  @NonNull
  public final ConstraintLayout appLayout;

  @NonNull
  public final ImageView appVector;

  @NonNull
  public final TextView descItemTxt;

  @NonNull
  public final TextView titleItemTxt;

  private ItemAppMonotributoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAppMonotributoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppMonotributoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, and a given parent only provides layout params.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_app_monotributo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppMonotributoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id set.
    int id;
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

      // The root is taken as appLayout by a direct cast, so there is no null check and no
      // missing-id exit for this view. A non-ConstraintLayout root throws ClassCastException.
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

      return new ItemAppMonotributoBinding((ConstraintLayout) rootView, appBackground, appIcon,
          appLayout, appVector, descItemTxt, titleItemTxt);
    }
    // The name has the form package:id/entry. For example, a layout missing app_vector and
    // title_item_txt reports app_vector, the earlier of the two checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
