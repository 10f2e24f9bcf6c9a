/*
 * Holds typed references to the views of the agenda_logueada_item layout, a ConstraintLayout row
 * with four text views and a guideline. Both inflate methods end in bind, and bind can also be
 * given a root that is already inflated. bind finds each required child by id and only then calls
 * the private constructor, which fills the public final fields, so a returned instance never holds
 * a null view.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class AgendaLogueadaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adendaDia;

  @NonNull
  public final ConstraintLayout adendaItem;

  @NonNull
  public final TextView adendaTipo;

  @NonNull
  public final TextView agendaDescripcion;

  @NonNull
  public final TextView agendaPeriodo;

  @NonNull
  public final Guideline guideline;

  /**
   * Only bind calls this, and only after every lookup has succeeded; each field is set once here
   * and never reassigned.
   */
  private AgendaLogueadaItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adendaDia,
      @NonNull ConstraintLayout adendaItem, @NonNull TextView adendaTipo,
      @NonNull TextView agendaDescripcion, @NonNull TextView agendaPeriodo,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.adendaDia = adendaDia;
    this.adendaItem = adendaItem;
    this.adendaTipo = adendaTipo;
    this.agendaDescripcion = agendaDescripcion;
    this.agendaPeriodo = agendaPeriodo;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaLogueadaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaLogueadaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters, while attaching is
    // always left off here and done below. This way bind always receives the inflated root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.agenda_logueada_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaLogueadaItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.adenda_dia;
      TextView adendaDia = ViewBindings.findChildViewById(rootView, id);
      if (adendaDia == null) {
        break missingId;
      }

      // The root view plays this role: the child lookup does not match the root itself, so it is
      // taken from rootView directly, and adendaItem and getRoot() return the same object. No id
      // is set for this step, because it cannot fail.
      ConstraintLayout adendaItem = (ConstraintLayout) rootView;

      id = R.id.adenda_tipo;
      TextView adendaTipo = ViewBindings.findChildViewById(rootView, id);
      if (adendaTipo == null) {
        break missingId;
      }

      id = R.id.agenda_descripcion;
      TextView agendaDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (agendaDescripcion == null) {
        break missingId;
      }

      id = R.id.agenda_periodo;
      TextView agendaPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (agendaPeriodo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new AgendaLogueadaItemBinding((ConstraintLayout) rootView, adendaDia, adendaItem,
          adendaTipo, agendaDescripcion, agendaPeriodo, guideline);
    }
    // id still holds the last id tried. For example, if adenda_dia and adenda_tipo are found but
    // agenda_descripcion is not, the message names agenda_descripcion in its package-qualified
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
