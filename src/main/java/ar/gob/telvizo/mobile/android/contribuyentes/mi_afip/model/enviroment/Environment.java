/*
 * Holds the backend endpoints, per-service links, an alert flag and two long parameters for one
 * environment, filled either by one of three hard-coded loaders or by copying a config entry.
 * getInstance lazily builds one shared instance and applies the entry stored in shared
 * preferences, if there is one. getBlankEnvironment hands out unshared instances instead.
 * getEnvironment(String) sends a name constant to its hard-coded loader. The private JSON path
 * fetches a remote config over Volley, blocking until it arrives, picks the deployment for this
 * app version and applies the matching entry through getEnvironmentFromConfig. Loaders overwrite
 * only the fields they set, so anything a loader skips keeps the value left by whatever ran
 * before.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment;

import android.content.Context;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.ConfigService;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.VersionDeployment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

/**
 * A mutable holder whose loaders write straight into the current object's fields. Only getInstance
 * is synchronized; the loaders and setters write without any lock.
 */
public class Environment {

    /**
     * TAG tags the log lines written by the JSON path. It holds the same text as ENVIRONMENT, so
     * the two compare equal.
     */
    public static final String TAG = "ENVIRONMENT";
    public static final String ENVIRONMENT = "ENVIRONMENT";
    /**
     * The testing, testing external and production names each have a branch in
     * getEnvironment(String). ENVIRONMENT_DEVELOPMENT has none, so passing it there changes no
     * field.
     */
    public static final String ENVIRONMENT_DEVELOPMENT = "ENVIRONMENT_DEVELOPMENT";
    public static final String ENVIRONMENT_TESTING = "ENVIRONMENT_TESTING";
    public static final String ENVIRONMENT_TESTING_EXTERNAL = "ENVIRONMENT_TESTING_EXTERNAL";
    public static final String ENVIRONMENT_PRODUCTION = "ENVIRONMENT_PRODUCTION";

    /**
     * Declared as CharSequence rather than String, so it can be passed straight to
     * String.contains.
     */
    public static final CharSequence AFIP_GOB_DOMAIN = "telvizo.gob.ar";
    public static final CharSequence AFIP_GOV_DOMAIN = "afip.gov.ar";

    /**
     * authURL is distinct from authBaseURL. authURL is written only by the constructor through its
     * private setter, while every loader and the config copy write authBaseURL.
     */
    private String authURL;
    /**
     * No loader sets wsURL; it changes only through setWsURL.
     */
    private String wsURL;
    /**
     * Each hard-coded loader sets this to portal, and the config copy takes the entry's
     * getServiceid().
     */
    private String systemID;
    private String systemHost;

    /**
     * A field that a loader does not set keeps the value left by an earlier loader, or null on a
     * fresh instance.
     */
    private String authBaseURL;
    private String portalCFBaseURL;
    private String miAfipBaseURL;
    private String miAfipV2BaseURL;
    private String dfeBaseURL;
    private String monotributoBaseURL;
    private String pagosMonotributoURL;
    private String inscripcionDigitalURL;
    private String cetaURL;
    private String contactosURL;
    private String constatacionDeComprobantesURL;
    private String constanciaDeInscripcionURL;
    private String bibliotecaURL;
    private String micrositiosURL;
    private String micrositiosDenunciasFiscalesURL;
    private String denunciaEticaURL;
    private String denunciasCuitURL;
    private String denunciaDomicilioURL;
    private String guiaPasoAPasoURL;
    private String aportesEnLineaURL;
    private String siperURL;
    private String cfLevel4_URL;
    private String consultasURL;
    private String turnosWebURL;
    private String vencimientosURL;
    private String serviciosWeb;
    private String altaYaPublicURL;
    private String tinaURL;
    private String simuladorRGURL;
    private String obrasArteURL;
    private String buscadorDependenciasURL;
    private String lineaBlancaURL;
    private String monoCategoriasURL;

    /**
     * Each loader and the config copy replace this whole object with a newly built bundle; none of
     * them updates it in place.
     */
    private ServiciosCF serviciosCF;
    /**
     * Holds one of the ENVIRONMENT_* constants after a hard-coded loader, or whatever
     * setEnvironment last received. isTestingEnvironment compares against it.
     */
    private String environment;

    /**
     * A primitive, so it is false until a loader runs. Each hard-coded loader sets it to true,
     * while the config copy takes the entry's value.
     */
    private boolean showBlanqueoComplianceAlert;

    /**
     * Null until a loader runs. Each loader builds a new ConfigParameters holding two long values.
     */
    private ConfigParameters configParameters;

    ConfigService.Entorno mEntorno = ConfigService.Entorno.HOMO_EXT;
    private Context mContext;

    /**
     * Only authBaseURL, authURL, systemID and environment get a value here. Every other reference
     * field starts null, so reading one before any loader runs returns null.
     */
    private Environment() {
        setAuthBaseURL("");
        setAuthURL("");
        setSystemID("");
        setEnvironment("");
    }

    /**
     * Returns a new instance on each call, separate from the one getInstance shares. Loading an
     * environment into it leaves the shared instance untouched.
     */
    public static Environment getBlankEnvironment(){
        return new Environment();
    }

    /**
     * Creates the shared instance on the first call only. ctx is used only then; later calls
     * return the same object and ignore ctx. The config copy leaves the name alone, so an instance
     * restored from preferences keeps the constructor's name. isTestingEnvironment then reports
     * true for it until setEnvironment is called.
     */
    public static synchronized Environment getInstance(Context ctx) {
        if(mDefaultInstance == null) {
            mDefaultInstance = new Environment();
            MiAFIPSharedPreferences prefs = MiAFIPSharedPreferences.getInstance(ctx);
            // When this is null, the instance stays in its constructor state with no URLs loaded.
            Entorno entorno = prefs.getEnvironment(ctx);
            if (entorno != null) {
                mDefaultInstance.getEnvironmentFromConfig(entorno);
            }
        }

        return mDefaultInstance;
    }

