/*
 * Shows Vencimiento entries in the agenda_item layout with only a day-month line and a
 * sentence-cased title. A tapped row's Vencimiento is forwarded to the AgendaListener supplied at
 * construction. Day and title are built the same way as in AgendaLogueadaRecyclerAdapter, but
 * without the period and type fields.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Vencimiento;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AgendaRecyclerAdapter extends RecyclerView.Adapter<AgendaRecyclerAdapter.ViewHolder> {

    private List<Vencimiento> mVencimientoList;

    private AgendaRecyclerAdapter.AgendaListener mListener;

    public AgendaRecyclerAdapter(List<Vencimiento> vencimiento, AgendaRecyclerAdapter.AgendaListener listener) {
        this.mVencimientoList = vencimiento;
        this.mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout item;
        public TextView title;
        public TextView dia;

        public ViewHolder(View itemView) {
            super(itemView);
            item = (ConstraintLayout) itemView.findViewById(R.id.adenda_item);
            title = (TextView) itemView.findViewById(R.id.agenda_descripcion);
            dia = (TextView) itemView.findViewById(R.id.adenda_dia);

        }
    }

    /**
     * Host callback. AddToCalendar receives the Vencimiento of the tapped row.
     */
    public interface AgendaListener {
        void AddToCalendar(Vencimiento vencimiento);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()) .inflate(R.layout.agenda_item, parent, false);
        return new AgendaRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgendaRecyclerAdapter.ViewHolder holder, int position) {

        final Vencimiento vencimiento = mVencimientoList.get(position);

        // Shows the day, a hyphen, and the month name from TextHelper for getMes().
        holder.dia.setText(vencimiento.getDia() + "-" + TextHelper.getMonthString(vencimiento.getMes()));
        // Upper-cases the first character and lower-cases the rest, so "VENCIMIENTO ANUAL" shows
        // as "Vencimiento anual". An empty title throws here.
        String parsedString =  vencimiento.getTitulo().substring(0, 1).toUpperCase() + vencimiento.getTitulo().substring(1).toLowerCase();
        Log.d("AgendaRecycler",parsedString);
        // Replaces one character code with a hyphen and drops another before the text reaches the
        // view.
        parsedString = parsedString.replace((char)65533,'-').replace("" + (char)26,"");
        try {
            byte[] bytes = parsedString.getBytes("UTF-8");
            parsedString = new String(bytes);
        } catch (UnsupportedEncodingException e) {
        }
        holder.title.setText(parsedString);

        // Rebinding replaces the listener, keeping a recycled row tied to the item now at this
        // position.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.AddToCalendar(vencimiento);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, so that list must be
        // non-null for as long as the adapter is attached.
        return mVencimientoList.size();
    }
}
