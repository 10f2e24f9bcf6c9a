/*
 * Runnable base whose subclasses read stored arguments, set either via setArgs then run() or in
 * one step via run(args).
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.runnable;

@SuppressWarnings("unused")
public abstract class RunnableArgs implements Runnable {
    Object[] m_args;

    /**
     * Stores first so run() sees them; they stay set for later plain run() calls.
     */
    public void run(Object... args ) {
        setArgs(args);
        run();
    }

    public void setArgs( Object... args ) {
        m_args = args;
    }

    public int getArgCount() {
        // A never-set or null array counts as zero.
        return (m_args == null) ? 0 : m_args.length;
    }

    public Object[] getArgs() { return m_args; }
}
