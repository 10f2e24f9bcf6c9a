package ar.gob.telvizo.mobile.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Host part under Robolectric, standing in for what the device does around the app: Robolectric
 * only records the activities an app starts and the permissions it asks for. Here each activity of
 * the app that is started is created on top (the one below paused and stopped), an activity that
 * finishes is destroyed and its result handed to the one below, which resumes, and the user answers
 * each permission request (allow, unless {@link #allow} is false); a noHistory activity goes once
 * another is started from it. The main looper runs with its clock while the app's background
 * threads (network) deliver.
 */
public final class Host {

    /** The user's answer to permission requests. */
    public static boolean allow = true;

    /** Every intent the app started, in order (also those for other apps, which are not run). */
    public static final List<Intent> started = new ArrayList<>();

    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final List<Integer> requestCodes = new ArrayList<>();
    private static final Set<ShadowActivity.PermissionsRequest> answered =
            Collections.newSetFromMap(new IdentityHashMap<>());

    /** A new process: nothing started yet. */
    public static void reset() {
        allow = true;
        started.clear();
        stack.clear();
        requestCodes.clear();
        answered.clear();
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent, -1);
    }

    /** Starts an activity of the app on top, as the system does for an intent. */
    public static Activity start(Intent intent, int requestCode) {
        Activity from = front();
        if (!stack.isEmpty()) {
            front(stack).pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            // A noHistory activity goes once another is started from it.
            if (from != null && (from.getPackageManager().getActivityInfo(from.getComponentName(), 0).flags
                    & ActivityInfo.FLAG_NO_HISTORY) != 0) {
                from.finish();
                stack.remove(stack.size() - 2).destroy();
                requestCodes.remove(requestCodes.size() - 1);
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        requestCodes.add(requestCode);
        return front();
    }

    /** The activity in front, or null. */
    public static Activity front() {
        return stack.isEmpty() ? null : front(stack).get();
    }

    /** Runs the device for the given time (main looper clock and real time for the network). */
    public static Activity run(long millis) {
        return runUntil(() -> false, millis);
    }

    /** Runs the device until the condition holds (then true) or the time is over (false). */
    public static boolean until(BooleanSupplier done, long timeoutMillis) {
        runUntil(done, timeoutMillis);
        return done.getAsBoolean();
    }

    private static Activity runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            step();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return front();
    }

    private static void step() {
        if (stack.isEmpty()) {
            return;
        }
        Activity top = front();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request != null && answered.add(request)) {
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                if (allow) {
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
                }
                results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) {
            started.add(next.intent);
            if (next.intent.getComponent() != null && next.intent.getComponent().getPackageName()
                    .equals(RuntimeEnvironment.getApplication().getPackageName())) {
                top = start(next.intent, next.requestCode);
            }
        }
        if (top.isFinishing() && stack.size() > 1) {
            ActivityController<? extends Activity> finished = stack.remove(stack.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            finished.pause().stop().destroy();
            ActivityController<? extends Activity> below = front(stack);
            if (requestCode >= 0) {
                ShadowActivity shadowFinished = shadowOf(finished.get());
                shadowOf(below.get()).receiveResult(finished.get().getIntent(), shadowFinished.getResultCode(),
                        shadowFinished.getResultIntent());
            }
            below.restart().resume();
        }
    }

    private static ActivityController<? extends Activity> front(List<ActivityController<? extends Activity>> list) {
        return list.get(list.size() - 1);
    }

    private Host() {
    }
}
