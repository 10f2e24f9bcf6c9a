/*
 * Gives typed access to the authenticated home screen under a ConstraintLayout root. This covers
 * four RecyclerViews, four TextViews, two RelativeLayouts, two ConstraintLayouts, an ImageView, a
 * Guideline, a ProgressWheel and two included card layouts. The inflate overloads build the tree
 * from R.layout.fragment_home_authenticated and hand it to bind, which makes seventeen lookups in
 * a fixed order. For each card it finds the card's view and wraps it in that card's own binding,
 * so those two fields hold bindings, not views. An instance is built only when every lookup
 * succeeds and both nested binds return without throwing.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class FragmentHomeAuthenticatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView agenda;

  @NonNull
  public final RecyclerView applicationsRecycler;

  @NonNull
  public final TextView applicationsTitle;

  @NonNull
  public final RelativeLayout btnLessMore;

  /**
   * Found among the root's descendants by a separate lookup, so it is a different view from
   * rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final ImageView flechaLessMore;

  /**
   * A Guideline is a ConstraintLayout helper view, yet it is still required here: bind fails if
   * the layout has no guideline ID.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout headerBottom;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final TextView personaCuit;

  @NonNull
  public final TextView personaNombre;

  @NonNull
  public final ProgressWheel progressPersona;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final RecyclerView serviciosAuthenticated;

  /**
   * Holds the binding built from the view with ID tarjeta_pago_monotributo, not that view itself.
   */
  @NonNull
  public final TarjetaPagoMonotributoBinding tarjetaPagoMonotributo;

  @NonNull
  public final TarjetaRecategorizacionMonotributoBinding tarjetaRecategorizacionMonotributo;

  @NonNull
  public final ConstraintLayout topHeader;

  /**
   * Private; bind is its only caller, so every field is non-null and both card fields come from
   * nested binds that returned normally.
   */
  private FragmentHomeAuthenticatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView agenda, @NonNull RecyclerView applicationsRecycler,
      @NonNull TextView applicationsTitle, @NonNull RelativeLayout btnLessMore,
      @NonNull ConstraintLayout constraintParent, @NonNull ImageView flechaLessMore,
      @NonNull Guideline guideline, @NonNull RelativeLayout headerBottom,
      @NonNull RecyclerView headerRecycler, @NonNull TextView personaCuit,
      @NonNull TextView personaNombre, @NonNull ProgressWheel progressPersona,
      @NonNull TextView scheduleTitle, @NonNull RecyclerView serviciosAuthenticated,
      @NonNull TarjetaPagoMonotributoBinding tarjetaPagoMonotributo,
      @NonNull TarjetaRecategorizacionMonotributoBinding tarjetaRecategorizacionMonotributo,
      @NonNull ConstraintLayout topHeader) {
    this.rootView = rootView;
    this.agenda = agenda;
    this.applicationsRecycler = applicationsRecycler;
    this.applicationsTitle = applicationsTitle;
    this.btnLessMore = btnLessMore;
    this.constraintParent = constraintParent;
    this.flechaLessMore = flechaLessMore;
    this.guideline = guideline;
    this.headerBottom = headerBottom;
    this.headerRecycler = headerRecycler;
    this.personaCuit = personaCuit;
    this.personaNombre = personaNombre;
    this.progressPersona = progressPersona;
    this.scheduleTitle = scheduleTitle;
    this.serviciosAuthenticated = serviciosAuthenticated;
    this.tarjetaPagoMonotributo = tarjetaPagoMonotributo;
    this.tarjetaRecategorizacionMonotributo = tarjetaRecategorizacionMonotributo;
    this.topHeader = topHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAuthenticatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAuthenticatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, the view bind casts;
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_authenticated, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAuthenticatedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups follow constructor order and stop at the first miss. For example, if
      // header_recycler is missing, the eight earlier views are found, id is left as
      // R.id.header_recycler, and neither card layout is bound.
      id = R.id.agenda;
      RecyclerView agenda = ViewBindings.findChildViewById(rootView, id);
      if (agenda == null) {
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

      id = R.id.btn_less_more;
      RelativeLayout btnLessMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLessMore == null) {
        break missingId;
      }

      id = R.id.constraint_parent;
      ConstraintLayout constraintParent = ViewBindings.findChildViewById(rootView, id);
      if (constraintParent == null) {
        break missingId;
      }

      id = R.id.flecha_less_more;
      ImageView flechaLessMore = ViewBindings.findChildViewById(rootView, id);
      if (flechaLessMore == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_bottom;
      RelativeLayout headerBottom = ViewBindings.findChildViewById(rootView, id);
      if (headerBottom == null) {
        break missingId;
      }

      id = R.id.header_recycler;
      RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headerRecycler == null) {
        break missingId;
      }

      id = R.id.persona_cuit;
      TextView personaCuit = ViewBindings.findChildViewById(rootView, id);
      if (personaCuit == null) {
        break missingId;
      }

      id = R.id.persona_nombre;
      TextView personaNombre = ViewBindings.findChildViewById(rootView, id);
      if (personaNombre == null) {
        break missingId;
      }

      id = R.id.progress_persona;
      // ProgressWheel comes from the materialish progress library and must be present in the
      // layout like the platform views.
      ProgressWheel progressPersona = ViewBindings.findChildViewById(rootView, id);
      if (progressPersona == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.servicios_authenticated;
      RecyclerView serviciosAuthenticated = ViewBindings.findChildViewById(rootView, id);
      if (serviciosAuthenticated == null) {
        break missingId;
      }

      id = R.id.tarjeta_pago_monotributo;
      // Typed as plain View because only its presence is checked here; its contents are handled by
      // the card binding on the next step.
      View tarjetaPagoMonotributo = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaPagoMonotributo == null) {
        break missingId;
      }
      // An exception thrown by the nested bind leaves this method directly and skips the missingId
      // handler. The lookups for the second card and top_header then never run.
      TarjetaPagoMonotributoBinding binding_tarjetaPagoMonotributo = TarjetaPagoMonotributoBinding.bind(tarjetaPagoMonotributo);

      id = R.id.tarjeta_recategorizacion_monotributo;
      View tarjetaRecategorizacionMonotributo = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaRecategorizacionMonotributo == null) {
        break missingId;
      }
      TarjetaRecategorizacionMonotributoBinding binding_tarjetaRecategorizacionMonotributo = TarjetaRecategorizacionMonotributoBinding.bind(tarjetaRecategorizacionMonotributo);

      id = R.id.top_header;
      ConstraintLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      // Receives the card bindings instead of the raw card views, so callers reach the cards only
      // through those binding objects.
      return new FragmentHomeAuthenticatedBinding((ConstraintLayout) rootView, agenda,
          applicationsRecycler, applicationsTitle, btnLessMore, constraintParent, flechaLessMore,
          guideline, headerBottom, headerRecycler, personaCuit, personaNombre, progressPersona,
          scheduleTitle, serviciosAuthenticated, binding_tarjetaPagoMonotributo,
          binding_tarjetaRecategorizacionMonotributo, topHeader);
    }
    // Reached only by a break, so id holds the failed lookup's ID; failures inside the card
    // bindings never arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
