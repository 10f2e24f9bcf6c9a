/*
 * Binds a period row of item_deuda_periodo: an expand ImageView, a nested RecyclerView, and title
 * and value text views under a ConstraintLayout root. bind walks the four children in order and
 * either returns a complete binding or throws an exception naming the first absent one. inflate
 * only creates the tree, optionally attaches it and calls bind. No public field exposes the root;
 * only getRoot returns it.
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

/**
 * Clase que representa el binding con el item_deuda_periodo.xml.
 */
public final class ItemDeudaPeriodoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the reference is held; this class attaches no listener for expanding or collapsing.
     */
    @NonNull
    public final ImageView expandPeriodoDetailBtn;

    @NonNull
    public final RecyclerView itemDeudaPeriodoRecycler;

    @NonNull
    public final TextView itemDeudaPeriodoTitle;

    @NonNull
    public final TextView itemDeudaPeriodoValue;

    private ItemDeudaPeriodoBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView expandPeriodoDetailBtn,
                                    @NonNull RecyclerView itemDeudaPeriodoRecycler,
                                    @NonNull TextView itemDeudaPeriodoTitle,
                                    @NonNull TextView itemDeudaPeriodoValue) {
        this.rootView = rootView;
        this.expandPeriodoDetailBtn = expandPeriodoDetailBtn;
        this.itemDeudaPeriodoRecycler = itemDeudaPeriodoRecycler;
        this.itemDeudaPeriodoTitle = itemDeudaPeriodoTitle;
        this.itemDeudaPeriodoValue = itemDeudaPeriodoValue;
    }

    /**
     * Returns the exact view passed to bind, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemDeudaPeriodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeudaPeriodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params at this point; attachment happens in the next
        // step, so the returned root is the row and not the parent.
        View root = inflater.inflate(R.layout.item_deuda_periodo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeudaPeriodoBinding bind(@NonNull View rootView) {
        // Each successful lookup reassigns id before the next search, so after a failure id
        // identifies the view that was not found.
        int id = R.id.expand_periodo_detail_btn;
        ImageView expandPeriodoDetailBtn = ViewBindings.findChildViewById(rootView, id);
        if (expandPeriodoDetailBtn != null) {
            id = R.id.item_deuda_periodo_recycler;
            RecyclerView itemDeudaPeriodoRecycler = ViewBindings.findChildViewById(rootView, id);
            if (itemDeudaPeriodoRecycler != null) {
                id = R.id.item_deuda_periodo_title;
                TextView itemDeudaPeriodoTitle = ViewBindings.findChildViewById(rootView, id);
                if (itemDeudaPeriodoTitle != null) {
                    id = R.id.item_deuda_periodo_value;
                    TextView itemDeudaPeriodoValue = ViewBindings.findChildViewById(rootView, id);
                    if (itemDeudaPeriodoValue != null) {
                        // The root cast happens only after all four children are found, so a root
                        // of the wrong type passes every lookup and then fails here with a
                        // ClassCastException.
                        return new ItemDeudaPeriodoBinding((ConstraintLayout)rootView, expandPeriodoDetailBtn, itemDeudaPeriodoRecycler, itemDeudaPeriodoTitle, itemDeudaPeriodoValue);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
