/*
 * Holds the signed-in Ciudadano for the whole process in one eagerly created instance, and exposes
 * that person's email and phone text with the empty string in place of any missing value. The
 * current Ciudadano is a plain unsynchronized field that callers set and replace.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal.Ciudadano;

public class Session {

    private static final Session ourInstance = new Session();
    private Ciudadano currentCiudadano;

    private Session() {
    }

    public static Session getInstance() {
        return ourInstance;
    }

    public Ciudadano getCurrentCiudadano() {
        return currentCiudadano;
    }

    public void setCurrentCiudadano(Ciudadano currentCiudadano) {
        this.currentCiudadano = currentCiudadano;
    }

    /**
     * Returns "" when there is no current Ciudadano or its email text is null or empty; otherwise
     * it returns that text unchanged.
     */
    public String getUserEmail() {

        if (getCurrentCiudadano() == null)
            return "";

        if (getCurrentCiudadano().getEmails() == null)
            return "";

        if (getCurrentCiudadano().getEmails().isEmpty())
            return "";

        return ourInstance.getCurrentCiudadano().getEmails();
    }

    /**
     * The separator goes before every item except the first, so ", " with a, b, c gives "a, b, c";
     * an empty iterable gives "".
     */
    private String concatStringsWSep(String seperator, Iterable<String> strings) {
        StringBuilder sb = new StringBuilder();
        String sep = "";
        for (String s : strings) {
            sb.append(sep).append(s);
            sep = seperator;
        }
        return sb.toString();
    }

    /**
     * Follows the same empty-string rules as getUserEmail, applied to the phone text.
     */
    public String getUserPhone() {

        if (getCurrentCiudadano() == null)
            return "";

        if (getCurrentCiudadano().getTelefonos() == null)
            return "";

        if (getCurrentCiudadano().getTelefonos().isEmpty())
            return "";

        return ourInstance.getCurrentCiudadano().getTelefonos();
    }
}
