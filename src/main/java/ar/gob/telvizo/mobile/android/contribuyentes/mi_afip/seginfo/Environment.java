/*
 * Describes one server environment: its name, the auth base URL, a login URL that carries the
 * system ID, and the app base URL, each kind built by its own static factory. getEnvironment picks
 * the factory from the environment name and returns null for unknown names. A process-wide default
 * can be stored with setDefaultInstance and read back with getDefaultInstance. The class is
 * Parcelable so it can pass between Android components, and writeToParcel and the Parcel
 * constructor share one field order. installCertificates picks the SSLContext: a custom
 * certificate authority for the two testing kinds, the platform default otherwise.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.ca.TestingExternalSslCertificateAuthority;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class Environment implements Parcelable {

    public static final String ENVIRONMENT = "ENVIRONMENT";

    public static final String ENVIRONMENT_DEVELOPMENT = "ENVIRONMENT_DEVELOPMENT";
    public static final String ENVIRONMENT_TESTING = "ENVIRONMENT_TESTING";
    public static final String ENVIRONMENT_TESTING_EXTERNAL = "ENVIRONMENT_TESTING_EXTERNAL";
    public static final String ENVIRONMENT_PRODUCTION = "ENVIRONMENT_PRODUCTION";

    /**
     * Android looks up this field by the exact name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Environment> CREATOR = new Parcelable.Creator<Environment>() {
        public Environment createFromParcel(Parcel in) {
            return new Environment(in);
        }

        public Environment[] newArray(int size) {
            return new Environment[size];
        }
    };

    public final static CharSequence AFIP_GOB_DOMAIN = "telvizo.gob.ar";
    public final static CharSequence AFIP_GOV_DOMAIN = "afip.gov.ar";

    /**
     * Stays null until setDefaultInstance is called; the field is static and unsynchronized, so
     * readers on other threads get no visibility guarantee.
     */
    private static Environment mDefaultInstance = null;
    private String authBaseURL;
    private String authURL;
    private String systemID;
    private String environment;
    private String appBaseURL;

    /**
     * Fields start as empty strings rather than null; every factory then overwrites all five.
     */
    private Environment() {
        authBaseURL = "";
        authURL = "";
        systemID = "";
        environment = "";
        appBaseURL = "";
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: authURL, authBaseURL,
     * systemID, appBaseURL, environment.
     */
    protected Environment(Parcel in) {
        authURL = in.readString();
        authBaseURL = in.readString();
        systemID = in.readString();
        appBaseURL = in.readString();
        environment = in.readString();
    }

    /**
     * @param systemID System ID
     * @return {@link Environment}
     */
    static Environment getDevelopmentEnvironment(String systemID) {

        // The system ID is appended unencoded as the value of the login URL's system parameter, so
        // "abc" ends the URL with "system=abc" and a null ID ends it with "system=null".
        Environment env = new Environment();
        env.setEnvironment(ENVIRONMENT_DEVELOPMENT);
        env.setAuthURL("https://authhomo.telvizo.gob.ar/contribuyente/?action=SYSTEM&system=" + systemID);
        env.setAuthBaseURL("https://authhomo.telvizo.gob.ar/");
        env.setSystemID(systemID);
        env.setAppBaseURL("https://internethomo.telvizo.gob.ar");

        return env;
    }

    /**
     * @param systemID System ID
     * @return {@link Environment}
     */
    static Environment getTestingEnvironment(String systemID) {

        // Uses the same hosts as development and differs only in its name, but that name sends
        // installCertificates to the custom certificate authority, which development does not use.
        Environment env = new Environment();
        env.setEnvironment(ENVIRONMENT_TESTING);
        env.setAuthURL("https://authhomo.telvizo.gob.ar/contribuyente/?action=SYSTEM&system=" + systemID);
        env.setAuthBaseURL("https://authhomo.telvizo.gob.ar/");
        env.setSystemID(systemID);
        env.setAppBaseURL("https://internethomo.telvizo.gob.ar");

        return env;
    }

    /**
     * @param systemID System ID
     * @return {@link Environment}
     */
    static Environment getTestingExternalEnvironment(String systemID) {

        // Uses its own auth host but shares the app host with the other non-production kinds.
        Environment env = new Environment();
        env.setEnvironment(ENVIRONMENT_TESTING_EXTERNAL);
        env.setAuthURL("https://authhomo-ext.telvizo.gob.ar/contribuyente/?action=SYSTEM&system=" + systemID);
        env.setAuthBaseURL("https://authhomo-ext.telvizo.gob.ar/");
        env.setSystemID(systemID);
        env.setAppBaseURL("https://internethomo.telvizo.gob.ar");

        return env;
    }

    /**
     * @param systemID System ID
     * @return {@link Environment}
     */
    static Environment getProductionEnvironment(String systemID) {

        // The only factory with separate auth and app hosts from the test kinds.
        Environment env = new Environment();
        env.setEnvironment(ENVIRONMENT_PRODUCTION);
        env.setAuthURL("https://auth.telvizo.gob.ar/contribuyente/?action=SYSTEM&system=" + systemID);
        env.setAuthBaseURL("https://auth.telvizo.gob.ar/");
        env.setSystemID(systemID);
        env.setAppBaseURL("https://serviciosweb.telvizo.gob.ar");


        return env;
    }

    public static Environment getEnvironment(String environmentName, String systemID) {

        Environment result = null;

        // Names are matched exactly and case-sensitively against the constants; a null or
        // unrecognised name leaves result null, so callers must check for it.
        if (ENVIRONMENT_DEVELOPMENT.equals(environmentName)) {
            result = getDevelopmentEnvironment(systemID);
        } else if (ENVIRONMENT_TESTING.equals(environmentName)) {
            result = getTestingEnvironment(systemID);
        } else if (ENVIRONMENT_TESTING_EXTERNAL.equals(environmentName)) {
            result = getTestingExternalEnvironment(systemID);
        } else if (ENVIRONMENT_PRODUCTION.equals(environmentName)) {
            result = getProductionEnvironment(systemID);
        }

        return result;
    }


    public static Environment getDefaultInstance() {
        return mDefaultInstance;
    }

    public static void setDefaultInstance(Environment defaultInstance) {
        mDefaultInstance = defaultInstance;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the read order in the Parcel constructor, or
        // fields come back swapped.
        dest.writeString(authURL);
        dest.writeString(authBaseURL);
        dest.writeString(systemID);
        dest.writeString(appBaseURL);
        dest.writeString(environment);
    }


    public String getAuthURL() {
        return authURL;
    }

    private void setAuthURL(String authURL) {
        this.authURL = authURL;
    }

    public String getSystemID() {
        return systemID;
    }

    private void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getAuthBaseURL() {
        return authBaseURL;
    }

    public void setAuthBaseURL(String authBaseURL) {
        this.authBaseURL = authBaseURL;
    }

    public String getAppBaseURL() {
        return appBaseURL;
    }

    public void setAppBaseURL(String appBaseURL) {
        this.appBaseURL = appBaseURL;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    // Testing environments use a custom certificate authority
    public SSLContext installCertificates(Context context) throws NoSuchAlgorithmException {
        SSLContext result = null;

        // Development and production both fall to the else branch. getDefault throws
        // NoSuchAlgorithmException when the platform has no default context.
        if (ENVIRONMENT_TESTING_EXTERNAL.equals(environment) || ENVIRONMENT_TESTING.equals(environment)) {
            result = TestingExternalSslCertificateAuthority.setCustomCertificateAuthority(context);
        } else {
            result = SSLContext.getDefault();
        }

        return result;
    }

    public boolean isTestingEnvironment() {
        // True for every value except production, including development, an empty name and null.
        // Development therefore counts as testing here, even though installCertificates gives it
        // the default context.
        return !ENVIRONMENT_PRODUCTION.equals(environment);
    }
}
