/*
 * Converts an InfoEndPoint configuration to JSON text and back. The configuration holds an api
 * object with a base URL and many named endpoint strings, plus help, logout, systems, services and
 * a few standalone values. toJsonString walks the object with a JsonStringBuilder in one fixed
 * call order. fromJsonString parses with org.json and fills new API, Endpoints, Help, Systems,
 * System, Services, Contacto and Constancia objects. Both directions look members up through the
 * same public key constants, so changing a constant changes what is written and what is read
 * alike. The class keeps no state, and its two static methods do not depend on each other.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Convertidor para {@link InfoEndPoint}
 */
public class EndPointsConverter {

    /**
     * Key names for every JSON member handled here. Several are reused at different depths:
     * RIESGO_SIPER_KEY names a string under help, an object under systems and a string under
     * endpoints, and ID_KEY and TITLE_KEY appear inside every system entry. The fields are not
     * final, so any code that assigns one changes the key for both methods from then on.
     */
    public static String API_KEY = "api";
    public static String BASE_URL_KEY = "baseURL";
    /**
     * Names the object inside api that holds all the endpoint strings. fromJsonString requires it
     * and returns null when it is missing.
     */
    public static String ENDPOINTS_KEY = "endpoints";
    public static String HEADERS_KEY = "headers";
    public static String DEUDA_KEY = "deuda";
    public static String DEUDA_EXIGIBLE_KEY = "deudaExigible";
    public static String DEUDA_STRATEGY_KEY = "deudaStrategy";
    public static String INTIMACIONES_KEY = "intimaciones";
    public static String SERVICIOS_CLAVE_FISCAL_KEY = "serviciosClaveFiscal";
    public static String MIS_SERVICIOS_CLAVE_FISCAL_KEY = "misServiciosClaveFiscal";
    public static String PREFERENCIAS_SERVICIOS_KEY = "preferenciasServicios";
    public static String MIS_SERVICIOS_CLAVE_FISCAL_MOBILE_KEY =
            "misServiciosClaveFiscalMobile";
    /**
     * The mobile* keys, like the cbu* and dj* keys further down, have no _KEY suffix, but both
     * methods use them exactly like the other endpoint keys.
     */
    public static String MOBILE_VINCULAR = "mobileVincular";
    public static String MOBILE_DESVINCULAR = "mobileDesvincular";
    public static String MOBILE_LISTAR_DISPOSITIVOS = "mobileListarDispositivos";
    public static String MOBILE_ACTUALIZAR_TOKEN = "mobileActualizarToken";
    public static String CONSULTA_ADHESION_SERVICIO_KEY = "consultaAdhesionServicio";
    public static String REALIZAR_ADHESION_SERVICIO_KEY = "realizarAdhesionServicio";
    public static String TOKEN_ACCESO_A_SERVICIO_KEY = "tokenAccesoAServicio";
    public static String DATOS_BIOMETRICOS_KEY = "datosBiometricos";
    public static String VENCIMIENTOS_KEY = "vencimientos";
    public static String VENCIMIENTOS_MOBILE_KEY = "vencimientosMobile";
    public static String RESUMEN_VENTANILLA_KEY = "resumenVentanilla";
    public static String RIESGO_SIPER_KEY = "riesgoSIPER";
    public static String ESTADO_CUIT_KEY = "estadoCUIT";
    public static String ESTADO_CLAVE_FISCAL_KEY = "estadoClaveFiscal";
    public static String INFO_CUIT_KEY = "infoCUIT";
    public static String CUIT_TIPO_CUIT_KEY = "cuitTipoCuit";
    public static String IMPUESTOS_KEY = "impuestos";
    public static String CARACTERIZACION_KEY = "caracterizacion";
    public static String ACTIVIDADES_KEY = "actividades";
    public static String CONTACTOS_KEY = "contactos";
    public static String TURNOS_WEB_KEY = "turnosWeb";
    public static String TURNOS_WEB_MODIFY_REDIRECT_KEY = "turnosWebModifyRedirectURL";
    public static String TURNOS_WEB_DELETE_REDIRECT_KEY = "turnosWebDeleteRedirectURL";
    public static String PERSONA_KEY = "persona";
    public static String DOMICILIOS_KEY = "domicilios";
    public static String CHANGE_PASSWORD_KEY = "changePassword";
    public static String PORTAL_INFORMATION_KEY = "portalInformation";
    public static String DEPENDENCIA_LOCATION_KEY = "dependenciaLocation";
    public static String SALDO_BILLETERA_KEY = "saldoBilletera";
    public static String IVA_LISTO_KEY = "ivaListo";
    public static String LEY_27541_KEY = "ley27541";
    public static String PYME_KEY = "pyme";
    public static String CARD_ATP_KEY = "cardATP";
    public static String TLS_KEY = "tls";
    public static String LOGIN_KEY = "login";
    public static String RULES_KEY = "rules";
    public static String RULES_DISABLE = "rulesDisable";
    public static String ALIVIO_FISCAL_KEY = "alivioFiscal";
    /**
     * The constant's name differs from its text. Both the JSON member and the Endpoints accessors
     * use requiereRevalidar.
     */
    public static String REQUIERE_VALIDAR_KEY = "requiereRevalidar";
    public static String POSEEE_BIOMETRICOS_KEY = "poseeBiometricos";
    public static String LIQUIDACION_DIGITAL_MOBILE_KEY = "liquidacionDigitalMobile";
    public static String LIQUIDACION_DIGITAL_EMPLEADORES_MOBILE_KEY =
            "liquidacionDigitalEmpleadoresMobile";
    public static String LIQUIDACION_DIGITAL_PDF_MOBILE_KEY =
            "liquidacionDigitalPdfMobile";
    public static String CBU_ESTADO_BMA = "cbuEstadoBMA";
    public static String CBU_CONSULTAR = "cbuConsultar";
    public static String CBU_LISTAR = "cbuListar";
    public static String CBU_TIPOS = "cbuTipos";
    public static String CBU_ALTA = "cbuAlta";
    public static String CBU_BAJA = "cbuBaja";
    public static String CBU_MODIFICAR = "cbuModificar";
    public static String CBU_HISTORICO = "cbuHistorico";
    public static String CBU_NOMBRE_BANCO = "cbuNombreBanco";
    public static String DJ_TIENE = "djTiene";
    public static String DJ_LISTADO = "djListado";
    public static String DJ_PDF = "djPdf";

