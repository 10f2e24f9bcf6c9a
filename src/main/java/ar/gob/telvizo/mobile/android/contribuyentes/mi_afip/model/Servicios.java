/*
 * Describes one service tile with a string id, resource ids for its name and icon, a URL, an auth
 * flag, a visit count and visibility and homologacion flags, and builds fixed catalogs of them.
 * Four static factories return separate new arrays: the authenticated list, a two-item local list,
 * the public list and a three-item denuncias list. refreshDBServices ties two of them to storage:
 * it rebuilds the authenticated and local lists, carries over stored visit counts by service id,
 * then clears the DAO and inserts both lists.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.ServicesDAO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Servicios {

    /**
     * Values for visible; every factory entry passes SERVICE_VISIBLE except two in the
     * authenticated list, siap_web_gph and billetera.
     */
    public static final int SERVICE_VISIBLE = 1;
    public static final int SERVICE_NOT_VISIBLE = 0;
    /**
     * Values for homologacion: refreshDBServices restores the stored visit count only for
     * authenticated entries equal to SERVICE_MOBABLE, while entries with SERVICE_FIX keep the
     * count set in the factory.
     */
    public static final int SERVICE_MOBABLE = 0;
    public static final int SERVICE_FIX = 1;

    /**
     * Service ids; refreshDBServices finds stored rows by these strings, so changing one detaches
     * that service from its saved visit count.
     */
    public static final String SISTEMA_REGISTRAL_ID = "padron-puc-consulta-internet";
    public static final String REGISTRA_CBU_ID = "registracbu";
    public static final String CONSULTADDJJ_ID = "consulta_ddjj";
    public static final String PRESENTACIONES_DJ_PAGOS_ID = "setidj";
    public static final String LIQUIDACION_DIGITAL_ID = "liquidacion_digital";
    public static final String CETA_ID = "ceta";
    public static final String SIRADIG_ID = "radig";
    public static final String SIRA_ID = "misoperaduv2";
    public static final String IMPRESION_COMPROBANTES_ID = "nfact";
    public static final String CUENTA_CORRIENTE_ID = "cuenta_corriente_contrib";
    public static final String PUNTOS_VENTA_ID = "pvel";
    public static final String PRES_DIG_ID = "pres_dig_ext";
    public static final String BILLETERA_ELEC_ID = "billetera_elec";
    public static final String MONOTRIBUTO_ID = "admin_mono";
    public static final String BENEFICIOS_CONTRIBUYENTES_ID = "benef_contrib";
    public static final String CASAS_PARTICULARES_ID = "regdomestico";
    public static final String VER_MAS_ID = "ver_mas";
    public static final String BLANQUEO_ID = "blanqueo";
    public static final String BIOMETRIA_ID = "biometria";
    public static final String INSCRIPCION_DIGITAL_ID = "insc_digital";
    public static final String CONSTANCIA_INSCRIPCION_ID = "const_inscrip";
    public static final String GUIA_PASO_PASO_ID = "guia_paso_paso";
    public static final String SIMULADOR_RG_ID = "simulador_rg";
    public static final String DENUNCIAS_ID = "denuncias";
    public static final String OBRAS_ARTE_ID = "obras_arte";
    public static final String LINEA_BLANCA_ID = "productos_linea_blanca";
    public static final String CONSULTAS_ID = "consultas";
    public static final String CONSTANCIA_COMPROBANTES_ID = "constancia_comprobantes";
    public static final String BIBLIOTECA_ID = "biblioteca";
    public static final String MICROSITIOS_ID = "micrositios";
    public static final String APORTES_LINEA_ID = "aportes_linea";
    public static final String ALTA_YA_PUBLICO_ID = "alta_ya_publico";
    public static final String CONTACTOS_ID = "contactos";
    public static final String DENUNCIAS_QR = "denuncias_qr";
    public static final String DENUNCIAS_LOCACION = "denuncias_locacion";
    public static final String DENUNCIAS_CUIT = "denuncias_cuit";
    public static final String DENUNCIAS_DOM = "denuncias_dom";
    public static final String DENUNCIAS_ETICAS = "denuncias_eticas";
    public static final String DENUNCIAS_DATA_FISCAL_ID = "denuncia_data_fiscal";
    public static final String MIS_COMPROBANTES_ID = "mcmp";
    public static final String REGISTRACION_CBU_ID = "registracioncbu";
    public static final String ALTA_YA_ID = "altaya";
    public static final String BIENES_PERSONALES_ID = "siap_web_f762";
    public static final String GANANCIAS_PERSONAS_ID = "siap_web_gph";
    public static final String NUESTRA_PARTE_ID = "cgpf";
    public static final String MIS_RETENCIONES_ID = "mis_retenciones";
    public static final String FACTUSIM_ID = "factusim";
    public static final String REPROII_ID = "repro_ii";
    public static final String REPRODYR_ID = "reprodyr_cf";
    public static final String SIPER = "siper";
    public static final String NO_SERVICE_ID = "";

    /**
     * Key for the DAO lookup in refreshDBServices; no id repeats within any single factory's list.
     */
    private String serviceId;
    /**
     * String resource id from R.string, not text; it must be resolved with a Context before it is
     * shown.
     */
    private int serviceName;
    /**
     * Empty in the authenticated and local lists; the public and denuncias lists fill it from
     * string resources at build time, except biometria, which gets an empty string.
     */
    private String serviceUrl;
    /**
     * Every factory passes an empty string here.
     */
    private String serviceServerName;
    /**
     * 1 for every entry of the authenticated and local lists, 0 for every entry of the public and
     * denuncias lists.
     */
    private int auth;
    /**
     * In the public list it equals array position plus one, from 1 to 16, and in the denuncias
     * list it runs 1 to 3; for persisted lists refreshDBServices may replace it with the stored
     * count.
     */
    private int cantVisit;
    /**
     * Drawable resource id from R.drawable; several entries share one, such as ic_pvel for pvel,
     * repro_ii and reprodyr_cf.
     */
    private int icon;
    private int visible;
    /**
     * refreshDBServices compares this with SERVICE_MOBABLE to decide whether the stored visit
     * count replaces the factory value.
     */
    private int homologacion;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getServiceName() {
        return serviceName;
    }

    public void setServiceName(int serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getCantVisit() {
        return cantVisit;
    }

    public void setCantVisit(int cantVisit) {
        this.cantVisit = cantVisit;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getServiceServerName() {
        return serviceServerName;
    }

    public void setServiceServerName(String serviceServerName) {
        this.serviceServerName = serviceServerName;
    }

    public int getHomologacion() {
        return homologacion;
    }

    public void setHomologacion(int fixed) {
        this.homologacion = fixed;
    }

    /**
     * Nine positional arguments, six of them ints in a row, so swapping two of them compiles but
     * silently changes the name, count, icon or flags.
     */
    public Servicios(String serviceId, int serviceName, String serviceUrl, String serviceServerName, int auth, int cantVisit, int icon, int visible, int homologacion) {

        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.serviceUrl = serviceUrl;
        this.serviceServerName = serviceServerName;
        this.auth = auth;
        this.cantVisit = cantVisit;
        this.icon = icon;
        this.visible = visible;
        this.homologacion = homologacion;
    }

    /**
     * Builds a new array of 21 services on each call: 20 fixed entries followed by denuncias as
     * the last one.
     */
    public static Servicios[] addAuthenticatedServices(Context ctx) {

        // Sized for the 20 assignments below; denuncias is added afterwards through a list because
        // it does not fit here.
        Servicios[] ar = new Servicios[20];

        Servicios admin_mono = new Servicios(MONOTRIBUTO_ID, R.string.str_admin_mono, "", "", 1, 2, R.drawable.ic_admin_mono, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios factusim = new Servicios(FACTUSIM_ID, R.string.str_factusim, "", "", 1, 1, R.drawable.facturador, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios siap_web_f762 = new Servicios(BIENES_PERSONALES_ID, R.string.str_siap_web_f762, "", "", 1, 0, R.drawable.ic_bienes_personales_web, SERVICE_VISIBLE, SERVICE_NOT_VISIBLE);
        Servicios siap_web_gph = new Servicios(GANANCIAS_PERSONAS_ID, R.string.str_siap_web_gph, "", "", 1, 0, R.drawable.ic_ganancias_personas_humanas, SERVICE_NOT_VISIBLE, SERVICE_MOBABLE);
        Servicios setidj = new Servicios(PRESENTACIONES_DJ_PAGOS_ID, R.string.str_setidj, "", "", 1, 0, R.drawable.ic_presentaciones_dj_y_pagos, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios billetera = new Servicios(BILLETERA_ELEC_ID, R.string.str_billetera_elec, "", "", 1, 0, R.drawable.ic_billetera_elect, SERVICE_NOT_VISIBLE, SERVICE_MOBABLE);
        Servicios registracioncbu = new Servicios(REGISTRACION_CBU_ID, R.string.str_registracbu, "", "", 1, 0, R.drawable.ic_registracbu, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios registracbu = new Servicios(REGISTRA_CBU_ID, R.string.str_registracbu, "", "", 1, 0, R.drawable.ic_registracbu, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios cgpf = new Servicios(NUESTRA_PARTE_ID, R.string.str_cgpf, "", "", 1, 0, R.drawable.ic_nuestra_parte, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios regdomestico = new Servicios(CASAS_PARTICULARES_ID, R.string.str_regdomestico, "", "", 1, 0, R.drawable.ic_regdomestico, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios pres_dig = new Servicios(PRES_DIG_ID, R.string.str_pres_dig_ext, "", "", 1, 0, R.drawable.ic_presentacion_digitales, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios mis_retenciones = new Servicios(MIS_RETENCIONES_ID, R.string.str_mis_retenciones, "", "", 1, 0, R.drawable.ic_mis_retenciones, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios radig = new Servicios(SIRADIG_ID, R.string.str_radig, "", "", 1, 0, R.drawable.ic_radig, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios cuenta_corriente = new Servicios(CUENTA_CORRIENTE_ID, R.string.str_cuenta_corriente_contrib, "", "", 1, 0, R.drawable.ic_pv, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios nfact = new Servicios(IMPRESION_COMPROBANTES_ID, R.string.str_nfact, "", "", 1, 0, R.drawable.ic_nfact, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios mis_comprobantes = new Servicios(MIS_COMPROBANTES_ID, R.string.str_mcmp, "", "", 1, 0, R.drawable.ic_comprobantes, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios pvel = new Servicios(PUNTOS_VENTA_ID, R.string.str_pvel, "", "", 1, 0, R.drawable.ic_pvel, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios repro_ii = new Servicios(REPROII_ID, R.string.str_repro_ii, "", "", 1, 0, R.drawable.ic_pvel, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios reprodyr_cf = new Servicios(REPRODYR_ID, R.string.str_reprodyr, "", "", 1, 0, R.drawable.ic_pvel, SERVICE_VISIBLE, SERVICE_MOBABLE);
        Servicios altaya = new Servicios(ALTA_YA_ID, R.string.str_alta_ya, "", "", 1, 0, R.drawable.alta_ya, SERVICE_VISIBLE, SERVICE_MOBABLE);

        // Array index, not declaration order, sets the returned order; for example reprodyr_cf
        // sits at 17, ahead of repro_ii at 18.
        ar[0] = admin_mono;
        ar[1] = factusim;
        ar[2] = siap_web_f762;
        ar[3] = siap_web_gph;
        ar[4] = setidj;
        ar[5] = billetera;
        ar[6] = registracioncbu;
        ar[7] = registracbu;
        ar[8] = cgpf;
        ar[9] = regdomestico;
        ar[10] = pres_dig;
        ar[11] = mis_retenciones;
        ar[12] = radig;
        ar[13] = cuenta_corriente;
        ar[14] = nfact;
        ar[15] = mis_comprobantes;
        ar[16] = pvel;
        ar[17] = reprodyr_cf;
        ar[18] = repro_ii;
        ar[19] = altaya;

        // Copied into an ArrayList because the fixed-size list returned by Arrays.asList cannot
        // grow.
        List<Servicios> serviceList = new ArrayList<>(Arrays.asList(ar));

        // Unlike the public denuncias entry, this one has auth 1, no URL, visit count 1 and
        // SERVICE_FIX, so every refresh sets its count back to 1.
        Servicios denuncias = new Servicios(DENUNCIAS_ID, R.string.str_denuncias, "", "", 1, 1, R.drawable.ic_denuncias, SERVICE_VISIBLE,SERVICE_FIX);

        serviceList.add(denuncias);
        // ar has 20 slots and the list 21 elements, so toArray allocates and returns a new array
        // of length 21 rather than filling ar.
        return serviceList.toArray(ar);
    }


    /**
     * Two entries that share the data-fiscal icon; refreshDBServices overwrites their visit count
     * of 1 with the stored count, or with 0 when no row exists.
     */
    public static Servicios[] addLocalAuthenticatedServices(Context ctx) {

        Servicios[] ar = new Servicios[2];
        Servicios liquidacionDDJJ = new Servicios(LIQUIDACION_DIGITAL_ID, R.string.str_liquidacion_digital, "", "", 1, 1, R.drawable.ic_data_fiscal, SERVICE_VISIBLE, SERVICE_NOT_VISIBLE);
        Servicios consultaDDJJ = new Servicios(CONSULTADDJJ_ID, R.string.str_consulta_ddjj, "","", 1, 1, R.drawable.ic_data_fiscal, SERVICE_VISIBLE, SERVICE_NOT_VISIBLE);
        ar[0] = liquidacionDDJJ;
        ar[1] = consultaDDJJ;
        return ar;
    }

    /**
     * Builds 16 public entries, each with auth 0 and SERVICE_FIX, reading their URLs through ctx,
     * so it needs a Context that can reach this app's string resources.
     */
    public static Servicios[] addNonAuthenticatedServices(Context ctx) {

        // Must match the 16 assignments below: a larger size would leave null slots in the
        // returned array, and a smaller one throws ArrayIndexOutOfBoundsException.
        Servicios[] ar = new Servicios[16];

        Servicios blanqueo = new Servicios(BLANQUEO_ID, R.string.str_blanqueo, ctx.getString(R.string.url_blanqueo), "", 0, 1, R.drawable.ic_solicitar_yo_recuperar_clave, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios biometria = new Servicios(BIOMETRIA_ID, R.string.str_validar_identidad, "", "", 0, 2, R.drawable.ic_inscripcion_digital, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios insc_digital = new Servicios(INSCRIPCION_DIGITAL_ID, R.string.str_insc_digital, ctx.getString(R.string.url_insc_digital), "", 0, 3, R.drawable.ic_inscripcion_digital, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios const_inscrip = new Servicios(CONSTANCIA_INSCRIPCION_ID, R.string.str_const_inscrip, ctx.getString(R.string.url_const_inscrip), "", 0, 4, R.drawable.ic_constancia_de_inscripcion, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios guia_paso_paso = new Servicios(GUIA_PASO_PASO_ID, R.string.str_guia_paso_paso, ctx.getString(R.string.url_guia_paso_paso), "", 0, 5, R.drawable.ic_guia_paso_a_paso, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios simulador_rg= new Servicios(SIMULADOR_RG_ID,R.string.str_const_simulador_rg,ctx.getString(R.string.url_const_inscrip),"",0,6, R.drawable.ic_constancia_de_inscripcion, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios denuncias = new Servicios(DENUNCIAS_ID, R.string.str_denuncias, ctx.getString(R.string.url_denuncias), "", 0, 7, R.drawable.ic_denuncias, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios obrasArte =  new Servicios(OBRAS_ARTE_ID, R.string.str_obras_arte, ctx.getString(R.string.url_obras_arte), "", 0, 8, R.drawable.obras_de_arte, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios productosLineaBlanca = new Servicios(LINEA_BLANCA_ID, R.string.str_linea_blanca, ctx.getString(R.string.url_linea_blanca), "", 0, 9, R.drawable.obras_de_arte, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios consultas = new Servicios(CONSULTAS_ID, R.string.str_consultas, ctx.getString(R.string.url_consultas), "", 0, 10, R.drawable.consultas, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios constanciaComprobantes = new Servicios(CONSTANCIA_COMPROBANTES_ID, R.string.str_constancia_comprobantes, ctx.getString(R.string.url_constancia_comprobantes), "", 0, 11, R.drawable.ic_pv, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios biblioteca = new Servicios(BIBLIOTECA_ID, R.string.str_biblioteca, ctx.getString(R.string.url_biblioteca), "", 0, 12, R.drawable.ic_biblioteca, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios micrositios = new Servicios(MICROSITIOS_ID, R.string.str_micrositios, ctx.getString(R.string.url_micrositios), "", 0, 13, R.drawable.micrositios, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios aportes_linea = new Servicios(APORTES_LINEA_ID, R.string.str_aportes_linea, ctx.getString(R.string.url_aportes_linea), "", 0, 14, R.drawable.ic_aportes_en_linea, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios alta_ya_publico = new Servicios(ALTA_YA_PUBLICO_ID, R.string.str_alta_ya, ctx.getString(R.string.url_denuncias), "", 0, 15, R.drawable.alta_ya, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios contactos = new Servicios(CONTACTOS_ID, R.string.str_contactos , ctx.getString(R.string.url_contactos), "", 0, 16, R.drawable.ic_contactos, SERVICE_VISIBLE, SERVICE_FIX);

        ar[0] = blanqueo;
        ar[1] = biometria;
        ar[2] = insc_digital;
        ar[3] = const_inscrip;
        ar[4] = guia_paso_paso;
        ar[5] = simulador_rg;
        ar[6] = denuncias;
        ar[7] = obrasArte;
        ar[8] = productosLineaBlanca;
        ar[9] = consultas;
        ar[10] = constanciaComprobantes;
        ar[11] = biblioteca;
        ar[12] = micrositios;
        ar[13] = aportes_linea;
        ar[14] = alta_ya_publico;
        ar[15] = contactos;

        return ar;
    }

    /**
     * Builds three public denuncia entries whose visit counts, 1 to 3, match their array positions
     * plus one; none of them is written to storage by refreshDBServices.
     */
    public static Servicios[] addDenunciasServices(Context ctx){
        Servicios[] ar = new Servicios[3];
        Servicios denunciaDataFiscal =  new Servicios(DENUNCIAS_DATA_FISCAL_ID, R.string.str_denuncias_data_fiscal, ctx.getString(R.string.url_denuncia_data_fiscal), "", 0, 1, R.drawable.ic_data_fiscal, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios denunciaCuit =  new Servicios(DENUNCIAS_CUIT, R.string.str_denuncia_cuit, ctx.getString(R.string.url_denuncia_cuit_homo), "", 0, 2, R.drawable.ic_cuit, SERVICE_VISIBLE, SERVICE_FIX);
        Servicios denuncia_locacion =  new Servicios(DENUNCIAS_LOCACION, R.string.str_denuncias_locacion, ctx.getString(R.string.url_denuncias_locacion), "", 0, 3, R.drawable.denuncias_location, SERVICE_VISIBLE, SERVICE_FIX);
        ar[0] = denunciaDataFiscal;
        ar[1] = denunciaCuit;
        ar[2] = denuncia_locacion;
        return ar;
    }

    /**
     * Actualiza los datos de los servicios en la base de datos
     */
    public static void refreshDBServices(Context context,ServicesDAO servicesDAO){
        // Fresh objects each call, so only the visit counts copied below carry over from storage;
        // names, URLs, icons and flags always come from the factory.
        Servicios[] listAuth = addAuthenticatedServices(context);
        for(int i=0; i<listAuth.length;i++){
            Servicios infServicio = listAuth[i];
            // Looks up the stored row by service id; null means the service has no row yet, and
            // the factory count is kept.
            Servicios infoDb = servicesDAO.getServiceByID(infServicio.getServiceId());
            // Only entries whose homologacion equals SERVICE_MOBABLE take the stored count: a
            // stored count of 5 for cuenta_corriente_contrib stays 5, while admin_mono goes back
            // to 2 and factusim and denuncias to 1 on every refresh.
            if (infoDb!=null && infServicio.getHomologacion()==SERVICE_MOBABLE) {
                infServicio.setCantVisit(infoDb.getCantVisit());
            }
        }
        // Local list gets its counts the same way, but under a different rule for missing rows.
        Servicios[] listAuthServicios = addLocalAuthenticatedServices(context);
        for(int i=0; i<listAuthServicios.length;i++){
            Servicios infServicios = listAuthServicios[i];
            Servicios infoDb = servicesDAO.getServiceByID(infServicios.getServiceId());
            // No homologacion check here; when no row exists the count becomes 0 instead of
            // keeping the factory value of 1.
            if (infoDb!=null) {
                infServicios.setCantVisit(infoDb.getCantVisit());
            }else{
                infServicios.setCantVisit(0);
            }
        }
        // Every lookup above must finish before this call, since the counts are read from the rows
        // it clears; the public and denuncias lists are not written here at all.
        servicesDAO.deleteAll();
        // Local entries go in before authenticated ones; no id appears in both lists, so the two
        // inserts never write the same service twice.
        servicesDAO.insertAll(listAuthServicios);
        servicesDAO.insertAll(listAuth);
    }

}
