package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo;

import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.MonotributoConfig;

/**
 * URLs de los servicios de monotributo a partir de la URL base del entorno.
 */
public class MonotributoServicesURLs {

    public static String getPerfilEndpoint(String urlBase) {
        return MonotributoConfig.getPerfilEndpoint(urlBase);
    }

    public static String getConfigEndpoint(String urlBase) {
        return urlBase + "/mobile/config.aspx";
    }

    public static String getDeudaEndpoint(String urlBase) {
        return urlBase + "/mobile/deuda.aspx";
    }
}