    /**
     * Keys of the help object, which carries a cf string and a riesgoSIPER string. When reading,
     * help is optional.
     */
    public static String HELP_KEY = "help";
    public static String CF_KEY = "cf";

    /**
     * Names a single string stored directly on InfoEndPoint rather than inside a nested object.
     */
    public static String LOGOUT_KEY = "logout";

    /**
     * SYSTEMS_KEY names the object holding eight entries: dfe, sistemaRegistral, monotributo,
     * ccma, riesgoSIPER, datosBiometricos, billetera and sct. Each entry is itself an object with
     * exactly the ID_KEY and TITLE_KEY members.
     */
    public static String SYSTEMS_KEY = "systems";
    public static String ID_KEY = "id";
    public static String TITLE_KEY = "title";
    public static String DFE_KEY = "dfe";
    public static String SISTEMA_REGISTRAL_KEY = "sistemaRegistral";
    public static String MONOTRIBUTO_KEY = "monotributo";
    public static String CCMA_KEY = "ccma";
    public static String BILLETERA_KEY = "billetera";
    public static String SCT_KEY = "sct";


    /**
     * Keys of the services object. It holds a contacto object with three strings and a constancia
     * object with one string, inscripcion.
     */
    public static String SERVICES_KEY = "services";
    public static String CONTACTO_KEY = "contacto";
    public static String NUEVO_RECLAMO_KEY = "nuevoReclamo";
    public static String NUEVA_CONSULTA_WEB_KEY = "nuevaConsultaWeb";
    public static String NUEVO_TURNO_WEB_KEY = "nuevoTurnoWeb";
    public static String CONSTANCIA_KEY = "constancia";
    public static String INSCRIPCION_KEY = "inscripcion";

    /**
     * fromJsonString reads these five values straight from the outermost JSON object.
     * preferredSystems is read as an array of strings and the other four as single strings.
     */
    public static String REQUISITOS_TURNOS_WEB_KEY = "requisitosTurnosURL";
    public static String OLD_VERSION_KEY = "oldVersionURL";
    public static String CONTINGENCIA_KEY = "contingencia";
    public static String PREFERRED_SYSTEMS_KEY = "preferredSystems";
    public static String SIMULADOR_MORATORIA_KEY = "simuladorMoratoriaURL";

    /**
     * All members are static, so an instance carries nothing and this constructor does no work.
     */
    public EndPointsConverter() {

    }

