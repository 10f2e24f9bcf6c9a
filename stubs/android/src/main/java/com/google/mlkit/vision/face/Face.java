// Stand-in for ML Kit's detected face (com.google.mlkit:face-detection is not served): the values
// the app reads from one face. Probabilities and the tracking id are null where not computed.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public class Face {
    private final Rect boundingBox;
    private final Integer trackingId;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final Float smilingProbability;
    private final List<FaceLandmark> landmarks;

    /**
     * This constructor is public so code can build faces itself. ML Kit offers no public
     * constructor and creates faces only inside its detector.
     */
    public Face(Rect boundingBox, Integer trackingId, float headEulerAngleX, float headEulerAngleY,
                float headEulerAngleZ, Float leftEyeOpenProbability, Float rightEyeOpenProbability,
                Float smilingProbability, List<FaceLandmark> landmarks) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.smilingProbability = smilingProbability;
        this.landmarks = landmarks == null ? Collections.<FaceLandmark>emptyList() : landmarks;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public Integer getTrackingId() {
        return trackingId;
    }

    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }

    public FaceLandmark getLandmark(int landmarkType) {
        for (FaceLandmark landmark : landmarks) {
            if (landmark.getLandmarkType() == landmarkType) {
                return landmark;
            }
        }
        return null;
    }
}
