/*
 * Wraps the item_authenticated_header layout so callers reach its image, progress bar and two text
 * views through typed final fields instead of repeated lookups. inflate builds the view tree and
 * hands it to bind, or a caller passes an existing tree straight to bind. Both paths reach the
 * private constructor only after every required child is found. The ConstraintLayout root is
 * returned by getRoot and also exposed as itemHeader.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

/**
 * Clase que representa el binding con el item_authenticated_header.xml.
 */
public final class ItemAuthenticatedHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLayout;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root rather than by
     * searching for it.
     */
    @NonNull
    public final ConstraintLayout itemHeader;

    @NonNull
    public final ProgressBar itemProgressLayout;

    @NonNull
    public final TextView labelItem;

    @NonNull
    public final TextView txtTitleLayout;

    private ItemAuthenticatedHeaderBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView imgLayout,
                                           @NonNull ConstraintLayout itemHeader,
                                           @NonNull ProgressBar itemProgressLayout,
                                           @NonNull TextView labelItem,
                                           @NonNull TextView txtTitleLayout) {
        this.rootView = rootView;
        this.imgLayout = imgLayout;
        this.itemHeader = itemHeader;
        this.itemProgressLayout = itemProgressLayout;
        this.labelItem = labelItem;
        this.txtTitleLayout = txtTitleLayout;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAuthenticatedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAuthenticatedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root itself while still using
        // parent, when given, to build its layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.item_authenticated_header, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAuthenticatedHeaderBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being searched, so when a lookup fails the message
        // below names exactly that missing child.
        int id = R.id.img_layout;
        ImageView imgLayout = ViewBindings.findChildViewById(rootView, id);
        if (imgLayout != null) {
            // findChildViewById searches only the children of rootView, so the root is taken by
            // cast; a root that is not a ConstraintLayout fails here with a ClassCastException.
            ConstraintLayout itemHeader = (ConstraintLayout)rootView;
            id = R.id.item_progress_layout;
            ProgressBar itemProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemProgressLayout != null) {
                id = R.id.label_item;
                TextView labelItem = ViewBindings.findChildViewById(rootView, id);
                if (labelItem != null) {
                    id = R.id.txt_title_layout;
                    TextView txtTitleLayout = ViewBindings.findChildViewById(rootView, id);
                    if (txtTitleLayout != null) {
                        return new ItemAuthenticatedHeaderBinding((ConstraintLayout)rootView, imgLayout, itemHeader, itemProgressLayout, labelItem, txtTitleLayout);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
