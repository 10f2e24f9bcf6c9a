/*
 * Checks that RootDetectionImpl answers a detectRootedDevice request through its listener on the
 * main thread. It does not check which answer comes back, since that depends on the machine
 * running the test. StandIn.call collects whichever value the callback passes on.
 */
package ar.gob.telvizo.mobile.android.rootdetection;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import ar.gob.telvizo.mobile.android.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RootDetectionImplTest {

    /** As SplashActivity asks: whatever this machine holds, one answer, on the main thread. */
    @Test
    public void answersOnceOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record the calling thread, since an
        // inner class cannot assign a local variable.
        Thread[] thread = new Thread[1];
        StandIn.call(a -> RootDetectionImpl.getInstance().detectRootedDevice(activity, new RootDetectionListener() {
            public void deviceRooted(Class detector, RootMethod rootMethod, boolean isTestBuild) {
                thread[0] = Thread.currentThread();
                a.accept(rootMethod);
            }

            public void rootNotDetected(boolean isTestBuild) {
                thread[0] = Thread.currentThread();
                a.accept(RootMethod.NONE);
            }

            public void cannotVerifyIfRooted(boolean isTestBuild) {
                thread[0] = Thread.currentThread();
                a.accept("sin verificar");
            }
        }));
        // Fails if the callback ran on another thread, and also if no callback ran at all, because
        // thread[0] then stays null.
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
    }
}
