/*
 * Shows a history of CBU actions. For each CBU, onBindViewHolder picks an icon and message from
 * its action code, shows the bank and number, nests a ListadoTiposCBURecyclerAdapter for its
 * types, and formats its timestamp as day/month/year and hour:minute. The list is read by position
 * and is not changed here.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.declaracioncbu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.ItemCbuHistoricoBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.CBU;

import java.util.Calendar;
import java.util.List;

public class ListadoCBUHistoricosRecyclerAdapter extends RecyclerView.Adapter<ListadoCBUHistoricosRecyclerAdapter.ViewHolder> {


    public interface CBUListListener{
        void editCBU(CBU cbu);
    }

    private List<CBU> mCBUList;
    private Context context;
    private CBUListListener mListener;


    public ListadoCBUHistoricosRecyclerAdapter(Context context, List<CBU> listaCBU,CBUListListener listener) {
        this.context = context;
        mCBUList = listaCBU;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemCbuHistoricoBinding binding = ItemCbuHistoricoBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        CBU cbu = mCBUList.get(position);
        // The three checks are independent. An action code that matches none of ACTION_ADD,
        // ACTION_DELETE or ACTION_MODIFY leaves the icon and message as the recycled holder last
        // had them.
        if(cbu.getAccion().equals(CBU.ACTION_ADD)){
            holder.binding.actionIcon.setImageResource(R.drawable.add_cbu_action);
           holder.binding.cbuItemAction.setText("Declaraste una CBU.");
        }
        if(cbu.getAccion().equals(CBU.ACTION_DELETE)){
            holder.binding.actionIcon.setImageResource(R.drawable.cancel_cbu_action);
            holder.binding.cbuItemAction.setText("Eliminaste una CBU");
        }
        if(cbu.getAccion().equals(CBU.ACTION_MODIFY)){
            holder.binding.actionIcon.setImageResource(R.drawable.modify_cbu_icon);
            holder.binding.cbuItemAction.setText("Modificaste la adhesi\u00f3n");
        }
        holder.binding.cbuItemBanco.setText(cbu.getBanco());
        holder.binding.cbuItemNumber.setText("CBU "+cbu.getNumero());


        // A new nested adapter and layout manager are built on every bind, so the inner list
        // always shows the types of the CBU at this position.
        ListadoTiposCBURecyclerAdapter adapter = new ListadoTiposCBURecyclerAdapter(context,cbu.getListadoTipos());
        holder.binding.tiposCbuRecycler.setLayoutManager(new LinearLayoutManager(context));
        holder.binding.tiposCbuRecycler.setAdapter(adapter);

        // fecha is in seconds
        Calendar mCalendar = Calendar.getInstance();
        // The long literal makes the multiplication run in long arithmetic even if getFecha
        // returns an int, so large second counts do not wrap. For example, 1,700,000,000 s becomes
        // 1,700,000,000,000 ms.
        mCalendar.setTimeInMillis(cbu.getFecha()*1000L);

        // Calendar.MONTH is zero-based, hence the +1: March is 2 and is shown as 3. The fields are
        // read in the device's default time zone from Calendar.getInstance.
        String fecha = TextHelper.formatDateNumbers(mCalendar.get(Calendar.DAY_OF_MONTH))+"/"+
                TextHelper.formatDateNumbers((mCalendar.get(Calendar.MONTH))+1)+
                "/"+TextHelper.formatDateNumbers(mCalendar.get(Calendar.YEAR))+
                " | " + TextHelper.formatDateNumbers(mCalendar.get(Calendar.HOUR_OF_DAY))
                +":" +TextHelper.formatDateNumbers(mCalendar.get(Calendar.MINUTE))+" h";
        // The finished text has the form day/month/year | hour:minute h, with each part passed
        // through TextHelper.formatDateNumbers.
        holder.binding.actionDate.setText(fecha);
    }

    @Override
    public int getItemCount() {
        return mCBUList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemCbuHistoricoBinding binding;
        public ViewHolder(ItemCbuHistoricoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