    /**
     * Fetches the remote config, finds the deployment entry for this app version and applies the
     * environment entry it targets. The caller's thread waits until the request finishes.
     * Interruption, request failures and JSON errors are logged and swallowed.
     */
    private void getEnviromentFromJson (Context ctx) {
        String result;

        Log.e(TAG, "Json  : getEnviromentFromJson");

        // The RequestFuture serves as both the success listener and the error listener, so
        // future.get() either yields the body or throws.
        RequestFuture<String> future = RequestFuture.newFuture();


        // A new request queue is built on each call.
        RequestQueue queue = Volley.newRequestQueue(ctx);
        String principalUrl  = "https://www.telvizo.gob.ar/appMovil/MiAFIP/config.2.json";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, principalUrl, future, future);

        queue.add(stringRequest);

        try {
            // get() with no timeout waits until Volley delivers a response or an error. An HTTP or
            // network error comes back as an ExecutionException.
            result = future.get();
            Log.e(TAG, "Response  : " + result);
            // Conversion runs before any field is written, so a JSONException thrown here leaves
            // the instance as it was.
            MiAfipConfig config = MiAfipConfigConverter.fromJsonString(result);
            // The isEmpty guards assume that getVersiones().getAndroid() and getEntornos() return
            // non-null lists.
            if(!config.getVersiones().getAndroid().isEmpty()) {
                for (VersionDeployment deploy : config.getVersiones().getAndroid()) {
                    // Only the deployment entry for this app version selects the environment
                    if (deploy.getVersion().equals("3.7.3")) {
                        // The id of the entry this deployment points at. It is dereferenced only
                        // after an entry id matches one of the three ids below.
                        String target = deploy.getEntorno();
                        if (!config.getEntornos().isEmpty()) {
                            for (Entorno entorno : config.getEntornos()) {
                                // Each entry is tested against all three ids. Example: with target
                                // prod and entries homo then prod, the homo entry passes its id
                                // test but fails target.equals, and the prod entry is applied as
                                // ENVIRONMENT_PRODUCTION. If two entries share an id, the later
                                // one wins, because each application overwrites the fields.
                                if (entorno.getID().equals("homo") && target.equals("homo")) {
                                    // The homo id maps to ENVIRONMENT_TESTING_EXTERNAL, not to
                                    // ENVIRONMENT_TESTING.
                                    setEnvironment(ENVIRONMENT_TESTING_EXTERNAL, entorno);
                                    Log.e(TAG, "Entorno : Homo");
                                }
                                if (entorno.getID().equals("prod") && target.equals("prod")) {
                                    setEnvironment(ENVIRONMENT_PRODUCTION, entorno);
                                    Log.e(TAG, "Entorno : prod");
                                }
                                // A hint match is only logged. No field changes, and the name
                                // stays as it was.
                                if (entorno.getID().equals("hint") && target.equals("hint")) {
                                    Log.e(TAG, "Entorno : hint");
                                }
                            }
                        }
                    }
                }
            }
        } catch (InterruptedException | ExecutionException e){
            // Fields are written only after a response has been parsed, so a failed or interrupted
            // request leaves the instance unchanged.
            Log.e(TAG, "Exception   : " + e.getMessage());
        }  catch (JSONException e2){
                // Logged and swallowed like the request failures; the caller gets no signal.
                Log.e(TAG, "JSONException   : " + e2.getMessage());
        }
    }

    /**
     * Applies a config entry and then records the name. The name is written second, so if the copy
     * throws partway through, the name keeps its old value.
     */
    private void setEnvironment(String enviroment, Entorno entorno){
        this.getEnvironmentFromConfig(entorno);
        this.setEnvironment(enviroment);
    }

    /**
     * Copies a config entry field by field. entorno, its getServiciosCF() and its
     * getConfigParameters() must all be non-null. Otherwise this throws partway through and leaves
     * the instance half updated. It does not set the environment name, authURL, wsURL,
     * serviciosWeb or the micrositios denuncias URL, so those keep their earlier values.
     */
    public void getEnvironmentFromConfig(Entorno entorno){
        this.setAuthBaseURL(entorno.getAuthURL());
        this.setSystemID(entorno.getServiceid());
        this.setSystemHost(entorno.getSystemHost());
        // A slash is appended to these two base URLs only. Example: an entry value ending in
        // /portal/api becomes /portal/api/, matching the trailing slash the hard-coded loaders
        // use. A value that already ends in a slash ends up with two.
        this.setPortalCFBaseURL(entorno.getPortalCFBaseURL() + "/");
        this.setMiAfipV2BaseURL(entorno.getMiAfipV2BaseURL() + "/");
        // From here on, URLs are copied unchanged, with no slash added.
        this.setMonotributoBaseURL(entorno.getMonotributoBaseURL());
        this.setPagosMonotributoURL(entorno.getPagosMonotributoURL());
        this.setMiAfipBaseURL(entorno.getMiAfipBaseURL());
        this.setDfeBaseURL(entorno.getDfeBaseURL());
        this.setInscripcionDigitalURL(entorno.getInscripcionDigitalURL());
        this.setCetaURL(entorno.getCetaURL());
        this.setContactosURL(entorno.getContactosURL());
        this.setConstatacionDeComprobantesURL(entorno.getConstatacionDeComprobantesURL());
        this.setConstanciaDeInscripcionURL(entorno.getConstanciaDeInscripcionURL());
        this.setBibliotecaURL(entorno.getBibliotecaURL());
        this.setMicrositiosURL(entorno.getMicrositiosURL());
        this.setDenunciaEticaURL(entorno.getDenunciaEticaURL());
        this.setDenunciasCuitURL(entorno.getDenunciasCuitURL());
        this.setDenunciaDomicilioURL(entorno.getDenunciaDomicilioURL());
        this.setGuiaPasoAPasoURL(entorno.getGuiaPasoAPasoURL());
        this.setAportesEnLineaURL(entorno.getAportesEnLineaURL());
        this.setSiperURL(entorno.getSiperURL());
        this.setCfLevel4_URL(entorno.getCFLevel4URL());
        this.setTurnosWebURL(entorno.getTurnosWebURL());
        this.setVencimientosURL(entorno.getVencimientosURL());
        this.setConsultasURL(entorno.getConsultasURL());
        // The alert flag comes from the entry here, while each hard-coded loader sets it to true.
        this.setShowBlanqueoComplianceAlert(entorno.isShowBlanqueoComplianceAlert());
        this.setAltaYaPublicURL(entorno.getAltaYaURL());
        this.setTinaURL(entorno.getTinaURL());
        this.setSimuladorRGURL(entorno.getSimuladorRGURL());
        this.setObrasArteURL(entorno.getObrasArteURL());
        this.setBuscadorDependenciasURL(entorno.getBuscadorDependenciasURL());
        this.setLineaBlancaURL(entorno.getLineaBlancaURL());
        this.setMonoCategoriasURL(entorno.getMonoCategoriasURL());

        // A new ServiciosCF is filled from the entry's bundle and replaces the previous one, so no
        // link set by an earlier loader survives in it.
        ServiciosCF servicios = new ServiciosCF();
        servicios.setPadron_puc_consulta_internet(entorno.getServiciosCF().getPadron_puc_consulta_internet());
        servicios.setSira_web(entorno.getServiciosCF().getSira_web());
        servicios.setSiap_web_f762(entorno.getServiciosCF().getSiap_web_f762());
        servicios.setSiap_web_gph(entorno.getServiciosCF().siap_web_gph);
        servicios.setSetidj(entorno.getServiciosCF().getSetidj());
        servicios.setBilletera_elec(entorno.getServiciosCF().getBilletera_elec());
        servicios.setRegistracioncbu(entorno.getServiciosCF().getRegistracioncbu());
        servicios.setAdmin_mono(entorno.getServiciosCF().getAdmin_mono());
        servicios.setCgpf(entorno.getServiciosCF().getCgpf());
        servicios.setRegdomestico(entorno.getServiciosCF().getRegdomestico());
        servicios.setPres_dig_ext(entorno.getServiciosCF().getPres_dig_ext());
        servicios.setMis_retenciones(entorno.getServiciosCF().getMis_retenciones());
        servicios.setRadig(entorno.getServiciosCF().getRadig());
        servicios.setCuenta_corriente_contrib(entorno.getServiciosCF().getCuenta_corriente_contrib());
        servicios.setMcmp(entorno.getServiciosCF().getMcmp());
        servicios.setNfact(entorno.getServiciosCF().getNfact());
        servicios.setPvel(entorno.getServiciosCF().getPvel());
        servicios.setRepro_ii(entorno.getServiciosCF().getRepro_ii());
        servicios.setReprodyr_cf(entorno.getServiciosCF().getReprodyr_cf());
        servicios.setPadron_puc_consulta_internet(entorno.getServiciosCF().getPadron_puc_consulta_internet());
        servicios.setAlta_ya(entorno.getServiciosCF().getAlta_ya());
        servicios.setDenunciasCuit(entorno.getServiciosCF().getDenunciasCuit());
        servicios.setDenunciaDomicilio(entorno.getServiciosCF().getDenunciaDomicilio());
        servicios.setFactusim(entorno.getServiciosCF().getFactusim());

        this.setServiciosCF(servicios);

        // Only the two long values are copied, into a new ConfigParameters that replaces the old
        // one.
        ConfigParameters parameters = new ConfigParameters();
        parameters.setMonotributoRecategorizacionToTimestamp(entorno.getConfigParameters().getMonotributoRecategorizacionToTimestamp());
        parameters.setMonotributoHideDateToTimestamp(entorno.getConfigParameters().getMonotributoHideDateToTimestamp());
        this.setConfigParameters(parameters);
    }

    /**
     * Hard-coded loader for ENVIRONMENT_TESTING. It sets the name first, then the URLs, the
     * service bundle and the parameters. Like the other two loaders it skips authURL, wsURL and
     * the micrositios denuncias URL. After switching from production, that last URL therefore
     * still holds the production value.
     */
    public void getTestingEnvironment() {
        setEnvironment(ENVIRONMENT_TESTING);
        setAuthBaseURL("https://authhomo.telvizo.gob.ar/contribuyente_/");
        setSystemID("portal");
        setSystemHost("portalcfhomo.telvizo.gob.ar");
        setPortalCFBaseURL("https://portalcfhomo.telvizo.gob.ar/portal/api/");
        setMonotributoBaseURL("https://internetqa.telvizo.gob.ar/clavefiscal/mimonotributo");
        setMiAfipBaseURL("https://portalcfhomo.telvizo.gob.ar/miafip/api/");
        setMiAfipV2BaseURL("https://portalcfhomo.telvizo.gob.ar/miafip/api/v2/");
        setPagosMonotributoURL("https://internetqa.telvizo.gob.ar/claveFiscal/MiMonotributo/ppv_online.aspx");
        setDfeBaseURL("https://vel.cloudhomo.telvizo.gob.ar/");
        setInscripcionDigitalURL("https://serviciosweb.telvizo.gob.ar/publico/cuitOnline/InfoPersonal.aspx");
        setCetaURL("https://www.telvizo.gob.ar/genericos/ceta/");
        setContactosURL("https://www.telvizo.gob.ar/contactos/");
        setConstatacionDeComprobantesURL("https://serviciosweb.telvizo.gob.ar/genericos/comprobantes/Default.aspx");
        setConstanciaDeInscripcionURL("https://seti.telvizo.gob.ar/padron-puc-constancia-internet/ConsultaConstanciaAction.do");
        setBibliotecaURL("http://biblioteca.telvizo.gob.ar/search/query/index.aspx");
        setMicrositiosURL("https://www.telvizo.gob.ar/genericos/micrositios/");
        setDenunciasCuitURL("https://internetqa.telvizo.gob.ar/publico/denuncias/denunciaCD.aspx");
        setDenunciaEticaURL("https://portaldesa.telvizo.gob.ar/denuncias/canal-etico/");
        setDenunciaDomicilioURL("https://internetqa.telvizo.gob.ar/publico/denuncias/denunciaDom.aspx");
        setGuiaPasoAPasoURL("https://serviciosweb.telvizo.gob.ar/genericos/guiasPasoPaso/default.aspx");
        setAportesEnLineaURL("https://serviciosweb.telvizo.gob.ar/TRAMITES_CON_CLAVE_FISCAL/MISAPORTES/app/basica.aspx");
        setSiperURL("https://www.telvizo.gob.ar/siper/");
        setCfLevel4_URL("https://www.telvizo.gob.ar/claveFiscal/recuperar-clave/nivel-4.asp");
        // Each hard-coded turnos URL ends with the cuil query parameter left without a value, so a
        // caller appends the value directly.
        setTurnosWebURL("https://internethomo.telvizo.gob.ar/turnos/turnos.aspx?cuil=");
        setVencimientosURL("https://www.telvizo.gob.ar/vencimientos/xml/vencimientos.xml");
        // Of the three hard-coded loaders, only this one sets serviciosWeb; the other two leave it
        // as it was.
        setServiciosWeb("https://internethomo.telvizo.gob.ar");
        setConsultasURL("https://servicioscf.telvizo.gob.ar/publico/crmcit/consulta.aspx");
        setAltaYaPublicURL("https://misimplificacion-altaya-frontend-qa-ext.dqs.telvizo.gob.ar/apipublic/default");
        setTinaURL("https://api.whatsapp.com/send?phone=5491139101010&text=%C2%A1Hola!%20Tengo%20una%20consulta%20sobre%20AFIP.");
        setSimuladorRGURL("https://servicioscf.telvizo.gob.ar/calc-rg830/");
        setObrasArteURL("https://servicioscf.telvizo.gob.ar/publico/ObraArteDDJJ/inicio.aspx");
        setBuscadorDependenciasURL("https://serviciosweb.telvizo.gob.ar/genericos/buscadordependencias/dependencias.aspx");
        setLineaBlancaURL("https://servicioscf.telvizo.gob.ar/publico/equipajeddjj/inicio.aspx");
        setShowBlanqueoComplianceAlert(true);
        setMonoCategoriasURL("https://www.telvizo.gob.ar/monotributo/categorias.asp");

        // This bundle never gets a sira_web link, unlike the testing external and production
        // bundles. That link therefore holds whatever a new ServiciosCF has by default.
        ServiciosCF servicios = new ServiciosCF();
        servicios.setSiap_web_f762("https://bienpegawebhomo.cloudhomo.telvizo.gob.ar/f762/");
        servicios.setSiap_web_gph("https://bienpegawebhomo.cloudhomo.telvizo.gob.ar/gph/");
        servicios.setSetidj("https://setiwebqa.cloudhomo.telvizo.gob.ar/setiweb/#/formulario-juramento");
        servicios.setBilletera_elec("https://internetqa.telvizo.gob.ar/claveFiscal/BilleteraElectronica/Inicio.aspx");
        servicios.setRegistracioncbu("https://internetqa.telvizo.gob.ar/clavefiscal/registracioncbu/inicioCbu.aspx");
        servicios.setAdmin_mono("https://internetqa.telvizo.gob.ar/clavefiscal/mimonotributo/SelecRepresentado.aspx");
        servicios.setCgpf("https://serviciosexternos-homo.cloudhomo.telvizo.gob.ar/cgpf/jsp/index_bis.jsp");
        servicios.setRegdomestico("https://servsegsochomo.telvizo.gob.ar/RegimenesEspeciales/app/DomesticoP/index.aspx");
        servicios.setPres_dig_ext("https://internetqa.telvizo.gob.ar/clavefiscal/Multinota/Inicio.aspx/");
        servicios.setMis_retenciones("https://st-sr-qa.cloudhomo.telvizo.gob.ar/misret/consultaMisRetenciones.do");
        servicios.setRadig("https://siradig-homo.cloudhomo.telvizo.gob.ar/radig/jsp/index.jsp");
        servicios.setCuenta_corriente_contrib("https://ctacte3.cloudhomo.telvizo.gob.ar/contribuyente/app");
        servicios.setMcmp("https://fe-homo.cloudhomo.telvizo.gob.ar/mcmp/jsp/index_bis.js");
        servicios.setNfact("https://fe-homo.cloudhomo.telvizo.gob.ar/nfact/jsp/index_bis.jsp");
        servicios.setPvel("https://fe-homo.cloudhomo.telvizo.gob.ar/pvel/jsp/index_bis.jsp");
        servicios.setRepro_ii("https://internetqa.telvizo.gob.ar/ClaveFiscal/ReproII/inicio.aspx");
        servicios.setReprodyr_cf("https://internetqa.telvizo.gob.ar/ClaveFiscal/reprodyr/inicio.aspx");
        servicios.setPadron_puc_consulta_internet("https://setiwebhomo.telvizo.gob.ar/padron-puc-consulta-internet/AccessPointAction.do");
        servicios.setAlta_ya("https://misimplificacion-altaya-frontend-qa-ext.dqs.telvizo.gob.ar/api/Auth/Login");
        servicios.setDenunciaDomicilio("https://internetqa.telvizo.gob.ar/clavefiscal/denuncias/denunciaDom.aspx");
        servicios.setDenunciasCuit("https://internetqa.telvizo.gob.ar/clavefiscal/denuncias/denunciaCD.aspx");
        servicios.setFactusim("https://facturaelectronica-factusim-web-qa.dqs.telvizo.gob.ar");
        setServiciosCF(servicios);

        // The two long values are stored as given. Each hard-coded loader has its own pair.
        ConfigParameters parameters = new ConfigParameters();
        parameters.setMonotributoRecategorizacionToTimestamp(1838799999L);
        parameters.setMonotributoHideDateToTimestamp(1838378800L);
        setConfigParameters(parameters);
    }

    /**
     * Hard-coded loader for ENVIRONMENT_TESTING_EXTERNAL, the same name the JSON path assigns to a
     * homo entry. Many public page links match production, while auth, portal and most
     * service-bundle links point at other hosts.
     */
    public void getTestingExternalEnvironment() {
        setEnvironment(ENVIRONMENT_TESTING_EXTERNAL);
        setAuthBaseURL("https://authhomo-ext.telvizo.gob.ar/contribuyente/");
        setSystemID("portal");
        setSystemHost("portalcfhomo-ext.telvizo.gob.ar");
        setPortalCFBaseURL("https://portalcfhomo-ext.telvizo.gob.ar/portal/api/");
        setMonotributoBaseURL("https://monotributo.telvizo.gob.ar/app/");
        setPagosMonotributoURL("https://monotributo.telvizo.gob.ar/app/ppv_online.aspx");
        setMiAfipBaseURL("https://portalcfhomo-ext.telvizo.gob.ar/miafip/api/");
        setMiAfipV2BaseURL("https://portalcfhomo-ext.telvizo.gob.ar/miafip/api/v2/");
        setDfeBaseURL("https://ve.cloud.telvizo.gob.ar/");
        setInscripcionDigitalURL("https://serviciosweb.telvizo.gob.ar/publico/cuitOnline/InfoPersonal.aspx");
        setCetaURL("https://www.telvizo.gob.ar/genericos/ceta/");
        setContactosURL("https://www.telvizo.gob.ar/contactos/");
        setConstatacionDeComprobantesURL("https://serviciosweb.telvizo.gob.ar/genericos/comprobantes/Default.aspx");
        setConstanciaDeInscripcionURL("https://seti.telvizo.gob.ar/padron-puc-constancia-internet/ConsultaConstanciaAction.do");
        setBibliotecaURL("http://biblioteca.telvizo.gob.ar/search/query/index.aspx");
        setMicrositiosURL("https://www.telvizo.gob.ar/genericos/micrositios/");
        setDenunciasCuitURL("https://servicioscf.telvizo.gob.ar/publico/denuncias/denunciaCD.aspx");
        setDenunciaEticaURL("https://www.telvizo.gob.ar/denuncias/canal-etico/");
        setDenunciaDomicilioURL("https://serviciosweb.telvizo.gob.ar/clavefiscal/qr/DenunciaDomF960.aspx");
        setGuiaPasoAPasoURL("https://serviciosweb.telvizo.gob.ar/genericos/guiasPasoPaso/default.aspx");
        setAportesEnLineaURL("https://serviciosweb.telvizo.gob.ar/TRAMITES_CON_CLAVE_FISCAL/MISAPORTES/app/basica.aspx");
        setSiperURL("https://www.telvizo.gob.ar/siper/");
        setCfLevel4_URL("https://www.telvizo.gob.ar/claveFiscal/recuperar-clave/nivel-4.asp");
        setTurnosWebURL("https://serviciosweb.telvizo.gob.ar/Publico/Turnos/Turnos.aspx?cuil=");
        setVencimientosURL("https://www.telvizo.gob.ar/vencimientos/xml/vencimientos.xml");
        setConsultasURL("https://servicioscf.telvizo.gob.ar/publico/crmcit/consulta.aspx");
        setAltaYaPublicURL("https://misimplificacion-altaya-frontend-qa-ext.dqs.telvizo.gob.ar/apipublic/default");
        setShowBlanqueoComplianceAlert(true);
        setTinaURL("https://api.whatsapp.com/send?phone=5491139101010&text=%C2%A1Hola!%20Tengo%20una%20consulta%20sobre%20AFIP.");
        setSimuladorRGURL("https://servicioscf.telvizo.gob.ar/calc-rg830/");
        setObrasArteURL("https://servicioscf.telvizo.gob.ar/publico/ObraArteDDJJ/inicio.aspx");
        setBuscadorDependenciasURL("https://serviciosweb.telvizo.gob.ar/genericos/buscadordependencias/dependencias.aspx");
        setLineaBlancaURL("https://servicioscf.telvizo.gob.ar/publico/equipajeddjj/inicio.aspx");
        setMonoCategoriasURL("https://www.telvizo.gob.ar/monotributo/categorias.asp");

        // Built new, so no link from a previous loader carries into this bundle. Unlike the
        // testing bundle, it sets sira_web.
        ServiciosCF servicios = new ServiciosCF();
        servicios.setSira_web("https://serviciosaduhomoext.telvizo.gob.ar/DIAV2/Moa.Web/Gen.Autenticacion.Web/Login/Selector");
        servicios.setSiap_web_f762("https://bienpegawebhomo.cloudhomo.telvizo.gob.ar/f762/");
        servicios.setSiap_web_gph("https://bienpegawebhomo.cloudhomo.telvizo.gob.ar/gph/");
        servicios.setSetidj("https://setiwebhomoext.telvizo.gob.ar/setiweb/#/formulario-juramento");
        servicios.setBilletera_elec("https://internetqa.telvizo.gob.ar/claveFiscal/BilleteraElectronica/Inicio.aspx");
        servicios.setRegistracioncbu("https://internethomo.telvizo.gob.ar/clavefiscal/registracioncbu/InicioCbu.aspx");
        servicios.setAdmin_mono("https://servicioscfhomoext.telvizo.gob.ar/clavefiscal/monotributo/SelecRepresentado.aspx");
        servicios.setCgpf("https://serviciosexternos-homo.cloudhomo.telvizo.gob.ar/cgpf/jsp/index_bis.jsp");
        servicios.setRegdomestico("https://servsegsochomo.telvizo.gob.ar/RegimenesEspeciales/app/DomesticoP/index.aspx");
        servicios.setPres_dig_ext("https://internetqa.telvizo.gob.ar/clavefiscal/Multinota/Inicio.aspx/");
        servicios.setMis_retenciones("https://st-sr-qa.cloudhomo.telvizo.gob.ar/misret/consultaMisRetenciones.do");
        servicios.setRadig("https://siradig-homo.cloudhomo.telvizo.gob.ar/radig/jsp/index.jsp");
        servicios.setCuenta_corriente_contrib("https://ctacte3.cloudhomo.telvizo.gob.ar/contribuyente/app");
        servicios.setMcmp("https://fe-homo.cloudhomo.telvizo.gob.ar/mcmp/jsp/index_bis.js");
        servicios.setNfact("https://fe-homo.cloudhomo.telvizo.gob.ar/nfact/jsp/index_bis.jsp");
        servicios.setPvel("https://fe-homo.cloudhomo.telvizo.gob.ar/pvel/jsp/index_bis.jsp");
        servicios.setRepro_ii("https://internetqa.telvizo.gob.ar/ClaveFiscal/ReproII/inicio.aspx");
        servicios.setReprodyr_cf("https://internetqa.telvizo.gob.ar/ClaveFiscal/reprodyr/inicio.aspx");
        servicios.setPadron_puc_consulta_internet("https://setiwebhomo.telvizo.gob.ar/padron-puc-consulta-internet/AccessPointAction.do");
        servicios.setDenunciaDomicilio("https://internetqa.telvizo.gob.ar/clavefiscal/denuncias/denunciaDom.aspx");
        servicios.setDenunciasCuit("https://internetqa.telvizo.gob.ar/clavefiscal/denuncias/denunciaCD.aspx");
        servicios.setAlta_ya("https://misimplificacion-altaya-frontend-qa-ext.dqs.telvizo.gob.ar/api/Auth/Login");
        servicios.setFactusim("https://facturaelectronica-factusim-web-qa.dqs.telvizo.gob.ar");
        setServiciosCF(servicios);

        ConfigParameters parameters = new ConfigParameters();
        parameters.setMonotributoRecategorizacionToTimestamp(1738799999L);
        parameters.setMonotributoHideDateToTimestamp(1738378800L);
        setConfigParameters(parameters);
    }

    /**
     * Hard-coded loader for ENVIRONMENT_PRODUCTION, the only name for which isTestingEnvironment
     * returns false.
     */
    public void getProductionEnvironment(){
        setEnvironment(ENVIRONMENT_PRODUCTION);
        setAuthBaseURL("https://auth.telvizo.gob.ar/contribuyente/");
        setSystemID("portal");
        setSystemHost("portalcf.cloud.telvizo.gob.ar");
        setPortalCFBaseURL("https://portalcf.cloud.telvizo.gob.ar/portal/api/");
        setMonotributoBaseURL("https://monotributo.telvizo.gob.ar/app/");
        setPagosMonotributoURL("https://monotributo.telvizo.gob.ar/app/ppv_online.aspx");
        setMiAfipBaseURL("https://portalcf.cloud.telvizo.gob.ar/miafip/api/");
        setMiAfipV2BaseURL("https://portalcf.cloud.telvizo.gob.ar/miafip/api/v2/");
        setDfeBaseURL("https://ve.cloud.telvizo.gob.ar/");
        setInscripcionDigitalURL("https://serviciosweb.telvizo.gob.ar/publico/cuitOnline/InfoPersonal.aspx");
        setCetaURL("https://www.telvizo.gob.ar/genericos/ceta/");
        setContactosURL("https://www.telvizo.gob.ar/contactos/");
        setConstatacionDeComprobantesURL("https://serviciosweb.telvizo.gob.ar/genericos/comprobantes/Default.aspx");
        setConstanciaDeInscripcionURL("https://seti.telvizo.gob.ar/padron-puc-constancia-internet/ConsultaConstanciaAction.do");
        setBibliotecaURL("http://biblioteca.telvizo.gob.ar/search/query/index.aspx");
        setMicrositiosURL("https://www.telvizo.gob.ar/genericos/micrositios/");
        // Only this loader sets the micrositios denuncias URL. The other loaders and the config
        // copy leave it alone, so it stays null on an instance that never ran this method.
        setMicrositiosDenunciasFiscalesURL("https://www.telvizo.gob.ar/denuncias/denuncias-fiscales/");
        setDenunciasCuitURL("https://servicioscf.telvizo.gob.ar/publico/denuncias/denunciaCD.aspx");
        setDenunciaEticaURL("https://www.telvizo.gob.ar/denuncias/canal-etico/");
        setDenunciaDomicilioURL("https://servicioscf.telvizo.gob.ar/publico/denuncias/denunciaDom.aspx");
        setGuiaPasoAPasoURL("https://serviciosweb.telvizo.gob.ar/genericos/guiasPasoPaso/default.aspx");
        setAportesEnLineaURL("https://serviciosweb.telvizo.gob.ar/TRAMITES_CON_CLAVE_FISCAL/MISAPORTES/app/basica.aspx");
        setSiperURL("https://www.telvizo.gob.ar/siper/");
        setCfLevel4_URL("https://www.telvizo.gob.ar/claveFiscal/recuperar-clave/nivel-4.asp");
        setTurnosWebURL("https://serviciosweb.telvizo.gob.ar/Publico/Turnos/Turnos.aspx?cuil=");
        setVencimientosURL("https://www.telvizo.gob.ar/vencimientos/xml/vencimientos.xml");
        setConsultasURL("https://servicioscf.telvizo.gob.ar/publico/crmcit/consulta.aspx");
        setAltaYaPublicURL("https://misimplificacion-altaya-frontend.telvizo.gob.ar/apipublic/default");
        setShowBlanqueoComplianceAlert(true);
        setTinaURL("https://api.whatsapp.com/send?phone=5491139101010&text=%C2%A1Hola!%20Tengo%20una%20consulta%20sobre%20AFIP.");
        setSimuladorRGURL("https://servicioscf.telvizo.gob.ar/calc-rg830/");
        setObrasArteURL("https://servicioscf.telvizo.gob.ar/publico/ObraArteDDJJ/inicio.aspx");
        setBuscadorDependenciasURL("https://serviciosweb.telvizo.gob.ar/genericos/buscadordependencias/dependencias.aspx");
        setLineaBlancaURL("https://servicioscf.telvizo.gob.ar/publico/equipajeddjj/inicio.aspx");
        setMonoCategoriasURL("https://www.telvizo.gob.ar/monotributo/categorias.asp");

        // A new bundle replaces any earlier one. The setters run in a different order than in the
        // testing loaders, which has no effect because each writes its own field.
        ServiciosCF servicios = new ServiciosCF();
        servicios.setSira_web("https://serviciosadu.telvizo.gob.ar/DIAV2/Moa.Web/Gen.Autenticacion.Web/Login/Selector");
        servicios.setSiap_web_f762("https://siapweb.cloud.telvizo.gob.ar/f762/");
        servicios.setSiap_web_gph("https://siapweb.cloud.telvizo.gob.ar/gph/");
        servicios.setSetidj("https://seti.telvizo.gob.ar/setiweb/common/formularioinicio.jsp");
        servicios.setBilletera_elec("https://serviciosweb.telvizo.gob.ar/claveFiscal/BilleteraElectronica/Inicio.aspx");
        servicios.setRegistracioncbu("https://servicioscf.telvizo.gob.ar/clavefiscal/registracioncbu/inicioCbu.ASPX");
        servicios.setAdmin_mono("https://monotributo.telvizo.gob.ar/app/SelecRepresentado.aspx");
        servicios.setCgpf("https://serviciosjava2.telvizo.gob.ar/cgpf/jsp/index.jsp");
        servicios.setRegdomestico("https://serviciossegsoc.telvizo.gob.ar/RegimenesEspeciales/app/DomesticoP/index.aspx");
        servicios.setPres_dig_ext("https://servicioscf.telvizo.gob.ar/clavefiscal/Multinota/inicio.aspx");
        servicios.setMis_retenciones("https://seti.telvizo.gob.ar/misret/index.do");
        servicios.setRadig("https://serviciosjava2.telvizo.gob.ar/radig/jsp/index.jsp");
        servicios.setCuenta_corriente_contrib("https://ctacte.cloud.telvizo.gob.ar/contribuyente/externo");
        servicios.setMcmp("https://serviciosjava2.telvizo.gob.ar/mcmp/jsp/index.jsp");
        servicios.setNfact("https://serviciosjava2.telvizo.gob.ar/nfact/jsp/index_bis.jsp");
        servicios.setPvel("https://serviciosjava2.telvizo.gob.ar/pvel/jsp/index_bis.jsp");
        servicios.setRepro_ii("https://servicioscf.telvizo.gob.ar/clavefiscal/ReproII/inicio.aspx");
        servicios.setReprodyr_cf("https://servicioscf.telvizo.gob.ar/clavefiscal/reprodyr/inicio.aspx");
        servicios.setPadron_puc_consulta_internet("https://seti.telvizo.gob.ar/padron-puc-consulta-internet/AccessPointAction.do");
        servicios.setAlta_ya("https://misimplificacion-altaya-frontend.telvizo.gob.ar/api/Auth/login");
        servicios.setDenunciasCuit("https://servicioscf.telvizo.gob.ar/clavefiscal/denuncias/denunciaCD.aspx");
        servicios.setDenunciaDomicilio("https://servicioscf.telvizo.gob.ar/clavefiscal/denuncias/denunciaDom.aspx");
        servicios.setFactusim("https://facturador.telvizo.gob.ar");
        setServiciosCF(servicios);

        // The recategorization value differs from the testing external one, while the hide value
        // is the same in both.
        ConfigParameters parameters = new ConfigParameters();
        parameters.setMonotributoRecategorizacionToTimestamp(1738810800L);
        parameters.setMonotributoHideDateToTimestamp(1738378800L);
        setConfigParameters(parameters);
    }

    /**
     * Sends a name to its loader. The constant is the receiver of equals, so null is accepted and
     * matches nothing. Null, ENVIRONMENT_DEVELOPMENT or any unknown string leaves every field
     * unchanged.
     */
    public void getEnvironment(String enviroment) {
        if(ENVIRONMENT_TESTING.equals(enviroment)) {
            this.getTestingEnvironment();
        }
        else if(ENVIRONMENT_TESTING_EXTERNAL.equals(enviroment)) {
            this.getTestingExternalEnvironment();
        }
        else if(ENVIRONMENT_PRODUCTION.equals(enviroment)) {
            this.getProductionEnvironment();
        }
    }

    /**
     * Returns the value the constructor set, because no other method of this class writes authURL.
     */
    public String getAuthURL() {
        return authURL;
    }

    /**
     * Private, so code outside this class cannot change authURL.
     */
    private void setAuthURL(String authURL) {
        this.authURL = authURL;
    }

    /**
     * The value comes from the constructor, a hard-coded loader or the config copy, whichever ran
     * last.
     */
    public String getSystemID() {
        return systemID;
    }

    /**
     * Private like setAuthURL; changing the id from outside requires running a loader or the
     * config copy.
     */
    private void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    /**
     * The shared instance. It is written only inside getInstance, under its lock, and is never
     * reset.
     */
    private static Environment mDefaultInstance;

    public String getAuthBaseURL() {
        return authBaseURL;
    }

    /**
     * Public, unlike setAuthURL. Calling it changes only authBaseURL and reloads nothing else.
     */
    public void setAuthBaseURL(String authBaseURL) {
        this.authBaseURL = authBaseURL;
    }

    public String getEnvironment() {
        return environment;
    }

    /**
     * Writes only the name and loads no URLs. Name and fields stay consistent only when this is
     * paired with the matching loader or config copy.
     */
    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    /**
     * True for every name other than ENVIRONMENT_PRODUCTION. Example: a fresh instance returns
     * true with its constructor name, and so do ENVIRONMENT_DEVELOPMENT and null.
     */
    public boolean isTestingEnvironment() {
        return !ENVIRONMENT_PRODUCTION.equals(environment);
    }

    public String getSystemHost() {
        return systemHost;
    }

    public void setSystemHost(String systemHost) {
        this.systemHost = systemHost;
    }

    /**
     * No loader sets wsURL, so this returns null unless setWsURL was called.
     */
    public String getWsURL() {
        return wsURL;
    }

    public void setWsURL(String wsURL) {
        this.wsURL = wsURL;
    }

    /**
     * After any loader this ends with a slash: the hard-coded loaders include one and the config
     * copy appends one.
     */
    public String getPortalCFBaseURL() {
        return portalCFBaseURL;
    }

    public void setPortalCFBaseURL(String portalCFBaseURL) {
        this.portalCFBaseURL = portalCFBaseURL;
    }

    public String getMonotributoBaseURL() {
        return monotributoBaseURL;
    }

    public void setMonotributoBaseURL(String monotributoBaseURL) {
        this.monotributoBaseURL = monotributoBaseURL;
    }

    public String getPagosMonotributoURL() {
        return pagosMonotributoURL;
    }

    public void setPagosMonotributoURL(String pagosMonotributoURL) {
        this.pagosMonotributoURL = pagosMonotributoURL;
    }

    public String getMiAfipBaseURL() {
        return miAfipBaseURL;
    }

    public void setMiAfipBaseURL(String miAfipBaseURL) {
        this.miAfipBaseURL = miAfipBaseURL;
    }

    /**
     * Ends with a slash for the same reason as the portal base URL: hard-coded values include it
     * and the config copy appends it.
     */
    public String getMiAfipV2BaseURL() {
        return miAfipV2BaseURL;
    }

    public void setMiAfipV2BaseURL(String miAfipV2BaseURL) {
        this.miAfipV2BaseURL = miAfipV2BaseURL;
    }

    public String getDfeBaseURL() {
        return dfeBaseURL;
    }

    public void setDfeBaseURL(String dfeBaseURL) {
        this.dfeBaseURL = dfeBaseURL;
    }

    public String getInscripcionDigitalURL() {
        return inscripcionDigitalURL;
    }

    public void setInscripcionDigitalURL(String inscripcionDigitalURL) {
        this.inscripcionDigitalURL = inscripcionDigitalURL;
    }

    public String getCetaURL() {
        return cetaURL;
    }

    public void setCetaURL(String cetaURL) {
        this.cetaURL = cetaURL;
    }

    public String getContactosURL() {
        return contactosURL;
    }

    public void setContactosURL(String contactosURL) {
        this.contactosURL = contactosURL;
    }

    public String getConstatacionDeComprobantesURL() {
        return constatacionDeComprobantesURL;
    }

    public void setConstatacionDeComprobantesURL(String constatacionDeComprobantesURL) {
        this.constatacionDeComprobantesURL = constatacionDeComprobantesURL;
    }

    public String getConstanciaDeInscripcionURL() {
        return constanciaDeInscripcionURL;
    }

    public void setConstanciaDeInscripcionURL(String constanciaDeInscripcionURL) {
        this.constanciaDeInscripcionURL = constanciaDeInscripcionURL;
    }

    public String getBibliotecaURL() {
        return bibliotecaURL;
    }

    public void setBibliotecaURL(String bibliotecaURL) {
        this.bibliotecaURL = bibliotecaURL;
    }

    public String getMicrositiosURL() {
        return micrositiosURL;
    }

    public void setMicrositiosURL(String micrositiosURL) {
        this.micrositiosURL = micrositiosURL;
    }

    /**
     * Null unless getProductionEnvironment or this setter ran on this instance.
     */
    public String getMicrositiosDenunciasFiscalesURL() {
        return micrositiosDenunciasFiscalesURL;
    }

    public void setMicrositiosDenunciasFiscalesURL(String micrositiosDenunciasFiscalesURL) {
        this.micrositiosDenunciasFiscalesURL = micrositiosDenunciasFiscalesURL;
    }

    public String getDenunciasCuitURL() {
        return denunciasCuitURL;
    }

    public void setDenunciasCuitURL(String denunciasCuitURL) {
        this.denunciasCuitURL = denunciasCuitURL;
    }

    public String getDenunciaEticaURL() {
        return denunciaEticaURL;
    }

    public void setDenunciaEticaURL(String denunciaEticaURL) {
        this.denunciaEticaURL = denunciaEticaURL;
    }

    public String getDenunciaDomicilioURL() {
        return denunciaDomicilioURL;
    }

    public void setDenunciaDomicilioURL(String denunciaDomicilioURL) {
        this.denunciaDomicilioURL = denunciaDomicilioURL;
    }

    public String getGuiaPasoAPasoURL() {
        return guiaPasoAPasoURL;
    }

    public void setGuiaPasoAPasoURL(String guiaPasoAPasoURL) {
        this.guiaPasoAPasoURL = guiaPasoAPasoURL;
    }

    public String getConsultasURL() {
        return consultasURL;
    }

    public void setConsultasURL(String consultasURL) {
        this.consultasURL = consultasURL;
    }

    public String getAportesEnLineaURL() {
        return aportesEnLineaURL;
    }

    public void setAportesEnLineaURL(String aportesEnLineaURL) {
        this.aportesEnLineaURL = aportesEnLineaURL;
    }

    public String getSiperURL() {
        return siperURL;
    }

    public void setSiperURL(String siperURL) {
        this.siperURL = siperURL;
    }

    public String getCfLevel4_URL() {
        return cfLevel4_URL;
    }

    public void setCfLevel4_URL(String cfLevel4_URL) {
        this.cfLevel4_URL = cfLevel4_URL;
    }

    /**
     * In every hard-coded loader this ends with the cuil parameter awaiting a value. The config
     * copy stores the entry's value as given.
     */
    public String getTurnosWebURL() {
        return turnosWebURL;
    }

    public void setTurnosWebURL(String turnosWebURL) {
        this.turnosWebURL = turnosWebURL;
    }

    public String getVencimientosURL() {
        return vencimientosURL;
    }

    public void setVencimientosURL(String vencimientosURL) {
        this.vencimientosURL = vencimientosURL;
    }

    /**
     * Holds a value after getTestingEnvironment or setServiciosWeb; otherwise it is null on a
     * fresh instance.
     */
    public String getServiciosWeb() {
        return serviciosWeb;
    }

    public void setServiciosWeb(String serviciosWeb) {
        this.serviciosWeb = serviciosWeb;
    }

    /**
     * Returns the held object itself, so a change a caller makes to it is seen by every later
     * reader until a loader replaces it.
     */
    public ServiciosCF getServiciosCF() {
        return serviciosCF;
    }

    public void setServiciosCF(ServiciosCF serviciosCF) {
        this.serviciosCF = serviciosCF;
    }

    /**
     * False on a fresh instance; true after any hard-coded loader; the entry's value after the
     * config copy.
     */
    public boolean isShowBlanqueoComplianceAlert() {
        return showBlanqueoComplianceAlert;
    }

    public void setShowBlanqueoComplianceAlert(boolean showBlanqueoComplianceAlert) {
        this.showBlanqueoComplianceAlert = showBlanqueoComplianceAlert;
    }

    public String getAltaYaPublicURL() {
        return altaYaPublicURL;
    }

    public void setAltaYaPublicURL(String altaYaPublicURL) {
        this.altaYaPublicURL = altaYaPublicURL;
    }

    public String getTinaURL() {
        return tinaURL;
    }

    public void setTinaURL(String tinaURL) {
        this.tinaURL = tinaURL;
    }

    public String getSimuladorRGURL() {
        return simuladorRGURL;
    }

    public void setSimuladorRGURL(String simuladorRGURL) {
        this.simuladorRGURL = simuladorRGURL;
    }

    /**
     * Null until a loader runs. Like getServiciosCF, it returns the held object itself.
     */
    public ConfigParameters getConfigParameters() {
        return configParameters;
    }

    public void setConfigParameters(ConfigParameters configParameters) {
        this.configParameters = configParameters;
    }

    public String getObrasArteURL() {
        return obrasArteURL;
    }

    public void setObrasArteURL(String obrasArteURL) {
        this.obrasArteURL = obrasArteURL;
    }

    public String getBuscadorDependenciasURL() {
        return buscadorDependenciasURL;
    }

    public void setBuscadorDependenciasURL(String buscadorDependenciasURL) {
        this.buscadorDependenciasURL = buscadorDependenciasURL;
    }

    public String getLineaBlancaURL() {
        return lineaBlancaURL;
    }

    public void setLineaBlancaURL(String lineaBlancaURL) {
        this.lineaBlancaURL = lineaBlancaURL;
    }

    /**
     * Set by all three hard-coded loaders and by the config copy.
     */
    public String getMonoCategoriasURL() {
        return monoCategoriasURL;
    }

    public void setMonoCategoriasURL(String monoCategoriasURL) {
        this.monoCategoriasURL = monoCategoriasURL;
    }
}
