/*
 * Jackson-mapped holder for one validation record. Jackson creates it with the no-argument
 * constructor, then fills each field through the annotated setter whose key matches the JSON; the
 * same annotations on the getters give the key names back when serializing. Keys not listed are
 * skipped because of the class-level ignoreUnknown setting, so extra response fields do not make
 * parsing fail. No field is checked or derived; each accessor only reads or writes its own field.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Without this, any JSON key not bound to a setter below would make Jackson throw during
 * deserialization instead of being ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Validacion {

    /**
     * Primitive long, so a missing CUIT key leaves 0 here rather than null, and callers cannot
     * tell an absent value from zero; the same holds for categoria, montoCuota and cntAux2.
     */
    private long cuit;
    private String denominacion;
    private String tipo;

    private long categoria;
    /**
     * These fields are kept as Strings exactly as received; any numeric reading of them is left to
     * callers.
     */
    private String cntNomina;
    private String cntFogar;
    private String cntJubi;
    private String cntVtas;
    private String cntCompras;

    private String cntBcra;
    private String empleador;
    private String autonomo;
    private long montoCuota;
    private String cntAux1;
    private long cntAux2;
    /**
     * Defaults to false when the key is absent from the JSON.
     */
    private boolean supertaTodosLosControles;

    /**
     * Jackson needs this to instantiate the class before calling setters, because no creator
     * constructor is declared.
     */
    public Validacion() {

    }

    /**
     * Each key is annotated on both getter and setter so reading and writing use the same literal
     * name. The keys mix casing (CUIT, Denominacion, CNT_NOMINA), and Jackson matches them
     * case-sensitively by default, so they must match the JSON exactly.
     */
    @JsonProperty("CUIT")
    public long getCuit() {
        return this.cuit;
    }

    @JsonProperty("CUIT")
    public void setCuit(long value) {
        this.cuit = value;
    }

    @JsonProperty("Denominacion")
    public String getDenominacion() {
        return this.denominacion;
    }

    @JsonProperty("Denominacion")
    public void setDenominacion(String value) {
        this.denominacion = value;
    }

    @JsonProperty("Tipo")
    public String getTipo() {
        return this.tipo;
    }

    @JsonProperty("Tipo")
    public void setTipo(String value) {
        this.tipo = value;
    }

    @JsonProperty("Categoria")
    public long getCategoria() {
        return this.categoria;
    }

    @JsonProperty("Categoria")
    public void setCategoria(long value) {
        this.categoria = value;
    }

    @JsonProperty("CNT_NOMINA")
    public String getCntNomina() {
        return this.cntNomina;
    }

    @JsonProperty("CNT_NOMINA")
    public void setCntNomina(String value) {
        this.cntNomina = value;
    }

    @JsonProperty("CNT_FOGAR")
    public String getCntFogar() {
        return this.cntFogar;
    }

    @JsonProperty("CNT_FOGAR")
    public void setCntFogar(String value) {
        this.cntFogar = value;
    }

    @JsonProperty("CNT_JUBI")
    public String getCntJubi() {
        return this.cntJubi;
    }

    @JsonProperty("CNT_JUBI")
    public void setCntJubi(String value) {
        this.cntJubi = value;
    }

    @JsonProperty("CNT_VTAS")
    public String getCntVtas() {
        return this.cntVtas;
    }

    @JsonProperty("CNT_VTAS")
    public void setCntVtas(String value) {
        this.cntVtas = value;
    }

    @JsonProperty("CNT_COMPRAS")
    public String getCntCompras() {
        return this.cntCompras;
    }

    @JsonProperty("CNT_COMPRAS")
    public void setCntCompras(String value) {
        this.cntCompras = value;
    }

    @JsonProperty("CNT_BCRA")
    public String getCntBcra() {
        return this.cntBcra;
    }

    @JsonProperty("CNT_BCRA")
    public void setCntBcra(String value) {
        this.cntBcra = value;
    }

    @JsonProperty("EMPLEADOR")
    public String getEmpleador() {
        return this.empleador;
    }

    @JsonProperty("EMPLEADOR")
    public void setEmpleador(String value) {
        this.empleador = value;
    }

    @JsonProperty("AUTONOMO")
    public String getAutonomo() {
        return this.autonomo;
    }

    @JsonProperty("AUTONOMO")
    public void setAutonomo(String value) {
        this.autonomo = value;
    }

    @JsonProperty("MONTO_CUOTA")
    public long getMontoCuota() {
        return this.montoCuota;
    }

    @JsonProperty("MONTO_CUOTA")
    public void setMontoCuota(long value) {
        this.montoCuota = value;
    }

    @JsonProperty("CNT_AUX1")
    public String getCntAux1() {
        return this.cntAux1;
    }

    @JsonProperty("CNT_AUX1")
    public void setCntAux1(String value) {
        this.cntAux1 = value;
    }

    @JsonProperty("CNT_AUX2")
    public long getCntAux2() {
        return this.cntAux2;
    }

    @JsonProperty("CNT_AUX2")
    public void setCntAux2(long value) {
        this.cntAux2 = value;
    }

    /**
     * The getter uses the get prefix on a boolean; the annotation binds it to this key regardless
     * of Jackson's is-prefix convention.
     */
    @JsonProperty("SupertaTodosLosControles")
    public boolean getSupertaTodosLosControles() {
        return this.supertaTodosLosControles;
    }

    @JsonProperty("SupertaTodosLosControles")
    public void setSupertaTodosLosControles(boolean value) {
        this.supertaTodosLosControles = value;
    }
}
