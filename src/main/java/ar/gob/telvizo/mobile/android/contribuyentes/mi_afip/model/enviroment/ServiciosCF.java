/*
 * Holds the service identifiers for one environment, read from the servicios_cf JSON object, as
 * one String per service with a plain getter and setter for each. The converter in this package
 * sets every field and uses an empty string for any key missing from the JSON, so an instance
 * built there has no null fields. An instance created directly starts with every field null.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment;

/**
 * The fields have no access modifier, so code in this package can read and write them directly
 * without going through the accessors.
 */
public class ServiciosCF {

    /**
     * Filled from the misoperaduv2 key rather than a key named sira_web. Its accessors come after
     * those of padron_puc_consulta_internet.
     */
    String sira_web;
    String siap_web_f762;
    String siap_web_gph;
    String setidj;
    String billetera_elec;
    String registracioncbu;
    String admin_mono;
    String cgpf;
    String regdomestico;
    String pres_dig_ext;
    String mis_retenciones;
    String radig;
    String cuenta_corriente_contrib;
    String mcmp;

    String nfact;
    String pvel;
    String reprodyr_cf;
    String repro_ii;
    /**
     * Filled from the hyphenated key padron-puc-consulta-internet.
     */
    String padron_puc_consulta_internet;

    /**
     * Filled from the denuncias_dom key. This field and the camelCase fields below have accessors
     * named after the field, such as getDenunciaDomicilio.
     */
    String denunciaDomicilio;

    /**
     * Filled from the altaya key, which has no underscore, unlike the field name.
     */
    String alta_ya;
    /**
     * Filled from the denuncias_cuit key.
     */
    String denunciasCuit;
    String factusim;


    public String getSiap_web_f762() {
        return siap_web_f762;
    }

    /**
     * Each setter stores the value as given, with no null or format check, so a null set here
     * comes back unchanged from the getter.
     */
    public void setSiap_web_f762(String siap_web_f762) {
        this.siap_web_f762 = siap_web_f762;
    }

    public String getSiap_web_gph() {
        return siap_web_gph;
    }

    public void setSiap_web_gph(String siap_web_gph) {
        this.siap_web_gph = siap_web_gph;
    }

    public String getSetidj() {
        return setidj;
    }

    public void setSetidj(String setidj) {
        this.setidj = setidj;
    }

    public String getBilletera_elec() {
        return billetera_elec;
    }

    public void setBilletera_elec(String billetera_elec) {
        this.billetera_elec = billetera_elec;
    }

    public String getRegistracioncbu() {
        return registracioncbu;
    }

    public void setRegistracioncbu(String registracioncbu) {
        this.registracioncbu = registracioncbu;
    }

    public String getAdmin_mono() {
        return admin_mono;
    }

    public void setAdmin_mono(String admin_mono) {
        this.admin_mono = admin_mono;
    }

    public String getCgpf() {
        return cgpf;
    }

    public void setCgpf(String cgpf) {
        this.cgpf = cgpf;
    }

    public String getRegdomestico() {
        return regdomestico;
    }

    public void setRegdomestico(String regdomestico) {
        this.regdomestico = regdomestico;
    }

    public String getPres_dig_ext() {
        return pres_dig_ext;
    }

    public void setPres_dig_ext(String pres_dig_ext) {
        this.pres_dig_ext = pres_dig_ext;
    }

    public String getMis_retenciones() {
        return mis_retenciones;
    }

    public void setMis_retenciones(String mis_retenciones) {
        this.mis_retenciones = mis_retenciones;
    }

    public String getRadig() {
        return radig;
    }

    public void setRadig(String radig) {
        this.radig = radig;
    }

    public String getCuenta_corriente_contrib() {
        return cuenta_corriente_contrib;
    }

    public void setCuenta_corriente_contrib(String cuenta_corriente_contrib) {
        this.cuenta_corriente_contrib = cuenta_corriente_contrib;
    }

    public String getMcmp() {
        return mcmp;
    }

    public void setMcmp(String mcmp) {
        this.mcmp = mcmp;
    }

    public String getNfact() {
        return nfact;
    }

    public void setNfact(String nfact) {
        this.nfact = nfact;
    }

    public String getPvel() {
        return pvel;
    }

    public void setPvel(String pvel) {
        this.pvel = pvel;
    }

    public String getReprodyr_cf() {
        return reprodyr_cf;
    }

    public void setReprodyr_cf(String reprodyr_cf) {
        this.reprodyr_cf = reprodyr_cf;
    }

    public String getRepro_ii() {
        return repro_ii;
    }

    public void setRepro_ii(String repro_ii) {
        this.repro_ii = repro_ii;
    }

    public String getPadron_puc_consulta_internet() {
        return padron_puc_consulta_internet;
    }

    public void setPadron_puc_consulta_internet(String padron_puc_consulta_internet) {
        this.padron_puc_consulta_internet = padron_puc_consulta_internet;
    }

    /**
     * When the converter builds the instance, this returns the value taken from the misoperaduv2
     * key.
     */
    public String getSira_web() {
        return sira_web;
    }

    public void setSira_web(String sira_web) {
        this.sira_web = sira_web;
    }

    public String getAlta_ya() {
        return alta_ya;
    }

    public void setAlta_ya(String alta_ya) {
        this.alta_ya = alta_ya;
    }



    public String getDenunciasCuit() {
        return denunciasCuit;
    }

    public void setDenunciasCuit(String denunciasCuit) {
        this.denunciasCuit = denunciasCuit;
    }

    public String getDenunciaDomicilio() {
        return denunciaDomicilio;
    }

    public void setDenunciaDomicilio(String denunciaDomicilio) {
        this.denunciaDomicilio = denunciaDomicilio;
    }

    public String getFactusim() {
        return factusim;
    }

    public void setFactusim(String factusim) {
        this.factusim = factusim;
    }
}
