/*
 * Integer codes for the timer kinds used by the capture flow, numbered 1 to 4.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model;

public class TimerType {
    public static int TYPE_CAPTURE_GESTURE = 1;
    public static int TYPE_POSITIONING_FACE = 2;
    public static int TYPE_ERROR_CAPTURING_GESTURE = 3;
    public static int TYPE_FIRST_AUDIO = 4;

    int id;
}
