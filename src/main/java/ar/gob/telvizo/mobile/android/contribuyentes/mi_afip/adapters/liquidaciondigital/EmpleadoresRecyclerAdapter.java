/*
 * Lists employers, showing each one's name and CUIT text in a row. When a row is tapped, the
 * employer bound to that row is passed to the EmpleadoresListener supplied at construction. The
 * list is kept as given and read on every bind and count.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.liquidaciondigital;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.liquidacion_digital.Empleador;

import java.util.List;

public class EmpleadoresRecyclerAdapter extends RecyclerView.Adapter<EmpleadoresRecyclerAdapter.ViewHolder> {

    private List<Empleador> mEmpleadorList;
    private EmpleadoresRecyclerAdapter.EmpleadoresListener mListener;

    public EmpleadoresRecyclerAdapter(List<Empleador> empleadores, EmpleadoresRecyclerAdapter.EmpleadoresListener listener) {
        mEmpleadorList = empleadores;
        mListener = listener;
    }

    @Override
    public EmpleadoresRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_liquidacion_empleador, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EmpleadoresRecyclerAdapter.ViewHolder holder, int position) {
        // This is final so the anonymous click listener can capture it. Every bind replaces the
        // row's click listener, so a recycled row always reports the employer it currently shows
        // and not the one it showed before.
        final Empleador empleador = mEmpleadorList.get(position);

        holder.razonSocial.setText(empleador.getNombre());
        holder.cuit.setText(empleador.getCuit());

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is called without a null check, so the listener given to the
                // constructor must be non-null or a tap throws.
                mListener.seeLiquidacionEmpleador(empleador);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEmpleadorList.size();
    }

    /**
     * Holds the row's container, which receives the clicks, and its two text views, each found
     * once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout item;
        public TextView razonSocial;
        public TextView cuit;

        public ViewHolder(View itemView) {
            super(itemView);

            item = (ConstraintLayout) itemView.findViewById(R.id.empleador_item);
            razonSocial = (TextView) itemView.findViewById(R.id.razon_social);
            cuit = (TextView) itemView.findViewById(R.id.cuit);
        }
    }

    /**
     * The hosting screen implements this callback. It runs once per tap on the main thread,
     * receiving the Empleador for that row.
     */
    public interface EmpleadoresListener {
        void seeLiquidacionEmpleador(Empleador empleador);
    }

}
