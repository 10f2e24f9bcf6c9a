/*
 * Holds two nullable Long timestamps read from configuration, alongside two public static strings
 * with matching names. The class itself never reads those strings.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment;

public class ConfigParameters {

    public static String OCULTAR_PAGO_MONOTRIBUTO_TIMESTAMP = "monotributo_ocultar_pago_fecha_hasta";
    public static String RECATEGORIZACION_TIMESTAMP = "monotributo_recategorizacion_fecha_hasta";

    /**
     * Package-private boxed Longs stay null until set, so callers must null-check them before
     * unboxing.
     */
    Long monotributoHideDateToTimestamp;
    Long monotributoRecategorizacionToTimestamp;

    public Long getMonotributoRecategorizacionToTimestamp() {
        return monotributoRecategorizacionToTimestamp;
    }

    public void setMonotributoRecategorizacionToTimestamp(Long monotributoRecategorizacionToTimestamp) {
        this.monotributoRecategorizacionToTimestamp = monotributoRecategorizacionToTimestamp;
    }
    public Long getMonotributoHideDateToTimestamp() {
        return monotributoHideDateToTimestamp;
    }

    public void setMonotributoHideDateToTimestamp(Long monotributoHideDateToTimestamp) {
        this.monotributoHideDateToTimestamp = monotributoHideDateToTimestamp;
    }
}
