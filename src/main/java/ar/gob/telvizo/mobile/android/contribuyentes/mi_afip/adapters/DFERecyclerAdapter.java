/*
 * Renders DFE notifications as rows showing read state, an attachment marker, title, sender, date
 * and subject, and forwards taps to an OnItemClickListener. Binding loads the model at the
 * position into the shared dfeNotification field and picks an outlined icon for read items or a
 * filled one for unread items. Before display, the long agency name in the sender is shortened.
 * That change is written back into the model, so the list item keeps the short sender after its
 * first bind.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.DFENotification;

import java.util.List;

public class DFERecyclerAdapter extends RecyclerView.Adapter<DFERecyclerAdapter.ViewHolder> {

    private List<DFENotification> dfeNotificationList;
    private Activity activity;
    /**
     * Last bound notification; it is overwritten on each bind and does not track any selection.
     */
    private DFENotification dfeNotification;
    private final DFERecyclerAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(DFENotification item);
    }

    public DFERecyclerAdapter(Activity activity, List<DFENotification> DFEs, OnItemClickListener listener) {
        this.activity = activity;
        this.dfeNotificationList = DFEs;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dfe_notification_item, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        dfeNotification = dfeNotificationList.get(position);

        if(dfeNotification.getRead()) {
            holder.readStateImg.setImageResource(R.drawable.img_notificaciones_borde_azul);
        } else {
            holder.readStateImg.setImageResource(R.drawable.img_notificaciones_azul);
        }

        if(dfeNotification.getAttachment()) {
            holder.attachmentImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, unlike GONE, so rows with and without attachments
            // keep the same layout.
            holder.attachmentImg.setVisibility(View.INVISIBLE);
        }

        holder.title.setText(dfeNotification.getTitle());

        // Matches both spellings, upper case without accents and mixed case with accents, after
        // trimming and ignoring case. A null sender throws NullPointerException at trim.
        if(dfeNotification.getSender().trim().equalsIgnoreCase("ADMINISTRACION FEDERAL DE INGRESOS PUBLICOS")
            || dfeNotification.getSender().trim().equalsIgnoreCase("Administración Federal de Ingresos Públicos")) {
            dfeNotification.setSender("AFIP");
        }

        // The sender sits inside bold markup after a plain prefix; for example, a sender of AFIP
        // renders as "De: " followed by AFIP in bold.
        holder.sender.setText(Html.fromHtml("De: <b>" + dfeNotification.getSender() + "</b>"));
        holder.date.setText(dfeNotification.getDate());
        holder.subject.setText(dfeNotification.getSubject());
        holder.bind(dfeNotification, listener);

    }

    @Override
    public int getItemCount() {
        return dfeNotificationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView readStateImg;
        public ImageView attachmentImg;
        public TextView title;
        public TextView sender;
        public TextView date;
        public TextView subject;

        public ViewHolder(View itemView) {
            super(itemView);
            readStateImg = itemView.findViewById(R.id.dfe_notification_list_icon);
            attachmentImg = itemView.findViewById(R.id.dfe_notification_list_attach_icon);
            title = itemView.findViewById(R.id.dfe_notification_list_title);
            sender = itemView.findViewById(R.id.dfe_notification_list_sender);
            date = itemView.findViewById(R.id.dfe_notification_list_date);
            subject = itemView.findViewById(R.id.dfe_notification_list_message_subject);
        }

        public void bind(final DFENotification dfeNotification, final DFERecyclerAdapter.OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onItemClick(dfeNotification));
        }
    }
}
