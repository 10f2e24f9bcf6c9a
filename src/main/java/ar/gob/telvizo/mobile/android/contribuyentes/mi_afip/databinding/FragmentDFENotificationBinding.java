/*
 * Wraps an inflated layout so callers reach its views through typed fields instead of repeated
 * lookups. inflate builds the view tree from R.layout.fragment_d_f_e_notification, adds it to a
 * parent only when asked, and then hands the root to bind. bind can also be called directly on a
 * tree inflated elsewhere. It resolves seventeen child ids one by one and calls the private
 * constructor only when every one is found, so a constructed binding never holds a null view. The
 * first id that cannot be found ends binding with a NullPointerException naming that id.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentDFENotificationBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and each public field below hold the view bind found under the matching R.id. They are
   * final and set once by the constructor, and none can be null, since bind throws before
   * constructing if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout adjuntoslayout;

  @NonNull
  public final ImageView dfeAttachArrowBtn;

  @NonNull
  public final TextView dfeNotificationAttachTxt;

  @NonNull
  public final TextView dfeNotificationFecha;

  @NonNull
  public final TextView dfeNotificationFrom;

  /**
   * Declared as WebView, so the layout must put a WebView under this id, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final WebView dfeNotificationMessage;

  @NonNull
  public final ImageView dfeNotificationRecyclerAttachIcon;

  @NonNull
  public final TextView dfeNotificationSubject;

  @NonNull
  public final TextView dfeNotificationTheme;

  @NonNull
  public final TextView dfeNotificationType;

  @NonNull
  public final ImageView dfeOnlyAttachArrowBtn;

  @NonNull
  public final ImageView dfeOnlyNotificationAttachIcon;

  @NonNull
  public final TextView dfeOnlyNotificationAttachTxt;

  @NonNull
  public final ConstraintLayout onlyOneAdjustmentLayout;

  /**
   * The separators are typed as plain View, so any kind of view under these ids satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match the call
   * at the end of bind: many neighbouring parameters share a type, and swapped arguments would
   * still compile but bind the wrong views.
   */
  private FragmentDFENotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adjuntoslayout, @NonNull ImageView dfeAttachArrowBtn,
      @NonNull TextView dfeNotificationAttachTxt, @NonNull TextView dfeNotificationFecha,
      @NonNull TextView dfeNotificationFrom, @NonNull WebView dfeNotificationMessage,
      @NonNull ImageView dfeNotificationRecyclerAttachIcon,
      @NonNull TextView dfeNotificationSubject, @NonNull TextView dfeNotificationTheme,
      @NonNull TextView dfeNotificationType, @NonNull ImageView dfeOnlyAttachArrowBtn,
      @NonNull ImageView dfeOnlyNotificationAttachIcon,
      @NonNull TextView dfeOnlyNotificationAttachTxt,
      @NonNull ConstraintLayout onlyOneAdjustmentLayout, @NonNull View separator,
      @NonNull View separator2, @NonNull View separator3) {
    this.rootView = rootView;
    this.adjuntoslayout = adjuntoslayout;
    this.dfeAttachArrowBtn = dfeAttachArrowBtn;
    this.dfeNotificationAttachTxt = dfeNotificationAttachTxt;
    this.dfeNotificationFecha = dfeNotificationFecha;
    this.dfeNotificationFrom = dfeNotificationFrom;
    this.dfeNotificationMessage = dfeNotificationMessage;
    this.dfeNotificationRecyclerAttachIcon = dfeNotificationRecyclerAttachIcon;
    this.dfeNotificationSubject = dfeNotificationSubject;
    this.dfeNotificationTheme = dfeNotificationTheme;
    this.dfeNotificationType = dfeNotificationType;
    this.dfeOnlyAttachArrowBtn = dfeOnlyAttachArrowBtn;
    this.dfeOnlyNotificationAttachIcon = dfeOnlyNotificationAttachIcon;
    this.dfeOnlyNotificationAttachTxt = dfeOnlyNotificationAttachTxt;
    this.onlyOneAdjustmentLayout = onlyOneAdjustmentLayout;
    this.separator = separator;
    this.separator2 = separator2;
    this.separator3 = separator3;
  }

  /**
   * Returns the same view that was passed to bind, which after inflate is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent and no
   * layout params generated from one.
   */
  @NonNull
  public static FragmentDFENotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so the parent only supplies layout params for
   * the root, and the explicit addView below does the attaching. attachToParent true needs a
   * non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentDFENotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_d_f_e_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order and stops at the first missing one, so the error names only
   * the earliest absent id. For example, if both dfe_notification_fecha and separator_3 are gone,
   * it reports dfe_notification_fecha.
   */
  @NonNull
  public static FragmentDFENotificationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    // This labelled block cannot finish normally: it either returns the binding or is left by a
    // break, which leads to the throw below.
    missingId: {
      id = R.id.adjuntoslayout;
      ConstraintLayout adjuntoslayout = ViewBindings.findChildViewById(rootView, id);
      if (adjuntoslayout == null) {
        break missingId;
      }

      id = R.id.dfe_attach_arrow_btn;
      ImageView dfeAttachArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (dfeAttachArrowBtn == null) {
        break missingId;
      }

      id = R.id.dfe_notification_attach_txt;
      TextView dfeNotificationAttachTxt = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationAttachTxt == null) {
        break missingId;
      }

      id = R.id.dfe_notification_fecha;
      TextView dfeNotificationFecha = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationFecha == null) {
        break missingId;
      }

      id = R.id.dfe_notification_from;
      TextView dfeNotificationFrom = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationFrom == null) {
        break missingId;
      }

      id = R.id.dfe_notification_message;
      WebView dfeNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationMessage == null) {
        break missingId;
      }

      id = R.id.dfe_notification_recycler_attach_icon;
      ImageView dfeNotificationRecyclerAttachIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationRecyclerAttachIcon == null) {
        break missingId;
      }

      id = R.id.dfe_notification_subject;
      TextView dfeNotificationSubject = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationSubject == null) {
        break missingId;
      }

      id = R.id.dfe_notification_theme;
      TextView dfeNotificationTheme = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationTheme == null) {
        break missingId;
      }

      id = R.id.dfe_notification_type;
      TextView dfeNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (dfeNotificationType == null) {
        break missingId;
      }

      id = R.id.dfe_only_attach_arrow_btn;
      ImageView dfeOnlyAttachArrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (dfeOnlyAttachArrowBtn == null) {
        break missingId;
      }

      id = R.id.dfe_only_notification_attach_icon;
      ImageView dfeOnlyNotificationAttachIcon = ViewBindings.findChildViewById(rootView, id);
      if (dfeOnlyNotificationAttachIcon == null) {
        break missingId;
      }

      id = R.id.dfe_only_notification_attach_txt;
      TextView dfeOnlyNotificationAttachTxt = ViewBindings.findChildViewById(rootView, id);
      if (dfeOnlyNotificationAttachTxt == null) {
        break missingId;
      }

      id = R.id.onlyOneAdjustmentLayout;
      ConstraintLayout onlyOneAdjustmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlyOneAdjustmentLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator_3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup, so a wrong root
      // type shows up as a ClassCastException once all children were found.
      return new FragmentDFENotificationBinding((ConstraintLayout) rootView, adjuntoslayout,
          dfeAttachArrowBtn, dfeNotificationAttachTxt, dfeNotificationFecha, dfeNotificationFrom,
          dfeNotificationMessage, dfeNotificationRecyclerAttachIcon, dfeNotificationSubject,
          dfeNotificationTheme, dfeNotificationType, dfeOnlyAttachArrowBtn,
          dfeOnlyNotificationAttachIcon, dfeOnlyNotificationAttachTxt, onlyOneAdjustmentLayout,
          separator, separator2, separator3);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message ends
    // with something like id/dfe_notification_fecha rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
