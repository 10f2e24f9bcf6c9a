/*
 * Models one facial gesture: a numeric id from the constants below, a name and label resolved from
 * string resources, an audio file name, a type code, and selected and detected flags that start
 * false. The static factories build the fixed catalog. getGesture returns the seven elegible
 * gestures as a new array on each call, while getNeutralGesture and getNonGesture each return one
 * implicit state on its own. Each factory call creates fresh objects, so selected and detected
 * flags set on one returned array do not show up in another call's result.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.R;

public class Gesture {

    int id;
    String name;
    String label;
    String audioFile;
    int type;
    boolean selected;
    boolean detected;

    /**
     * Ids are matched through getId and are not positions in the getGesture array:
     * ROSTRO_NEUTRAL_ID 7 and NINGUNO_ID 8 are left out of that array, and GUINO_CUALQUIERA_ID 9
     * sits at index 6.
     */
    public static final int GUINO_DERECHO_ID = 1;
    public static final int GUINO_IZQUIERDO_ID = 2;
    public static final int GUINO_AMBOS_ID = 3;
    public static final int PERFIL_DERECHO_ID = 4;
    public static final int PERFIL_IZQUIERDO_ID = 5;
    public static final int SONRISA_ID = 6;
    public static final int ROSTRO_NEUTRAL_ID = 7;
    public static final int NINGUNO_ID = 8;
    public static final int GUINO_CUALQUIERA_ID = 9;

    /**
     * TYPE_ELEGIBLE_ID marks the seven gestures returned by getGesture; TYPE_IMPLICIT_ID marks the
     * neutral-face and no-face states built by the two single-gesture factories.
     */
    public static int TYPE_ELEGIBLE_ID = 1;
    public static int TYPE_IMPLICIT_ID = 2;

    /**
     * The argument order differs from the field order, with type before label, and selected and
     * detected are always reset to false whatever the caller intends.
     */
    public Gesture(int id, String name, int type, String label,String audioFile) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.selected = false;
        this.detected = false;
        this.label = label;
        this.audioFile = audioFile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isDetected() {
        return detected;
    }

    public void setDetected(boolean detected) {
        this.detected = detected;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    /**
     * Every name and label is looked up through the given context on each call, so the text comes
     * from that context's resources; the audio names are fixed strings and are not looked up.
     */
    public static Gesture[] getGesture(Context context) {
        return new Gesture[]{
                new Gesture(GUINO_DERECHO_ID, context.getString(R.string.guino_derecho), TYPE_ELEGIBLE_ID, context.getString(R.string.guino_derecho_label),"guino_derecho.mp3"),
                new Gesture(GUINO_IZQUIERDO_ID, context.getString(R.string.guino_izquierdo), TYPE_ELEGIBLE_ID, context.getString(R.string.guino_izquierdo_label),"guino_izquierdo.mp3"),
                new Gesture(GUINO_AMBOS_ID, context.getString(R.string.guino_ambos), TYPE_ELEGIBLE_ID, context.getString(R.string.guino_ambos_label),"cerrar_los_ojos.mp3"),
                new Gesture(PERFIL_DERECHO_ID, context.getString(R.string.perfil_derecho), TYPE_ELEGIBLE_ID, context.getString(R.string.giro_derecho_label),"perfil_izquierdo.mp3"),
                new Gesture(PERFIL_IZQUIERDO_ID, context.getString(R.string.perfil_izquierdo), TYPE_ELEGIBLE_ID, context.getString(R.string.giro_izquierdo_label),"perfil_derecho.mp3"),
                new Gesture(SONRISA_ID, context.getString(R.string.sonrisa), TYPE_ELEGIBLE_ID, context.getString(R.string.sonrisa_label),"sonrisa.mp3"),
                new Gesture(GUINO_CUALQUIERA_ID, context.getString(R.string.guino_cualquiera), TYPE_ELEGIBLE_ID, context.getString(R.string.guino_cualquiera_label),"guino_cualquiera.mp3")
        };
    }

    public static Gesture getNeutralGesture(Context context) {
            return new Gesture(ROSTRO_NEUTRAL_ID, context.getString(R.string.rostro_neutral), TYPE_IMPLICIT_ID, context.getString(R.string.neutral_label),"mira.mp3");
    }

    public static Gesture getNonGesture(Context context) {
        return new Gesture(NINGUNO_ID, context.getString(R.string.rostro_ninguno), TYPE_IMPLICIT_ID, context.getString(R.string.ningun_rostro_label),"");
    }
}
