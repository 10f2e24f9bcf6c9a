/*
 * Response type for biometric data, carrying the shared PortalCFResponse properties plus one
 * PortalCFDatosBiometricos. DatosBiometricosConverter sets the payload, which is null until then.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.datosbiometricos;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFDatosBiometricosResponse extends PortalCFResponse {
    private PortalCFDatosBiometricos data;

    public PortalCFDatosBiometricosResponse() {

    }

    public PortalCFDatosBiometricos getData() {
        return data;
    }

    public void setData(PortalCFDatosBiometricos data) {
        this.data = data;
    }
}
