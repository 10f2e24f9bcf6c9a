package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip;

/**
 * Permission name constants, so code can reference them instead of repeating the string.
 */
public final class Manifest {
    /**
     * Tiene que ser el nombre del paquete .permission.C2D_MESSAGE
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.permission.C2D_MESSAGE";
    }
}
