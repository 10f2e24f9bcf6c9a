/*
 * Lists push notifications with a bell icon for read state, a title, a description and a formatted
 * sent date. Taps go to an OnItemClickListener in two ways: a tap on the foreground view reports
 * the item, and a tap on the menu area asks for its menu. A menu tap also highlights that row's
 * layout and remembers its holder, and clearBackground turns that holder's layout white again. The
 * constructor gets the DAO from the MiAfipDB instance for the given context.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.PushNotificationsDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PushNotificationRecyclerAdapter extends RecyclerView.Adapter<PushNotificationRecyclerAdapter.ViewHolder> {

    private List<PushNotification> pushNotificationList;
    private Context mContext;
    private ViewGroup activityViewGroup;
    /**
     * Holder of the last row whose menu was tapped, null until the first menu tap. Holders are
     * recycled, so it may show another item by the time clearBackground runs.
     */
    ViewHolder selectedHolder;
    final private MiAfipDB database;
    final private PushNotificationsDAO pushNotificationsDAO;
    private static CountDownTimer countDownTimer;
    private final OnItemClickListener listener;

    public PushNotificationRecyclerAdapter(ViewGroup activityViewGroup, Context mContext, List<PushNotification> pushNotificationList, OnItemClickListener listener) {
        this.activityViewGroup = activityViewGroup;
        this.mContext = mContext;
        this.pushNotificationList = pushNotificationList;
        this.listener = listener;
        this.database = MiAfipDB.getInstance(mContext);
        this.pushNotificationsDAO = database.pushNotificationsDAO();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.push_notification_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A formatter is built on each bind; "dd MMM" in the Spanish (Argentina) locale gives a
        // two-digit day and a short Spanish month name.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM", new Locale("es","ar"));

        final PushNotification pushNotification = pushNotificationList.get(position);

        // Unread items get the filled bell and read items the outlined one. Both branches set an
        // image, so a recycled row never keeps the previous item's icon.
        if (!pushNotification.getRead()) {
            holder.icon.setImageResource(R.drawable.img_campana_azul);
        }
        else {
            holder.icon.setImageResource(R.drawable.img_campana_borde_azul);
        }

        holder.title.setText(pushNotification.getTitle());
        holder.message.setText(pushNotification.getDescription());
        // Date reads the sent time as milliseconds since the epoch.
        holder.date.setText(formatter.format(new Date(pushNotification.getSentTime())));

        holder.viewForeground.setOnClickListener(view -> {
            listener.onItemClick(pushNotification);
        });

        // A plain click on the menu area calls the listener's onItemMenuClick.
        holder.menuIconLayout.setOnClickListener(view -> {
            listener.onItemMenuClick(view, pushNotification);
            // Only one holder is kept, so a second menu tap replaces it and clearBackground then
            // resets only the newer row.
            this.selectedHolder = holder;
            holder.pushNotificationLayout.setBackgroundColor(mContext.getColor(R.color.push_notification_menu_presed));
        });
    }

    /**
     * Does nothing until a menu has been tapped at least once.
     */
    public void clearBackground() {
        if(selectedHolder!=null) {
            selectedHolder.pushNotificationLayout.setBackgroundColor(mContext.getColor(R.color.white));
        }
    }

    public Context getContext() {
        return mContext;
    }

    public interface OnItemClickListener {
        void onItemClick(PushNotification item);
        void onItemMenuClick(View view, PushNotification item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView message;
        public TextView date;
        public ImageView icon;
        public ImageView menuIconImage;
        public ConstraintLayout menuIconLayout;
        public ConstraintLayout viewForeground;
        public ConstraintLayout pushNotificationLayout;

        public ViewHolder(View rootView) {
            super(rootView);
            title = (TextView) rootView.findViewById(R.id.push_notification_list_title);
            message = (TextView) rootView.findViewById(R.id.push_notification_list_message);
            date = (TextView) rootView.findViewById(R.id.push_notification_list_date);
            icon = (ImageView) rootView.findViewById(R.id.push_notification_list_icon);
            menuIconLayout = (ConstraintLayout) rootView.findViewById(R.id.push_notification_menu);
            viewForeground = (ConstraintLayout) rootView.findViewById(R.id.foreground_view);
            pushNotificationLayout = (ConstraintLayout) rootView.findViewById(R.id.push_notification_menu);
        }

        public void bind(final PushNotification pushNotification, final OnItemClickListener listener) {
            itemView.setOnClickListener(view -> listener.onItemClick(pushNotification));
        }
    }

    @Override
    public int getItemCount() {
        return pushNotificationList.size();
    }

    /**
     * Only the list reference is replaced; the RecyclerView shows the new items only after one of
     * its notify methods is called.
     */
    public void setDataSet(List<PushNotification> notifications) {
        this.pushNotificationList = notifications;
    }
}
