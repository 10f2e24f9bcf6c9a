/*
 * Describes face gestures a user can be asked to perform: an id, display name, type, label, audio
 * file name, and flags recording whether the gesture was selected and detected. Static factories
 * build each gesture with its name and label read from string resources through the given Context.
 * Every call returns new objects, so the selected and detected flags never carry over between
 * uses. getGesture lists the elegible gestures, while the neutral-face and no-face gestures are
 * built separately with the implicit type.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public class Gesture {
    //Listado de gestos implementados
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
     * Gestures returned by getGesture use TYPE_ELEGIBLE_ID; the neutral and no-face gestures use
     * TYPE_IMPLICIT_ID. Unlike the gesture ids, these two are not final.
     */
    public static int TYPE_ELEGIBLE_ID = 1;
    public static int TYPE_IMPLICIT_ID = 2;

    int id;
    String name;
    int type;
    /**
     * Both flags start false in the constructor and change only through the setters.
     */
    boolean selected;
    boolean detected;
    String label;
    /**
     * Holds a bare file name such as "sonrisa.mp3". The no-face gesture has an empty name.
     */
    String audioFile;

    public Gesture(int id, String name,int tipo, String label, String audioFile)
    {
        this.id = id;
        this.name = name;
        this.type = tipo;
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
     * Returns seven new gestures in id order 1 to 6, then 9. Ids 7 and 8 are absent. Each call
     * re-reads the strings from the given Context, so the names and labels follow that Context's
     * resources.
     */
    public static Gesture[] getGesture(Context ctx)
    {
        // Each entry repeats the arguments of one single-gesture factory below. Changing one
        // without the other makes the array and that factory disagree for the same id.
        Gesture[] gestureArray = {
            new Gesture(GUINO_DERECHO_ID, ctx.getString(R.string.guino_derecho), TYPE_ELEGIBLE_ID, ctx.getString(R.string.guino_derecho_label), "guino_derecho.mp3"),
            new Gesture(GUINO_IZQUIERDO_ID, ctx.getString(R.string.guino_izquierdo), TYPE_ELEGIBLE_ID, ctx.getString(R.string.guino_izquierdo_label), "guino_izquierdo.mp3"),
            new Gesture(GUINO_AMBOS_ID, ctx.getString(R.string.guino_ambos), TYPE_ELEGIBLE_ID, ctx.getString(R.string.guino_ambos_label), "cerrar_los_ojos.mp3"),
            new Gesture(PERFIL_DERECHO_ID, ctx.getString(R.string.perfil_derecho), TYPE_ELEGIBLE_ID, ctx.getString(R.string.giro_derecho_label), "perfil_izquierdo.mp3"),
            new Gesture(PERFIL_IZQUIERDO_ID, ctx.getString(R.string.perfil_izquierdo), TYPE_ELEGIBLE_ID, ctx.getString(R.string.giro_izquierdo_label), "perfil_derecho.mp3"),
            new Gesture(SONRISA_ID, ctx.getString(R.string.sonrisa), TYPE_ELEGIBLE_ID, ctx.getString(R.string.sonrisa_label), "sonrisa.mp3"),
                new Gesture(GUINO_CUALQUIERA_ID, ctx.getString(R.string.guino_cualquiera), TYPE_ELEGIBLE_ID, ctx.getString(R.string.guino_cualquiera_label), "guino_cualquiera.mp3"),
        };
        return gestureArray;
    }


    /**
     * Neutral face gesture of the implicit type, so it never appears in getGesture.
     */
    public static Gesture getNeutralGesture(Context ctx)
    {
        return new Gesture(ROSTRO_NEUTRAL_ID, ctx.getString(R.string.rostro_neutral), TYPE_IMPLICIT_ID, ctx.getString(R.string.neutral_label), "mira.mp3");
    }
    /**
     * No-face gesture of the implicit type, with an empty audio file name.
     */
    public static Gesture getNonGesture(Context ctx)
    {
        return new Gesture(NINGUNO_ID, ctx.getString(R.string.rostro_ninguno), TYPE_IMPLICIT_ID, ctx.getString(R.string.ningun_rostro_label), "");
    }

    /**
     * The single-gesture factories return the same field values as the matching getGesture entry,
     * as a fresh object with both flags false.
     */
    public static Gesture getRightGuinoGesture(Context ctx)
    {
        return new Gesture(GUINO_DERECHO_ID, ctx.getString(R.string.guino_derecho), TYPE_ELEGIBLE_ID, ctx.getString(R.string.guino_derecho_label), "guino_derecho.mp3");
    }

    public static Gesture getLeftGuinoGesture(Context ctx)
    {
        return new Gesture(GUINO_IZQUIERDO_ID, ctx.getString(R.string.guino_izquierdo), TYPE_ELEGIBLE_ID, ctx.getString(R.string.guino_izquierdo_label), "guino_izquierdo.mp3");
    }

    public static Gesture getBothGuinoGesture(Context ctx)
    {
        return new Gesture(GUINO_AMBOS_ID, ctx.getString(R.string.guino_ambos), TYPE_ELEGIBLE_ID, ctx.getString(R.string.guino_ambos_label), "cerrar_los_ojos.mp3");
    }
    public static Gesture getRightProfileGesture(Context ctx)
    {
        return new Gesture(PERFIL_DERECHO_ID, ctx.getString(R.string.perfil_derecho), TYPE_ELEGIBLE_ID, ctx.getString(R.string.giro_derecho_label), "perfil_izquierdo.mp3");
    }

    public static Gesture getLeftProfileGesture(Context ctx)
    {
        return new Gesture(PERFIL_IZQUIERDO_ID, ctx.getString(R.string.perfil_izquierdo), TYPE_ELEGIBLE_ID, ctx.getString(R.string.giro_izquierdo_label), "perfil_derecho.mp3");
    }

    public static Gesture getSmileGesture(Context ctx)
    {
        return new Gesture(SONRISA_ID, ctx.getString(R.string.sonrisa), TYPE_ELEGIBLE_ID, ctx.getString(R.string.sonrisa_label), "sonrisa.mp3");
    }
    public static Gesture getAnyGuinoGesture(Context ctx)
    {
        return new Gesture(GUINO_CUALQUIERA_ID, ctx.getString(R.string.guino_cualquiera), TYPE_ELEGIBLE_ID, ctx.getString(R.string.guino_cualquiera_label), "guino_cualquiera.mp3");    }

}
