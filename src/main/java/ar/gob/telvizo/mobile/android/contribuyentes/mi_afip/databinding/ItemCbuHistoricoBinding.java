/*
 * Binds one history row of item_cbu_historico: a date, an icon, action text, bank text, number
 * text and a nested RecyclerView, with the ConstraintLayout root also exposed as cbuItemLayout.
 * inflate builds the tree and hands it to bind. bind looks up the six children in a fixed order
 * and builds the binding only when all are present; otherwise it throws. All fields are final and
 * set once, so a binding keeps referring to the tree it was built from.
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
 * Clase que representa el binding con el item_cbu_historico.xml.
 */
public final class ItemCbuHistoricoBinding implements ViewBinding {

    /**
     * Kept private and returned through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionDate;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView cbuItemAction;

    @NonNull
    public final TextView cbuItemBanco;

    @NonNull
    public final ConstraintLayout cbuItemLayout;

    @NonNull
    public final TextView cbuItemNumber;

    /**
     * A RecyclerView nested inside the row; this class only finds it and sets no adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView tiposCbuRecycler;

    private ItemCbuHistoricoBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView actionDate,
                                    @NonNull ImageView actionIcon,
                                    @NonNull TextView cbuItemAction,
                                    @NonNull TextView cbuItemBanco,
                                    @NonNull ConstraintLayout cbuItemLayout,
                                    @NonNull TextView cbuItemNumber,
                                    @NonNull RecyclerView tiposCbuRecycler) {
        this.rootView = rootView;
        this.actionDate = actionDate;
        this.actionIcon = actionIcon;
        this.cbuItemAction = cbuItemAction;
        this.cbuItemBanco = cbuItemBanco;
        this.cbuItemLayout = cbuItemLayout;
        this.cbuItemNumber = cbuItemNumber;
        this.tiposCbuRecycler = tiposCbuRecycler;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCbuHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), so the row is built detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCbuHistoricoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cbu_historico, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCbuHistoricoBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order and stop at the first null, so when several views are
        // missing only the earliest one is reported.
        int id = R.id.action_date;
        TextView actionDate = ViewBindings.findChildViewById(rootView, id);
        if (actionDate != null) {
            id = R.id.action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon != null) {
                id = R.id.cbu_item_action;
                TextView cbuItemAction = ViewBindings.findChildViewById(rootView, id);
                if (cbuItemAction != null) {
                    id = R.id.cbu_item_banco;
                    TextView cbuItemBanco = ViewBindings.findChildViewById(rootView, id);
                    if (cbuItemBanco != null) {
                        // Assigned between lookups but never searched for: it is the root itself,
                        // cast to ConstraintLayout.
                        ConstraintLayout cbuItemLayout = (ConstraintLayout)rootView;
                        id = R.id.cbu_item_number;
                        TextView cbuItemNumber = ViewBindings.findChildViewById(rootView, id);
                        if (cbuItemNumber != null) {
                            id = R.id.tipos_cbu_recycler;
                            RecyclerView tiposCbuRecycler = ViewBindings.findChildViewById(rootView, id);
                            if (tiposCbuRecycler != null) {
                                return new ItemCbuHistoricoBinding((ConstraintLayout)rootView, actionDate, actionIcon, cbuItemAction, cbuItemBanco, cbuItemLayout, cbuItemNumber, tiposCbuRecycler);
                            }
                        }
                    }
                }
            }
        }
        // Worked example: if action_icon is absent, the chain stops at the second check with id
        // equal to R.id.action_icon. getResourceName turns it into a name of the form
        // package:id/action_icon, and the NullPointerException message reads Missing required view
        // with ID: followed by that name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
