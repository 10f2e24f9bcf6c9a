/*
 * Collects the settings for ML Kit face detection and camera sizing: detector mode integers, a
 * tracking flag, face-size bounds seeded from DefaultParameters, the lens choice, size strings for
 * each camera, and display flags. A shared instance lives in a static slot that stays null until
 * setDefaultInstance fills it, and getCameraXTargetResolution reads that slot directly.
 * getFaceDetectorOptions builds fresh detector options from the current fields on each call. The
 * size methods parse stored "WxH" text into Size objects and return null when parsing fails. Most
 * other members are plain getter and setter pairs.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model;

import android.content.Context;
import androidx.camera.core.CameraSelector;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.CameraSource;

import com.google.common.base.Preconditions;
import com.google.mlkit.vision.face.FaceDetectorOptions;

public class FaceProcesorSettings {
     /**
      * This slot is not created lazily; it stays null until setDefaultInstance is called.
      */
     private static FaceProcesorSettings mDefaultInstance;

    public static FaceProcesorSettings getDefaultInstance() {
        return mDefaultInstance;
    }

    public static void setDefaultInstance(FaceProcesorSettings mDefaultInstance) {
        FaceProcesorSettings.mDefaultInstance = mDefaultInstance;
    }
     FaceDetectorOptions faceDetectorOptions;

    public void setFaceDetectorOptions(FaceDetectorOptions faceDetectorOptions) {
        this.faceDetectorOptions = faceDetectorOptions;
    }

    CameraSource.SizePair cameraSize;

    public CameraSource.SizePair getCameraSize() {
        return cameraSize;
    }

    public void setCameraSize(CameraSource.SizePair cameraSize) {
        this.cameraSize = cameraSize;
    }

    // 0 selects the front camera sizes, 1 the rear camera sizes
    public CameraSource.SizePair getCameraPreviewSizePair(int camaraFacing) {
        // Guava's checkArgument throws IllegalArgumentException for any other facing value before
        // a size string is chosen.
        Preconditions.checkArgument(
                camaraFacing == CameraSelector.LENS_FACING_FRONT
                        || camaraFacing == CameraSelector.LENS_FACING_BACK);
        String sPreview = "", sPicture = "";
        if (camaraFacing == CameraSelector.LENS_FACING_FRONT) {
            sPreview = previewSizeFrontCamera;
            sPicture = pictureSizeFrontCamera;
        } else {
            sPreview = previewSizeRearCamera;
            sPicture = pictureSizeRearCamera;
        }



        try {
            // The result pairs the preview size first and the picture size second; for example,
            // "1280x720" parses to width 1280 and height 720. String.valueOf turns an unset field
            // into the text "null", which parseSize cannot read, so that case reaches the catch
            // below.
            return new CameraSource.SizePair(com.google.android.gms.common.images.Size.parseSize(String.valueOf(sPreview)),
                    com.google.android.gms.common.images.Size.parseSize(String.valueOf(sPicture)));
        } catch (Exception e) {
            // If either string fails to parse, both sizes are dropped and the caller gets null
            // instead of a partial pair.
            return null;
        }
    }


    // 1 selects the rear camera resolution, 0 the front one
    public static android.util.Size getCameraXTargetResolution(Context context, int lensfacing) {
        // As above, any lens value other than the two CameraSelector constants is rejected with
        // IllegalArgumentException.
        Preconditions.checkArgument(
                lensfacing == CameraSelector.LENS_FACING_BACK
                        || lensfacing == CameraSelector.LENS_FACING_FRONT);
        String targetResolution;
        if (lensfacing == CameraSelector.LENS_FACING_BACK) {
            // setDefaultInstance must run before this method. If the slot is null, this throws
            // NullPointerException here, outside the try, so it is not turned into a null result.
            targetResolution = getDefaultInstance().rearCameraTargetResolution;
        } else {
            targetResolution = getDefaultInstance().frontCameraTargetResolution;
        }

        // The text has the same "1280x720" form as the preview sizes. An unset or malformed value
        // returns null.
        try {
            return android.util.Size.parseSize(targetResolution);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * These four mode integers are passed unchanged to the ML Kit builder, so each must be a value
     * that builder accepts.
     */
    int landmarkMode = 1;
    int contourMode = 2;
    int classificationMode = 2;
    int performanceMode = 2;
    boolean enableFaceTracking = true;
    /**
     * These field initialisers read DefaultParameters each time an instance is constructed, so a
     * new object starts with min 50, range 70 and max 100 unless those shared values were changed
     * first.
     */
    float minFaceSize = DefaultParameters.getInstance().getMinFaceSize();
    float rangeFaceSize = DefaultParameters.getInstance().getRangeFaceSize();
    float maxFaceSize = DefaultParameters.getInstance().getMaxFaceSize();
    /**
     * This defaults to 0, which the size methods treat as the front camera.
     */
    int mLensfacing = 0;
    boolean mHideDetectionInfo;
    /**
     * These hold size text such as "1280x720". They start null, and the size methods return null
     * for them until they are set.
     */
    String previewSizeRearCamera, pictureSizeRearCamera, previewSizeFrontCamera, pictureSizeFrontCamera;
    String rearCameraTargetResolution, frontCameraTargetResolution;
    boolean drawFaceInfo = false;
    int mModeTypePreferenceValue;

    public boolean isCameraLiveViewportEnabled() {
        return mCameraLiveViewportEnabled;
    }

    public void setCameraLiveViewportEnabled(boolean mCameraLiveViewportEnabled) {
        this.mCameraLiveViewportEnabled = mCameraLiveViewportEnabled;
    }

    boolean mCameraLiveViewportEnabled;
     /**
      * This is seeded from DefaultParameters' profile-change limit, 14 by default, when the
      * instance is constructed.
      */
     int maxFaceChangeLimit = DefaultParameters.getInstance().getMaxCambioPerfil();

    public int getModeTypePreferenceValue() {
        return mModeTypePreferenceValue;
    }

    public void setModeTypePreferenceValue(int mModeTypePreferenceValue) {
        this.mModeTypePreferenceValue = mModeTypePreferenceValue;
    }

    public boolean isHideDetectionInfo() {
        return mHideDetectionInfo;
    }

    public void setHideDetectionInfo(boolean mHideDetectionInfo) {
        this.mHideDetectionInfo = mHideDetectionInfo;
    }

    /**
     * This returns the same field as isHideDetectionInfo.
     */
    public  boolean shouldHideDetectionInfo() {
        return mHideDetectionInfo;
    }

    public  FaceDetectorOptions getFaceDetectorOptions() {
        // A new builder is made on every call, so later changes to the mode fields, minFaceSize or
        // the tracking flag affect only options built after the change. minFaceSize goes to the
        // builder as the raw float held here.
        FaceDetectorOptions.Builder optionsBuilder =
                new FaceDetectorOptions.Builder()
                        .setLandmarkMode(landmarkMode)
                        .setContourMode(contourMode)
                        .setClassificationMode(classificationMode)
                        .setPerformanceMode(performanceMode)
                        .setMinFaceSize(minFaceSize);
        // enableTracking is called only when the flag is true; otherwise no tracking call is made
        // on the builder.
        if (enableFaceTracking) {
            optionsBuilder.enableTracking();
        }
        return optionsBuilder.build();
    }

    public int getLandmarkMode() {
        return landmarkMode;
    }

    public void setLandmarkMode(int landmarkMode) {
        this.landmarkMode = landmarkMode;
    }

    public int getContourMode() {
        return contourMode;
    }

    public void setContourMode(int contourMode) {
        this.contourMode = contourMode;
    }

    public int getClassificationMode() {
        return classificationMode;
    }

    public void setClassificationMode(int classificationMode) {
        this.classificationMode = classificationMode;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public void setPerformanceMode(int performanceMode) {
        this.performanceMode = performanceMode;
    }

    public boolean isEnableFaceTracking() {
        return enableFaceTracking;
    }

    public void setEnableFaceTracking(boolean enableFaceTracking) {
        this.enableFaceTracking = enableFaceTracking;
    }

    public float getMinFaceSize() {
        return minFaceSize;
    }

    public void setMinFaceSize(float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public float getRangeFaceSize() {
        return rangeFaceSize;
    }

    public void setRangeFaceSize(float rangeFaceSize) {
        this.rangeFaceSize = rangeFaceSize;
    }

    public float getMaxFaceSize() {
        return maxFaceSize;
    }

    public void setMaxFaceSize(float maxFaceSize) {
        this.maxFaceSize = maxFaceSize;
    }

    public int getLensfacing() {
        return mLensfacing;
    }

    public void setLensfacing(int mLensfacing) {
        this.mLensfacing = mLensfacing;
    }

    public String getPreviewSizeRearCamera() {
        return previewSizeRearCamera;
    }

    public void setPreviewSizeRearCamera(String previewSize) {
        this.previewSizeRearCamera = previewSize;
    }

    public String getPictureSizeRearCamera() {
        return pictureSizeRearCamera;
    }

    public void setPictureSizeRearCamera(String pictureSizeRearCamera) {
        this.pictureSizeRearCamera = pictureSizeRearCamera;
    }

    public String getPreviewSizeFrontCamera() {
        return previewSizeFrontCamera;
    }

    public void setPreviewSizeFrontCamera(String previewSizeFrontCamera) {
        this.previewSizeFrontCamera = previewSizeFrontCamera;
    }

    public String getPictureSizeFrontCamera() {
        return pictureSizeFrontCamera;
    }

    public void setPictureSizeFrontCamera(String pictureSizeFrontCamera) {
        this.pictureSizeFrontCamera = pictureSizeFrontCamera;
    }

    public String getRearCameraTargetResolution() {
        return rearCameraTargetResolution;
    }

    public void setRearCameraTargetResolution(String rearCameraTargetResolution) {
        this.rearCameraTargetResolution = rearCameraTargetResolution;
    }

    public String getFrontCameraTargetResolution() {
        return frontCameraTargetResolution;
    }

    public void setFrontCameraTargetResolution(String frontCameraTargetResolution) {
        this.frontCameraTargetResolution = frontCameraTargetResolution;
    }

    public boolean isDrawFaceInfo() {
        return drawFaceInfo;
    }

    public void setDrawFaceInfo(boolean drawFaceInfo) {
        this.drawFaceInfo = drawFaceInfo;
    }

    public int getMaxFaceChangeLimit() {
        return maxFaceChangeLimit;
    }

    /**
     * This replaces the value seeded from DefaultParameters for this instance only; the shared
     * default is unchanged.
     */
    public void setMaxFaceChangeLimit(int maxFaceChangeLimit) {
        this.maxFaceChangeLimit = maxFaceChangeLimit;
    }
}
