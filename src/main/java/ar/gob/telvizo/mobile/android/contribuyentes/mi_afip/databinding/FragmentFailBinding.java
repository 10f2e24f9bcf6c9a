/*
 * Wraps the fragment_fail layout: a root ConstraintLayout and five required children, namely a
 * nested ConstraintLayout, two TextViews, an ImageView and a view typed only as View. inflate
 * builds the tree from the layout and passes it to bind. bind looks up each child by id and
 * returns a full holder or throws for the first one missing.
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

public final class FragmentFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cbuSuccessContainer;

  @NonNull
  public final TextView failTitle;

  /**
   * Typed as plain View, so whatever view class carries this id satisfies the lookup. Only its
   * presence is checked.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView txtFailDesc;

  /**
   * Private. Callers get instances through bind or inflate, which pass only non-null children.
   */
  private FragmentFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cbuSuccessContainer, @NonNull TextView failTitle,
      @NonNull View separator, @NonNull ImageView successIcon, @NonNull TextView txtFailDesc) {
    this.rootView = rootView;
    this.cbuSuccessContainer = cbuSuccessContainer;
    this.failTitle = failTitle;
    this.separator = separator;
    this.successIcon = successIcon;
    this.txtFailDesc = txtFailDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false for the inflater, so the parent only provides layout parameters;
   * addView then attaches the root when asked. attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break leaves the missing child's id for the
    // message. Checks run in field order and stop at the first failure.
    int id;
    missingId: {
      id = R.id.cbu_success_container;
      ConstraintLayout cbuSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbuSuccessContainer == null) {
        break missingId;
      }

      id = R.id.fail_title;
      TextView failTitle = ViewBindings.findChildViewById(rootView, id);
      if (failTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.txt_fail_desc;
      TextView txtFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtFailDesc == null) {
        break missingId;
      }

      // Runs only if all five children were found. The cast throws ClassCastException when the
      // root is not a ConstraintLayout.
      return new FragmentFailBinding((ConstraintLayout) rootView, cbuSuccessContainer, failTitle,
          separator, successIcon, txtFailDesc);
    }
    // Example: if success_icon alone is missing, the first three lookups pass, id is
    // R.id.success_icon, and the message ends in "id/success_icon". txt_fail_desc is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
