/*
 * Represents one named numeric tuning parameter as a name string and a double value, with string
 * constants listing known parameter names; it only stores values and does no lookup or validation.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model;

public class GestureParam {
    private String paramName;
    /**
     * Primitive double, so it reads 0.0 until set, and an unset value cannot be told apart from an
     * explicit zero.
     */
    private double paramValue;

    public static String MINIMUM_FACE_SIZE = "minimumfacesize";
    public static String MAXIMUM_FACE_SIZE = "maximumfacesize";
    public static String SMILE_PROBABILITY = "smileprobability";
    public static String MAXIMUM_HEAD_EULER_ANGLE = "maximumheadeulerangleychange";
    public static String OPENED_EYE_THRESHOLD = "openedeyethreshold";
    public static String CLOSED_EYE_THRESHOLD = "closedeyethreshold";
    public static String FACE_SIZE_THRESHOLD = "facesizethreshold";
    public static String NOD_RIGHT_THRESHOLD = "nodrightthreshold";
    public static String NOD_LEFT_THRESHOLD = "nodleftthreshold";
    public static String GESTURE_DETECTION_INTERVAL = "gesturedetectioninterval";

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public double getParamValue() {
        return paramValue;
    }

    public void setParamValue(double paramValue) {
        this.paramValue = paramValue;
    }
}
