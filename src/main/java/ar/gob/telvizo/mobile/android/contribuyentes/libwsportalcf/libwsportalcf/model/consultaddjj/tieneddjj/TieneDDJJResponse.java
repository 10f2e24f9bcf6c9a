/*
 * Holds the one flag parsed from the "data" boolean, which stays false until setTiene runs.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.tieneddjj;

public class TieneDDJJResponse {

    boolean tiene;

    public boolean isTiene() {
        return tiene;
    }

    public void setTiene(boolean tiene) {
        this.tiene = tiene;
    }
}
