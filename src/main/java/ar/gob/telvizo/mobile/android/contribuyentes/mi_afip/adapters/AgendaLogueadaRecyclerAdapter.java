/*
 * Binds a list of Vencimiento entries into rows of the agenda_logueada_item layout. Each row shows
 * the day and month, a sentence-cased title, the period as year-month, and a type label. Tapping a
 * row hands its Vencimiento to the AgendaListener given at construction. The list is held as
 * passed, so its size and order drive both getItemCount and the positions used in binding.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import android.text.InputType;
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

public class AgendaLogueadaRecyclerAdapter extends RecyclerView.Adapter<AgendaLogueadaRecyclerAdapter.ViewHolder> {

    private List<Vencimiento> mVencimientoList;

    private AgendaListener mListener;

    public AgendaLogueadaRecyclerAdapter(List<Vencimiento> vencimiento, AgendaListener listener) {
        this.mVencimientoList = vencimiento;
        this.mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout item;
        public TextView title;
        public TextView dia;
        public TextView periodo;
        public TextView tipo;


        public ViewHolder(View itemView) {
                super(itemView);
                item = (ConstraintLayout) itemView.findViewById(R.id.adenda_item);
                title = (TextView) itemView.findViewById(R.id.agenda_descripcion);
                dia = (TextView) itemView.findViewById(R.id.adenda_dia);
                periodo = (TextView) itemView.findViewById(R.id.agenda_periodo);
                tipo = (TextView) itemView.findViewById(R.id.adenda_tipo);
        }
    }

    /**
     * Implemented by the host. Each row tap passes the Vencimiento bound to that row to
     * AddToCalendar.
     */
    public interface AgendaListener {
        void AddToCalendar(Vencimiento vencimiento);
    }

    @Override
    public AgendaLogueadaRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()) .inflate(R.layout.agenda_logueada_item, parent, false);
        return new AgendaLogueadaRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgendaLogueadaRecyclerAdapter.ViewHolder holder, int position) {

        // Declared final so the click listener below captures the item at this position when
        // binding happens.
        final Vencimiento vencimiento = mVencimientoList.get(position);

        // Shows the day, a hyphen, and the month name that TextHelper returns for getMes().
        holder.dia.setText(vencimiento.getDia() + "-" + TextHelper.getMonthString(vencimiento.getMes()));
        // Sentence case: the first character is upper-cased and the rest lower-cased, so "PAGO
        // IVA" becomes "Pago iva". The title needs at least one character, or substring(0, 1)
        // throws.
        String parsedString =  vencimiento.getTitulo().substring(0, 1).toUpperCase() + vencimiento.getTitulo().substring(1).toLowerCase();
        Log.d("AgendaRecycler",parsedString);
        // Swaps one character code for a hyphen and strips another from the title before it is
        // displayed.
        parsedString = parsedString.replace((char)65533,'-').replace("" + (char)26,"");
        try {
            byte[] bytes = parsedString.getBytes("UTF-8");
            parsedString = new String(bytes);
        } catch (UnsupportedEncodingException e) {
        }
        holder.title.setText(parsedString);
        // The period is read as six leading digits in year-month order, so 202403 becomes "Período
        // 2024-03". With fewer than six digits, substring throws.
        String periodoString = "Período " + String.valueOf(vencimiento.getPeriodo()).substring(0,4) + "-" +  String.valueOf(vencimiento.getPeriodo()).substring(4,6);
        // The two known type codes get a readable label. Any other code is shown exactly as
        // received.
        String tipoString = vencimiento.getTipo();
        if(vencimiento.getTipo().equals("PAGO")){
            tipoString = "Pago";
        } else if(vencimiento.getTipo().equals("PRESENTACION")){
            tipoString = "Presentación de Dj";
        }else{
            holder.tipo.setInputType((InputType.TYPE_TEXT_FLAG_CAP_SENTENCES));
        }
        holder.periodo.setText(periodoString);
        holder.tipo.setText(tipoString);

        // A new listener is set on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.AddToCalendar(vencimiento);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mVencimientoList.size();
    }
}
