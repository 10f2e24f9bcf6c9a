/*
 * Holds the result of an adhesion query, a Boolean flag that may be null and the related service,
 * filled by ConsultaAdhesionConverter.fromJsonString and read back by its toJsonString.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaadhesionservicio;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.PortalCFServiciosClaveFiscalMobile;

public class PortalCFConsultaAdhesionServicio {
    private Boolean adherido;
    private PortalCFServiciosClaveFiscalMobile servicio;

    public Boolean getAdherido() {
        return adherido;
    }

    public void setAdherido(Boolean adherido) {
        this.adherido = adherido;
    }

    public PortalCFServiciosClaveFiscalMobile getServicio() {
        return servicio;
    }

    public void setServicio(PortalCFServiciosClaveFiscalMobile servicio) {
        this.servicio = servicio;
    }
}
