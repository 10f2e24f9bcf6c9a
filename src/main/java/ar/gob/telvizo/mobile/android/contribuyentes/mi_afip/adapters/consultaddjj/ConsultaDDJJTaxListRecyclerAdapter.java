/*
 * Lists taxes (Impuesto), one row each, showing the name and either the last filed period or a
 * no-declarations notice. Each row's button forwards the bound tax to TaxListListener.viewTax, so
 * the host decides what opening a tax means. Rows with no filings, or with at least one missing
 * filing, get a grey left-stripe background. Other rows restore the background the layout was
 * inflated with.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.consultaddjj;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.LeftColoredBackground;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.DeclarationTaxListItemBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj.Impuesto;

import java.util.List;

public class ConsultaDDJJTaxListRecyclerAdapter extends RecyclerView.Adapter<ConsultaDDJJTaxListRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<Impuesto> mTaxList;
    private TaxListListener mListener;

    private int leftBorderWidth = 10;

    public ConsultaDDJJTaxListRecyclerAdapter(Context context, List<Impuesto> listaImpuestos, TaxListListener listener) {
        this.context = context;
        // The list is stored as given; getItemCount reads its size on every call.
        this.mTaxList = listaImpuestos;
        this.mListener = listener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeclarationTaxListItemBinding binding = DeclarationTaxListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        Impuesto tax = mTaxList.get(position);
        holder.binding.taxTitle.setText(tax.getNombre());

        // The listener receives the exact Impuesto bound to this position.
        holder.binding.botonModificar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.viewTax(tax);
            }
        });

        // The button gets a new bordered white drawable on every bind, with elevation 3.
        CustomBorderBackground drawableBackground = new CustomBorderBackground(context);
        drawableBackground.setBorderColor(context.getColor(R.color.primary));
        drawableBackground.setBorderWith(2);
        drawableBackground.setBorderRadius(4);
        drawableBackground.setSolidColor(context.getColor(R.color.white));
        holder.binding.botonModificar.setBackground(drawableBackground);
        holder.binding.botonModificar.setElevation(3);

        // NO_PRESENTATION is the sentinel for a tax with no filing at all, which is handled in the
        // else branch.
        if (tax.ultimaPresentacion() != Impuesto.NO_PRESENTATION) {
            holder.binding.noDeclaraciones.setVisibility(View.GONE);
            holder.binding.taxLastPresentationPeriod.setVisibility(View.VISIBLE);
            holder.binding.taxLastPresentationTitle.setVisibility(View.VISIBLE);

            // Shows, for example, "Período 5" when ultimaPresentacion returns 5.
            holder.binding.taxLastPresentationPeriod.setText("Período " + tax.ultimaPresentacion());

           // When some filing is missing, the warning becomes visible and the row gets the grey
           // stripe.
           if (tax.faltaAlgunaPresentacion()) {
               holder.binding.noPresentationDeclaration.setVisibility(View.VISIBLE);
               LeftColoredBackground layoutBackground = new LeftColoredBackground(context, leftBorderWidth, R.color.grey_32, 10, R.color.white);
               holder.binding.getRoot().setBackground(layoutBackground);
           } else {
               holder.binding.noPresentationDeclaration.setVisibility(View.GONE);
               // Holders are recycled, so the inflated default background must be put back or a
               // stripe from another tax would remain.
               holder.binding.getRoot().setBackground(holder.defaultBackground);
           }
            holder.binding.getRoot().setOutlineProvider(ViewOutlineProvider.BOUNDS);
            holder.binding.getRoot().setElevation(10);
        }
        else {
            // With no filing at all, the notice replaces the period texts and the missing-filing
            // warning is hidden as well.
            holder.binding.noDeclaraciones.setVisibility(View.VISIBLE);
            holder.binding.taxLastPresentationPeriod.setVisibility(View.GONE);
            holder.binding.taxLastPresentationTitle.setVisibility(View.GONE);
            holder.binding.noPresentationDeclaration.setVisibility(View.GONE);
            LeftColoredBackground layoutBackground = new LeftColoredBackground(context, leftBorderWidth, R.color.grey_32, 10, R.color.white);
            holder.binding.getRoot().setBackground(layoutBackground);
            holder.binding.getRoot().setOutlineProvider(ViewOutlineProvider.BOUNDS);
            holder.binding.getRoot().setElevation(10);
        }
    }

    public int getItemCount() {
        return mTaxList.size();

    }

    /**
     * defaultBackground is captured once at creation, before any bind changes the root background.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public DeclarationTaxListItemBinding binding;
        private Drawable defaultBackground;

        public ViewHolder(DeclarationTaxListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultBackground = binding.getRoot().getBackground();
        }
    }

    public interface TaxListListener {
        /**
         * Called when a row's button is tapped.
         */
        void viewTax(Impuesto tax);
    }
}
