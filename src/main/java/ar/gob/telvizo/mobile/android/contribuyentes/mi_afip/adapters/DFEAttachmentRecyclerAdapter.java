/*
 * Lists DFE notification attachments by file name and reports the Attachment of a tapped row to an
 * OnItemClickListener. onBindViewHolder sets the name text and then calls bind. bind replaces the
 * row's click handler with one tied to the attachment at that position, so a recycled row reports
 * its current item.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.Attachment;

import java.util.List;

public class DFEAttachmentRecyclerAdapter extends RecyclerView.Adapter<DFEAttachmentRecyclerAdapter.ViewHolder> {

    private List<Attachment> attachments;
    /**
     * Overwritten on every bind, so it only ever holds the most recently bound attachment, not a
     * selection.
     */
    private Attachment attachment;
    private final DFEAttachmentRecyclerAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Attachment item);
    }

    public DFEAttachmentRecyclerAdapter(List<Attachment> attachments, OnItemClickListener listener) {
        this.attachments = attachments;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dfe_notification_attach_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        attachment = attachments.get(position);
        holder.attachmentFileName.setText(attachment.getFilename());
        holder.bind(attachment, listener);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView attachmentFileName;

        public ViewHolder(View itemView) {
            super(itemView);
            attachmentFileName = itemView.findViewById(R.id.dfe_notification_attach_txt);
        }

        /**
         * Setting a new handler on each bind drops the one left from the row's previous item.
         */
        public void bind(final Attachment item, final DFEAttachmentRecyclerAdapter.OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }
}
