/*
 * Binds the sdk_error_dialog layout, whose ConstraintLayout root holds an info icon, an error
 * message text and two further text views, txtOk and txtVolver. Both inflate overloads go through
 * bind, which resolves the four children by id in a fixed order and passes them to the private
 * constructor. A layout without one of them yields a NullPointerException instead of a partial
 * binding.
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

public final class SdkErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconoInfo;

  @NonNull
  public final TextView textErrorMsg;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtVolver;

  private SdkErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconoInfo,
      @NonNull TextView textErrorMsg, @NonNull TextView txtOk, @NonNull TextView txtVolver) {
    this.rootView = rootView;
    this.iconoInfo = iconoInfo;
    this.textErrorMsg = textErrorMsg;
    this.txtOk = txtOk;
    this.txtVolver = txtVolver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate lands here with a null parent and false, which creates a detached
   * tree with no parent layout params. When attachToParent is true a parent is required, since
   * addView is called on it directly.
   */
  @NonNull
  public static SdkErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sdk_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkErrorDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icono_info;
      ImageView iconoInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconoInfo == null) {
        break missingId;
      }

      id = R.id.text_error_msg;
      TextView textErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMsg == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.txt_volver;
      TextView txtVolver = ViewBindings.findChildViewById(rootView, id);
      if (txtVolver == null) {
        break missingId;
      }

      return new SdkErrorDialogBinding((ConstraintLayout) rootView, iconoInfo, textErrorMsg, txtOk,
          txtVolver);
    }
    // Reached only through a break, so id holds the id that failed. getResourceName turns it into
    // an entry name for the exception message; for example, a missing txt_volver gives a message
    // ending in id/txt_volver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
