/*
 * Gives typed access to the public home screen under a ConstraintLayout root: four RecyclerViews,
 * four TextViews, two ConstraintLayouts, an ImageView and a header typed as plain View. The
 * inflate overloads inflate R.layout.fragment_home_public and pass the tree to bind, and bind can
 * also be called on an existing tree. bind finds all twelve views in a fixed order and throws on
 * the first missing one, so an instance always carries every reference.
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

public final class FragmentHomePublicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView agendaPublica;

  @NonNull
  public final RecyclerView applicationsRecycler;

  @NonNull
  public final TextView applicationsTitle;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final RecyclerView cuitSelector;

  /**
   * Declared as plain View, so the layout may use any view class under header_view and bind never
   * fails on its type.
   */
  @NonNull
  public final View headerView;

  /**
   * loginButton is a ConstraintLayout, not a Button, so the layout must declare a ConstraintLayout
   * or a subclass under login_button.
   */
  @NonNull
  public final ConstraintLayout loginButton;

  @NonNull
  public final ImageView loginVerMasIcon;

  @NonNull
  public final TextView loginVerMasText;

  @NonNull
  public final TextView scheduleSubTitle;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final RecyclerView serviciosPublic;

  /**
   * Private; only bind constructs instances, after all twelve lookups have succeeded.
   */
  private FragmentHomePublicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView agendaPublica, @NonNull RecyclerView applicationsRecycler,
      @NonNull TextView applicationsTitle, @NonNull ConstraintLayout constraintParent,
      @NonNull RecyclerView cuitSelector, @NonNull View headerView,
      @NonNull ConstraintLayout loginButton, @NonNull ImageView loginVerMasIcon,
      @NonNull TextView loginVerMasText, @NonNull TextView scheduleSubTitle,
      @NonNull TextView scheduleTitle, @NonNull RecyclerView serviciosPublic) {
    this.rootView = rootView;
    this.agendaPublica = agendaPublica;
    this.applicationsRecycler = applicationsRecycler;
    this.applicationsTitle = applicationsTitle;
    this.constraintParent = constraintParent;
    this.cuitSelector = cuitSelector;
    this.headerView = headerView;
    this.loginButton = loginButton;
    this.loginVerMasIcon = loginVerMasIcon;
    this.loginVerMasText = loginVerMasText;
    this.scheduleSubTitle = scheduleSubTitle;
    this.scheduleTitle = scheduleTitle;
    this.serviciosPublic = serviciosPublic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePublicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind casts; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_home_public, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePublicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if schedule_title is missing, the first ten
      // views are found, id stays R.id.schedule_title, and servicios_public is never looked up.
      id = R.id.agenda_publica;
      RecyclerView agendaPublica = ViewBindings.findChildViewById(rootView, id);
      if (agendaPublica == null) {
        break missingId;
      }

      id = R.id.applications_recycler;
      RecyclerView applicationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (applicationsRecycler == null) {
        break missingId;
      }

      id = R.id.applications_title;
      TextView applicationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (applicationsTitle == null) {
        break missingId;
      }

      id = R.id.constraint_parent;
      ConstraintLayout constraintParent = ViewBindings.findChildViewById(rootView, id);
      if (constraintParent == null) {
        break missingId;
      }

      id = R.id.cuit_selector;
      RecyclerView cuitSelector = ViewBindings.findChildViewById(rootView, id);
      if (cuitSelector == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Any view class satisfies this lookup; only an absent ID ends the block here.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.login_button;
      // The generic lookup casts to the declared type, so a non-ConstraintLayout under
      // login_button throws ClassCastException and does not take the missing-view path.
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

      id = R.id.schedule_sub_title;
      TextView scheduleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSubTitle == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.servicios_public;
      RecyclerView serviciosPublic = ViewBindings.findChildViewById(rootView, id);
      if (serviciosPublic == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws after all lookups have
      // passed.
      return new FragmentHomePublicBinding((ConstraintLayout) rootView, agendaPublica,
          applicationsRecycler, applicationsTitle, constraintParent, cuitSelector, headerView,
          loginButton, loginVerMasIcon, loginVerMasText, scheduleSubTitle, scheduleTitle,
          serviciosPublic);
    }
    // id is the ID of the first failed lookup; getResourceName expands it to package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
