/*
 * Binds the consulta_ddjj_impuesto_periodos_item layout to 22 typed child views plus its
 * ConstraintLayout root: text views, icons, a guideline and several nested ConstraintLayout
 * sections. Callers inflate it through either inflate method, or pass an existing root to bind.
 * bind checks each child by id in a fixed sequence and, only when every check succeeds, hands the
 * views to the private constructor in the same sequence. The first absent id stops the process
 * with an exception that names it, so a returned binding always has all 22 fields filled.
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

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class ConsultaDdjjImpuestoPeriodosItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView comoPresentar;

  @NonNull
  public final TextView comoPresentarDesc;

  @NonNull
  public final ImageView declaracionStatusIcon;

  @NonNull
  public final ImageView detailArrow;

  @NonNull
  public final ImageView detalleCalendar;

  /**
   * These three nested ConstraintLayout sections, along with downloadLayout and periodoLayout, are
   * bound as their own fields. Each one is separate from rootView and is found by id below it.
   */
  @NonNull
  public final ConstraintLayout detalleNoPresentadaLayout;

  @NonNull
  public final ConstraintLayout detallePresentadaInfo;

  @NonNull
  public final ConstraintLayout detallePresentadaLayout;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ConstraintLayout downloadLayout;

  @NonNull
  public final TextView downloadTxt;

  @NonNull
  public final TextView fataPresentacionTxt;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView periodTitle;

  @NonNull
  public final ConstraintLayout periodoLayout;

  @NonNull
  public final TextView presentada;

  @NonNull
  public final TextView presentadaFecha;

  @NonNull
  public final TextView saldoFavorLabelTxt;

  @NonNull
  public final TextView saldoFavorValueTxt;

  @NonNull
  public final TextView secuenciaDesc;

  @NonNull
  public final TextView secuenciaTitle;

  /**
   * The parameters follow the alphabetical order of the view ids, and bind passes them in that
   * same order. Many neighbours share the type TextView or ImageView, so swapping two of them
   * would still compile but would wire the wrong views.
   */
  private ConsultaDdjjImpuestoPeriodosItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline center, @NonNull TextView comoPresentar,
      @NonNull TextView comoPresentarDesc, @NonNull ImageView declaracionStatusIcon,
      @NonNull ImageView detailArrow, @NonNull ImageView detalleCalendar,
      @NonNull ConstraintLayout detalleNoPresentadaLayout,
      @NonNull ConstraintLayout detallePresentadaInfo,
      @NonNull ConstraintLayout detallePresentadaLayout, @NonNull ImageView downloadIcon,
      @NonNull ConstraintLayout downloadLayout, @NonNull TextView downloadTxt,
      @NonNull TextView fataPresentacionTxt, @NonNull ImageView infoIcon,
      @NonNull TextView periodTitle, @NonNull ConstraintLayout periodoLayout,
      @NonNull TextView presentada, @NonNull TextView presentadaFecha,
      @NonNull TextView saldoFavorLabelTxt, @NonNull TextView saldoFavorValueTxt,
      @NonNull TextView secuenciaDesc, @NonNull TextView secuenciaTitle) {
    this.rootView = rootView;
    this.center = center;
    this.comoPresentar = comoPresentar;
    this.comoPresentarDesc = comoPresentarDesc;
    this.declaracionStatusIcon = declaracionStatusIcon;
    this.detailArrow = detailArrow;
    this.detalleCalendar = detalleCalendar;
    this.detalleNoPresentadaLayout = detalleNoPresentadaLayout;
    this.detallePresentadaInfo = detallePresentadaInfo;
    this.detallePresentadaLayout = detallePresentadaLayout;
    this.downloadIcon = downloadIcon;
    this.downloadLayout = downloadLayout;
    this.downloadTxt = downloadTxt;
    this.fataPresentacionTxt = fataPresentacionTxt;
    this.infoIcon = infoIcon;
    this.periodTitle = periodTitle;
    this.periodoLayout = periodoLayout;
    this.presentada = presentada;
    this.presentadaFecha = presentadaFecha;
    this.saldoFavorLabelTxt = saldoFavorLabelTxt;
    this.saldoFavorValueTxt = saldoFavorValueTxt;
    this.secuenciaDesc = secuenciaDesc;
    this.secuenciaTitle = secuenciaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultaDdjjImpuestoPeriodosItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultaDdjjImpuestoPeriodosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand below, never by the inflater, so bind sees the item root.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.consulta_ddjj_impuesto_periodos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultaDdjjImpuestoPeriodosItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    // There are 22 lookups here, each followed by a null check. Later checks are skipped once one
    // fails, so a layout missing several ids reports only the earliest of them in this sequence.
    missingId: {
      id = R.id.center;
      // The lookup searches the root's children in order, together with their descendants, and
      // returns the first view that carries the id. If an id is duplicated, the first match met in
      // that order is the one bound.
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.como_presentar;
      TextView comoPresentar = ViewBindings.findChildViewById(rootView, id);
      if (comoPresentar == null) {
        break missingId;
      }

      id = R.id.como_presentar_desc;
      TextView comoPresentarDesc = ViewBindings.findChildViewById(rootView, id);
      if (comoPresentarDesc == null) {
        break missingId;
      }

      id = R.id.declaracion_status_icon;
      ImageView declaracionStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (declaracionStatusIcon == null) {
        break missingId;
      }

      id = R.id.detail_arrow;
      ImageView detailArrow = ViewBindings.findChildViewById(rootView, id);
      if (detailArrow == null) {
        break missingId;
      }

      id = R.id.detalle_calendar;
      ImageView detalleCalendar = ViewBindings.findChildViewById(rootView, id);
      if (detalleCalendar == null) {
        break missingId;
      }

      id = R.id.detalle_no_presentada_layout;
      // The type is inferred from this variable, so the view under detalle_no_presentada_layout
      // must be a ConstraintLayout or a subclass of it.
      ConstraintLayout detalleNoPresentadaLayout = ViewBindings.findChildViewById(rootView, id);
      if (detalleNoPresentadaLayout == null) {
        break missingId;
      }

      id = R.id.detalle_presentada_info;
      ConstraintLayout detallePresentadaInfo = ViewBindings.findChildViewById(rootView, id);
      if (detallePresentadaInfo == null) {
        break missingId;
      }

      id = R.id.detalle_presentada_layout;
      ConstraintLayout detallePresentadaLayout = ViewBindings.findChildViewById(rootView, id);
      if (detallePresentadaLayout == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_layout;
      ConstraintLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_txt;
      TextView downloadTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadTxt == null) {
        break missingId;
      }

      id = R.id.fata_presentacion_txt;
      TextView fataPresentacionTxt = ViewBindings.findChildViewById(rootView, id);
      if (fataPresentacionTxt == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.period_title;
      TextView periodTitle = ViewBindings.findChildViewById(rootView, id);
      if (periodTitle == null) {
        break missingId;
      }

      id = R.id.periodo_layout;
      ConstraintLayout periodoLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodoLayout == null) {
        break missingId;
      }

      id = R.id.presentada;
      TextView presentada = ViewBindings.findChildViewById(rootView, id);
      if (presentada == null) {
        break missingId;
      }

      id = R.id.presentada_fecha;
      TextView presentadaFecha = ViewBindings.findChildViewById(rootView, id);
      if (presentadaFecha == null) {
        break missingId;
      }

      id = R.id.saldo_favor_label_txt;
      TextView saldoFavorLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (saldoFavorLabelTxt == null) {
        break missingId;
      }

      id = R.id.saldo_favor_value_txt;
      TextView saldoFavorValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (saldoFavorValueTxt == null) {
        break missingId;
      }

      id = R.id.secuencia_desc;
      TextView secuenciaDesc = ViewBindings.findChildViewById(rootView, id);
      if (secuenciaDesc == null) {
        break missingId;
      }

      id = R.id.secuencia_title;
      TextView secuenciaTitle = ViewBindings.findChildViewById(rootView, id);
      if (secuenciaTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have returned a view. The root is then cast, so a root
      // that is not a ConstraintLayout fails here even with every child present.
      return new ConsultaDdjjImpuestoPeriodosItemBinding((ConstraintLayout) rootView, center,
          comoPresentar, comoPresentarDesc, declaracionStatusIcon, detailArrow, detalleCalendar,
          detalleNoPresentadaLayout, detallePresentadaInfo, detallePresentadaLayout, downloadIcon,
          downloadLayout, downloadTxt, fataPresentacionTxt, infoIcon, periodTitle, periodoLayout,
          presentada, presentadaFecha, saldoFavorLabelTxt, saldoFavorValueTxt, secuenciaDesc,
          secuenciaTitle);
    }
    // For example, if presentada_fecha is the first id missing, id still holds
    // R.id.presentada_fecha, and the message ends with its package-qualified name, such as a name
    // ending in id/presentada_fecha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
