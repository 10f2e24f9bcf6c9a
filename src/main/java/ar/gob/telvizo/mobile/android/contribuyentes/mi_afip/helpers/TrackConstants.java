/*
 * Declares fixed uppercase string identifiers and nothing else: there are no methods and no state
 * beyond the strings. The fields fall into three groups, marked by prefix and by the Spanish
 * section comments: METRIC_ names, PARAMETER_ keys, and VALUE_ values that go with those keys.
 * Several fields in different groups hold identical text, so code that compares strings cannot
 * tell which field produced a value. The fields are static but not final, so they are not
 * compile-time constants and cannot be used as switch case labels.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

public class TrackConstants {

    /**
     * Each value matches the field name without its METRIC_ prefix, except the two noted below, so
     * searching for a value's text finds its field.
     */
    public static String METRIC_MIAFIP_HANDSHAKE = "MIAFIP_HANDSHAKE";
    public static String METRIC_ACCESS_APPS = "ACCESS_APPS";
    public static String METRIC_ACCESS_APPS_AUTHENTICATED = "ACCESS_APPS_AUTHENTICATED";
    public static String METRIC_ACCESS_CONFIGURATION = "ACCESS_CONFIGURATION";
    public static String METRIC_ACCESS_SERVICE = "ACCESS_SERVICE";
    public static String METRIC_ACCESS_PROTECCION_DATOS_PERSONALES = "ACCESS_PROTECCION_DATOS_PERSONALES";
    public static String METRIC_ACCESS_TURNERO = "ACCESS_TURNERO";
    public static String METRIC_ACCESS_VER_MAS_AUTHENTICATED = "ACCESS_VER_MAS_AUTHENTICATED";
    public static String METRIC_ACCESS_VER_MAS_PUBLIC = "ACCESS_VER_MAS_PUBLIC";
    public static String METRIC_GET_CAPTCHA = "GET_CAPTCHA";
    public static String METRIC_SOLVE_CAPTCHA = "SOLVE_CAPTCHA";
    public static String METRIC_SCAN_DNI = "SCAN_DNI";
    public static String METRIC_VALIDATE_DNI = "VALIDATE_DNI";
    public static String METRIC_FETCH_CF = "FETCH_CF";
    public static String METRIC_LOGIN_ATTEMP = "LOGIN_ATTEMP";
    public static String METRIC_LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static String METRIC_RESET_CF = "RESET_CF";
    public static String METRIC_SET_CF = "SET_CF";
    public static String METRIC_SESSION_CLOSED = "SESSION_CLOSED";
    public static String METRIC_AGENDA_INTERACTION_PUBLIC = "AGENDA_INTERACTION_PUBLIC";
    public static String METRIC_AGENDA_INTERACTION_AUTHENTICATED = "AGENDA_INTERACTION_AUTHENTICATED";
    public static String METRIC_DEBT_REQUEST = "DEBT_REQUEST";
    public static String METRIC_SHARE_DFE_ATTACHMENT = "SHARE_DFE_ATTACHMENT";
    public static String METRIC_DOWNLOAD_CONSTANCIA_INSCRIPCION = "DOWNLOAD_CONSTANCIA_INSCRIPCION";
    /**
     * The value differs from the field name and is the same text as VALUE_MONTHLY_PAY_MONOTRIBUTO,
     * so an equals() check on the string matches both fields.
     */
    public static String METRIC_MONTHLY_PAY_MONOTRIBUTO = "ACCESS_MONTHLY_PAYMENT_MONOTRIBUTO";
    public static String METRIC_MONTHLY_PAYMENT = "MONTHLY_PAYMENT";
    public static String METRIC_FACE_RECOGNITION = "FACE_RECOGNITION";
    public static String METRIC_GESTURES_GET_PARAMETERS = "GESTURES_GET_PARAMETERS";
    public static String METRIC_TARJETA_RECATEGORIZACION = "TARJETA_RECATEGORIZACION";
    public static String METRIC_ALTA_CBU = "ALTA_CBU";
    public static String METRIC_BAJA_CBU = "BAJA_CBU";
    /**
     * The value text is DENUNCIA_LIQUIDACION, spelled differently from the field name, so a search
     * by the value's spelling will not find this field name.
     */
    public static String METRIC_DENUCIA_LIQUIDACION = "DENUNCIA_LIQUIDACION";
    public static String METRIC_MODIFICACION_CBU = "MODIFICACION_CBU";
    public static String METRIC_NOTIFICATIONS_PERMISSION_CHANGE = "NOTIFICATIONS_PERMISSION_CHANGE";
    //Constantes de parámetros
    public static String PARAMETER_DESTINY = "DESTINY";
    /**
     * These are keys, not values, but one value shares key text: VALUE_FR_SERVICE holds SERVICE,
     * the same string as PARAMETER_SERVICE.
     */
    public static String PARAMETER_HAS = "HAS";
    public static String PARAMETER_LEVEL = "LEVEL";
    public static String PARAMETER_RESULT = "RESULT";
    public static String PARAMETER_SERVICE = "SERVICE";
    public static String PARAMETER_TYPE = "TYPE";
    public static String PARAMETER_SUCCESS = "SUCCESS";

    //Constantes de valores de parámetros

    public static String VALUE_AUTORIZACION_IMPRESION_SERVICE = "AUTORIZACION_IMPRESION";
    public static String VALUE_CONSTANCIA_INSCRIPCION_SERVICE = "CONSTANCIA_INSCRIPCION";
    public static String VALUE_DENUNCIA_DOMICILIO_SERVICE = "DENUNCIA_DOMICILIO";
    public static String VALUE_INSCRIPCION_DIGITAL_SERVICE = "INSCRIPCION_DIGITAL";
    public static String VALUE_SIPER_SERVICE = "SIPER";
    public static String VALUE_SISTEMA_REGISTRAL_SERVICE = "SISTEMA_REGISTRAL";
    public static String VALUE_MONOTRIBUTO_SERVICE = "MONOTRIBUTO";
    public static String VALUE_DENUNCIA_CUIT_SERVICE = "DENUNCIA_CUIT";
    public static String VALUE_DENUNCIA_ETICA_SERVICE = "DENUNCIA_ETICA";
    public static String VALUE_BIBLIOTECA_SERVICE = "BIBLIOTECA";
    public static String VALUE_BIENES_PERSONALES_SERVICE = "BIENES_PERSONALES";
    public static String VALUE_SIMULADOR_RG_SERVICE = "SIMULADOR_RG";
    public static String VALUE_SIRA_SERVICE = "SIRA";
    public static String VALUE_DATOS_BIOMETRICOS = "DATOS_BIOMETRICOS";
    /**
     * Unlike its neighbours in the value group, this field has no VALUE_ prefix, so a search for
     * VALUE_ constants misses it.
     */
    public static String REGISTRACION_DATOS_BIOMETRICOS = "REGISTRACION_DATOS_BIOMETRICOS";


    /**
     * Holds SERVICE, the same text as the key PARAMETER_SERVICE, so this value and that key cannot
     * be told apart by string alone.
     */
    public static String VALUE_FR_SERVICE = "SERVICE";
    public static String VALUE_FR_SDK = "SDK";
    
    public static String VALUE_APP_TOKEN_AFIP = "TOKEN_AFIP";
    public static String VALUE_APP_OTP = "OTP";

    public static String VALUE_ALTA_YA = "ALTA_YA";

    public static String VALUE_APP_STORE = "STORE";
    public static String VALUE_APP_INSTALLED = "INSTALLED";
    public static String VALUE_APP_WEB = "WEB";
    public static String VALUE_APP_FACTURADOR = "FACTURADOR";
    public static String VALUE_APP_FACTURADOR_SIMPLIFICADO = "FACTURADOR_SIMPLIFICADO";
    /**
     * Same text as VALUE_MONOTRIBUTO_SERVICE, so equality on the string matches both fields.
     */
    public static String VALUE_APP_MONOTRIBUTO = "MONOTRIBUTO";
    public static String VALUE_APP_VIAJEROS = "VIAJEROS";
    /**
     * Three fields hold CASAS_PARTICULARES: this one, VALUE_CASAS_PARTICULARES_SERVICE and
     * VALUE_MONTHLY_PAY_CASAS_PARTICULARES.
     */
    public static String VALUE_APP_CASAS_PARTICULARES = "CASAS_PARTICULARES";
    public static String VALUE_APP_REMITOS = "REMITOS";
    public static String VALUE_BLANQUEO_CF = "BLANQUEO_CF";

    public static String VALUE_BILLETERA_SERVICE = "BILLETERA";
    public static String VALUE_CASAS_PARTICULARES_SERVICE = "CASAS_PARTICULARES";
    public static String VALUE_CBU_SERVICE = "CBU";
    public static String VALUE_COMPROBANTES_SERVICE = "COMPROBANTES";
    public static String VALUE_MONTHLY_PAY_MONOTRIBUTO = "ACCESS_MONTHLY_PAYMENT_MONOTRIBUTO";
    public static String VALUE_MIS_COMPROBANTES_SERVICE = "MIS_COMPROBANTES";
    public static String VALUE_MIS_RETENCIONES_SERVICE = "MIS_RETENCIONES";
    public static String VALUE_MONTHLY_PAY_CASAS_PARTICULARES = "CASAS_PARTICULARES";
    public static String VALUE_APORTES_LINEA_SERVICE = "APORTES_LINEA";
    public static String VALUE_CUENTAS_TRIBUTARIAS_SERVICE = "CUENTAS_TRIBUTARIAS";
    public static String VALUE_PRESENTACIONES_DDJJ_SERVICE = "PRESENTACIONES_DDJJ";
    public static String VALUE_PRESENTACIONES_DIGITALES_SERVICE = "PRESENTACIONES_DIGITALES";
    public static String VALUE_PUNTO_VENTA_SERVICE = "PUNTO_VENTA";
    public static String VALUE_DENUNCIA_QR_SERVICE = "DENUNCIA_QR";
    public static String VALUE_CETA_SERVICE = "CETA";
    /**
     * These are uppercase strings, not booleans. String.valueOf(true) gives "true", which does not
     * equal VALUE_TRUE under equals(), so a boolean must be mapped to these explicitly.
     */
    public static String VALUE_FALSE = "FALSE";
    public static String VALUE_TRUE = "TRUE";
    
    public static String VALUE_REPRO_DIARIOS_Y_REVISTAS = "REPRO_DIARIOS_Y_REVISTAS";
    public static String VALUE_REPRO_II = "REPRO_II";

    public static String VALUE_LIQUIDACION_DIGITAL = "LIQUIDACION_DIGITAL";
    public static String VALUE_INICIO_RECATREGORIZARME = "INICIO_RECATEGORIZARME";
    public static String VALUE_INICIO_RECA_VERMONTOS = "INICIO_RECA_VERMONTOS";
    public static String VALUE_CONSULTAS = "CONSULTAS";
    public static String VALUE_CONSULTA_DDJJ = "CONSULTA_DDJJ";
    public static String VALUE_OBRAS_ARTE_SERVICE = "OBRAS_ARTE";

    public static String VALUE_SIRADIG_SERVICE = "SIRADIG";
    public static String VALUE_FACTUSIM = "FACTUSIM";
    public static String VALUE_GANANCIAS_PERSONAS_SERVICE = "GANANCIAS_PERSONAS";
    /**
     * The value PRODUCTOS_DE_LINEA_BLANCA is longer than the field name, so match on the value
     * text, not the name.
     */
    public static String VALUE_LINEA_BLANCA_SERVICE = "PRODUCTOS_DE_LINEA_BLANCA";
    public static String VALUE_GUIA_PASO_PASO_SERVICE = "GUIA_PASO_PASO";
    public static String VALUE_NUESTRA_PARTE_SERVICE = "NUESTRA_PARTE";
    public static String VALUE_CONTACTOS_SERVICE = "CONTACTOS";
    public static String VALUE_MICROSITIOS_SERVICE = "MICROSITIOS";
    public static String VALUE_DEUDA_SERVICE = "DEUDA";
}
