/*
 * Binds a list row of item_cbu_list, made of a bank text, a number text, an edit ImageView and a
 * nested RecyclerView. The ConstraintLayout root is also exposed as cbuItemLayout. The inflate
 * overloads and bind form one entry path: inflate creates the views and optionally attaches them,
 * and bind checks each child and wraps them.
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
 * Clase que representa el binding con el item_cbu_list.xml.
 */
public final class ItemCbuListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cbuItemBanco;

    @NonNull
    public final ConstraintLayout cbuItemLayout;

    @NonNull
    public final TextView cbuItemNumber;

    /**
     * Found by id as an ImageView; this class attaches no click handling to it.
     */
    @NonNull
    public final ImageView editCbu;

    @NonNull
    public final RecyclerView tiposCbuRecycler;

    private ItemCbuListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull TextView cbuItemBanco,
                               @NonNull ConstraintLayout cbuItemLayout,
                               @NonNull TextView cbuItemNumber,
                               @NonNull ImageView editCbu,
                               @NonNull RecyclerView tiposCbuRecycler) {
        this.rootView = rootView;
        this.cbuItemBanco = cbuItemBanco;
        this.cbuItemLayout = cbuItemLayout;
        this.cbuItemNumber = cbuItemNumber;
        this.editCbu = editCbu;
        this.tiposCbuRecycler = tiposCbuRecycler;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCbuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCbuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when a parent is given, so the addView below is the
        // only place the row joins the parent.
        View root = inflater.inflate(R.layout.item_cbu_list, parent, false);
        // With false the row stays detached and the caller decides where it goes; with true a null
        // parent throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCbuListBinding bind(@NonNull View rootView) {
        // Four lookups in this order: cbu_item_banco, cbu_item_number, edit_cbu,
        // tipos_cbu_recycler; id tracks the one in progress.
        int id = R.id.cbu_item_banco;
        TextView cbuItemBanco = ViewBindings.findChildViewById(rootView, id);
        if (cbuItemBanco != null) {
            ConstraintLayout cbuItemLayout = (ConstraintLayout)rootView;
            id = R.id.cbu_item_number;
            TextView cbuItemNumber = ViewBindings.findChildViewById(rootView, id);
            if (cbuItemNumber != null) {
                id = R.id.edit_cbu;
                ImageView editCbu = ViewBindings.findChildViewById(rootView, id);
                if (editCbu != null) {
                    id = R.id.tipos_cbu_recycler;
                    RecyclerView tiposCbuRecycler = ViewBindings.findChildViewById(rootView, id);
                    if (tiposCbuRecycler != null) {
                        // The root is cast again here for the private rootView, while
                        // cbuItemLayout already holds the same cast, so both fields point at one
                        // object.
                        return new ItemCbuListBinding((ConstraintLayout)rootView, cbuItemBanco, cbuItemLayout, cbuItemNumber, editCbu, tiposCbuRecycler);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
