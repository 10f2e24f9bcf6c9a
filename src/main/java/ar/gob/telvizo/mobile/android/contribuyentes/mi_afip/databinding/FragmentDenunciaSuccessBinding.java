/*
 * Gives typed access to six views of an inflated layout whose root must be a ConstraintLayout.
 * inflate builds the tree from R.layout.fragment_denuncia_success, attaches it to a parent only
 * when asked, and passes it to bind, which can also take a tree inflated elsewhere. bind resolves
 * each id in turn and constructs the binding only after all six are found. The first absent id
 * instead ends in a NullPointerException that names it.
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

public final class FragmentDenunciaSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * finishBtn is typed as TextView, so the layout may declare any TextView subclass, such as a
   * Button, under finish_btn.
   */
  @NonNull
  public final TextView finishBtn;

  /**
   * Guidelines are views too, so they are bound and checked like the rest; if one is missing from
   * the layout, bind fails just as it would for a visible view.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView msgSuccessDenuncia;

  @NonNull
  public final TextView msgSuccessTitle;

  @NonNull
  public final ScrollView scrollView;

  private FragmentDenunciaSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView finishBtn, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull TextView msgSuccessDenuncia, @NonNull TextView msgSuccessTitle,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.finishBtn = finishBtn;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.msgSuccessDenuncia = msgSuccessDenuncia;
    this.msgSuccessTitle = msgSuccessTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenunciaSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the attach is done by parent.addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentDenunciaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_denuncia_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenunciaSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.finish_btn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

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

      id = R.id.msg_success_denuncia;
      TextView msgSuccessDenuncia = ViewBindings.findChildViewById(rootView, id);
      if (msgSuccessDenuncia == null) {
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

      // Reached only when no break fired, so every argument here is non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDenunciaSuccessBinding((ConstraintLayout) rootView, finishBtn, guideline6,
          guideline7, msgSuccessDenuncia, msgSuccessTitle, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
