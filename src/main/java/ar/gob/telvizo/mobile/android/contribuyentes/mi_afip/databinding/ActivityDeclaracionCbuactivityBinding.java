/*
 * Gives typed access to the views of the activity_declaracion_cbuactivity layout: a FrameLayout
 * container, an included header bound through MiAfipCbuHeaderBinding, and the root
 * ConstraintLayout exposed as main. The inflate overloads build the tree and pass it to bind. bind
 * looks up the container and then the header, and either returns a binding with every field set or
 * throws, naming the first missing view. Screens use getRoot() as their content and the fields to
 * reach children directly.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class ActivityDeclaracionCbuactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout declaracionCbuContainer;

  @NonNull
  public final MiAfipCbuHeaderBinding declaracionHeader;

  @NonNull
  public final ConstraintLayout main;

  /**
   * The constructor is private, so a binding exists only after bind has confirmed that every
   * required view is present.
   */
  private ActivityDeclaracionCbuactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout declaracionCbuContainer,
      @NonNull MiAfipCbuHeaderBinding declaracionHeader, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.declaracionCbuContainer = declaracionCbuContainer;
    this.declaracionHeader = declaracionHeader;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeclaracionCbuactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeclaracionCbuactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root rather than parent. It
    // is then added manually when requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_declaracion_cbuactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeclaracionCbuactivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup that fails breaks out of this block, skipping the return and falling through to
    // the exception.
    missingId: {
      id = R.id.declaracion_cbu_container;
      FrameLayout declaracionCbuContainer = ViewBindings.findChildViewById(rootView, id);
      if (declaracionCbuContainer == null) {
        break missingId;
      }

      id = R.id.declaracion_header;
      View declaracionHeader = ViewBindings.findChildViewById(rootView, id);
      if (declaracionHeader == null) {
        break missingId;
      }
      // The header is an included layout, so its inner views are bound by MiAfipCbuHeaderBinding
      // from the header view found here.
      MiAfipCbuHeaderBinding binding_declaracionHeader = MiAfipCbuHeaderBinding.bind(declaracionHeader);

      // main is the root view cast to ConstraintLayout rather than a looked-up child, so it never
      // triggers the missing-view path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityDeclaracionCbuactivityBinding((ConstraintLayout) rootView,
          declaracionCbuContainer, binding_declaracionHeader, main);
    }
    // Converts the numeric id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
