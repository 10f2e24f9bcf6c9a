/*
 * Read-only list that shows each TipoCBU description as a bullet line. ListadoCBURecyclerAdapter
 * and ListadoCBUHistoricosRecyclerAdapter create one nested inside each of their rows.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.declaracioncbu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.ItemTipoCbuListBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.TipoCBU;

import java.util.List;

public class ListadoTiposCBURecyclerAdapter extends RecyclerView.Adapter<ListadoTiposCBURecyclerAdapter.ViewHolder> {


    public interface CBUTypeListListener {  }

    private List<TipoCBU> mCBUTypeList;
    private Context context;


    public ListadoTiposCBURecyclerAdapter(Context context,  List<TipoCBU> listaTipoCBU) {
        mCBUTypeList = listaTipoCBU;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemTipoCbuListBinding binding = ItemTipoCbuListBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TipoCBU cbu = mCBUTypeList.get(position);
        // Prefixes a bullet character and a space to the description.
        holder.binding.cbuTypeItemDescripcion.setText("\u2022 "+cbu.getDescripcion());

    }

    @Override
    public int getItemCount() {
        return mCBUTypeList.size();
    }

    /**
     * Returns the same list instance given to the constructor.
     */
    public List<TipoCBU> getCBUTypeList() {
        return mCBUTypeList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemTipoCbuListBinding binding;
        public ViewHolder(ItemTipoCbuListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
