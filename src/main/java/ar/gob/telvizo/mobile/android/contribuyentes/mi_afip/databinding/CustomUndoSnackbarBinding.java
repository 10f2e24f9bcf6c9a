/*
 * Binds the custom_undo_snackbar layout to four typed children under a ConstraintLayout root: a
 * countdown text, a deleted label, a ProgressWheel and an undo text. Both inflate methods end in
 * bind. bind requires all four children and throws, naming the first absent id, when one is not
 * found.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class CustomUndoSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countdownTimer;

  @NonNull
  public final TextView deletedLbl;

  /**
   * The layout must place a ProgressWheel, or a subclass of it, under progressbar_timerview for
   * this field to be filled.
   */
  @NonNull
  public final ProgressWheel progressbarTimerview;

  @NonNull
  public final TextView undoBtn;

  private CustomUndoSnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countdownTimer, @NonNull TextView deletedLbl,
      @NonNull ProgressWheel progressbarTimerview, @NonNull TextView undoBtn) {
    this.rootView = rootView;
    this.countdownTimer = countdownTimer;
    this.deletedLbl = deletedLbl;
    this.progressbarTimerview = progressbarTimerview;
    this.undoBtn = undoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUndoSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root keeps no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUndoSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any attaching happens by hand below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_undo_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUndoSnackbarBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.countdown_timer;
      TextView countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.deleted_lbl;
      TextView deletedLbl = ViewBindings.findChildViewById(rootView, id);
      if (deletedLbl == null) {
        break missingId;
      }

      // If both progressbar_timerview and undo_btn are absent, the block ends here and only
      // progressbar_timerview is reported.
      id = R.id.progressbar_timerview;
      ProgressWheel progressbarTimerview = ViewBindings.findChildViewById(rootView, id);
      if (progressbarTimerview == null) {
        break missingId;
      }

      id = R.id.undo_btn;
      TextView undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout fails with a ClassCastException
      // after all four children have been found.
      return new CustomUndoSnackbarBinding((ConstraintLayout) rootView, countdownTimer, deletedLbl,
          progressbarTimerview, undoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
