/*
 * Binds the screen for setting a level 3 fiscal key: two EditText fields for the new key and its
 * repetition, TextViews for each password rule and for errors, the user's name and CUIL, a loading
 * overlay with a ProgressWheel, four guidelines and an included header. inflate builds the tree
 * and hands it to bind. bind looks up every child in a fixed order and wraps the header in its own
 * RenaperHeaderBinding. An instance is built only once every lookup succeeds; otherwise an
 * exception names the first missing ID.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.pnikosis.materialishprogress.ProgressWheel;

public final class FragmentSetClaveFiscalLvl3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionButton;

  @NonNull
  public final TextView fourLetersRule;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final RenaperHeaderBinding homeHeader;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final RelativeLayout loadingProgress;

  @NonNull
  public final TextView maxLenghtRule;

  @NonNull
  public final EditText newCfExitText;

  @NonNull
  public final TextView oneLowercaseRule;

  @NonNull
  public final TextView oneUppercaseRule;

  @NonNull
  public final TextView passwordWithErrors;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final EditText repeatCfExitText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView twoNumbersRule;

  @NonNull
  public final TextView userCuil;

  @NonNull
  public final TextView userName;

  private FragmentSetClaveFiscalLvl3Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionButton, @NonNull TextView fourLetersRule,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7, @NonNull Guideline guideline8,
      @NonNull Guideline guideline9, @NonNull RenaperHeaderBinding homeHeader,
      @NonNull TextView loadingMessage, @NonNull RelativeLayout loadingProgress,
      @NonNull TextView maxLenghtRule, @NonNull EditText newCfExitText,
      @NonNull TextView oneLowercaseRule, @NonNull TextView oneUppercaseRule,
      @NonNull TextView passwordWithErrors, @NonNull ProgressWheel progress,
      @NonNull EditText repeatCfExitText, @NonNull ScrollView scrollView,
      @NonNull TextView twoNumbersRule, @NonNull TextView userCuil, @NonNull TextView userName) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fourLetersRule = fourLetersRule;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.homeHeader = homeHeader;
    this.loadingMessage = loadingMessage;
    this.loadingProgress = loadingProgress;
    this.maxLenghtRule = maxLenghtRule;
    this.newCfExitText = newCfExitText;
    this.oneLowercaseRule = oneLowercaseRule;
    this.oneUppercaseRule = oneUppercaseRule;
    this.passwordWithErrors = passwordWithErrors;
    this.progress = progress;
    this.repeatCfExitText = repeatCfExitText;
    this.scrollView = scrollView;
    this.twoNumbersRule = twoNumbersRule;
    this.userCuil = userCuil;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetClaveFiscalLvl3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetClaveFiscalLvl3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; when attachToParent is true, addView below assumes
    // parent is not null.
    View root = inflater.inflate(R.layout.fragment_set_clave_fiscal_lvl3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetClaveFiscalLvl3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_button;
      RelativeLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.four_leters_rule;
      TextView fourLetersRule = ViewBindings.findChildViewById(rootView, id);
      if (fourLetersRule == null) {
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

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.home_header;
      // Found as a plain View because the header is a separately bound layout; only its presence
      // is checked here.
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // Runs before the later lookups, so the header's own bind executes even if a view further
      // down turns out to be missing and this method then throws.
      RenaperHeaderBinding binding_homeHeader = RenaperHeaderBinding.bind(homeHeader);

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      RelativeLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.max_lenght_rule;
      TextView maxLenghtRule = ViewBindings.findChildViewById(rootView, id);
      if (maxLenghtRule == null) {
        break missingId;
      }

      id = R.id.new_cf_exitText;
      EditText newCfExitText = ViewBindings.findChildViewById(rootView, id);
      if (newCfExitText == null) {
        break missingId;
      }

      id = R.id.one_lowercase_rule;
      TextView oneLowercaseRule = ViewBindings.findChildViewById(rootView, id);
      if (oneLowercaseRule == null) {
        break missingId;
      }

      id = R.id.one_uppercase_rule;
      TextView oneUppercaseRule = ViewBindings.findChildViewById(rootView, id);
      if (oneUppercaseRule == null) {
        break missingId;
      }

      id = R.id.password_with_errors;
      TextView passwordWithErrors = ViewBindings.findChildViewById(rootView, id);
      if (passwordWithErrors == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup returns whatever type the variable declares, so a view of another class
      // under this ID would fail with a ClassCastException rather than a null.
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.repeat_cf_exitText;
      EditText repeatCfExitText = ViewBindings.findChildViewById(rootView, id);
      if (repeatCfExitText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.two_numbers_rule;
      TextView twoNumbersRule = ViewBindings.findChildViewById(rootView, id);
      if (twoNumbersRule == null) {
        break missingId;
      }

      id = R.id.user_cuil;
      TextView userCuil = ViewBindings.findChildViewById(rootView, id);
      if (userCuil == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Many parameters share a type, such as the TextView rules or the four guidelines, so a
      // reordering here would still compile and silently put views in the wrong fields.
      return new FragmentSetClaveFiscalLvl3Binding((ConstraintLayout) rootView, actionButton,
          fourLetersRule, guideline6, guideline7, guideline8, guideline9, binding_homeHeader,
          loadingMessage, loadingProgress, maxLenghtRule, newCfExitText, oneLowercaseRule,
          oneUppercaseRule, passwordWithErrors, progress, repeatCfExitText, scrollView,
          twoNumbersRule, userCuil, userName);
    }
    // The break leaves id set to the failing lookup; for example, a missing two_numbers_rule is
    // reported by its resource name even though every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
