package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.content.Context;

/**
 * Conversión de medidas según la densidad de la pantalla.
 */
public class DensityUtils {

    /**
     * dp a píxeles, p. ej. 16dp son 32px en una pantalla de densidad 2.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
