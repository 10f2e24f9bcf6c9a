/*
 * Binds the fragment_detalle_impuesto layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up seven child views by id and passes them, with the root,
 * to the private constructor. A missing id makes bind throw a NullPointerException naming that id,
 * so any binding it returns has every field set. getRoot then returns the outer ConstraintLayout.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.progressdialog.CustomProgressDialog;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public final class FragmentDetalleImpuestoBinding implements ViewBinding {
  /**
   * Outer view of the layout, reached through getRoot; unlike the public fields it is the root
   * itself, not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dangerIcon;

  @NonNull
  public final ConstraintLayout faltaPresentacionLayout;

  @NonNull
  public final TextView faltaTxt;

  @NonNull
  public final RecyclerView presentationsListRecycler;

  /**
   * A CustomProgressDialog that sits in this layout's tree and is found by id like the other
   * widgets.
   */
  @NonNull
  public final CustomProgressDialog progressTaxDetail;

  @NonNull
  public final ScrollView scrollPeriods;

  @NonNull
  public final TextView taxDetailTitle;

  /**
   * Only bind calls this, after confirming that each reference is non-null; the constructor does
   * nothing but store them.
   */
  private FragmentDetalleImpuestoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dangerIcon, @NonNull ConstraintLayout faltaPresentacionLayout,
      @NonNull TextView faltaTxt, @NonNull RecyclerView presentationsListRecycler,
      @NonNull CustomProgressDialog progressTaxDetail, @NonNull ScrollView scrollPeriods,
      @NonNull TextView taxDetailTitle) {
    this.rootView = rootView;
    this.dangerIcon = dangerIcon;
    this.faltaPresentacionLayout = faltaPresentacionLayout;
    this.faltaTxt = faltaTxt;
    this.presentationsListRecycler = presentationsListRecycler;
    this.progressTaxDetail = progressTaxDetail;
    this.scrollPeriods = scrollPeriods;
    this.taxDetailTitle = taxDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent, so it gets no parent
   * LayoutParams and is not attached.
   */
  @NonNull
  public static FragmentDetalleImpuestoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetalleImpuestoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching LayoutParams; attachToRoot stays false, and
    // any attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detalle_impuesto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetalleImpuestoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block to the throw; the block itself can only end through
    // the return at its bottom.
    missingId: {
      id = R.id.danger_icon;
      ImageView dangerIcon = ViewBindings.findChildViewById(rootView, id);
      if (dangerIcon == null) {
        break missingId;
      }

      id = R.id.falta_presentacion_layout;
      ConstraintLayout faltaPresentacionLayout = ViewBindings.findChildViewById(rootView, id);
      if (faltaPresentacionLayout == null) {
        break missingId;
      }

      id = R.id.falta_txt;
      TextView faltaTxt = ViewBindings.findChildViewById(rootView, id);
      if (faltaTxt == null) {
        break missingId;
      }

      id = R.id.presentations_list_recycler;
      RecyclerView presentationsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (presentationsListRecycler == null) {
        break missingId;
      }

      id = R.id.progress_tax_detail;
      CustomProgressDialog progressTaxDetail = ViewBindings.findChildViewById(rootView, id);
      if (progressTaxDetail == null) {
        break missingId;
      }

      id = R.id.scroll_periods;
      ScrollView scrollPeriods = ViewBindings.findChildViewById(rootView, id);
      if (scrollPeriods == null) {
        break missingId;
      }

      // Last lookup; if only tax_detail_title is missing, the six earlier finds succeed and the
      // message names tax_detail_title.
      id = R.id.tax_detail_title;
      TextView taxDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxDetailTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a root of another type with every
      // id present fails with ClassCastException at this point.
      return new FragmentDetalleImpuestoBinding((ConstraintLayout) rootView, dangerIcon,
          faltaPresentacionLayout, faltaTxt, presentationsListRecycler, progressTaxDetail,
          scrollPeriods, taxDetailTitle);
    }
    // getResourceName yields the full package:id/entry form of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
