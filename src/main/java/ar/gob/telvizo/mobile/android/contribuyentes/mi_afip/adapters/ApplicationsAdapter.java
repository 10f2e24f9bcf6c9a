/*
 * Shows a list of Application entries, each using its own row layout, and reports a tapped row's
 * Application to ApplicationListener.installApp. getItemViewType returns the entry's resource id,
 * and onCreateViewHolder inflates that id as a layout. Every entry must therefore carry a valid
 * layout resource that contains app_layout.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Application;

import java.util.List;

public class ApplicationsAdapter extends RecyclerView.Adapter<ApplicationsAdapter.ViewHolder> {

    private List<Application> mApplicationsList;

    private ApplicationListener mListener;

    public ApplicationsAdapter(List<Application> aplicaciones, ApplicationListener listener) {
        this.mApplicationsList = aplicaciones;
        this.mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public ImageView appBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every layout used as a view type must contain app_layout, because binding attaches
            // the click listener to it.
            item = itemView.findViewById(R.id.app_layout);
            appBackground = (ImageView) itemView.findViewById(R.id.app_background);
        }
    }

    public interface ApplicationListener {
        void installApp(Application app);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type doubles as a layout resource id. Entries sharing an id also share recycled
        // holders.
        return mApplicationsList.get(position).getResourseId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // viewType is the layout id from getItemViewType, so each row inflates its own entry's
        // layout.
        view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        return new ApplicationsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplicationsAdapter.ViewHolder holder, int position) {

        final Application app = mApplicationsList.get(position);
        // Only the click is bound per position. Images and other content come entirely from the
        // inflated layout.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.installApp(app);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mApplicationsList.size();
    }
}
