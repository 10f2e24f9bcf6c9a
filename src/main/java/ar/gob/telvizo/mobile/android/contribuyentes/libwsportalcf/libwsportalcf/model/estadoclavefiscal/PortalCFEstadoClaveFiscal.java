package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadoclavefiscal;

/**
 * Holds the single "nivel" value read from "data". It is boxed as a Long so it can be null.
 */
public class PortalCFEstadoClaveFiscal {
    private Long nivel;

    /**
     * @return the nivel
     */
    public Long getNivel() {
        return nivel;
    }

    /**
     * @param nivel the nivel to set
     */
    public void setNivel(Long nivel) {
        this.nivel = nivel;
    }
}