    /**
     * Builds JSON text from a fully populated InfoEndPoint by calling the builder in one long,
     * fixed sequence and returning build(). Every object reached through a chained getter must be
     * non-null, or the call throws NullPointerException: help, systems and each of its eight
     * entries, api, endpoints, services, contacto and constancia. Only the final member written
     * into each group passes true as the last addKeyValue argument. Members after a true one start
     * with appendKey or appendKeyValue. Members after a false one, an openKey or a closeKey start
     * with addKey.
     */
    public static String toJsonString(InfoEndPoint endPoint) {
        JsonStringBuilder builder = new JsonStringBuilder();
        // help is introduced by openKey with its name followed by a bare openKey. dfe, the first
        // systems entry, uses the same pair.
        builder.openKey(HELP_KEY);
        builder.openKey();
        // Only cf and riesgoSIPER are written for help. riesgoSIPER is the group's last member, so
        // it alone is passed true.
        builder.addKeyValue(CF_KEY, endPoint.getHelp().getCF(), false);
        builder.addKeyValue(RIESGO_SIPER_KEY, endPoint.getHelp().getRiesgoSIPER(), true);

        // logout follows the help member that was passed true, so it goes in through
        // appendKeyValue rather than addKeyValue.
        builder.appendKeyValue(LOGOUT_KEY, endPoint.getLogout());

        // After systems, the first entry (dfe) uses openKey with a name, and each of the seven
        // later entries uses appendKey then a bare openKey. A new system entry added here should
        // follow the later form and pass true for its title.
        builder.appendKey(SYSTEMS_KEY);
        builder.openKey(DFE_KEY);
        builder.openKey();
        // Each entry writes id then title, with title passed true. These are the two members
        // fromJsonString reads back into a System.
        builder.addKeyValue(ID_KEY, endPoint.getSystems().getDfe().getID(), false);
        builder.addKeyValue(TITLE_KEY, endPoint.getSystems().getDfe().getTitle(), true);

        builder.appendKey(SISTEMA_REGISTRAL_KEY);
        builder.openKey();
        builder.addKeyValue(ID_KEY, endPoint.getSystems().getSistemaRegistral().getID(), false);
        builder.addKeyValue(TITLE_KEY, endPoint.getSystems().getSistemaRegistral().getTitle(), true);

        builder.appendKey(MONOTRIBUTO_KEY);
        builder.openKey();
        builder.addKeyValue(ID_KEY, endPoint.getSystems().getMonotributo().getID(), false);
        builder.addKeyValue(TITLE_KEY, endPoint.getSystems().getMonotributo().getTitle(), true);

        builder.appendKey(CCMA_KEY);
        builder.openKey();
        builder.addKeyValue(ID_KEY, endPoint.getSystems().getCcma().getID(), false);
        builder.addKeyValue(TITLE_KEY, endPoint.getSystems().getCcma().getTitle(), true);

        // This riesgoSIPER entry is a separate object from the riesgoSIPER strings written under
        // help and under endpoints. One key appears at three depths.
        builder.appendKey(RIESGO_SIPER_KEY);
        builder.openKey();
        builder.addKeyValue(ID_KEY, endPoint.getSystems().getRiesgoSIPER().getID(), false);
        builder.addKeyValue(TITLE_KEY, endPoint.getSystems().getRiesgoSIPER().getTitle(), true);

        builder.appendKey(DATOS_BIOMETRICOS_KEY);
        builder.openKey();
        builder.addKeyValue(ID_KEY, endPoint.getSystems().getDatosBiometricos().getID(), false);
        builder.addKeyValue(TITLE_KEY, endPoint.getSystems().getDatosBiometricos().getTitle(), true);

        builder.appendKey(BILLETERA_KEY);
        builder.openKey();
        builder.addKeyValue(ID_KEY, endPoint.getSystems().getBilletera().getID(), false);
        builder.addKeyValue(TITLE_KEY, endPoint.getSystems().getBilletera().getTitle(), true);

        // sct is the last system entry written. It is followed by closeKey(false) and then addKey
        // for api, the same form used after the other closeKey calls in this method.
        builder.appendKey(SCT_KEY);
        builder.openKey();
        builder.addKeyValue(ID_KEY, endPoint.getSystems().getSct().getID(), false);
        builder.addKeyValue(TITLE_KEY, endPoint.getSystems().getSct().getTitle(), true);

        // Start api object
        builder.closeKey(false);
        // api follows a closeKey, so it is started with addKey; appendKey is not used after a
        // closeKey.
        builder.addKey(API_KEY);
        builder.openKey();

        // baseURL is api's only plain member besides the endpoints object. It is passed false
        // because endpoints still follows.
        builder.addKeyValue(BASE_URL_KEY, endPoint.getAPI().getBaseURL(), false);

        // endpoints follows baseURL, which was passed false, so it also uses addKey.
        // fromJsonString looks it up inside api.
        builder.addKey(ENDPOINTS_KEY);
        builder.openKey();
        // The endpoint strings are written in their own order, which differs from the order
        // fromJsonString reads them. This does no harm because reading looks each member up by
        // key, not by position.
        builder.addKeyValue(DEUDA_KEY, endPoint.getAPI().getEndpoints().getDeuda(), false);
        builder.addKeyValue(DEUDA_STRATEGY_KEY, endPoint.getAPI().getEndpoints().getDeudaStrategy(), false);
        builder.addKeyValue(DEUDA_EXIGIBLE_KEY, endPoint.getAPI().getEndpoints().getDeudaExigible(), false);
        builder.addKeyValue(INTIMACIONES_KEY, endPoint.getAPI().getEndpoints().getIntimaciones(), false);
        builder.addKeyValue(SERVICIOS_CLAVE_FISCAL_KEY, endPoint.getAPI().getEndpoints().getServiciosClaveFiscal(), false);
        builder.addKeyValue(MIS_SERVICIOS_CLAVE_FISCAL_KEY, endPoint.getAPI().getEndpoints().getMISServiciosClaveFiscal(), false);
        builder.addKeyValue(PREFERENCIAS_SERVICIOS_KEY, endPoint.getAPI().getEndpoints().getPreferenciasServicios(), false);
        builder.addKeyValue(CONSULTA_ADHESION_SERVICIO_KEY, endPoint.getAPI().getEndpoints().getConsultaAdhesionServicio(), false);
        builder.addKeyValue(REALIZAR_ADHESION_SERVICIO_KEY, endPoint.getAPI().getEndpoints().getRealizarAdhesionServicio(), false);
        builder.addKeyValue(TOKEN_ACCESO_A_SERVICIO_KEY, endPoint.getAPI().getEndpoints().getTokenAccesoAServicio(), false);
        builder.addKeyValue(DATOS_BIOMETRICOS_KEY, endPoint.getAPI().getEndpoints().getDatosBiometricos(), false);
        builder.addKeyValue(VENCIMIENTOS_KEY, endPoint.getAPI().getEndpoints().getVencimientos(), false);
        builder.addKeyValue(RESUMEN_VENTANILLA_KEY, endPoint.getAPI().getEndpoints().getResumenVentanilla(), false);
        builder.addKeyValue(RIESGO_SIPER_KEY, endPoint.getAPI().getEndpoints().getRiesgoSIPER(), false);
        builder.addKeyValue(ESTADO_CUIT_KEY, endPoint.getAPI().getEndpoints().getEstadoCUIT(), false);
        builder.addKeyValue(ESTADO_CLAVE_FISCAL_KEY, endPoint.getAPI().getEndpoints().getEstadoClaveFiscal(), false);
        builder.addKeyValue(INFO_CUIT_KEY, endPoint.getAPI().getEndpoints().getInfoCUIT(), false);
        builder.addKeyValue(CUIT_TIPO_CUIT_KEY, endPoint.getAPI().getEndpoints().getCuitTipoCuit(), false);
        builder.addKeyValue(IMPUESTOS_KEY, endPoint.getAPI().getEndpoints().getImpuestos(), false);
        builder.addKeyValue(CARACTERIZACION_KEY, endPoint.getAPI().getEndpoints().getCaracterizacion(), false);
        builder.addKeyValue(ACTIVIDADES_KEY, endPoint.getAPI().getEndpoints().getActividades(), false);
        builder.addKeyValue(CONTACTOS_KEY, endPoint.getAPI().getEndpoints().getContactos(), false);
        builder.addKeyValue(TURNOS_WEB_KEY, endPoint.getAPI().getEndpoints().getTurnosWeb(), false);
        builder.addKeyValue(TURNOS_WEB_MODIFY_REDIRECT_KEY, endPoint.getAPI().getEndpoints().getTurnosWebModifyRedirectURL(), false);
        builder.addKeyValue(TURNOS_WEB_DELETE_REDIRECT_KEY, endPoint.getAPI().getEndpoints().getTurnosWebDeleteRedirectURL(), false);
        builder.addKeyValue(PERSONA_KEY, endPoint.getAPI().getEndpoints().getPersona(), false);
        builder.addKeyValue(DOMICILIOS_KEY, endPoint.getAPI().getEndpoints().getDomicilios(), false);
        builder.addKeyValue(CHANGE_PASSWORD_KEY, endPoint.getAPI().getEndpoints().getChangePassword(), false);
        builder.addKeyValue(PORTAL_INFORMATION_KEY, endPoint.getAPI().getEndpoints().getPortalInformation(), false);
        builder.addKeyValue(DEPENDENCIA_LOCATION_KEY, endPoint.getAPI().getEndpoints().getDependenciaLocation(), false);
        builder.addKeyValue(SALDO_BILLETERA_KEY, endPoint.getAPI().getEndpoints().getSaldoBilletera(), false);
        builder.addKeyValue(IVA_LISTO_KEY, endPoint.getAPI().getEndpoints().getIvaListo(), false);
        builder.addKeyValue(LEY_27541_KEY, endPoint.getAPI().getEndpoints().getLey27541(), false);
        builder.addKeyValue(PYME_KEY, endPoint.getAPI().getEndpoints().getPyme(), false);
        builder.addKeyValue(CARD_ATP_KEY, endPoint.getAPI().getEndpoints().getCardATP(), false);
        builder.addKeyValue(TLS_KEY, endPoint.getAPI().getEndpoints().getTls(), false);
        builder.addKeyValue(LOGIN_KEY, endPoint.getAPI().getEndpoints().getLogin(), false);
        builder.addKeyValue(RULES_KEY, endPoint.getAPI().getEndpoints().getRules(), false);
        builder.addKeyValue(RULES_DISABLE, endPoint.getAPI().getEndpoints().getRulesDisable(), false);
        builder.addKeyValue(ALIVIO_FISCAL_KEY, endPoint.getAPI().getEndpoints().getAlivioFiscal(), false);
        builder.addKeyValue(REQUIERE_VALIDAR_KEY, endPoint.getAPI().getEndpoints().getRequiereRevalidar(), false);
        builder.addKeyValue(POSEEE_BIOMETRICOS_KEY, endPoint.getAPI().getEndpoints().getPoseeBiometricos(), false);
        builder.addKeyValue(VENCIMIENTOS_MOBILE_KEY, endPoint.getAPI().getEndpoints().getVencimientosMobile(), false);
        builder.addKeyValue(MIS_SERVICIOS_CLAVE_FISCAL_MOBILE_KEY, endPoint.getAPI().getEndpoints().getMisServiciosClaveFiscalMobile(), false);
        builder.addKeyValue(LIQUIDACION_DIGITAL_MOBILE_KEY, endPoint.getAPI().getEndpoints().getLiquidacionDigitalMobile(), false);
        builder.addKeyValue(LIQUIDACION_DIGITAL_EMPLEADORES_MOBILE_KEY, endPoint.getAPI().getEndpoints().getLiquidacionDigitalEmpleadoresMobile(), false);
        builder.addKeyValue(CBU_ESTADO_BMA, endPoint.getAPI().getEndpoints().getCbuEstadoBMA(), false);
        builder.addKeyValue(CBU_CONSULTAR, endPoint.getAPI().getEndpoints().getCbuConsultar(), false);
        builder.addKeyValue(CBU_LISTAR, endPoint.getAPI().getEndpoints().getCbuListar(), false);
        builder.addKeyValue(CBU_TIPOS, endPoint.getAPI().getEndpoints().getCbuTipos(), false);
        builder.addKeyValue(CBU_ALTA, endPoint.getAPI().getEndpoints().getCbuAlta(), false);
        builder.addKeyValue(CBU_BAJA, endPoint.getAPI().getEndpoints().getCbuBaja(), false);
        builder.addKeyValue(CBU_MODIFICAR, endPoint.getAPI().getEndpoints().getCbuModificar(), false);
        builder.addKeyValue(CBU_HISTORICO, endPoint.getAPI().getEndpoints().getCbuHistorico(), false);
        builder.addKeyValue(CBU_NOMBRE_BANCO, endPoint.getAPI().getEndpoints().getCbuNombreBanco(), false);
        builder.addKeyValue(MOBILE_LISTAR_DISPOSITIVOS, endPoint.getAPI().getEndpoints().getMobileListarDispositivos(), false);
        builder.addKeyValue(MOBILE_VINCULAR, endPoint.getAPI().getEndpoints().getMobileVincular(), false);
        builder.addKeyValue(MOBILE_DESVINCULAR, endPoint.getAPI().getEndpoints().getMobileDesvincular(), false);
        builder.addKeyValue(MOBILE_ACTUALIZAR_TOKEN, endPoint.getAPI().getEndpoints().getMobileActualizarToken(), false);
        builder.addKeyValue(DJ_TIENE, endPoint.getAPI().getEndpoints().getDjTiene(), false);
        builder.addKeyValue(DJ_LISTADO, endPoint.getAPI().getEndpoints().getDjListado(), false);
        builder.addKeyValue(DJ_PDF, endPoint.getAPI().getEndpoints().getDjPdf(), false);
        // liquidacionDigitalPdfMobile is the last endpoint and the only one passed true. A new
        // endpoint added after it must take over the true, and this call must then pass false.
        builder.addKeyValue(LIQUIDACION_DIGITAL_PDF_MOBILE_KEY, endPoint.getAPI().getEndpoints().getLiquidacionDigitalPdfMobile(), true);
        // End endpoints
        builder.closeKey(false);

        // Start services and constancia
        builder.addKey(SERVICES_KEY);
        builder.openKey();
        // contacto is the first child of services. It carries three strings, and the last of them,
        // nuevoTurnoWeb, is passed true.
        builder.addKey(CONTACTO_KEY);
        builder.openKey();
        builder.addKeyValue(NUEVO_RECLAMO_KEY, endPoint.getServices().getContacto().getNuevoReclamo(), false);
        builder.addKeyValue(NUEVA_CONSULTA_WEB_KEY, endPoint.getServices().getContacto().getNuevaConsultaWeb(), false);
        builder.addKeyValue(NUEVO_TURNO_WEB_KEY, endPoint.getServices().getContacto().getNuevoTurnoWeb(), true);
        // constancia follows a member passed true, so it uses appendKey. It holds only
        // inscripcion, which is therefore passed true as well.
        builder.appendKey(CONSTANCIA_KEY);
        builder.openKey();
        builder.addKeyValue(INSCRIPCION_KEY, endPoint.getServices().getConstancia().getInscripcion(), true);
        builder.closeKey(false);

        // fromJsonString looks these five values up on the outermost object, not inside services
        // or api.
        builder.addKeyValue(REQUISITOS_TURNOS_WEB_KEY, endPoint.getRequisitosTurnosWeb(), false);
        builder.addKeyValue(OLD_VERSION_KEY, endPoint.getOldVersionURL(), false);
        builder.addKeyValue(CONTINGENCIA_KEY, endPoint.getContingencia(), false);
        // preferredSystems is handed to addKeyValue like the strings around it. fromJsonString
        // expects a JSON array under this key and turns anything else into a null list.
        builder.addKeyValue(PREFERRED_SYSTEMS_KEY, endPoint.getPreferredSystems(), false);
        // simuladorMoratoriaURL is the last value written and the only one in this run passed
        // true.
        builder.addKeyValue(SIMULADOR_MORATORIA_KEY, endPoint.getSimuladorMoratoriaURL(), true);

        // The builder is a local created at the start of each call, so separate calls never share
        // output.
        return builder.build();
    }

