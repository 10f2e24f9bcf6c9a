/*
 * Gives typed access to the help screen's views: one Button, four ImageViews and six TextViews,
 * all found once under a ConstraintLayout root. Callers either use an inflate overload, which
 * builds the tree from R.layout.fragment_help and passes it to bind, or call bind on a tree they
 * already have. bind checks every required view before it builds the object, so each instance
 * holds only non-null references and never looks them up again.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextView celExplanation;

  @NonNull
  public final TextView faceExplanation;

  @NonNull
  public final TextView glassExplanation;

  @NonNull
  public final ImageView imgCel;

  @NonNull
  public final ImageView imgFace;

  @NonNull
  public final ImageView imgGlass;

  @NonNull
  public final ImageView imgSol;

  @NonNull
  public final TextView sunExplanation;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtVolver;

  /**
   * Private, so bind is the only caller and no instance can exist with a field left unfound.
   */
  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext,
      @NonNull TextView celExplanation, @NonNull TextView faceExplanation,
      @NonNull TextView glassExplanation, @NonNull ImageView imgCel, @NonNull ImageView imgFace,
      @NonNull ImageView imgGlass, @NonNull ImageView imgSol, @NonNull TextView sunExplanation,
      @NonNull TextView title, @NonNull TextView txtVolver) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.celExplanation = celExplanation;
    this.faceExplanation = faceExplanation;
    this.glassExplanation = glassExplanation;
    this.imgCel = imgCel;
    this.imgFace = imgFace;
    this.imgGlass = imgGlass;
    this.imgSol = imgSol;
    this.sunExplanation = sunExplanation;
    this.title = title;
    this.txtVolver = txtVolver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build layout params for, so the root
    // comes back detached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not
    // parent. Parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so if bind throws, root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in constructor order and stop at the first miss. For example, if
      // glass_explanation is absent, the first three succeed and the block is left at the fourth
      // check with id equal to R.id.glass_explanation. Later IDs such as img_cel are never
      // checked.
      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.cel_explanation;
      TextView celExplanation = ViewBindings.findChildViewById(rootView, id);
      if (celExplanation == null) {
        break missingId;
      }

      id = R.id.face_explanation;
      TextView faceExplanation = ViewBindings.findChildViewById(rootView, id);
      if (faceExplanation == null) {
        break missingId;
      }

      id = R.id.glass_explanation;
      TextView glassExplanation = ViewBindings.findChildViewById(rootView, id);
      if (glassExplanation == null) {
        break missingId;
      }

      id = R.id.img_cel;
      ImageView imgCel = ViewBindings.findChildViewById(rootView, id);
      if (imgCel == null) {
        break missingId;
      }

      id = R.id.img_face;
      ImageView imgFace = ViewBindings.findChildViewById(rootView, id);
      if (imgFace == null) {
        break missingId;
      }

      id = R.id.img_glass;
      ImageView imgGlass = ViewBindings.findChildViewById(rootView, id);
      if (imgGlass == null) {
        break missingId;
      }

      id = R.id.img_sol;
      ImageView imgSol = ViewBindings.findChildViewById(rootView, id);
      if (imgSol == null) {
        break missingId;
      }

      id = R.id.sun_explanation;
      TextView sunExplanation = ViewBindings.findChildViewById(rootView, id);
      if (sunExplanation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_volver;
      TextView txtVolver = ViewBindings.findChildViewById(rootView, id);
      if (txtVolver == null) {
        break missingId;
      }

      // The cast needs the tree's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentHelpBinding((ConstraintLayout) rootView, buttonNext, celExplanation,
          faceExplanation, glassExplanation, imgCel, imgFace, imgGlass, imgSol, sunExplanation,
          title, txtVolver);
    }
    // Resolves the numeric ID to its full name in the form package:id/entry, so the message ends
    // in something like :id/glass_explanation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
