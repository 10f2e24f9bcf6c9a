/*
 * Binds the servicios_item layout: a ConstraintLayout root containing an inner serviceLayout, an
 * image, a label and a ProgressWheel loading view. The inflate overloads create the tree and
 * delegate to bind, which resolves each child by id and builds the binding only when all four are
 * present. Each binding keeps final references into the one tree it was built from.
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

import com.pnikosis.materialishprogress.ProgressWheel;

public final class ServiciosItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressWheel loadingView;

  @NonNull
  public final ConstraintLayout serviceLayout;

  @NonNull
  public final ImageView serviciosItemImg;

  @NonNull
  public final TextView serviciosItemTxt;

  private ServiciosItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWheel loadingView, @NonNull ConstraintLayout serviceLayout,
      @NonNull ImageView serviciosItemImg, @NonNull TextView serviciosItemTxt) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.serviceLayout = serviceLayout;
    this.serviciosItemImg = serviciosItemImg;
    this.serviciosItemTxt = serviciosItemTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiciosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attachToRoot false keeps the returned view as the item root, which
   * bind needs. With attachToParent true, a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ServiciosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.servicios_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiciosItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_view;
      // findChildViewById returns its result through a generic cast, so a view of another class
      // under loading_view fails here with ClassCastException rather than with the missing-view
      // error below.
      ProgressWheel loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.service_layout;
      ConstraintLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.servicios_item_img;
      ImageView serviciosItemImg = ViewBindings.findChildViewById(rootView, id);
      if (serviciosItemImg == null) {
        break missingId;
      }

      id = R.id.servicios_item_txt;
      TextView serviciosItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (serviciosItemTxt == null) {
        break missingId;
      }

      return new ServiciosItemBinding((ConstraintLayout) rootView, loadingView, serviceLayout,
          serviciosItemImg, serviciosItemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