    /**
     * Parses JSON text into a new InfoEndPoint, or returns null when the text is not a JSON object
     * or lacks an api object containing an endpoints object. Any JSONException is caught and nulls
     * the whole result, so a caller never receives a partly filled object. Only api and endpoints
     * are required; help, systems, services and preferredSystems are read with opt lookups and may
     * be absent. For example, {"api":{"endpoints":{}}} yields an object with API set, help never
     * set, and empty Systems and Services. {"api":{}} yields null.
     */
    public static InfoEndPoint fromJsonString(String jsonString) throws IOException {
        InfoEndPoint infoEndPoint = new InfoEndPoint();
        try {
            // new JSONObject throws JSONException for text that is not a single JSON object. The
            // catch below turns that into a null result.
            JSONObject jsonObject = new JSONObject(jsonString);
            // Unlike the optJSONObject calls further down, getJSONObject throws when the member is
            // missing or is not an object. That makes api, and endpoints inside it, the two
            // mandatory parts of the input.
            JSONObject jsonObjectAPI = jsonObject.getJSONObject(API_KEY);
            JSONObject jsonObjectEndpoints = jsonObjectAPI.getJSONObject(ENDPOINTS_KEY);

            // These new holders are filled from the parsed members and attached to infoEndPoint
            // only after every endpoint string has been read.
            API api = new API();
            Endpoints endpoints = new Endpoints();

            // baseURL sits on api itself, beside endpoints rather than inside it.
            api.setBaseURL(JsonUtil.optString(jsonObjectAPI, BASE_URL_KEY));
            // Each endpoint string is read through JsonUtil.optString with the endpoints object
            // and one key constant. The read order here need not match the write order in
            // toJsonString.
            endpoints.setDeuda(JsonUtil.optString(jsonObjectEndpoints, DEUDA_KEY));
            endpoints.setDeudaExigible(JsonUtil.optString(jsonObjectEndpoints, DEUDA_EXIGIBLE_KEY));
            endpoints.setDeudaStrategy(JsonUtil.optString(jsonObjectEndpoints, DEUDA_STRATEGY_KEY));
            endpoints.setIntimaciones(JsonUtil.optString(jsonObjectEndpoints, INTIMACIONES_KEY));
            endpoints.setServiciosClaveFiscal(JsonUtil.optString(jsonObjectEndpoints, SERVICIOS_CLAVE_FISCAL_KEY));
            endpoints.setMISServiciosClaveFiscal(JsonUtil.optString(jsonObjectEndpoints, MIS_SERVICIOS_CLAVE_FISCAL_KEY));
            endpoints.setPreferenciasServicios(JsonUtil.optString(jsonObjectEndpoints, PREFERENCIAS_SERVICIOS_KEY));
            endpoints.setMisServiciosClaveFiscalMobile(JsonUtil.optString(jsonObjectEndpoints, MIS_SERVICIOS_CLAVE_FISCAL_MOBILE_KEY));
            endpoints.setConsultaAdhesionServicio(JsonUtil.optString(jsonObjectEndpoints, CONSULTA_ADHESION_SERVICIO_KEY));
            endpoints.setRealizarAdhesionServicio(JsonUtil.optString(jsonObjectEndpoints, REALIZAR_ADHESION_SERVICIO_KEY));
            endpoints.setTokenAccesoAServicio(JsonUtil.optString(jsonObjectEndpoints, TOKEN_ACCESO_A_SERVICIO_KEY));
            endpoints.setDatosBiometricos(JsonUtil.optString(jsonObjectEndpoints, DATOS_BIOMETRICOS_KEY));
            endpoints.setVencimientos(JsonUtil.optString(jsonObjectEndpoints, VENCIMIENTOS_KEY));
            endpoints.setVencimientosMobile(JsonUtil.optString(jsonObjectEndpoints, VENCIMIENTOS_MOBILE_KEY));
            endpoints.setResumenVentanilla(JsonUtil.optString(jsonObjectEndpoints, RESUMEN_VENTANILLA_KEY));
            endpoints.setRiesgoSIPER(JsonUtil.optString(jsonObjectEndpoints, RIESGO_SIPER_KEY));
            endpoints.setEstadoCUIT(JsonUtil.optString(jsonObjectEndpoints, ESTADO_CUIT_KEY));
            endpoints.setEstadoClaveFiscal(JsonUtil.optString(jsonObjectEndpoints, ESTADO_CLAVE_FISCAL_KEY));
            endpoints.setInfoCUIT(JsonUtil.optString(jsonObjectEndpoints, INFO_CUIT_KEY));
            endpoints.setCuitTipoCuit(JsonUtil.optString(jsonObjectEndpoints, CUIT_TIPO_CUIT_KEY));
            endpoints.setImpuestos(JsonUtil.optString(jsonObjectEndpoints, IMPUESTOS_KEY));
            endpoints.setCaracterizacion(JsonUtil.optString(jsonObjectEndpoints, CARACTERIZACION_KEY));
            endpoints.setActividades(JsonUtil.optString(jsonObjectEndpoints, ACTIVIDADES_KEY));
            endpoints.setContactos(JsonUtil.optString(jsonObjectEndpoints, CONTACTOS_KEY));
            endpoints.setTurnosWeb(JsonUtil.optString(jsonObjectEndpoints, TURNOS_WEB_KEY));
            endpoints.setTurnosWebModifyRedirectURL(JsonUtil.optString(
                    jsonObjectEndpoints, TURNOS_WEB_MODIFY_REDIRECT_KEY));
            endpoints.setTurnosWebDeleteRedirectURL(JsonUtil.optString(
                    jsonObjectEndpoints, TURNOS_WEB_DELETE_REDIRECT_KEY));
            endpoints.setPersona(JsonUtil.optString(jsonObjectEndpoints, PERSONA_KEY));
            endpoints.setDomicilios(JsonUtil.optString(jsonObjectEndpoints, DOMICILIOS_KEY));
            endpoints.setChangePassword(JsonUtil.optString(jsonObjectEndpoints, CHANGE_PASSWORD_KEY));
            endpoints.setPortalInformation(JsonUtil.optString(jsonObjectEndpoints, PORTAL_INFORMATION_KEY));
            endpoints.setDependenciaLocation(JsonUtil.optString(jsonObjectEndpoints, DEPENDENCIA_LOCATION_KEY));
            endpoints.setSaldoBilletera(JsonUtil.optString(jsonObjectEndpoints, SALDO_BILLETERA_KEY));
            endpoints.setIvaListo(JsonUtil.optString(jsonObjectEndpoints, IVA_LISTO_KEY));
            endpoints.setLey27541(JsonUtil.optString(jsonObjectEndpoints, LEY_27541_KEY));
            endpoints.setPyme(JsonUtil.optString(jsonObjectEndpoints, PYME_KEY));
            endpoints.setCardATP(JsonUtil.optString(jsonObjectEndpoints, CARD_ATP_KEY));
            endpoints.setTls(JsonUtil.optString(jsonObjectEndpoints, TLS_KEY));
            endpoints.setLogin(JsonUtil.optString(jsonObjectEndpoints, LOGIN_KEY));
            endpoints.setRules(JsonUtil.optString(jsonObjectEndpoints, RULES_KEY));
            endpoints.setRulesDisable(JsonUtil.optString(jsonObjectEndpoints, RULES_DISABLE));
            endpoints.setAlivioFiscal(JsonUtil.optString(jsonObjectEndpoints, ALIVIO_FISCAL_KEY));
            endpoints.setRequiereRevalidar(JsonUtil.optString(jsonObjectEndpoints, REQUIERE_VALIDAR_KEY));
            endpoints.setPoseeBiometricos(JsonUtil.optString(jsonObjectEndpoints, POSEEE_BIOMETRICOS_KEY));
            endpoints.setLiquidacionDigitalMobile(JsonUtil.optString(jsonObjectEndpoints, LIQUIDACION_DIGITAL_MOBILE_KEY));
            endpoints.setLiquidacionDigitalEmpleadoresMobile(JsonUtil.optString(jsonObjectEndpoints,
                    LIQUIDACION_DIGITAL_EMPLEADORES_MOBILE_KEY));
            endpoints.setLiquidacionDigitalPdfMobile(JsonUtil.optString(jsonObjectEndpoints,
                    LIQUIDACION_DIGITAL_PDF_MOBILE_KEY));
            // The cbu*, mobile* and dj* endpoints are read here and are also written by
            // toJsonString.
            endpoints.setCbuEstadoBMA(JsonUtil.optString(jsonObjectEndpoints, CBU_ESTADO_BMA));
            endpoints.setCbuConsultar(JsonUtil.optString(jsonObjectEndpoints, CBU_CONSULTAR));
            endpoints.setCbuListar(JsonUtil.optString(jsonObjectEndpoints, CBU_LISTAR));
            endpoints.setCbuTipos(JsonUtil.optString(jsonObjectEndpoints, CBU_TIPOS));
            endpoints.setCbuAlta(JsonUtil.optString(jsonObjectEndpoints, CBU_ALTA));
            endpoints.setCbuBaja(JsonUtil.optString(jsonObjectEndpoints, CBU_BAJA));
            endpoints.setCbuModificar(JsonUtil.optString(jsonObjectEndpoints, CBU_MODIFICAR));
            endpoints.setCbuHistorico(JsonUtil.optString(jsonObjectEndpoints, CBU_HISTORICO));
            endpoints.setCbuNombreBanco(JsonUtil.optString(jsonObjectEndpoints, CBU_NOMBRE_BANCO));
            endpoints.setMobileListarDispositivos(JsonUtil.optString(jsonObjectEndpoints,
                    MOBILE_LISTAR_DISPOSITIVOS));
            endpoints.setMobileVincular(JsonUtil.optString(jsonObjectEndpoints, MOBILE_VINCULAR));
            endpoints.setMobileDesvincular(JsonUtil.optString(jsonObjectEndpoints,
                    MOBILE_DESVINCULAR));
            endpoints.setMobileActualizarToken(JsonUtil.optString(jsonObjectEndpoints,
                    MOBILE_ACTUALIZAR_TOKEN));
            endpoints.setDjTiene(JsonUtil.optString(jsonObjectEndpoints, DJ_TIENE));
            endpoints.setDjListado(JsonUtil.optString(jsonObjectEndpoints, DJ_LISTADO));
            endpoints.setDjPdf(JsonUtil.optString(jsonObjectEndpoints, DJ_PDF));

            // endpoints is attached to api, and api to infoEndPoint, before any optional part is
            // read. If a JSONException is thrown after this point, the catch still discards
            // everything by nulling infoEndPoint.
            api.setEndpoints(endpoints);

            infoEndPoint.setAPI(api);


            // optJSONObject returns null when help is missing or is not an object. setHelp is then
            // never called, so the result keeps whatever Help InfoEndPoint starts with.
            JSONObject jsonObjectHelp = jsonObject.optJSONObject(HELP_KEY);

            Help help = null;
            if (jsonObjectHelp != null) {
                help = new Help();
                help.setCF(JsonUtil.optString(jsonObjectHelp, CF_KEY));
                help.setRiesgoSIPER(JsonUtil.optString(jsonObjectHelp, RIESGO_SIPER_KEY));
                infoEndPoint.setHelp(help);
            }

            // logout is read from the outermost object as a plain string, matching where
            // toJsonString writes it with appendKeyValue.
            infoEndPoint.setLogout(JsonUtil.optString(jsonObject, LOGOUT_KEY));

            // Unlike help, a Systems object is always created and set. A missing or non-object
            // systems member therefore yields an empty Systems rather than none.
            JSONObject jsonObjectSystems = jsonObject.optJSONObject(SYSTEMS_KEY);

            Systems systems = new Systems();
            // One variable is reused for every entry, but a new System is created before each set
            // call, so no two entries share an instance.
            System system;
            if (jsonObjectSystems != null) {
                // Each entry is optional on its own. A missing dfe leaves that slot of Systems
                // unset while the other seven are still read. The same null check and id/title
                // pair repeats for all eight entries.
                JSONObject jsonObjectDfe = jsonObjectSystems.optJSONObject(DFE_KEY);
                if (jsonObjectDfe != null) {
                    system = new System();
                    system.setID(JsonUtil.optString(jsonObjectDfe, ID_KEY));
                    system.setTitle(JsonUtil.optString(jsonObjectDfe, TITLE_KEY));
                    systems.setDfe(system);
                }


                JSONObject jsonObjectSistemaRegistral = jsonObjectSystems.optJSONObject(SISTEMA_REGISTRAL_KEY);
                if (jsonObjectSistemaRegistral != null) {
                    system = new System();
                    system.setID(JsonUtil.optString(jsonObjectSistemaRegistral, ID_KEY));
                    system.setTitle(JsonUtil.optString(jsonObjectSistemaRegistral, TITLE_KEY));
                    systems.setSistemaRegistral(system);
                }


                JSONObject jsonObjectMonotributo = jsonObjectSystems.optJSONObject(MONOTRIBUTO_KEY);
                if (jsonObjectMonotributo != null) {
                    system = new System();
                    system.setID(JsonUtil.optString(jsonObjectMonotributo, ID_KEY));
                    system.setTitle(JsonUtil.optString(jsonObjectMonotributo, TITLE_KEY));
                    systems.setMonotributo(system);
                }


                JSONObject jsonObjectCcma = jsonObjectSystems.optJSONObject(CCMA_KEY);
                if (jsonObjectCcma != null) {
                    system = new System();
                    system.setID(JsonUtil.optString(jsonObjectCcma, ID_KEY));
                    system.setTitle(JsonUtil.optString(jsonObjectCcma, TITLE_KEY));
                    systems.setCcma(system);
                }


                // This riesgoSIPER object is read independently of the riesgoSIPER strings under
                // help and endpoints, even though all three use the same key.
                JSONObject jsonObjectRiesgoSiper = jsonObjectSystems.optJSONObject(RIESGO_SIPER_KEY);
                if (jsonObjectRiesgoSiper != null) {
                    system = new System();
                    system.setID(JsonUtil.optString(jsonObjectRiesgoSiper, ID_KEY));
                    system.setTitle(JsonUtil.optString(jsonObjectRiesgoSiper, TITLE_KEY));
                    systems.setRiesgoSIPER(system);
                }


                JSONObject jsonObjectDatosBiometricos =
                        jsonObjectSystems.optJSONObject(DATOS_BIOMETRICOS_KEY);
                if (jsonObjectDatosBiometricos != null) {
                    system = new System();
                    system.setID(JsonUtil.optString(jsonObjectDatosBiometricos, ID_KEY));
                    system.setTitle(JsonUtil.optString(jsonObjectDatosBiometricos, TITLE_KEY));
                    systems.setDatosBiometricos(system);
                }

                JSONObject jsonObjectBilletera = jsonObjectSystems.optJSONObject(BILLETERA_KEY);
                if (jsonObjectBilletera != null) {
                    system = new System();
                    system.setID(JsonUtil.optString(jsonObjectBilletera, ID_KEY));
                    system.setTitle(JsonUtil.optString(jsonObjectBilletera, TITLE_KEY));
                    systems.setBilletera(system);
                }

                JSONObject jsonObjectSct = jsonObjectSystems.optJSONObject(SCT_KEY);
                if (jsonObjectSct != null) {
                    system = new System();
                    system.setID(JsonUtil.optString(jsonObjectSct, ID_KEY));
                    system.setTitle(JsonUtil.optString(jsonObjectSct, TITLE_KEY));
                    systems.setSct(system);
                }
            }

            infoEndPoint.setSystems(systems);


            // services follows the systems pattern: it is always set on the result, possibly
            // empty.
            JSONObject jsonObjectServices = jsonObject.optJSONObject(SERVICES_KEY);

            Services services = new Services();

            if (jsonObjectServices != null) {
                JSONObject jsonObjectContacto = jsonObjectServices.optJSONObject(CONTACTO_KEY);

                // Contacto is created before the check but handed to services only when the
                // contacto object exists. Otherwise it is dropped and services gets no contacto.
                Contacto contacto = new Contacto();
                if (jsonObjectContacto != null) {
                    contacto.setNuevoReclamo(JsonUtil.optString(jsonObjectContacto, NUEVO_RECLAMO_KEY));
                    contacto.setNuevaConsultaWeb(JsonUtil.optString(jsonObjectContacto, NUEVA_CONSULTA_WEB_KEY));
                    contacto.setNuevoTurnoWeb(JsonUtil.optString(jsonObjectContacto, NUEVO_TURNO_WEB_KEY));
                    services.setContacto(contacto);
                }


                JSONObject jsonObjectConstancia = jsonObjectServices.optJSONObject(CONSTANCIA_KEY);

                // Constancia follows the same rule as Contacto: built every time, attached only
                // when present, and holding just inscripcion.
                Constancia constancia = new Constancia();
                if (jsonObjectConstancia != null) {

                    constancia.setInscripcion(JsonUtil.optString(jsonObjectConstancia, INSCRIPCION_KEY));
                    services.setConstancia(constancia);
                }
            }


            infoEndPoint.setServices(services);


            // These three strings, and simuladorMoratoriaURL below, come from the outermost
            // object, not from api or services.
            infoEndPoint.setRequisitosTurnosWeb(JsonUtil.optString(jsonObject, REQUISITOS_TURNOS_WEB_KEY));
            infoEndPoint.setOldVersionURL(JsonUtil.optString(jsonObject, OLD_VERSION_KEY));
            infoEndPoint.setContingencia(JsonUtil.optString(jsonObject, CONTINGENCIA_KEY));


            // optJSONArray returns null when preferredSystems is missing or is not an array, and
            // the list then stays null. An empty array instead gives an empty, non-null list.
            JSONArray jsonArrayPreferredSystems = jsonObject.optJSONArray(PREFERRED_SYSTEMS_KEY);

            List<String> preferredSystems = null;
            if (jsonArrayPreferredSystems != null) {
                preferredSystems = new ArrayList<>();
                // Elements are copied in order through optString, which turns a non-string element
                // such as the number 5 into the text 5 instead of failing. For example,
                // ["dfe","ccma"] becomes a two-element list dfe, ccma.
                for (int i = 0; i < jsonArrayPreferredSystems.length(); i++) {
                    preferredSystems.add(jsonArrayPreferredSystems.optString(i));
                }
            }

            infoEndPoint.setPreferredSystems(preferredSystems);

            infoEndPoint.setSimuladorMoratoriaURL(JsonUtil.optString(jsonObject, SIMULADOR_MORATORIA_KEY));

        } catch (JSONException e) {
            // The partly built object is discarded on any JSONException, so callers get either a
            // complete parse or null and must check for null before use.
            infoEndPoint = null;
        }

        return infoEndPoint;
    }
}
