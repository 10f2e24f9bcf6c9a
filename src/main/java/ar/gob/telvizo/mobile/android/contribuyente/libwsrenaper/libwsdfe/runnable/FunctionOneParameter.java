/*
 * Callback that receives one value of type T and returns nothing.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.runnable;

@SuppressWarnings("unused")
public interface FunctionOneParameter<T> {
    void devolver( T val );
}
