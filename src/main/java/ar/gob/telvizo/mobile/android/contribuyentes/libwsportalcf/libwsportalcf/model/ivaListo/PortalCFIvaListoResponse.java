package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.ivaListo;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

/**
 * IVA listo answer: "data" is a single flag, null when absent.
 */
public class PortalCFIvaListoResponse extends PortalCFResponse {

    private Boolean data;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
