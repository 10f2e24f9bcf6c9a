/*
 * Builds a MiAfipConfig from JSON text, holding the app data, the versions and a list of Entorno
 * entries. fromJsonString parses the text once and passes the same JSONObject to
 * ConfigJsonConverter for the app and version parts and to getEntornosFromJson for the
 * environments. Each environment object is read key by key into an Entorno, and its nested
 * servicios_cf and parameters objects go to getServiciosFromJson and getParametersFromJson.
 * Optional string keys fall back to an empty string, while a missing required key ends environment
 * parsing without failing the whole load.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.App;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.ConfigJsonConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.Versiones;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.JsonUtil;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiAfipConfigConverter {

    /**
     * Text that is not valid JSON makes the JSONObject constructor throw JSONException to the
     * caller. A broken or missing entornos section does not throw, because getEntornosFromJson
     * catches its own errors and may return an empty list.
     */
    public static MiAfipConfig fromJsonString(String jsonString) throws JSONException {

        MiAfipConfig miAfipConfig = new MiAfipConfig();

        JSONObject jsonObject = new JSONObject(jsonString);

        App app = ConfigJsonConverter.getAppFromJson(jsonObject);
        Versiones versiones = ConfigJsonConverter.getVersionFromJson(jsonObject);
        List<Entorno> entornos = getEntornosFromJson(jsonObject);

        miAfipConfig.setApp(app);
        miAfipConfig.setVersiones(versiones);
        miAfipConfig.setEntornos(entornos);

        return miAfipConfig;
    }

    /**
     * Builds one Entorno per element of the entornos array, in array order. If the entornos key is
     * missing, getJSONArray throws at once and the result is an empty list. Inside the loop, id,
     * servicios_cf and parameters are required. If one is absent, or an element is not an object,
     * the exception leaves the loop before add, so that Entorno and every later one are dropped.
     * For example, with three elements where the second lacks parameters, the result holds only
     * the first.
     */
    public static List<Entorno> getEntornosFromJson(JSONObject jsonObject) {

        Entorno entorno;
        JSONObject obj;

        List<Entorno> entornos = new ArrayList<>();

        try {
            JSONArray entornosArray = jsonObject.getJSONArray("entornos");

            for (int i = 0; i < entornosArray.length(); i++) {

                // A new instance on each pass keeps the list elements distinct, even though the
                // variable is declared outside the loop.
                entorno = new Entorno();

                obj = entornosArray.getJSONObject(i);

                entorno.setID(obj.getString("id"));
                // optString returns the given fallback when the key is absent, so URLs not set in
                // the JSON arrive as empty strings.
                entorno.setAuthURL(obj.optString("auth_url", ""));
                entorno.setServiceid(obj.optString("serviceid", ""));

                entorno.setSystemHost(obj.optString("system_host", ""));

                entorno.setWsURL(obj.optString("ws_url", ""));
                entorno.setPortalCFBaseURL(obj.optString("portal_cf_base_url", ""));

                entorno.setMonotributoBaseURL(obj.optString("monotributo_base_url", ""));
                entorno.setPagosMonotributoURL(obj.optString("pagos_monotributo_url", ""));

                entorno.setMiAfipBaseURL(obj.optString("mi_afip_base_url", ""));
                entorno.setMiAfipV2BaseURL(obj.optString("mi_afip_v2_base_url", ""));
                // Unlike the string keys, this flag defaults to true when absent, so the alert
                // stays on unless the JSON sets it to false.
                entorno.setShowBlanqueoComplianceAlert(obj.optBoolean("show_blanqueo_compliance_alert", true));

                entorno.setTinaURL(obj.optString("tina_url", ""));

                entorno.setDfeBaseURL(obj.optString("dfe_base_url", ""));

                entorno.setInscripcionDigitalURL(obj.optString("inscripcion_digital_url", ""));

                entorno.setCetaURL(obj.optString("ceta_url", ""));

                entorno.setContactosURL(obj.optString("contactos_url", ""));

                entorno.setConstatacionDeComprobantesURL(obj.optString("constatacion_de_comprobantes_url", ""));

                entorno.setConstanciaDeInscripcionURL(obj.optString("constancia_de_inscripcion_url", ""));

                entorno.setBibliotecaURL(obj.optString("biblioteca_url", ""));

                entorno.setMicrositiosURL(obj.optString("micrositios_url", ""));

                entorno.setMicrositiosDenunciasFiscalesURL(obj.optString(
                        "micrositios_denuncias_fiscales_url",""));

                entorno.setDenunciasCuitURL(obj.optString("denuncias_cuit_url", ""));

                entorno.setDenunciaEticaURL(obj.optString("denuncia_etica_url", ""));

                entorno.setDenunciaDomicilioURL(obj.optString("denuncia_domicilio_url", ""));

                entorno.setGuiaPasoAPasoURL(obj.optString("guia_paso_a_paso_url", ""));

                entorno.setAportesEnLineaURL(obj.optString("aportes_en_linea_url", ""));

                entorno.setSiperURL(obj.optString("siper_url", ""));

                entorno.setCFLevel4URL(obj.optString("cf_level_4_url", ""));

                entorno.setTurnosWebURL(obj.optString("turnos_web_url", ""));

                entorno.setVencimientosURL(obj.optString("vencimientos_url", ""));

                entorno.setConsultasURL(obj.optString("consultas_url",""));

                entorno.setAltaYaURL(obj.optString("alta_ya_url", ""));

                // This key is camelCase, unlike the snake_case keys around it, and the JSON must
                // use exactly this spelling.
                entorno.setSimuladorRGURL(obj.optString("simuladorRetenciones", ""));

                entorno.setObrasArteURL(obj.optString("obras_arte_url",""));

                entorno.setBuscadorDependenciasURL(obj.optString("buscador_dependencias_url", ""));

                entorno.setLineaBlancaURL(obj.optString("linea_blanca_url", ""));

                entorno.setMonoCategoriasURL(obj.optString("mono_categorias_url", ""));

                // getJSONObject throws when servicios_cf or parameters is missing, which drops
                // this environment through the catch below.
                entorno.setServiciosCF(getServiciosFromJson(obj.getJSONObject("servicios_cf")));

                entorno.setConfigParameters(getParametersFromJson(obj.getJSONObject("parameters")));

                entornos.add(entorno);
            }
        } catch (JSONException e) {
            // keep the entornos parsed before the error
        }

        return entornos;
    }

    /**
     * Fills all 23 ServiciosCF fields from the servicios_cf object. Every missing key yields an
     * empty string, so absent keys never make this method fail. Several JSON keys differ from the
     * field names and must stay as written.
     */
    private static ServiciosCF getServiciosFromJson(JSONObject jsonObject) {
        ServiciosCF serviciosCF = new ServiciosCF();

        // The sira_web field is read from the misoperaduv2 key, not from a key named after the
        // field.
        serviciosCF.setSira_web(jsonObject.optString("misoperaduv2", ""));
        serviciosCF.setSiap_web_f762(jsonObject.optString("siap_web_f762", ""));
        serviciosCF.setSiap_web_gph(jsonObject.optString("siap_web_gph", ""));
        serviciosCF.setSetidj(jsonObject.optString("setidj", ""));
        serviciosCF.setBilletera_elec(jsonObject.optString("billetera_elec", ""));
        serviciosCF.setRegistracioncbu(jsonObject.optString("registracioncbu", ""));
        serviciosCF.setAdmin_mono(jsonObject.optString("admin_mono", ""));
        serviciosCF.setCgpf(jsonObject.optString("cgpf", ""));
        serviciosCF.setRegdomestico(jsonObject.optString("regdomestico", ""));
        serviciosCF.setPres_dig_ext(jsonObject.optString("pres_dig_ext", ""));
        serviciosCF.setMis_retenciones(jsonObject.optString("mis_retenciones", ""));
        serviciosCF.setRadig(jsonObject.optString("radig", ""));
        serviciosCF.setCuenta_corriente_contrib(jsonObject.optString("cuenta_corriente_contrib", ""));
        serviciosCF.setMcmp(jsonObject.optString("mcmp", ""));
        serviciosCF.setNfact(jsonObject.optString("nfact", ""));
        serviciosCF.setPvel(jsonObject.optString("pvel", ""));
        serviciosCF.setReprodyr_cf(jsonObject.optString("reprodyr_cf", ""));
        serviciosCF.setRepro_ii(jsonObject.optString("repro_ii", ""));
        // This key uses hyphens, while the field uses underscores.
        serviciosCF.setPadron_puc_consulta_internet(jsonObject.optString("padron-puc-consulta-internet", ""));
        serviciosCF.setAlta_ya(jsonObject.optString("altaya", ""));
        serviciosCF.setDenunciaDomicilio(jsonObject.optString("denuncias_dom", ""));
        serviciosCF.setDenunciasCuit(jsonObject.optString("denuncias_cuit", ""));
        serviciosCF.setFactusim(jsonObject.optString("factusim",""));

        return serviciosCF;
    }

    /**
     * Reads the two timestamp parameters through JsonUtil.optLong, using key names held as
     * constants on ConfigParameters. Any other keys in the object are ignored.
     */
    public static ConfigParameters getParametersFromJson(JSONObject jsonObject) {
        ConfigParameters parameters = new ConfigParameters();
        parameters.setMonotributoRecategorizacionToTimestamp(
                JsonUtil.optLong(jsonObject, ConfigParameters.RECATEGORIZACION_TIMESTAMP));
        parameters.setMonotributoHideDateToTimestamp(
                JsonUtil.optLong(jsonObject, ConfigParameters.OCULTAR_PAGO_MONOTRIBUTO_TIMESTAMP));
        return parameters;
    }

    public static String toJsonString(MiAfipConfig miAfipConfig) throws JsonProcessingException {

        return "";
    }

}
