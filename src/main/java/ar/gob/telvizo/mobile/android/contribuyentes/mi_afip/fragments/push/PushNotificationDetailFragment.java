/*
 * Shows one push notification in full: the notification arrives through the argument Bundle, and
 * the view shows its title, description and sent date. The host activity must implement
 * OnFragmentInteractionListener. Creating the view tells the host which notification is current,
 * and detaching asks the host to clear that notification and the stored message id.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.push;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.PushNotificationsDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PushNotificationDetailFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the parcelable notification and onCreate reads it
     * back.
     */
    private static final String PUSH_NOTIFICATION = "push_notification";

    private OnFragmentInteractionListener mListener;
    private PushNotification mPushNotification;

    private TextView notificationTitle;
    private TextView notificationMessage;
    private TextView notificationDate;

    public PushNotificationDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Contract the host activity must implement; onAttach rejects any context that does not.
     */
    public interface OnFragmentInteractionListener {
        void setCurrentNotification(PushNotification pushNotification);
        void clearCurrentNotification();
        void clearMessageId();
        PushNotificationsDAO getPushNotificationsDAO();
    }

    public static PushNotificationDetailFragment newInstance(PushNotification pushNotification) {
        PushNotificationDetailFragment fragment = new PushNotificationDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PUSH_NOTIFICATION, pushNotification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPushNotification = getArguments().getParcelable(PUSH_NOTIFICATION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_notification_detail, container, false);

        // onAttach has already set mListener by this point. The host is told the current
        // notification each time the view is created.
        mListener.setCurrentNotification(mPushNotification);

        notificationTitle = view.findViewById(R.id.push_notification_detail_title);
        notificationMessage = view.findViewById(R.id.push_notification_detail_message);
        notificationDate = view.findViewById(R.id.push_notification_detail_date);
        // Dates show the day and abbreviated month name in the Spanish (Argentina) locale;
        // getSentTime is treated as milliseconds since the epoch, as java.util.Date expects.
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd MMM", new Locale("es", "ar"));

        notificationTitle.setText(mPushNotification.getTitle());
        notificationDate.setText(formatter1.format(new Date(mPushNotification.getSentTime())));
        notificationMessage.setText(mPushNotification.getDescription());

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // A host that lacks the interface stops the fragment at attach time with a
            // RuntimeException whose message is the context's string followed by a resource text.
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Both clears run before mListener is set to null because they need the host; the message
        // id cleared here is the one the list screen checks when it builds its view.
        mListener.clearCurrentNotification();
        mListener.clearMessageId();
        mListener = null;
        super.onDetach();
    }
}
