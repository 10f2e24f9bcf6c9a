/*
 * Holds face-detection tuning values and camera size strings, and turns them into
 * FaceProcesorSettings and CameraSource.SizePair objects for the gesture recognizer. Face sizes
 * are kept as integer percentages and scaled to fractions in getSettings. Camera sizes are kept as
 * strings and parsed only when a size pair is requested. Setters accept any value without
 * validation, and the defaults come from the field initializers.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model;

import android.content.Context;

import androidx.camera.core.CameraSelector;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.CameraSource;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model.FaceProcesorSettings;

import com.google.android.gms.common.images.Size;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class Configuration {
    /**
     * The list is returned and replaced by reference, so callers share and can mutate the same
     * instance.
     */
    List<Gesture> gestureList = new ArrayList<>();
    /**
     * Face sizes are percentages; getSettings divides them by 100.
     */
    private int minFaceSize = 50;
    private int maxFaceSize = 100;
    private int rangeFaceSize = 70;
    /**
     * The probability and profile threshold values below are exposed only through getters and
     * setters; getSettings does not pass them on.
     */
    private int smileProbability = 50;
    private int openEyeProbability = 50;
    private int closeEyeProbability = 35;
    private int umbralPerfilDerecho = 30;
    private int umbralPerfilIzquierdo = 30;
    private int tiempoDeteccionGesto = 2000;
    /**
     * Forwarded to the processor settings as setMaxFaceChangeLimit.
     */
    private int maxCambioPerfil = 14;
    /**
     * These size strings start as null. Until both strings for a camera are set,
     * getCameraPreviewSizePair returns null for that camera.
     */
    private String mPictureSizeRearCamera = null;
    private String mPreviewSizeRearCamera = null;
    private String mPictureSizeFrontCamera = null;
    private String mPreviewSizeFrontCamera = null;
    private String mFrontCameraResolution = null;
    private String mRearCameraResolution = null;
    private boolean mCameraLiveViewPortEnabled = false;

    public List<Gesture> getGestureList() {
        return gestureList;
    }

    public void setGestureList(List<Gesture> gestureList) {
        this.gestureList = gestureList;
    }

    public String getPictureSizeRearCamera() {
        return mPictureSizeRearCamera;
    }

    public void setPictureSizeRearCamera(String pictureSizeRearCamera) {
        mPictureSizeRearCamera = pictureSizeRearCamera;
    }

    public String getPreviewSizeRearCamera() {
        return mPreviewSizeRearCamera;
    }

    public void setPreviewSizeRearCamera(String previewSizeRearCamera) {
        mPreviewSizeRearCamera = previewSizeRearCamera;
    }

    public String getPictureSizeFrontCamera() {
        return mPictureSizeFrontCamera;
    }
    public void setPictureSizeFrontCamera(String pictureSizeFrontCamera) {
        mPictureSizeFrontCamera = pictureSizeFrontCamera;
    }

    public String getPreviewSizeFrontCamera() {
        return mPreviewSizeFrontCamera;
    }
    public void setPreviewSizeFrontCamera(String previewSizeFrontCamera) {
        mPreviewSizeFrontCamera = previewSizeFrontCamera;
    }

    public int getMinFaceSize() {
        return minFaceSize;
    }
    public void setMinFaceSize(int minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public int getMaxFaceSize() {
        return maxFaceSize;
    }
    public void setMaxFaceSize(int maxFaceSize) {
        this.maxFaceSize = maxFaceSize;
    }

    public int getRangeFaceSize() {
        return rangeFaceSize;
    }
    public void setRangeFaceSize(int rangeFaceSize) {
        this.rangeFaceSize = rangeFaceSize;
    }

    public int getSmileProbability() {
        return smileProbability;
    }
    public void setSmileProbability(int smileProbability) {
        this.smileProbability = smileProbability;
    }

    public int getOpenEyeProbability() {
        return openEyeProbability;
    }
    public void setOpenEyeProbability(int openEyeProbability) {
        this.openEyeProbability = openEyeProbability;
    }

    public int getCloseEyeProbability() {
        return closeEyeProbability;
    }
    public void setCloseEyeProbability(int closeEyeProbability) {
        this.closeEyeProbability = closeEyeProbability;
    }

    public int getUmbralPerfilDerecho() {
        return umbralPerfilDerecho;
    }
    public void setUmbralPerfilDerecho(int umbralPerfilDerecho) {
        this.umbralPerfilDerecho = umbralPerfilDerecho;
    }

    public int getUmbralPerfilIzquierdo() {
        return umbralPerfilIzquierdo;
    }
    public void setUmbralPerfilIzquierdo(int umbralPerfilIzquierdo) {
        this.umbralPerfilIzquierdo = umbralPerfilIzquierdo;
    }

    public int getTiempoDeteccionGesto() {
        return tiempoDeteccionGesto;
    }
    public void setTiempoDeteccionGesto(int tiempoDeteccionGesto) {
        this.tiempoDeteccionGesto = tiempoDeteccionGesto;
    }

    public int getMaxCambioPerfil() {
        return maxCambioPerfil;
    }
    public void setMaxCambioPerfil(int maxCambioPerfil) {
        this.maxCambioPerfil = maxCambioPerfil;
    }

    /**
     * Builds a new settings object on every call, so changes made to it later do not flow back
     * into this configuration. The context argument is not read. The modes and flags set first are
     * fixed constants, independent of any field here.
     */
    public FaceProcesorSettings getSettings(Context context) {
        FaceProcesorSettings oFaceProcesorSettings = new FaceProcesorSettings();
        oFaceProcesorSettings.setCameraLiveViewportEnabled(false);
        oFaceProcesorSettings.setHideDetectionInfo(true);
        oFaceProcesorSettings.setClassificationMode(2);
        oFaceProcesorSettings.setContourMode(1);
        oFaceProcesorSettings.setLandmarkMode(2);
        oFaceProcesorSettings.setPerformanceMode(1);
        oFaceProcesorSettings.setEnableFaceTracking(true);

        // Float division keeps the fraction. Example: the defaults 50, 100 and 70 become 0.5f,
        // 1.0f and 0.7f, where integer division would turn 50 into 0.
        oFaceProcesorSettings.setMinFaceSize(minFaceSize/100f);
        oFaceProcesorSettings.setMaxFaceSize(maxFaceSize/100f);
        oFaceProcesorSettings.setRangeFaceSize(rangeFaceSize/100f);
        oFaceProcesorSettings.setPictureSizeRearCamera(mPictureSizeRearCamera);
        oFaceProcesorSettings.setPreviewSizeRearCamera(mPreviewSizeRearCamera);
        oFaceProcesorSettings.setPreviewSizeFrontCamera(mPreviewSizeFrontCamera);
        oFaceProcesorSettings.setPictureSizeFrontCamera(mPictureSizeFrontCamera);
        oFaceProcesorSettings.setMaxFaceChangeLimit(maxCambioPerfil);
        return oFaceProcesorSettings;
    }

    public CameraSource.SizePair getCameraPreviewSizePair(Context context, int cameraId) {
        // Any id other than the legacy back or front facing constant throws
        // IllegalArgumentException.
        Preconditions.checkArgument(
                cameraId == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK
                        || cameraId == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
        String previewSizePrefKey;
        String pictureSizePrefKey;
        // The back camera uses the rear preview and picture strings; the front camera uses the
        // front ones.
        if (cameraId == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
            previewSizePrefKey = mPreviewSizeRearCamera;
            pictureSizePrefKey = mPictureSizeRearCamera;
        } else {
            previewSizePrefKey = mPreviewSizeFrontCamera;
            pictureSizePrefKey = mPictureSizeFrontCamera;
        }
        CameraSource.SizePair sizePair = null;
        // Both strings must parse, for example "1280x720" becomes width 1280 and height 720. If
        // either is null or malformed, parseSize throws, the exception is swallowed, and null is
        // returned rather than a half-filled pair.
        try {
            sizePair = new CameraSource.SizePair(
                    Size.parseSize(previewSizePrefKey),
                    Size.parseSize(pictureSizePrefKey)
            );
        } catch (Exception e) {
            // Missing or malformed size: no size pair
        }
        return sizePair;

    }

    public android.util.Size getCameraXTargetResolution(Context context, int lensfacing) {
        // Only lens-facing values BACK or FRONT pass; any other value throws
        // IllegalArgumentException.
        Preconditions.checkArgument(
                        lensfacing == CameraSelector.LENS_FACING_BACK
                        || lensfacing == CameraSelector.LENS_FACING_FRONT);
        return null;
    }

    public boolean isCameraLiveViewportEnabled() {
        return mCameraLiveViewPortEnabled;
    }
}
