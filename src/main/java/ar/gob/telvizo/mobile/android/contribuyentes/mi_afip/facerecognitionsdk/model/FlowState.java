/*
 * Integer codes for the stages of the face capture flow, plus a mutable holder for the current
 * stage, which starts at POSITIONING_FACE (1).
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model;

public class FlowState {
    public static final int POSITIONING_FACE = 1;
    public static final int CAPTURING_GESTURE = 2;
    public static final int READJUSTING_FACE = 3;
    public static final int FACE_SMALL = 4;
    public static final int FACE_BIG = 5;
    public static final int SHOWING_RESULTS = 6;
    public static final int CHECKING_SELFIES = 7;
    public static final int SHOWING_ERROR = 8;
    int id = 1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
