package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.runnable;

/**
 * Interfaz de funcion con dos parametros
 * @param <U> primer tipo de parametro
 * @param <V> segundo tipo de parametro
 */
public interface FunctionTwoParameters<U,V>
{
    /**
     * As a single-method interface, it can be implemented by a lambda taking two arguments.
     */
    void devolver(U arg1, V arg2);
}
