/*
 * Binds the header variant of the period detail row, inflated from
 * item_deuda_periodo_detail_header. It uses the same child ids and field types as the detail
 * binding: three Guidelines, four text views, a divider, and the ConstraintLayout root also
 * exposed as deudaPeriodoLayout. inflate creates the header tree and defers to bind. bind checks
 * each child in order before building a binding whose fields are all final, and any missing child
 * aborts with an exception naming it.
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

/**
 * Clase que representa el binding con el item_deuda_periodo_detail_header.xml.
 */
public final class ItemDeudaPeriodoDetailHeaderBinding implements ViewBinding {

    /**
     * Private and returned by getRoot; deudaPeriodoLayout refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline columna1;

    @NonNull
    public final Guideline columna2;

    @NonNull
    public final Guideline columna3;

    /**
     * These text views carry the same ids as in the detail row, but bind searches only this
     * header's own tree, so they never resolve to the detail row's views.
     */
    @NonNull
    public final TextView deudaDesgloseAnticipoCuota;

    @NonNull
    public final TextView deudaDesgloseEstablecimiento;

    @NonNull
    public final TextView deudaDesgloseTitle;

    @NonNull
    public final TextView deudaDesgloseValue;

    @NonNull
    public final ConstraintLayout deudaPeriodoLayout;

    /**
     * Typed as View, so the lookup accepts whatever view class the layout uses for
     * item_deuda_divider.
     */
    @NonNull
    public final View itemDeudaDivider;

    private ItemDeudaPeriodoDetailHeaderBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull Guideline columna1,
                                                @NonNull Guideline columna2,
                                                @NonNull Guideline columna3,
                                                @NonNull TextView deudaDesgloseAnticipoCuota,
                                                @NonNull TextView deudaDesgloseEstablecimiento,
                                                @NonNull TextView deudaDesgloseTitle,
                                                @NonNull TextView deudaDesgloseValue,
                                                @NonNull ConstraintLayout deudaPeriodoLayout,
                                                @NonNull View itemDeudaDivider) {
        this.rootView = rootView;
        this.columna1 = columna1;
        this.columna2 = columna2;
        this.columna3 = columna3;
        this.deudaDesgloseAnticipoCuota = deudaDesgloseAnticipoCuota;
        this.deudaDesgloseEstablecimiento = deudaDesgloseEstablecimiento;
        this.deudaDesgloseTitle = deudaDesgloseTitle;
        this.deudaDesgloseValue = deudaDesgloseValue;
        this.deudaPeriodoLayout = deudaPeriodoLayout;
        this.itemDeudaDivider = itemDeudaDivider;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemDeudaPeriodoDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the header comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeudaPeriodoDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false and attachToParent is applied by hand afterwards,
        // so the method always returns the header root, whether or not it was attached.
        View root = inflater.inflate(R.layout.item_deuda_periodo_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a header missing a child is already in the parent when
        // the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ItemDeudaPeriodoDetailHeaderBinding bind(@NonNull View rootView) {
        // Each lookup is checked for null at once, and id is rewritten before every search, so the
        // failure message matches the last attempted id.
        int id = R.id.columna1;
        Guideline columna1 = ViewBindings.findChildViewById(rootView, id);
        if (columna1 != null) {
            id = R.id.columna2;
            Guideline columna2 = ViewBindings.findChildViewById(rootView, id);
            if (columna2 != null) {
                id = R.id.columna3;
                Guideline columna3 = ViewBindings.findChildViewById(rootView, id);
                if (columna3 != null) {
                    id = R.id.deuda_desglose_anticipo_cuota;
                    TextView deudaDesgloseAnticipoCuota = ViewBindings.findChildViewById(rootView, id);
                    if (deudaDesgloseAnticipoCuota != null) {
                        id = R.id.deuda_desglose_establecimiento;
                        TextView deudaDesgloseEstablecimiento = ViewBindings.findChildViewById(rootView, id);
                        if (deudaDesgloseEstablecimiento != null) {
                            id = R.id.deuda_desglose_title;
                            TextView deudaDesgloseTitle = ViewBindings.findChildViewById(rootView, id);
                            if (deudaDesgloseTitle != null) {
                                id = R.id.deuda_desglose_value;
                                TextView deudaDesgloseValue = ViewBindings.findChildViewById(rootView, id);
                                if (deudaDesgloseValue != null) {
                                    // Obtained by cast between the value and divider lookups; its
                                    // position in the chain has no effect, since the cast does not
                                    // depend on any child.
                                    ConstraintLayout deudaPeriodoLayout = (ConstraintLayout)rootView;
                                    id = R.id.item_deuda_divider;
                                    View itemDeudaDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (itemDeudaDivider != null) {
                                        // Both the first argument and deudaPeriodoLayout are the
                                        // same root object cast to ConstraintLayout.
                                        return new ItemDeudaPeriodoDetailHeaderBinding((ConstraintLayout)rootView, columna1, columna2, columna3, deudaDesgloseAnticipoCuota, deudaDesgloseEstablecimiento, deudaDesgloseTitle, deudaDesgloseValue, deudaPeriodoLayout, itemDeudaDivider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with columna2 absent the chain stops at the second check and id equals
        // R.id.columna2. The thrown message is Missing required view with ID: followed by a name
        // of the form package:id/columna2.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
