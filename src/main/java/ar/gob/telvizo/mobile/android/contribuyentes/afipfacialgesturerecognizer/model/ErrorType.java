/*
 * Wraps one integer error id, with static codes 1, 2 and 3 naming the known error kinds.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model;

public class ErrorType {
   public static int TYPE_LOST_TRACKING=1,TYPE_FACE_NOT_ADJUST=2,TYPE_FACE_OUT_OF_BOUND=3;
    int id,String;

    public ErrorType(int id) {
        this.id = id;
    }
}
