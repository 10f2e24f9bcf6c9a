package ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.runnables;

public abstract class RunnableArgs implements Runnable{
   /** Permite almacenar parámetros a enviar en un Runnable **/
    Object[] m_args;

    /**
     * Ejecuta el método con los argumentos enviados
     * @param args Argumentos a ser procesados
     */
    public void run(Object... args){
        // The args are stored before run() so the subclass's run() can read them through
        // getArgs(). They stay in place for later calls to run() made without arguments.
        setArgs(args);
        run();
    }

    /**
     * Establece los args que se quieren pasar a un método
     */
    public void setArgs(Object... args){
        this.m_args = args;
    }

    /**
     * Devuelve la cantidad de args recibidos
     */
    public int getArgCount(){
        // When no args were ever set, the count is 0.
        return m_args == null ? 0 : m_args.length;
    }

    /** Devuelve los argumentos pasados */
    public Object[] getArgs(){
        return m_args;
    }
}
