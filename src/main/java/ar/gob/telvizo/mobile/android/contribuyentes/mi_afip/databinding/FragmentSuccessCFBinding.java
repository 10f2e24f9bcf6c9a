/*
 * Holds typed references to the views of one inflated layout, so callers do not repeat view
 * lookups. inflate builds the view tree from R.layout.fragment_success_c_f and hands it to bind.
 * bind finds each required child by ID in a fixed order, wraps the home_header child in its own
 * RenaperHeaderBinding, and passes everything to the private constructor. A missing child stops
 * binding with a NullPointerException that names the first absent ID, so a returned instance has
 * every field set. No other state is kept, and getRoot returns the root ConstraintLayout that was
 * given to bind.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentSuccessCFBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  /**
   * Nested binding over the home_header child rather than the raw view, so that child's own views
   * are reached through this object.
   */
  @NonNull
  public final RenaperHeaderBinding homeHeader;

  @NonNull
  public final TextView msgSuccessMsg;

  @NonNull
  public final TextView msgSuccessTitle;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private: instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentSuccessCFBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull RenaperHeaderBinding homeHeader, @NonNull TextView msgSuccessMsg,
      @NonNull TextView msgSuccessTitle, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.homeHeader = homeHeader;
    this.msgSuccessMsg = msgSuccessMsg;
    this.msgSuccessTitle = msgSuccessTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessCFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root, so bind always works on the detached root. When a parent
   * is passed, it still supplies the root's layout parameters. With attachToParent true the parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentSuccessCFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_success_c_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessCFBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID just tried, so the
    // code after the block can name it. Lookups run in the order written, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding before the remaining lookups run; the raw
      // view is not stored.
      RenaperHeaderBinding binding_homeHeader = RenaperHeaderBinding.bind(homeHeader);

      id = R.id.msg_success_msg;
      TextView msgSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (msgSuccessMsg == null) {
        break missingId;
      }

      id = R.id.msg_success_title;
      TextView msgSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgSuccessTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentSuccessCFBinding((ConstraintLayout) rootView, guideline6, guideline7,
          binding_homeHeader, msgSuccessMsg, msgSuccessTitle, scrollView);
    }
    // Turns the integer ID into its resource name, in the package:id/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
