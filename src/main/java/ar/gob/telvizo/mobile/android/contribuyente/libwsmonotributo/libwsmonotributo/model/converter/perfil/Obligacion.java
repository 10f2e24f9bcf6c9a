/*
 * Root of the profile tree bound here: Jackson turns one JSON object and its nested keys into
 * Impositiva, Autonomo, ObraSocial, two Municipal objects and a list of Impuesto through the
 * annotated accessor pairs. A single deserialization fills the whole tree. Nothing is computed
 * afterwards, so each getter returns exactly what was read or last set. Unknown keys at this level
 * are skipped.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Obligacion {
    /**
     * impuestos stays null, not an empty list, when the key is absent or null, so check for null
     * before iterating.
     */
    private List<Impuesto> impuestos;
    /**
     * Nested objects stay null when their key is missing or null. Getters return the stored
     * reference itself, so a change made through it shows here too.
     */
    private Impositiva impositiva;
    private Autonomo autonomo;
    private ObraSocial obraSocial;
    /**
     * provincial and municipal share the Municipal type, so both keys are read with the same set
     * of fields, including its nullable Long ids.
     */
    private Municipal provincial;
    private Municipal municipal;
    /**
     * pagoMensual is not derived from the nested amounts; it holds whatever number the JSON gave.
     */
    private double pagoMensual;
    private boolean esTrabajadorPromovido;
    private boolean esEfectorSocial;
    private boolean esSoloIntegranteDeSociedad;
    private boolean esAsociadoCooperativa;
    private boolean pagaObraSocial;
    private boolean unificaAportes;
    /**
     * periodo and cur are Strings here, while Impuesto keeps Periodo as a long and the nested
     * classes keep cur as a long, so values need conversion before they can be compared across
     * classes.
     */
    private String periodo;
    private String cur;
    private boolean regimenUnificado;

    @JsonProperty("impuestos")
    public List<Impuesto> getImpuestos() {
        return impuestos;
    }

    @JsonProperty("impuestos")
    public void setImpuestos(List<Impuesto> value) {
        this.impuestos = value;
    }

    @JsonProperty("impositiva")
    public Impositiva getImpositiva() {
        return impositiva;
    }

    @JsonProperty("impositiva")
    public void setImpositiva(Impositiva value) {
        this.impositiva = value;
    }

    @JsonProperty("autonomo")
    public Autonomo getAutonomo() {
        return autonomo;
    }

    @JsonProperty("autonomo")
    public void setAutonomo(Autonomo value) {
        this.autonomo = value;
    }

    @JsonProperty("obraSocial")
    public ObraSocial getObraSocial() {
        return obraSocial;
    }

    @JsonProperty("obraSocial")
    public void setObraSocial(ObraSocial value) {
        this.obraSocial = value;
    }

    @JsonProperty("provincial")
    public Municipal getProvincial() {
        return provincial;
    }

    @JsonProperty("provincial")
    public void setProvincial(Municipal value) {
        this.provincial = value;
    }

    @JsonProperty("municipal")
    public Municipal getMunicipal() {
        return municipal;
    }

    @JsonProperty("municipal")
    public void setMunicipal(Municipal value) {
        this.municipal = value;
    }

    @JsonProperty("pagoMensual")
    public double getPagoMensual() {
        return pagoMensual;
    }

    @JsonProperty("pagoMensual")
    public void setPagoMensual(double value) {
        this.pagoMensual = value;
    }

    @JsonProperty("esTrabajadorPromovido")
    public boolean getEsTrabajadorPromovido() {
        return esTrabajadorPromovido;
    }

    @JsonProperty("esTrabajadorPromovido")
    public void setEsTrabajadorPromovido(boolean value) {
        this.esTrabajadorPromovido = value;
    }

    @JsonProperty("esEfectorSocial")
    public boolean getEsEfectorSocial() {
        return esEfectorSocial;
    }

    @JsonProperty("esEfectorSocial")
    public void setEsEfectorSocial(boolean value) {
        this.esEfectorSocial = value;
    }

    @JsonProperty("esSoloIntegranteDeSociedad")
    public boolean getEsSoloIntegranteDeSociedad() {
        return esSoloIntegranteDeSociedad;
    }

    @JsonProperty("esSoloIntegranteDeSociedad")
    public void setEsSoloIntegranteDeSociedad(boolean value) {
        this.esSoloIntegranteDeSociedad = value;
    }

    @JsonProperty("esAsociadoCooperativa")
    public boolean getEsAsociadoCooperativa() {
        return esAsociadoCooperativa;
    }

    @JsonProperty("esAsociadoCooperativa")
    public void setEsAsociadoCooperativa(boolean value) {
        this.esAsociadoCooperativa = value;
    }

    @JsonProperty("pagaObraSocial")
    public boolean getPagaObraSocial() {
        return pagaObraSocial;
    }

    @JsonProperty("pagaObraSocial")
    public void setPagaObraSocial(boolean value) {
        this.pagaObraSocial = value;
    }

    @JsonProperty("unificaAportes")
    public boolean getUnificaAportes() {
        return unificaAportes;
    }

    @JsonProperty("unificaAportes")
    public void setUnificaAportes(boolean value) {
        this.unificaAportes = value;
    }

    @JsonProperty("periodo")
    public String getPeriodo() {
        return periodo;
    }

    @JsonProperty("periodo")
    public void setPeriodo(String value) {
        this.periodo = value;
    }

    /**
     * The key is the uppercase "CUR", unlike the lowercase "cur" used by Impositiva, Municipal and
     * ObraSocial. Because matching is case-sensitive, a "cur" key at this level would be ignored.
     */
    @JsonProperty("CUR")
    public String getCur() {
        return cur;
    }

    @JsonProperty("CUR")
    public void setCur(String value) {
        this.cur = value;
    }

    /**
     * Like the other boolean flags, regimenUnificado reads false when its key is absent.
     */
    @JsonProperty("regimenUnificado")
    public boolean getRegimenUnificado() {
        return regimenUnificado;
    }

    @JsonProperty("regimenUnificado")
    public void setRegimenUnificado(boolean value) {
        this.regimenUnificado = value;
    }
}
