/*
 * Plain mutable holder for one detected face: two eye probabilities and a smile probability, three
 * head Euler angles, a bounding Rect and a FaceCoordinates object. Every value is set and read
 * through its own getter and setter pair, with no checks or derived values. A new instance
 * therefore holds 0 for each float and null for the box and coordinates until its setters run.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model;

import android.graphics.Rect;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.facedetector.FaceCoordinates;

public class FaceInfo {
    FaceCoordinates faceCoordinates;

    public float getSmileProbability() {
        return smileProbability;
    }

    public void setSmileProbability(float smileProbability) {
        this.smileProbability = smileProbability;
    }

    public float getRightEyeCloseProbability() {
        return rightEyeCloseProbability;
    }

    public void setRightEyeCloseProbability(float rightEyeCloseProbability) {
        this.rightEyeCloseProbability = rightEyeCloseProbability;
    }

    public float getLeftEyeCloseProbability() {
        return leftEyeCloseProbability;
    }

    public void setLeftEyeCloseProbability(float leftEyeCloseProbability) {
        this.leftEyeCloseProbability = leftEyeCloseProbability;
    }

    /**
     * These are floats, unlike the int percentages in DefaultParameters, and no scaling between
     * the two happens here.
     */
    float leftEyeCloseProbability,rightEyeCloseProbability,smileProbability;
    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public void setHeadEulerAngleX(float headEulerAngleX) {
        this.headEulerAngleX = headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public void setHeadEulerAngleY(float headEulerAngleY) {
        this.headEulerAngleY = headEulerAngleY;
    }

    /**
     * The getter and setter keep the field's spelling Angel, so callers must use
     * getHeadEulerAngelZ and setHeadEulerAngelZ.
     */
    public float getHeadEulerAngelZ() {
        return headEulerAngelZ;
    }

    public void setHeadEulerAngelZ(float headEulerAngelZ) {
        this.headEulerAngelZ = headEulerAngelZ;
    }

    float headEulerAngleX,headEulerAngleY,headEulerAngelZ;
    /**
     * The setter stores the caller's Rect reference as is, so later changes to that Rect show up
     * in getHeadBox.
     */
    Rect headBox;

    public Rect getHeadBox() {
        return headBox;
    }

    public void setHeadBox(Rect headBox) {
        this.headBox = headBox;
    }

    public FaceCoordinates getFaceCoordinates() {
        return faceCoordinates;
    }

    public void setFaceCoordinates(FaceCoordinates faceCoordinates) {
        this.faceCoordinates = faceCoordinates;
    }
}
