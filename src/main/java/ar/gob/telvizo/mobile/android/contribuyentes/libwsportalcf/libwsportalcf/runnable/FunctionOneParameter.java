package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.runnable;

/**
 * Interfaz de funcion con un parametro
 * @param <T> tipo de parametro
 */
public interface FunctionOneParameter<T>
{
    /**
     * As a single-method interface, it can be implemented by a lambda taking one argument.
     */
    void devolver(T args);
}
