/*
 * Obtains the CameraX ProcessCameraProvider asynchronously and exposes it as LiveData held by an
 * AndroidViewModel, so it survives configuration changes. The first call creates the LiveData and
 * starts the provider future; later calls return the same LiveData. The completion listener runs
 * on the main executor, which is what makes setValue legal there. If the future fails, the error
 * is logged and the LiveData never receives a value.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * View model that provides the CameraX camera provider.
 */
public final class CameraXViewModel extends AndroidViewModel {

    private static final String TAG = "CameraXViewModel";

    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

    public CameraXViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
        // This lazy check is not synchronized, so it relies on calls arriving on one thread.
        if (cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<>();
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                    ProcessCameraProvider.getInstance(getApplication());
            cameraProviderFuture.addListener(
                    () -> {
                        try {
                            // setValue is valid here only because the listener runs on the main
                            // executor. The future is already complete at this point, so get does
                            // not block.
                            cameraProviderLiveData.setValue(cameraProviderFuture.get());
                        } catch (ExecutionException | InterruptedException e) {
                            // Handle any errors (including cancellation) here.
                            Log.e(TAG, "Unhandled exception", e);
                        }
                    },
                    ContextCompat.getMainExecutor(getApplication()));
        }
        return cameraProviderLiveData;
    }
}
