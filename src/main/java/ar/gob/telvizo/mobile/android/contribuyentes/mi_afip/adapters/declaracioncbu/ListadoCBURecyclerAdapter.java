/*
 * Lists the user's declared CBUs. Each row shows the bank, the raw number and a nested bullet list
 * of the CBU's types from ListadoTiposCBURecyclerAdapter. An edit control on each row hands that
 * row's CBU to the CBUListListener supplied at construction, which decides what editing means.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.declaracioncbu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.ItemCbuListBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.CBU;

import java.util.List;

public class ListadoCBURecyclerAdapter extends RecyclerView.Adapter<ListadoCBURecyclerAdapter.ViewHolder> {


    /**
     * Called with the CBU whose edit control was clicked.
     */
    public interface CBUListListener{
        void editCBU(CBU cbu);
    }

    private List<CBU> mCBUList;
    private Context context;
    private CBUListListener mListener;


    public ListadoCBURecyclerAdapter(Context context, List<CBU> listaCBU,CBUListListener listener) {
        this.context = context;
        mCBUList = listaCBU;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemCbuListBinding binding = ItemCbuListBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CBU cbu = mCBUList.get(position);
        holder.binding.cbuItemBanco.setText(cbu.getBanco());
        // The number is shown as it is, with no "CBU " prefix, unlike the history list.
        holder.binding.cbuItemNumber.setText(cbu.getNumero());

        // The inner adapter is rebuilt on each bind, so a recycled row never keeps the types of
        // the CBU it showed before.
        ListadoTiposCBURecyclerAdapter adapter = new ListadoTiposCBURecyclerAdapter(context,cbu.getListadoTipos());
        holder.binding.tiposCbuRecycler.setLayoutManager(new LinearLayoutManager(context));
        holder.binding.tiposCbuRecycler.setAdapter(adapter);

        // The click passes on the CBU object captured at bind time. mListener is called directly,
        // so it must be non-null by the time a user clicks.
        holder.binding.editCbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.editCBU(cbu);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCBUList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemCbuListBinding binding;
        public ViewHolder(ItemCbuListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
