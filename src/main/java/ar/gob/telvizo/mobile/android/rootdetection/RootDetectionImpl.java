/*
 * Lazily created singleton: getInstance builds the one instance under the class lock, and each
 * detectRootedDevice call starts its own thread. That thread reads the test-build flag and the
 * root method, picks exactly one listener callback and posts it to the main looper.
 */
package ar.gob.telvizo.mobile.android.rootdetection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ar.gob.telvizo.mobile.android.rootdetection.utils.rootchecker.RootChecker;

/**
 * Corre RootChecker fuera del hilo principal y responde al listener en el hilo principal.
 */
public class RootDetectionImpl {

    private static RootDetectionImpl instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RootDetectionImpl() {
    }

    public static synchronized RootDetectionImpl getInstance() {
        if (instance == null) {
            instance = new RootDetectionImpl();
        }
        return instance;
    }

    public void detectRootedDevice(Context context, final RootDetectionListener listener) {
        // The thread holds only the application context, so an activity passed in is not kept
        // alive while the check runs.
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            boolean testBuild = RootChecker.isTestBuild();
            Runnable answer;
            try {
                final RootMethod rootMethod = RootChecker.isRooted(appContext);
                if (rootMethod == RootMethod.NONE) {
                    answer = () -> listener.rootNotDetected(testBuild);
                } else {
                    answer = () -> listener.deviceRooted(RootChecker.class, rootMethod, testBuild);
                }
            } catch (Exception e) {
                answer = () -> listener.cannotVerifyIfRooted(testBuild);
            }
            mainHandler.post(answer);
        }).start();
    }
}
