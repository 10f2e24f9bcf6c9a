/*
 * Lists debt periods, each with a "Período MM-YYYY" label and a total. Every row has a nested
 * DeudaPeriodoDetalRecyclerAdapter for its breakdown, starting collapsed. A click on the arrow
 * toggles that nested list between hidden and shown and rotates the arrow to match. Expanded state
 * lives only in the view, so it resets whenever a row is bound again.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.deuda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.Periodo;

import java.util.ArrayList;

public class DeudaPeriodoRecyclerAdapter extends RecyclerView.Adapter<DeudaPeriodoRecyclerAdapter.ViewHolder> {

    private ArrayList<Periodo> mPeriodos;
    /**
     * Scratch holder, overwritten on each bind.
     */
    private Periodo mPeriodo;
    private Context mContext;

    public DeudaPeriodoRecyclerAdapter(ArrayList<Periodo> periodos, Context ctx){
        this.mPeriodos = periodos;
        this.mContext = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View deudaPeriodoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deuda_periodo,parent,false);
        return new ViewHolder(deudaPeriodoView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        mPeriodo = mPeriodos.get(position);
        // periodo comes as YYYYMM
        int itemPeriodo = (int) Double.parseDouble(mPeriodo.getPeriodo());
        // Characters 4 to 5 give the month and 0 to 3 the year, so 202403 becomes "Período
        // 03-2024". The value must have at least six digits or substring throws.
        String periodoTxt = "Período "+String.valueOf(itemPeriodo).substring(4,6)+"-"+String.valueOf(itemPeriodo).substring(0,4);
        holder.periodoTitle.setText(periodoTxt);
        holder.periodoValue.setText("$ "+ TextHelper.formatDecimalString(mPeriodo.getValorPeriodo()));

        DeudaPeriodoDetalRecyclerAdapter deudaPeriodoDetalRecyclerAdapter = new DeudaPeriodoDetalRecyclerAdapter(mContext,mPeriodo.getDesglosePeriodo());
        holder.periodoRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        holder.periodoRecycler.setAdapter(deudaPeriodoDetalRecyclerAdapter);
        // Every bind starts collapsed. A recycled or rebound row therefore never keeps the
        // expanded state of another period.
        holder.periodoRecycler.setVisibility(View.GONE);
        // 270 degrees marks collapsed and 90 marks expanded. The click handler below uses the same
        // pair.
        holder.expandPeriodoBtn.setRotation(270);

        holder.expandPeriodoBtn.setOnClickListener(view -> {
            // The toggle decides from the recycler's current visibility, not from stored state.
            if(holder.periodoRecycler.getVisibility() == View.VISIBLE){
                holder.periodoRecycler.setVisibility(View.GONE);
                holder.expandPeriodoBtn.setRotation(270);
            }else{
                holder.periodoRecycler.setVisibility(View.VISIBLE);
                holder.expandPeriodoBtn.setRotation(90);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mPeriodos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView periodoTitle;
        private TextView periodoValue;
        private RecyclerView periodoRecycler;
        private ImageView expandPeriodoBtn;

        public ViewHolder(View itemView){
            super(itemView);
            periodoTitle = (TextView) itemView.findViewById(R.id.item_deuda_periodo_title);
            periodoValue = (TextView) itemView.findViewById(R.id.item_deuda_periodo_value);
            periodoRecycler = (RecyclerView) itemView.findViewById(R.id.item_deuda_periodo_recycler);
            expandPeriodoBtn = (ImageView) itemView.findViewById(R.id.expand_periodo_detail_btn);
        }
    }
}
