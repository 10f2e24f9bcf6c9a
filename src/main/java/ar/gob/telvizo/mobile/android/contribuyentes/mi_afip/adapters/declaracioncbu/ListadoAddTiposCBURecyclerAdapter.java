/*
 * Shows each TipoCBU as a description next to a checkbox, and writes every checkbox change back
 * into the selected flag of the matching list element. The adapter changes the list it was given,
 * so a caller that holds the same list, or reads it through getCBUTypeList, sees the user's
 * choices without any other callback.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.declaracioncbu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.ItemAddTipoCbuBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.TipoCBU;

import java.util.List;

public class ListadoAddTiposCBURecyclerAdapter extends RecyclerView.Adapter<ListadoAddTiposCBURecyclerAdapter.ViewHolder> {


    public interface CBUTypeListListener{  }

    private List<TipoCBU> mCBUTypeList;
    private Context context;


    public ListadoAddTiposCBURecyclerAdapter(Context context,  List<TipoCBU> listaTipoCBU) {
        mCBUTypeList = listaTipoCBU;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemAddTipoCbuBinding binding = ItemAddTipoCbuBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TipoCBU cbu = mCBUTypeList.get(position);
        holder.binding.cbuTypeItemDescripcion.setText(cbu.getDescripcion());
        // The old listener is removed before setChecked. Otherwise, restoring the state of a
        // recycled row would fire the listener from that row's previous bind and overwrite another
        // item's selected flag.
        holder.binding.cbuTypeItemChk.setOnCheckedChangeListener(null);
        holder.binding.cbuTypeItemChk.setChecked(cbu.isSelected());
        holder.binding.cbuTypeItemChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Writes to the element at the position captured when the row was bound, changing
                // the TipoCBU object itself.
                ListadoAddTiposCBURecyclerAdapter.this.mCBUTypeList.get(position).setSelected(b);
            }
        });

    }

    /**
     * Returns the field itself, which is the list instance passed to the constructor and changed
     * by the checkboxes. Read it after the user is done to collect the selected types.
     */
    public List<TipoCBU> getCBUTypeList() {
        return mCBUTypeList;
    }

    @Override
    public int getItemCount() {
        return mCBUTypeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemAddTipoCbuBinding binding;
        public ViewHolder(ItemAddTipoCbuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
