/*
 * Gives typed access to the views of the CBU history screen under a ConstraintLayout root: a
 * button, a ScrollView, a RecyclerView, a CustomProgressDialog, two ConstraintLayout sections, two
 * TextViews and an ImageView. The inflate overloads build the tree from
 * R.layout.fragment_historic_c_b_u and pass it to bind, and bind can also be called on an existing
 * tree. An instance exists only after bind has found all nine views, and it keeps the same
 * references from then on.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentHistoricCBUBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button botonAgregarOtro;

  /**
   * cbuHistoryList and noCbuHistoryLayout are both required, so the layout must contain both
   * sections for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout cbuHistoryList;

  @NonNull
  public final ScrollView cbuListScroll;

  @NonNull
  public final TextView cbuListTitle;

  @NonNull
  public final ImageView imgNoCbu;

  @NonNull
  public final RecyclerView listCbuRecycler;

  @NonNull
  public final ConstraintLayout noCbuHistoryLayout;

  /**
   * Typed as CustomProgressDialog but found like any other view, so it must be declared in the
   * layout under progress_cbu_list.
   */
  @NonNull
  public final CustomProgressDialog progressCbuList;

  @NonNull
  public final TextView titleNoCbu;

  private FragmentHistoricCBUBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button botonAgregarOtro, @NonNull ConstraintLayout cbuHistoryList,
      @NonNull ScrollView cbuListScroll, @NonNull TextView cbuListTitle,
      @NonNull ImageView imgNoCbu, @NonNull RecyclerView listCbuRecycler,
      @NonNull ConstraintLayout noCbuHistoryLayout, @NonNull CustomProgressDialog progressCbuList,
      @NonNull TextView titleNoCbu) {
    this.rootView = rootView;
    this.botonAgregarOtro = botonAgregarOtro;
    this.cbuHistoryList = cbuHistoryList;
    this.cbuListScroll = cbuListScroll;
    this.cbuListTitle = cbuListTitle;
    this.imgNoCbu = imgNoCbu;
    this.listCbuRecycler = listCbuRecycler;
    this.noCbuHistoryLayout = noCbuHistoryLayout;
    this.progressCbuList = progressCbuList;
    this.titleNoCbu = titleNoCbu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoricCBUBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; with no parent, no layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoricCBUBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root, which bind expects; parent
    // only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_historic_c_b_u, parent, false);
    // Requires a non-null parent when attachToParent is true, as parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoricCBUBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.boton_agregar_otro;
      Button botonAgregarOtro = ViewBindings.findChildViewById(rootView, id);
      if (botonAgregarOtro == null) {
        break missingId;
      }

      id = R.id.cbu_history_list;
      // The lookup result is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout cbuHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (cbuHistoryList == null) {
        break missingId;
      }

      id = R.id.cbu_list_scroll;
      ScrollView cbuListScroll = ViewBindings.findChildViewById(rootView, id);
      if (cbuListScroll == null) {
        break missingId;
      }

      id = R.id.cbu_list_title;
      TextView cbuListTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbuListTitle == null) {
        break missingId;
      }

      id = R.id.img_no_cbu;
      ImageView imgNoCbu = ViewBindings.findChildViewById(rootView, id);
      if (imgNoCbu == null) {
        break missingId;
      }

      id = R.id.list_cbu_recycler;
      RecyclerView listCbuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listCbuRecycler == null) {
        break missingId;
      }

      id = R.id.no_cbu_history_layout;
      ConstraintLayout noCbuHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCbuHistoryLayout == null) {
        break missingId;
      }

      id = R.id.progress_cbu_list;
      CustomProgressDialog progressCbuList = ViewBindings.findChildViewById(rootView, id);
      if (progressCbuList == null) {
        break missingId;
      }

      id = R.id.title_no_cbu;
      TextView titleNoCbu = ViewBindings.findChildViewById(rootView, id);
      if (titleNoCbu == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; the cast of rootView throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentHistoricCBUBinding((ConstraintLayout) rootView, botonAgregarOtro,
          cbuHistoryList, cbuListScroll, cbuListTitle, imgNoCbu, listCbuRecycler,
          noCbuHistoryLayout, progressCbuList, titleNoCbu);
    }
    // id still holds the first ID whose lookup failed. For example, if the RecyclerView is
    // missing, id is R.id.list_cbu_recycler, and getResourceName turns it into
    // package:id/list_cbu_recycler for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
