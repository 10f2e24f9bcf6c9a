package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe;

/**
 * Builds the endpoint URLs by plain string concatenation. Each path is appended directly, so the
 * endPointURL passed in must end with "/", as both base URLs below do.
 */
public class DFEServicesURL {

    public static String URL_BASE_HOMO = "https://vel.cloudhomo.telvizo.gob.ar/";
    public static String URL_BASE_PRODU = "https://ve.cloud.telvizo.gob.ar/";

    /**
     * getLoginURL
     * @param endPointURL Servidor DNS
     * @return URL con dirección de login
     */
    public static String getLoginURL(String endPointURL) {
        // An endPointURL of "base/" yields "base/login"; without the trailing slash the result
        // would be "baselogin".
        return endPointURL + "login";
    }

    /**
     * getUserMetadataURL
     * @param endPointURL Servidor DNS
     * @return URL con dirección de metadatos del usuario
     */
    public static String getUserMetadataURL(String endPointURL) {
        return  endPointURL + "api/v1/metadata";
    }

    /**
     * getUserCommunicationsURL
     * @param endPointURL Servidor DNS
     * @param cuit CUIT de la persona
     * @param fechaPublicacionSince Fecha since de filtro
     * @param fechaPublicacionTo Fecha to de filtro
     * @return URL con dirección de comunicaciones del usuario
     */
    public static String getUserCommunicationsURL(String endPointURL, String cuit, String fechaPublicacionSince, String fechaPublicacionTo) {
        // Query values are appended as given, with no encoding, so the dates must already be in
        // the form the server expects.
        return  endPointURL + "api/v1/communications?cuit=" + cuit + "&fechaPublicacionSince=" + fechaPublicacionSince + "&fechaPublicacionTo=" + fechaPublicacionTo;
    }

    /**
     * getCommunicationDetailURL
     * @param endPointURL Servidor DNS
     * @param idComunicacion Id de la comunicación
     * @param cuit CUIT de la persona
     * @param idDependencia Id de la dependencia
     * @return URL con dirección de la comunicación
     */
    public static String getCommunicationDetailURL(String endPointURL, long idComunicacion, String cuit, long idDependencia) {
        return  endPointURL + "api/v1/communications/" + idComunicacion + "?cuit=" + cuit + "&dependencia=" + idDependencia + "&id=" + idComunicacion;
    }

    /**
     * getAttachPreviewURL Obtiene la URL con el adjunto
     * @param endPointURL Servidor DNS
     * @param idComunicacion Id de la comunicación
     * @param attachId Id del adjunto
     * @param shouldRender Poner o no a Android a renderizar
     * @return Adjunto renderizado para ser utilizado dentro de un WebView
     */
    public static String getAttachPreviewURL(String endPointURL, long idComunicacion, long attachId, boolean shouldRender) {
        // Only the rendering variant adds disposition=inline, so the WebView can show the
        // attachment; the other form sends no disposition parameter.
        if (shouldRender)
            return  endPointURL + "api/v1/communications/" + idComunicacion + "/" + attachId + "?disposition=inline";
        else
            return  endPointURL + "api/v1/communications/" + idComunicacion + "/" + attachId;
    }

    /**
     * getCommunicationEventURL
     * @param endPointURL Servidor DNS
     * @param idComunicacion Id de la comunicación
     * @param cuit CUIT de la persona
     * @return URL con dirección del evento
     */
    public static String getCommunicationEventURL(String endPointURL, long idComunicacion, String cuit) {
        return  endPointURL + "api/v1/communications/" + idComunicacion + "/eventos?cuit=" + cuit;
    }

}
