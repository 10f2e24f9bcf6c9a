package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.runnable;

/**
 * Clase para ejecutar metodos con parametros
 */
public abstract class RunnableArgs implements Runnable
{

    /**
     * Written by setArgs and read by getArgs. A later run(Object...) replaces whatever an earlier
     * call stored.
     */
    Object[] m_args;

    /**
     * Metodo para guardar los argumentos y ejecutar el metodo con ellos
     * @param args objeto
     */
    public void run(Object... args)
    {
        // Arguments are stored before run() so the implementation can read them through getArgs.
        setArgs(args);
        run();
    }

    /**
     * Método para configurar los argumentos del objeto
     * @param args objeto
     */
    public void setArgs(Object... args)
    {
        this.m_args = args;
    }

    /**
     * Método para obtener la cantidad de argumentos guardados
     * @return cantidad de argumentos, 0 si no hay
     */
    public int getArgCount()
    {
        // m_args is null until setArgs is called, while a call with no arguments stores a length-0
        // array.
        return (m_args == null) ? 0 : m_args.length;
    }

    /**
     * Metodo para recuperar un array de Object.
     * @return Object array
     */
    public Object[] getArgs()
    {
        // This returns the stored array itself, so changes made by the caller are seen by later
        // reads.
        return m_args;
    }

}
