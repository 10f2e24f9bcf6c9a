/*
 * Holds one gesture configuration as three lists: gesture names plus two separate lists of name
 * and value parameters, kept apart per platform by the accessor names. Nothing is computed, each
 * setter stores the given list reference as is, and unset lists stay null.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model;

import java.util.List;

public class GestureConfig {

    List<GestureName> gestureList;
    List<GestureParam> androidGestureParams;
    List<GestureParam> iosGestureParams;

    public List<GestureName> getGestureList() {
        return gestureList;
    }

    public void setGestureList(List<GestureName> gestureList) {
        this.gestureList = gestureList;
    }

    public List<GestureParam> getAndroidGestureParams() {
        return androidGestureParams;
    }

    public void setAndroidGestureParams(List<GestureParam> androidGestureParams) {
        this.androidGestureParams = androidGestureParams;
    }

    public List<GestureParam> getIOSGestureParams() {
        return iosGestureParams;
    }

    public void setIOSGestureParams(List<GestureParam> iosGestureParams) {
        this.iosGestureParams = iosGestureParams;
    }
}
