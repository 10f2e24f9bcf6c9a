/*
 * Callback that receives two values, of types U and V, returning nothing.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.runnable;

@SuppressWarnings("unused")
public interface FunctionTwoParameters<U, V> {
    void devolver( U val1, V val2);
}
