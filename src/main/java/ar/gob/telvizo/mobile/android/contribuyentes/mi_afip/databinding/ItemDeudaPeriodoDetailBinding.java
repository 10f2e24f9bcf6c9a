/*
 * Binds a detail row of item_deuda_periodo_detail, made of three Guideline views, four text views,
 * a divider View and the ConstraintLayout root. The root is also exposed as deudaPeriodoLayout.
 * inflate creates the tree, and bind walks the eight children in a fixed order. A layout missing
 * any one of them therefore throws at bind time, not later when a field is used. The guidelines
 * are exposed as fields like any other child, so callers reach them through the binding too.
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
 * Clase que representa el binding con el item_deuda_periodo_detail.xml.
 */
public final class ItemDeudaPeriodoDetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * findChildViewById is generic, so a view with this id but of another class fails with a
     * ClassCastException at the assignment in bind, not with the NullPointerException thrown for a
     * missing view.
     */
    @NonNull
    public final Guideline columna1;

    @NonNull
    public final Guideline columna2;

    @NonNull
    public final Guideline columna3;

    @NonNull
    public final TextView deudaDesgloseAnticipoCuota;

    @NonNull
    public final TextView deudaDesgloseEstablecimiento;

    @NonNull
    public final TextView deudaDesgloseTitle;

    @NonNull
    public final TextView deudaDesgloseValue;

    /**
     * Same object as rootView; bind fills it by casting the root.
     */
    @NonNull
    public final ConstraintLayout deudaPeriodoLayout;

    /**
     * Declared as a plain View, so any view class carrying the item_deuda_divider id satisfies the
     * lookup.
     */
    @NonNull
    public final View itemDeudaDivider;

    private ItemDeudaPeriodoDetailBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemDeudaPeriodoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no LayoutParams for the root, so the root's
        // layout_ attributes take effect only once a container assigns its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeudaPeriodoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_deuda_periodo_detail, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, the call to addView fails with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeudaPeriodoDetailBinding bind(@NonNull View rootView) {
        // Order of checks: columna1, columna2, columna3, the anticipo cuota, establecimiento,
        // title and value texts, then the divider; the first absent one stops the chain.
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
                                    // Taken before the divider lookup, and by cast rather than by
                                    // search, because findChildViewById never returns the root
                                    // itself.
                                    ConstraintLayout deudaPeriodoLayout = (ConstraintLayout)rootView;
                                    id = R.id.item_deuda_divider;
                                    View itemDeudaDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (itemDeudaDivider != null) {
                                        return new ItemDeudaPeriodoDetailBinding((ConstraintLayout)rootView, columna1, columna2, columna3, deudaDesgloseAnticipoCuota, deudaDesgloseEstablecimiento, deudaDesgloseTitle, deudaDesgloseValue, deudaPeriodoLayout, itemDeudaDivider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout with the three guidelines and four text views but no divider leaves id
        // at R.id.item_deuda_divider, so the message ends with a name of the form
        // package:id/item_deuda_divider. getResourceName throws Resources.NotFoundException if the
        // id is unknown to the view's resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
