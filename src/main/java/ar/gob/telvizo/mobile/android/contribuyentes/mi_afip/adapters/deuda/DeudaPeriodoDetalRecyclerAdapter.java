/*
 * Shows the breakdown of one debt period as a header row followed by one row per DesglosePeriodo.
 * getItemViewType returns a layout resource id, which onCreateViewHolder inflates directly as the
 * view type. getItemCount adds one for the header, and onBindViewHolder shifts positions back by
 * one to index the data. Rows alternate white and grey by position.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.deuda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.DesglosePeriodo;

import java.util.ArrayList;

public class DeudaPeriodoDetalRecyclerAdapter extends RecyclerView.Adapter<DeudaPeriodoDetalRecyclerAdapter.ViewHolder>{

    private ArrayList<DesglosePeriodo> desglosePeriodos;
    /**
     * Scratch holder, overwritten on every bind and read only inside onBindViewHolder.
     */
    private DesglosePeriodo desglosePeriodo;
    Context ctx;

    public DeudaPeriodoDetalRecyclerAdapter(Context context,ArrayList<DesglosePeriodo> desglosePeriodos){
        this.desglosePeriodos = desglosePeriodos;
        this.ctx = context;
    }

    @Override
    public DeudaPeriodoDetalRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // viewType is the layout id chosen in getItemViewType, so no mapping from type to layout
        // is needed.
        View deudaPeriodoDetalView = LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false);
        return new DeudaPeriodoDetalRecyclerAdapter.ViewHolder(deudaPeriodoDetalView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position){
        // position 0 is the header row
        if(position > 0) {
            // Subtracts one to skip the header. With three elements, positions 1, 2 and 3 read
            // elements 0, 1 and 2.
            desglosePeriodo = desglosePeriodos.get(position - 1);
            // Tax description, concept and sub-concept are joined on three lines with the platform
            // line separator.
            holder.desgloseTitle.setText(desglosePeriodo.getDescImpuesto() + System.lineSeparator()
                    + desglosePeriodo.getConcepto() + System.lineSeparator()
                    + desglosePeriodo.getSubconcepto());
            holder.desgloseValue.setText("$" + TextHelper.formatDecimalString(desglosePeriodo.getValue()));
            holder.desgloseEstablecimiento.setText(desglosePeriodo.getEstablecimento());
            holder.desgloseAnticipoCuota.setText(desglosePeriodo.getAntCuota());
        }
        // Even positions are white and odd ones grey. That makes the header (0) white, the first
        // data row (1) grey, and so on.
        if((position % 2) == 0) {
            holder.periodoDeudaLayout.setBackgroundColor(ctx.getResources().getColor(R.color.white));
        }else{
            holder.periodoDeudaLayout.setBackgroundColor(ctx.getResources().getColor(R.color.greyTransparent));
        }
    }

    @Override
    public int getItemCount(){
        // One more than the data size, for the header. An empty list still shows the header alone.
        return this.desglosePeriodos.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the header layout. Because its background is also set in
        // onBindViewHolder, that layout needs a deuda_periodo_layout view.
        if(position == 0){
            return R.layout.item_deuda_periodo_detail_header;
        }else{
            return R.layout.item_deuda_periodo_detail;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView desgloseTitle;
        private TextView desgloseValue;
        private TextView desgloseEstablecimiento;
        private TextView desgloseAnticipoCuota;
        private ConstraintLayout periodoDeudaLayout;
        /**
         * The same holder serves both layouts. The text views are set only for data rows, so the
         * header does not need those ids.
         */
        public ViewHolder(View itemView){
            super(itemView);
            desgloseTitle = (TextView) itemView.findViewById(R.id.deuda_desglose_title);
            desgloseValue = (TextView) itemView.findViewById(R.id.deuda_desglose_value);
            desgloseEstablecimiento = (TextView) itemView.findViewById(R.id.deuda_desglose_establecimiento);
            desgloseAnticipoCuota = (TextView) itemView.findViewById(R.id.deuda_desglose_anticipo_cuota);
            periodoDeudaLayout = (ConstraintLayout) itemView.findViewById(R.id.deuda_periodo_layout);
        }
    }
}
