/*
 * Binds a list of Concepto entries to RecyclerView rows. Each row shows the entry's description
 * and an amount built from TextHelper.formatDecimalString. The amount gets a "$ -" prefix when the
 * entry is a debit and a "$ " prefix otherwise, and both texts turn bold when the entry is a
 * total. The adapter keeps the list it was given and reads it on every bind and count, so changes
 * to that list appear only after the caller notifies the adapter.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.liquidaciondigital;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.liquidacion_digital.Concepto;

import java.util.List;

public class ConceptosRecyclerAdapter extends RecyclerView.Adapter<ConceptosRecyclerAdapter.ViewHolder> {

    List<Concepto> mConceptosList;

    public ConceptosRecyclerAdapter(List<Concepto> conceptos) {
        mConceptosList = conceptos;
    }

    @Override
    public ConceptosRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_liquidacion_concepto, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ConceptosRecyclerAdapter.ViewHolder holder, int position) {
        Concepto concepto = mConceptosList.get(position);

        holder.descripcion.setText(concepto.getDescripcion());

        // The debit check calls equals on the value from getDebitoCredito(), so it must not be
        // null. For example, a debit entry shows "$ -" followed by the formatted amount, and a
        // credit entry shows "$ " followed by the same text.
        String conceptoImporte = (concepto.getDebitoCredito().equals(Concepto.TIPO_DEBITO) ? "$ -" : "$ ");
        conceptoImporte += TextHelper.formatDecimalString(concepto.getImporte());

        holder.importe.setText(conceptoImporte);

        // Both branches are needed because rows are recycled. A row made bold for a total would
        // otherwise stay bold when it is reused for an ordinary concept.
        if (concepto.getTipoConcepto() == Concepto.TIPO_CONCEPTO_TOTAL) {
            holder.importe.setTypeface(holder.importe.getTypeface(), Typeface.BOLD);
            holder.descripcion.setTypeface(holder.descripcion.getTypeface(), Typeface.BOLD);
        } else {
            // Typeface.create derives a non-bold variant of the current typeface. Passing the
            // current bold typeface straight to setTypeface with NORMAL would leave the text bold.
            holder.importe.setTypeface(Typeface.create(holder.importe.getTypeface(), Typeface.NORMAL));
            holder.descripcion.setTypeface(Typeface.create(holder.descripcion.getTypeface(), Typeface.NORMAL));
        }
    }

    @Override
    public int getItemCount() {
        return mConceptosList.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so each later bind only sets text
     * and style.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout item;
        public TextView descripcion;
        public TextView importe;

        public ViewHolder(View itemView) {
            super(itemView);

            item = (ConstraintLayout) itemView.findViewById(R.id.concepto_item);
            descripcion = (TextView) itemView.findViewById(R.id.concepto_descripcion);
            importe = (TextView) itemView.findViewById(R.id.concepto_importe);
        }
    }
}
