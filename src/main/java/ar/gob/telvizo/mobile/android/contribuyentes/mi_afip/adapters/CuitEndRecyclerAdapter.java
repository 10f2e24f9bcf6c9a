/*
 * Shows a list of integer CUIT endings as tappable rows and remembers which one was tapped last.
 * When a row is bound, its value is compared with the stored selection to show or hide the
 * indicator and to switch the text between white and semi-transparent black. A tap stores the
 * value and passes it to the EndCuitListener. The selection starts at 0, so a row whose value is 0
 * looks selected before any tap.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import java.util.List;

/**
 * Adaptador para el Recycler View que lista las terminaciones de las CUIT.
 */
public class CuitEndRecyclerAdapter extends RecyclerView.Adapter<CuitEndRecyclerAdapter.ViewHolder> {

    private List<Integer> mEndCuitList;
    private EndCuitListener mListener;
    Context ctx;
    /**
     * Holds the ending value, not a row position, so every row carrying that same value is drawn
     * as selected.
     */
    private int selected = 0;

    public CuitEndRecyclerAdapter(Context context, List<Integer> terminaciones, EndCuitListener listener) {
        mEndCuitList = terminaciones;
        mListener = listener;
        ctx = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_end_cuit_selector, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Integer terminacion = mEndCuitList.get(position);
        holder.title.setText(String.valueOf(terminacion));

        // The Integer is unboxed for this comparison, so a null entry in the list throws
        // NullPointerException.
        if (terminacion == selected) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
            holder.title.setTextColor(ctx.getResources().getColor(R.color.white));
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
            holder.title.setTextColor(ctx.getResources().getColor(R.color.black_semi_transparent));
        }

        holder.endCuitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the stored value changes here; rows already on screen keep their look
                    // until they are bound again.
                    selected = terminacion;
                    mListener.changeEndCuit(terminacion);
                }
            });
    }

    @Override
    public int getItemCount() {
        return mEndCuitList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView selectedIndicator;
        public RelativeLayout endCuitLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.cuit_end);
            selectedIndicator = (ImageView) itemView.findViewById(R.id.selected_cuit);
            endCuitLayout = (RelativeLayout) itemView.findViewById(R.id.selected_cuit_icon);
        }
    }

    /**
     * Receives the ending value of the row that was tapped.
     */
    public interface EndCuitListener {
        void changeEndCuit(final Integer endCuit);
    }
}
