/*
 * Helpers for edge-to-edge layout on Android 15 (API 35) and later; on older devices both methods
 * return without doing anything. fixPaddingAndroid15 only sets how the status and navigation bars
 * look and makes them visible. setEdgeToEdgeInsets lets the window draw under the system bars and
 * then keeps the given view padded by the current system-bar insets, so its content stays clear of
 * them.
 */
package ar.gob.telvizo.mobile.android.library.liblogin.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class EdgeToEdgeHelper {
    public static void fixPaddingAndroid15(Window window, View decorView){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(false);

        WindowCompat.getInsetsController(window, window.getDecorView()).show(WindowInsetsCompat.Type.statusBars());
        WindowCompat.getInsetsController(window, window.getDecorView()).show(WindowInsetsCompat.Type.navigationBars());
    }

    public static void setEdgeToEdgeInsets(View view, Context context) {

        Context activity = view.getContext();
        // Only views whose context is itself an Activity are handled; a wrapping context such as a
        // ContextWrapper makes the method return early.
        if (!(activity instanceof Activity)) return;
        int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        // Both the device and the app's declared target SDK must be API 35 or higher, because the
        // platform enforces edge-to-edge only in that combination.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM || targetSdkVersion < Build.VERSION_CODES.VANILLA_ICE_CREAM) return;

        Log.d("EdgeToEdge", "Change edges");

        WindowCompat.setDecorFitsSystemWindows(((Activity) context).getWindow(), false);
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String cameraId = cameraManager.getCameraIdList()[0];
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            int front_facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
        }
        catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {}

        final Window w = ((Activity) context).getWindow();
        WindowInsetsControllerCompat insetsController
                = WindowCompat.getInsetsController(w, w.getDecorView());

        ((Activity) activity).getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            Insets i = insets.getInsets(WindowInsets.Type.systemBars());
            view.setPadding(i.left, i.top, i.right, i.bottom);
            return insets;
        });
        insetsController.show(WindowInsetsCompat.Type.systemBars());
    }
}
