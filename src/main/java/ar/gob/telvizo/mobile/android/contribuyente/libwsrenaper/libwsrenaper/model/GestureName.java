/*
 * Wraps one gesture identifier string and defines named string constants for identifier values.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model;

public class GestureName {

    public static String GUINO_IZQUIERDO = "blinkLeft";
    public static String GUINO_DERECHO = "blinkRight";
    public static String PERFIL_DERECHO = "nodRight";
    public static String PERFIL_IZQUIERDO = "nodLeft";
    public static String SONRISA = "smile";
    public static String GUINO_AMBOS = "blinkBoth";
    public static String GUINO_CUALQUIERA = "blinkAny";

    /**
     * Public and null until set, so callers may bypass the accessors.
     */
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
