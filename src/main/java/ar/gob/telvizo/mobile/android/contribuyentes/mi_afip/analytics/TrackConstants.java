/*
 * String constants used as analytics event names and attribute keys, so every call site spells
 * them the same way; for example, FEEDBACK is the custom attribute key under which the settings
 * screen logs user feedback.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.analytics;

/**
 * Here we define any String that we use to track events.
 */
public class TrackConstants {

    public static final String CLAVE_FISCAL = "Clave Fiscal";
    public static final String USER = "User";
    public static final String INSCRIPTO_MONOTRIBUTO = "Monotributista";
    public static final String USERS = "Users";
    public static final String LOGOUT = "Log Out";
    public static final String LOGIN = "Log In";
    /**
     * Key for free-text feedback attached to rating events by both feedback listeners in
     * SettingsActivity.
     */
    public static final String FEEDBACK = "Feedback";
    public static final String SESSION_EXPIRED = "SESSION_EXPIRED";
    public static final String USER_PER_INSTALLATION = "Users per Installation";
    public static final String OPEN_DATA_FISCAL = "Open Data Fiscal";
    public static final String CAPTURE_DATA_FISCAL = "Captured Data Fiscal";
    public static final String APP_OPEN_BROWSER = "View Website";
    public static final String INTERNAL_BROWSER = "Internal Browser";
    public static final String EXTERNAL_BROWSER = "External Browser";
    public static final String NOTIFICATION_RECEIVED = "Notification Received";
    public static final String NOTIFICATION_OPENED= "Notification Opened";
    public static final String METHOD_USER_ACTION = "User Action";
    public static final String CONTENT_TYPE_APPLICATION = "Application";

    /**
     * Event names for opening individual screens or documents, each beginning with View.
     */
    public static final String VIEW_CREDENCIAL_PAGO = "View Credencial de Pago";
    public static final String VIEW_CONSTANCIA_INSCRIPCION = "View Constancia";
    public static final String VIEW_STATUS = "View Status";
    public static final String VIEW_MY_AGENCY = "View My Agency";
    public static final String VIEW_AGENCIES = "View Agencies";
    public static final String VIEW_FAQ = "View FAQ";
    public static final String VIEW_PROFILE = "View Profile";
    public static final String VIEW_MICROSITE = "View Microsite";
    public static final String VIEW_MI_CONSTANCIA_INSCRIPCION = "View Mi Constancia";
    public static final String VIEW_CONSTATACION_DE_COMPROBANTES = "View Constatacion de Comprobantes";
}
