/*
 * Wraps the fragment_fail_c_f layout: a root ConstraintLayout and ten required children. These
 * include a RelativeLayout, four TextViews, two Guidelines, a ScrollView and an included header
 * exposed as a RenaperHeaderBinding. inflate creates the tree and calls bind. bind checks each
 * child by id in a fixed order, binds the header in between, and either builds the holder or
 * throws naming the first missing id.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentFailCFBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as a RelativeLayout. If the layout gives this id to a different view class, the typed
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnVolverIntentar;

  @NonNull
  public final TextView errorMsg1;

  @NonNull
  public final TextView errorMsg2;

  @NonNull
  public final TextView errorPersiste;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  /**
   * Holds the header's binding, built in bind from the view found under home_header.
   */
  @NonNull
  public final RenaperHeaderBinding homeHeader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtMetodos;

  @NonNull
  public final TextView txtVolverAIntentar;

  /**
   * Positional: four TextView and two Guideline parameters mean a swapped argument in bind's final
   * call still compiles, so the order must be kept by hand.
   */
  private FragmentFailCFBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnVolverIntentar, @NonNull TextView errorMsg1,
      @NonNull TextView errorMsg2, @NonNull TextView errorPersiste, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull RenaperHeaderBinding homeHeader,
      @NonNull ScrollView scrollView, @NonNull TextView txtMetodos,
      @NonNull TextView txtVolverAIntentar) {
    this.rootView = rootView;
    this.btnVolverIntentar = btnVolverIntentar;
    this.errorMsg1 = errorMsg1;
    this.errorMsg2 = errorMsg2;
    this.errorPersiste = errorPersiste;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.homeHeader = homeHeader;
    this.scrollView = scrollView;
    this.txtMetodos = txtMetodos;
    this.txtVolverAIntentar = txtVolverAIntentar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailCFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach set to false, so it only shapes the root's
   * layout parameters; addView attaches it afterwards. A null parent with attachToParent true
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentFailCFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fail_c_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFailCFBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it names the first child not found. Later
    // children are never searched.
    int id;
    missingId: {
      id = R.id.btn_volver_intentar;
      RelativeLayout btnVolverIntentar = ViewBindings.findChildViewById(rootView, id);
      if (btnVolverIntentar == null) {
        break missingId;
      }

      id = R.id.error_msg_1;
      TextView errorMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg1 == null) {
        break missingId;
      }

      id = R.id.error_msg_2;
      TextView errorMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg2 == null) {
        break missingId;
      }

      id = R.id.error_persiste;
      TextView errorPersiste = ViewBindings.findChildViewById(rootView, id);
      if (errorPersiste == null) {
        break missingId;
      }

      // Both guidelines are required like visible views; removing either from the layout makes
      // bind throw.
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
      // Called only after the header view is known to be non-null. Any exception thrown here
      // propagates directly rather than through the missing-id message.
      RenaperHeaderBinding binding_homeHeader = RenaperHeaderBinding.bind(homeHeader);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_metodos;
      TextView txtMetodos = ViewBindings.findChildViewById(rootView, id);
      if (txtMetodos == null) {
        break missingId;
      }

      id = R.id.txtVolverAIntentar;
      TextView txtVolverAIntentar = ViewBindings.findChildViewById(rootView, id);
      if (txtVolverAIntentar == null) {
        break missingId;
      }

      // Reached when all ten lookups and the header bind succeed. The root cast throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new FragmentFailCFBinding((ConstraintLayout) rootView, btnVolverIntentar, errorMsg1,
          errorMsg2, errorPersiste, guideline6, guideline7, binding_homeHeader, scrollView,
          txtMetodos, txtVolverAIntentar);
    }
    // Example: with only scroll_view missing, the header is already bound, id equals
    // R.id.scroll_view, and the message ends in "id/scroll_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
