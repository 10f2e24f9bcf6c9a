/*
 * Holds one shared set of fixed integer defaults for face size, smile and eye probabilities,
 * profile thresholds, gesture timing and a profile-change limit, read through getters only.
 * getInstance creates the single instance on first use, and FaceProcesorSettings seeds its min,
 * range and max face size and its face-change limit from it. The fields have package access, so
 * code in this package can still change them.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model;

public class DefaultParameters {
    public static DefaultParameters mInstance;

    /**
     * The synchronized lock stops two threads that both see null on the first call from each
     * creating their own instance.
     */
    public static synchronized DefaultParameters getInstance() {
        if (mInstance == null) {
            mInstance = new DefaultParameters();
        }
        return mInstance;
    }

    int minFaceSize = 50, maxFaceSize = 100, rangeFaceSize = 70;
    int smileProbability = 50, openEyeProbability = 50, closeEyeProbability = 35;


    int umbralPerfilDerecho = 30, umbralPerfilIzquierdo = 30;
    int tiempoDeteccionGesto = 2000,
    maxCambioPerfil = 14;

    public int getMinFaceSize() {
        return minFaceSize;
    }

    public int getMaxFaceSize() {
        return maxFaceSize;
    }

    public int getRangeFaceSize() {
        return rangeFaceSize;
    }

    public int getSmileProbability() {
        return smileProbability;
    }

    public int getOpenEyeProbability() {
        return openEyeProbability;
    }

    public int getCloseEyeProbability() {
        return closeEyeProbability;
    }

    public int getUmbralPerfilDerecho() {
        return umbralPerfilDerecho;
    }

    public int getUmbralPerfilIzquierdo() {
        return umbralPerfilIzquierdo;
    }

    public int getTiempoDeteccionGesto() {
        return tiempoDeteccionGesto;
    }

    public int getMaxCambioPerfil() {
        return maxCambioPerfil;
    }

}
