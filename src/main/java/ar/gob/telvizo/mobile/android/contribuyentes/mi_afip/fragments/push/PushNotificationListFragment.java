/*
 * Lists stored push notifications supplied by the host activity and lets the user open them, mark
 * them read or unread, or delete them. The host is required in onAttach and provides the list, the
 * DAO and navigation to the detail screen. A pending message id from the host opens that
 * notification before the list is built. Deletion is delayed: the popup menu starts a five-second
 * countdown shown in an undo snackbar. Only when the countdown finishes is the row deleted through
 * the DAO and the list reloaded; pressing undo cancels the timer instead.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.push;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.PushNotificationRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.PushNotificationsDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.CustomUndoSnackBar;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import java.util.List;

public class PushNotificationListFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private RecyclerView pushNotificationRecyclerView;
    /**
     * The adapter is created only when the host list is non-empty, so showEmptyStateIfNoItems and
     * the menu callbacks rely on the list having had items when the view was built.
     */
    PushNotificationRecyclerAdapter adapter;

    /**
     * Holds the container passed to onCreateView; it serves as the parent for the undo snackbar.
     */
    ViewGroup mViewGroup;

    /**
     * Static, so every instance of this fragment shares it; each delete overwrites it, and the
     * undo action cancels whichever timer was started last.
     */
    private static CountDownTimer countDownTimer;

    ConstraintLayout pushNotificationLayout;
    ConstraintLayout emptyNotifications;

    public PushNotificationListFragment() {}

    public interface OnFragmentInteractionListener {
        List<PushNotification> getPushNotificationList();

        PushNotificationsDAO getPushNotificationsDAO();

        void showPushNotificationDetailFragment(PushNotification selectedNotification);
        String getMessageId();
    }

    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static PushNotificationListFragment newInstance(String param1, String param2) {
        PushNotificationListFragment fragment = new PushNotificationListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_notification_list, container, false);

        // A pending message id opens its detail at once and writes it back read through the DAO.
        // The id is not cleared here; the detail fragment's onDetach asks the host to clear it.
        if (mListener.getMessageId() != null) {
            PushNotification pn = mListener.getPushNotificationsDAO().getNotification(mListener.getMessageId());
            // A message that is no longer stored (deleted, or never received) leaves the list.
            if (pn != null) {
                mListener.showPushNotificationDetailFragment(pn);
                pn.setRead(true);
                mListener.getPushNotificationsDAO().update(pn);
            }
        }

        mViewGroup = container;

        emptyNotifications = view.findViewById(R.id.empty_notifications_list);
        pushNotificationRecyclerView = view.findViewById(R.id.push_notification_recycler_view);

        // The empty state is chosen once, from the host list's size: with zero items the
        // placeholder is shown, and no layout manager or adapter is set up.
        if (mListener.getPushNotificationList().size() == 0){
            emptyNotifications.setVisibility(View.VISIBLE);
            pushNotificationRecyclerView.setVisibility(View.GONE);
        } else {
            emptyNotifications.setVisibility(View.GONE);
            pushNotificationRecyclerView.setVisibility(View.VISIBLE);
            pushNotificationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Item clicks mark the notification read and save it before navigating, so the row is
            // already read when the detail opens.
            adapter = new PushNotificationRecyclerAdapter(
                    container,
                    getContext(),
                    mListener.getPushNotificationList(),
                    new PushNotificationRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(PushNotification selectedNotification) {
                            selectedNotification.setRead(true);
                            mListener.getPushNotificationsDAO().update(selectedNotification);
                            mListener.showPushNotificationDetailFragment(selectedNotification);
                        }

                        @Override
                        public void onItemMenuClick(View v, PushNotification selectedNotification) {
                            openOptionMenu(v, selectedNotification);
                        }
                    }
            );
            pushNotificationRecyclerView.setAdapter(adapter);

            registerForContextMenu(pushNotificationRecyclerView);
        }

        return view;
    }


    /**
     * Only ever switches toward the empty state; the switch back to the list happens only in
     * onCreateView.
     */
    private void showEmptyStateIfNoItems() {
        if (adapter.getItemCount() == 0) {
            emptyNotifications.setVisibility(View.VISIBLE);
            pushNotificationRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a popup for one row with two items: a read toggle whose title reflects the current
     * read flag, and a delete item. Icons are forced visible only from Android 10 (API 29), the
     * level where setForceShowIcon exists.
     */
    public void openOptionMenu(View v, PushNotification pushNotification) {
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.getMenuInflater().inflate(R.menu.push_notification_menu, popupMenu.getMenu());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true);
        }
        MenuItem read_button = popupMenu.getMenu().findItem(R.id.mark_as_read);
        if (pushNotification.getRead()) read_button.setTitle("Marcar como no leido");
        else read_button.setTitle("Marcar como leido");

        read_button.setIcon(getActivity().getDrawable(R.drawable.outline_remove_red_eye_24));
        popupMenu.getMenu().findItem(R.id.delete_push).setIcon(getActivity().getDrawable(R.drawable.baseline_delete_24));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.mark_as_read) {
                    // Toggles rather than sets: a read notification becomes unread and an unread
                    // one becomes read, then the whole list is redrawn.
                    pushNotification.setRead(!pushNotification.getRead());
                    mListener.getPushNotificationsDAO().update(pushNotification);
                    adapter.notifyDataSetChanged();
                }

                if (item.getItemId() == R.id.delete_push) {

                    CustomUndoSnackBar customUndoSnackBar = CustomUndoSnackBar.make(mViewGroup, 5000);
                    final PushNotificationsDAO dao = mListener.getPushNotificationsDAO();

                    // Undo only cancels the timer, so onFinish never runs and nothing is deleted;
                    // the row was never removed from the adapter, so there is nothing to restore.
                    customUndoSnackBar.setAction("Deshacer", view -> {
                        countDownTimer.cancel();
                    });

                    // Ticks every 100 ms over a total of 5000 ms.
                    countDownTimer = new CountDownTimer(5000, 100) {
                        final CustomUndoSnackBar myCustomUndoSnackBar = customUndoSnackBar;
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Progress is the remaining share of 5000 ms as a percentage: at 3200
                            // ms left it is 3200 / 5000 * 100 = 64. The label shows whole seconds
                            // left by integer division, so 3200 ms shows "03" and the last 999 ms
                            // show "00".
                            double remainingPercent = (double) millisUntilFinished;
                            remainingPercent = (remainingPercent / 5000) * 100;
                            long seconds = millisUntilFinished / 1000;
                            customUndoSnackBar.getCountdownProgressBar().setProgress((float) remainingPercent);
                            myCustomUndoSnackBar.setText(String.format("%02d", seconds));
                        }

                        @Override
                        public void onFinish() {
                            // The list is reloaded from the DAO rather than edited in place. The
                            // DAO is taken when the countdown starts, so the delete still happens
                            // if the fragment is detached when the 5 seconds end.
                            dao.delete(pushNotification);
                            adapter.setDataSet(dao.get_all_notifications());
                            adapter.notifyDataSetChanged();
                            myCustomUndoSnackBar.dismiss();
                            // mListener is null once the fragment is detached, which skips the
                            // empty-state check, while the adapter reload above still runs.
                            if (mListener != null) {
                                showEmptyStateIfNoItems();
                            }
                        }
                    }.start();

                    customUndoSnackBar.show();
                }
                // Returning true marks the click as handled, whichever item was chosen.
                return true;
            }
        });

        // Every dismissal, whether an item was chosen or not, calls adapter.clearBackground.
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                adapter.clearBackground();
            }
        });

        popupMenu.show();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This is the same host check as on the detail screen: a host without this interface fails
        // at attach with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Only the reference is dropped; a running countdown keeps going, and its onFinish checks
        // for this null.
        mListener = null;
        super.onDetach();
    }


}
