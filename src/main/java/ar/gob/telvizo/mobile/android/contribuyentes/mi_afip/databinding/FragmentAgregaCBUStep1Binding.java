/*
 * Maps the views of the first CBU step layout onto typed fields: three ConstraintLayout
 * containers, four text views, a text input with its TextInputLayout, an error image, a
 * CustomProgressDialog and a guideline. inflate creates the view tree and hands it to bind. bind
 * resolves the twelve ids in a fixed order, throws on the first one missing, and otherwise builds
 * the instance. Because the lookups happen at runtime, an id removed from or renamed in the layout
 * makes bind fail when it is called, not when the code compiles.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.progressdialog.CustomProgressDialog;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The twelve view fields and the root are final and non-null, since bind builds an instance only
 * when every lookup succeeds.
 */
public final class FragmentAgregaCBUStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addCbuContainer;

  @NonNull
  public final ConstraintLayout addCbuStep1Back;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ConstraintLayout btnSiguente;

  @NonNull
  public final TextView btnSiguenteTxt;

  @NonNull
  public final TextView cbuTitle;

  @NonNull
  public final TextInputEditText edtCbu;

  @NonNull
  public final TextInputLayout edtCbuLayout;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing, but bind requires it just like the
   * visible views.
   */
  @NonNull
  public final Guideline guidelineButtons;

  @NonNull
  public final ImageView imgError;

  /**
   * CustomProgressDialog comes from the library package imported above; bind requires a view of
   * that class under the progress_add_cbu id.
   */
  @NonNull
  public final CustomProgressDialog progressAddCbu;

  @NonNull
  public final TextView txtSubTitle;

  private FragmentAgregaCBUStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addCbuContainer, @NonNull ConstraintLayout addCbuStep1Back,
      @NonNull TextView backText, @NonNull ConstraintLayout btnSiguente,
      @NonNull TextView btnSiguenteTxt, @NonNull TextView cbuTitle,
      @NonNull TextInputEditText edtCbu, @NonNull TextInputLayout edtCbuLayout,
      @NonNull Guideline guidelineButtons, @NonNull ImageView imgError,
      @NonNull CustomProgressDialog progressAddCbu, @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.addCbuContainer = addCbuContainer;
    this.addCbuStep1Back = addCbuStep1Back;
    this.backText = backText;
    this.btnSiguente = btnSiguente;
    this.btnSiguenteTxt = btnSiguenteTxt;
    this.cbuTitle = cbuTitle;
    this.edtCbu = edtCbu;
    this.edtCbuLayout = edtCbuLayout;
    this.guidelineButtons = guidelineButtons;
    this.imgError = imgError;
    this.progressAddCbu = progressAddCbu;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgregaCBUStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params on the layout's root element are not applied until the root
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgregaCBUStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching happens below, so
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_agrega_c_b_u_step1, parent, false);
    if (attachToParent) {
      // Reached only with a true flag, which requires a non-null parent; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgregaCBUStep1Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first missing one.
    int id;
    // The lookups run in the order below, and the first null one leaves the block with id naming
    // that view. With all twelve present, control reaches the return and never the throw.
    missingId: {
      id = R.id.add_cbu_container;
      ConstraintLayout addCbuContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCbuContainer == null) {
        break missingId;
      }

      id = R.id.add_cbu_step1_back;
      ConstraintLayout addCbuStep1Back = ViewBindings.findChildViewById(rootView, id);
      if (addCbuStep1Back == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.btn_siguente;
      ConstraintLayout btnSiguente = ViewBindings.findChildViewById(rootView, id);
      if (btnSiguente == null) {
        break missingId;
      }

      id = R.id.btn_siguente_txt;
      TextView btnSiguenteTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnSiguenteTxt == null) {
        break missingId;
      }

      id = R.id.cbu_title;
      TextView cbuTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbuTitle == null) {
        break missingId;
      }

      id = R.id.edt_cbu;
      // findChildViewById is generic and infers its result type from this variable, so a view of
      // another class under edt_cbu fails with ClassCastException at this assignment rather than
      // returning null.
      TextInputEditText edtCbu = ViewBindings.findChildViewById(rootView, id);
      if (edtCbu == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the rest; the lookup uses it exactly as R.id
      // declares it, so the layout must keep that exact spelling.
      id = R.id.edtCbuLayout;
      TextInputLayout edtCbuLayout = ViewBindings.findChildViewById(rootView, id);
      if (edtCbuLayout == null) {
        break missingId;
      }

      id = R.id.guideline_buttons;
      Guideline guidelineButtons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtons == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.progress_add_cbu;
      CustomProgressDialog progressAddCbu = ViewBindings.findChildViewById(rootView, id);
      if (progressAddCbu == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws here
      // after the lookups.
      return new FragmentAgregaCBUStep1Binding((ConstraintLayout) rootView, addCbuContainer,
          addCbuStep1Back, backText, btnSiguente, btnSiguenteTxt, cbuTitle, edtCbu, edtCbuLayout,
          guidelineButtons, imgError, progressAddCbu, txtSubTitle);
    }
    // The message carries the resource name of the first missing id, not its number, which makes
    // the exception easier to read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
