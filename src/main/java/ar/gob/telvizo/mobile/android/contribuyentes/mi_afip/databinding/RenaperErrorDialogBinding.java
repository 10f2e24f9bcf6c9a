/*
 * Binds the renaper_error_dialog layout to typed references: a ConstraintLayout root holding an
 * info icon and three text views. Both inflate methods build the view tree from the layout
 * resource and end in bind, which looks up each child by id and only then calls the private
 * constructor. Callers therefore get either a binding with every field set or an exception. The
 * fields are final and set once, so a binding stays tied to the one tree it was built from.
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

public final class RenaperErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconoInfo;

  @NonNull
  public final TextView textErrorLink;

  @NonNull
  public final TextView textErrorTitle;

  @NonNull
  public final TextView txtOk;

  private RenaperErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconoInfo, @NonNull TextView textErrorLink,
      @NonNull TextView textErrorTitle, @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.iconoInfo = iconoInfo;
    this.textErrorLink = textErrorLink;
    this.textErrorTitle = textErrorTitle;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenaperErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given. The parent then only supplies
   * layout params, and inflate returns the dialog's own root rather than the parent, which is the
   * view bind needs. Attaching is done by hand afterwards. With attachToParent true and a null
   * parent, addView is called on null and throws NullPointerException.
   */
  @NonNull
  public static RenaperErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renaper_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order icono_info, text_error_link, text_error_title, txt_ok. If
   * text_error_link is absent, the block is left at the second step and the message ends in
   * id/text_error_link, even when txt_ok is missing too.
   */
  @NonNull
  public static RenaperErrorDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icono_info;
      ImageView iconoInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconoInfo == null) {
        break missingId;
      }

      id = R.id.text_error_link;
      TextView textErrorLink = ViewBindings.findChildViewById(rootView, id);
      if (textErrorLink == null) {
        break missingId;
      }

      id = R.id.text_error_title;
      TextView textErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textErrorTitle == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      return new RenaperErrorDialogBinding((ConstraintLayout) rootView, iconoInfo, textErrorLink,
          textErrorTitle, txtOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
