/*
 * Lists debt groups with a title and a "$ " amount. Each row's detail control appears only when
 * the amount is positive. A click on it hands the Deuda at the row's current position to the
 * OnItemClickListener given at construction, which handles opening the detail.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.deuda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.Deuda;

import java.util.ArrayList;

public class DeudaRecyclerAdapter extends RecyclerView.Adapter<DeudaRecyclerAdapter.ViewHolder> {

    private ArrayList<Deuda> deudaList;
    /**
     * Scratch holder, overwritten on every bind.
     */
    private Deuda deuda;
    private final OnItemClickListener listener;

    public DeudaRecyclerAdapter(ArrayList<Deuda> deudas, OnItemClickListener listener){
        this.deudaList = deudas;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viwType) {
        View deudaItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_deuda_item,parent,false);
        return new ViewHolder(deudaItemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        deuda = deudaList.get(position);
        holder.title.setText(deuda.getTitle());
        holder.value.setText("$ "+ TextHelper.formatDecimalString(deuda.getValue()));
        // A detail button is hidden for values at or below zero, and shown otherwise.
        if(deuda.getValue()<=0.00){
            holder.verDetalleBtn.setVisibility(View.GONE);
        } else {
            holder.verDetalleBtn.setVisibility(View.VISIBLE);
        }
        // The position is looked up when the click happens, through getAdapterPosition, instead of
        // using the position captured at bind time, so the reported Deuda follows the row's
        // current place in the list.
        holder.verDetalleBtn.setOnClickListener(view -> listener.onItemClick(deudaList.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return this.deudaList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView value;
        private RelativeLayout verDetalleBtn;

        public ViewHolder(View itemView){
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_deuda_title);
            value = (TextView) itemView.findViewById(R.id.item_deuda_value);
            verDetalleBtn = (RelativeLayout) itemView.findViewById(R.id.item_deuda_ver_detalle_btn);
        }

        /**
         * Makes the whole row, not just the detail control, report the given Deuda to the listener
         * when clicked.
         */
        public void bind(final Deuda deuda,final OnItemClickListener listener){
            itemView.setOnClickListener(view -> listener.onItemClick(deuda));
        }

    }

    /**
     * Receives the Deuda whose detail was requested.
     */
    public interface OnItemClickListener {
        void onItemClick(Deuda deuda);
    }

}
