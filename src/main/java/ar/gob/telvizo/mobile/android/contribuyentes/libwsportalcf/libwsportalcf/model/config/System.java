/*
 * Plain bean for one configuration system entry. In this package the simple name System means this
 * class, so code here that needs the JDK class must write java.lang.System.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config;

/**
 * One entry under "systems" of the configuration: {"id": ..., "title": ...}.
 */
public class System {

    private String id;
    private String title;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
