/*
 * Holds typed references to the views under a ConstraintLayout root: a header View, a
 * ConstraintLayout under the login_button ID with its icon and text, and a RecyclerView. inflate
 * builds the tree from R.layout.fragment_ver_mas without attaching it and hands it to bind, which
 * checks the five IDs in the order the fields are declared. A missing ID ends binding with a
 * NullPointerException that names it. Otherwise the private constructor stores each view once in a
 * final field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentVerMasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under header_view satisfies the lookup.
   */
  @NonNull
  public final View headerView;

  /**
   * The generic lookup result is cast to this type on assignment, so a view of another class under
   * login_button would throw ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout loginButton;

  @NonNull
  public final ImageView loginVerMasIcon;

  @NonNull
  public final TextView loginVerMasText;

  @NonNull
  public final RecyclerView serviciosVerMas;

  private FragmentVerMasBinding(@NonNull ConstraintLayout rootView, @NonNull View headerView,
      @NonNull ConstraintLayout loginButton, @NonNull ImageView loginVerMasIcon,
      @NonNull TextView loginVerMasText, @NonNull RecyclerView serviciosVerMas) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.loginButton = loginButton;
    this.loginVerMasIcon = loginVerMasIcon;
    this.loginVerMasText = loginVerMasText;
    this.serviciosVerMas = serviciosVerMas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root comes back detached and without layout
   * parameters derived from a parent.
   */
  @NonNull
  public static FragmentVerMasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerMasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ver_mas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerMasBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: break jumps past the return with id still set to the ID that failed.
    missingId: {
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.login_button;
      ConstraintLayout loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_ver_mas_icon;
      ImageView loginVerMasIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginVerMasIcon == null) {
        break missingId;
      }

      id = R.id.login_ver_mas_text;
      TextView loginVerMasText = ViewBindings.findChildViewById(rootView, id);
      if (loginVerMasText == null) {
        break missingId;
      }

      id = R.id.servicios_ver_mas;
      RecyclerView serviciosVerMas = ViewBindings.findChildViewById(rootView, id);
      if (serviciosVerMas == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentVerMasBinding((ConstraintLayout) rootView, headerView, loginButton,
          loginVerMasIcon, loginVerMasText, serviciosVerMas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
