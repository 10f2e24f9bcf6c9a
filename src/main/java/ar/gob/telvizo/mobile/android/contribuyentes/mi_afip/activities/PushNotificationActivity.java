/*
 * Shows stored push notifications as a list fragment and a detail fragment in one container, using
 * a DAO from the app database both to load the list and to delete entries. The detail side reports
 * the open notification through setCurrentNotification, and the delete button, visible only while
 * the detail is active, deletes it after a five-second countdown shown in an undo snackbar. The
 * countdown timer and the pending notification are static, so they outlive a single instance, and
 * onDestroy cancels the timer and carries out any delete not undone. A message id from the
 * launching intent is kept for the fragments to read and clear.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.PushNotificationsDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.push.PushNotificationDetailFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.push.PushNotificationListFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.CustomUndoSnackBar;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.EdgeToEdgeHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import java.util.List;

public class PushNotificationActivity extends AppCompatActivity
        implements PushNotificationListFragment.OnFragmentInteractionListener, PushNotificationDetailFragment.OnFragmentInteractionListener {
  private static final String MESSAGE_ID = "message_id";

  private LinearLayout backBtn;
  private ImageButton deleteBtn;

  private MiAfipDB database;
  private PushNotificationsDAO pushNotificationsDAO;
  private List<PushNotification> pushNotificationList;

  private PushNotification currentNotification;
  private String mMessageId;

  final FragmentManager fm = getSupportFragmentManager();
  private Fragment listFragment;
  private Fragment detailFragment;
  /**
   * Tracks which fragment the app bar should reflect; updateAppBar compares it with listFragment
   * and detailFragment by equals.
   */
  private Fragment active;
  /**
   * Static and shared by every instance: a new delete cancels the previous timer, and the undo
   * action and onDestroy cancel whatever timer is stored here at that moment.
   */
  private static CountDownTimer countDownTimer;
  /** What the running countdown will delete; null once deleted or undone. */
  private static PushNotification pendingDelete;
  ViewGroup mViewGroup;

  /**
   * Puts the message id as an extra; the overload without it leaves the extra absent, so onCreate
   * keeps mMessageId null.
   */
  public static void present(Activity sourceActivity,String mMessageId) {
    Intent intent = new Intent(sourceActivity, PushNotificationActivity.class);
    intent.putExtra(MESSAGE_ID, mMessageId);
    sourceActivity.startActivity(intent);
    sourceActivity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
  }

  public static void present(Activity sourceActivity) {
    Intent intent = new Intent(sourceActivity, PushNotificationActivity.class);
    sourceActivity.startActivity(intent);
    sourceActivity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_push_notification);
    EdgeToEdgeHelper.fixPaddingAndroid15(getWindow(), findViewById(R.id.pushnotifications_main));
    //Instancio la ViewGroup para mostrar Snackbar
    mViewGroup = (ViewGroup) findViewById(android.R.id.content);
    //Preguntar si se recibe valor en el intent - si hay algún mensajed Id para consumir y mostrar la notificación
    Intent notIntent = getIntent();
     if (notIntent != null) {
       String mMessageId = notIntent.getStringExtra(PushNotificationActivity.MESSAGE_ID);
      // Only a present id is stored; it is then available through getMessageId until
      // clearMessageId drops it.
      if (mMessageId != null) {
        setMessageId(mMessageId);
      }

    }

    backBtn = (LinearLayout) findViewById(R.id.btn_back);
    // The on-screen back button goes through onBackPressed so its app bar update runs for this
    // button as well.
    backBtn.setOnClickListener(v -> onBackPressed());

    deleteBtn = (ImageButton) findViewById(R.id.img_delete);
    deleteBtn.setOnClickListener(v ->  {
      // Nothing happens unless a notification is current, that is, setCurrentNotification was
      // called and clearCurrentNotification not since.
      if (currentNotification != null) {
        // Captured in a final local so a later change to currentNotification does not change what
        // this countdown deletes.
        final PushNotification notificationToDelete = currentNotification;
        // The snackbar's 5000 ms matches the timer's 5000 ms below, so both end together.
        CustomUndoSnackBar snackBarUndo = CustomUndoSnackBar.make(mViewGroup,
            5000);
        // countDownTimer is read when the action runs, by which time it holds the timer started
        // below; clearing pendingDelete also keeps onDestroy from deleting it.
        snackBarUndo.setAction("Deshacer", v1 -> {
        countDownTimer.cancel();
        pendingDelete = null;
        });

        // La notificación se borra recién al terminar la cuenta regresiva, salvo que se deshaga
        if (countDownTimer != null) {
          countDownTimer.cancel();
          // A confirmed delete of another notification is done now instead of dropped.
          if (pendingDelete != null && pendingDelete != notificationToDelete)
            pushNotificationsDAO.delete(pendingDelete);
        }
        // Recorded before the timer starts so onDestroy can finish the delete if the activity goes
        // away mid-countdown.
        pendingDelete = notificationToDelete;
        // Runs 5000 ms with a tick every 100 ms, so the bar drops about 2 percent per tick.
        countDownTimer = new CountDownTimer(5000, 100) {
          @Override
          public void onTick(long millisUntilFinished) {

            // Example: with millisUntilFinished = 2500 the bar shows 50 percent and the label
            // shows "02". The label counts whole seconds left, so it runs from 04 down to 00.
            long secondsInMilli = 1000;
            double percent = (millisUntilFinished / 5000.0) * 100;
            long secondsLeft = millisUntilFinished / secondsInMilli;
            // Updating the SnackBar TextView and Progress Bar while the Timer is Running
            snackBarUndo.getCountdownProgressBar().setProgress((float) percent);
            snackBarUndo.setText(String.format("%02d", secondsLeft));

          }
          @Override
          public void onFinish() {
            // pendingDelete is cleared before deleting so neither onDestroy nor the next delete
            // deletes it a second time; the list is then reloaded from the DAO and rebuilt.
            pendingDelete = null;
            pushNotificationsDAO.delete(notificationToDelete);
            pushNotificationList = pushNotificationsDAO.get_all_notifications();
            showPushNotificationListFragment();
            snackBarUndo.dismiss();
          }
        }.start();
        snackBarUndo.show();
      }
    });

    database = MiAfipDB.getInstance(this);
    pushNotificationsDAO = database.pushNotificationsDAO();
    pushNotificationList = pushNotificationsDAO.get_all_notifications();
    showPushNotificationListFragment();

  }

  /**
   * A new list fragment is created each time, and every back stack entry is popped first so back
   * from the list leaves the activity instead of returning to a detail; for example, one detail
   * entry means one pop.
   */
  public void showPushNotificationListFragment() {
    listFragment = new PushNotificationListFragment();
    // Vacía la pila de fragments antes de mostrar la lista
      for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
        fm.popBackStack();
      }
    fm.beginTransaction()
        .replace(R.id.main_push_notification_container, listFragment, "1")
        .commit();
    active = listFragment;
    updateAppBar();
  };

  @Override
  public void showPushNotificationDetailFragment(PushNotification notification) {
    // Added to the back stack, so back pops it and brings the list back; onBackPressed resets
    // active to match.
    detailFragment = PushNotificationDetailFragment.newInstance(notification);
    fm.beginTransaction()
        .replace(R.id.main_push_notification_container, detailFragment, "2")
        .addToBackStack(null)
        .commit();
    active = detailFragment;
    updateAppBar();
  }

  /**
   * Hides the delete button for the list and shows it for the detail. active must already be set,
   * and onCreate shows the list, which sets it, before any other call.
   */
  private void updateAppBar() {
    if (listFragment != null && active.equals(listFragment)) {
      deleteBtn.setVisibility(View.GONE);
    }

    if (detailFragment != null && active.equals(detailFragment)) {
      deleteBtn.setVisibility(View.VISIBLE);
    }

  }
  @Override
  public List<PushNotification> getPushNotificationList() {
    return pushNotificationList;
  }

  @Override
  public PushNotificationsDAO getPushNotificationsDAO() {
    return pushNotificationsDAO;
  }

  @Override
  public void setCurrentNotification(PushNotification notification) {
    currentNotification = notification;
  }

  @Override
  public void clearCurrentNotification() {
    currentNotification = null;
  }

  @Override
  public String getMessageId() {
    return mMessageId;
  }

  public void setMessageId(String mMessageId) {
    this.mMessageId = mMessageId;
  }
  @Override
  public void clearMessageId() {
    mMessageId = null;
  }

  @Override
  public void onBackPressed() {
    // The fragment is read before super pops it, so a detail here means back is about to return to
    // the list and the button is hidden in advance; on the list, super leaves the activity.
    Fragment fragmentMostrar = fm.findFragmentById(R.id.main_push_notification_container);
    if (fragmentMostrar instanceof PushNotificationDetailFragment){
      active = listFragment;
    }
    updateAppBar();
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    // The timer is cancelled first so its onFinish cannot run after the delete below.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    // Leaving before the countdown ends still deletes what was not undone.
    if (pendingDelete != null) {
      pushNotificationsDAO.delete(pendingDelete);
      pendingDelete = null;
    }
    super.onDestroy();
  }
}
