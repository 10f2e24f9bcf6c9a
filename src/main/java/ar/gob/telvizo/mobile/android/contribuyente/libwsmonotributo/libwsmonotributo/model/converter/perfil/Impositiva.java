/*
 * Holds one JSON object that Jackson binds through annotated getter and setter pairs. Each pair
 * names the same camelCase key, so reading and writing use the same keys. The class has no logic
 * of its own. Obligacion holds one instance under its "impositiva" key, and callers read the
 * values back through the getters, which return exactly what was bound or last set.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ignoreUnknown makes Jackson skip keys that have no matching property instead of throwing, while
 * a key that is missing leaves its field at the Java default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Impositiva {
    /**
     * String fields stay null when their key is absent, but the long, double and boolean fields
     * start at 0, 0.0 or false, so a missing value cannot be told apart from a real zero or false.
     */
    private String categoria;
    private long idCategoria;
    private long cur;
    /**
     * The double fields hold binary floating point, so a decimal such as 0.1 is not stored
     * exactly; compare these amounts with a tolerance rather than with ==.
     */
    private double limiteFacturacion;
    private double importe;
    private double importeBeneficio;
    private boolean tieneBeneficio;
    private String msjBeneficio;
    private String msjBeneficioDA;
    private long cantidadEmpleados;
    private long codTipoActividad;
    private String categoriaEnLetras;
    /**
     * vigenciaHasta is kept as the raw JSON text; no date parsing or format check happens in this
     * class.
     */
    private String vigenciaHasta;
    private double maxIngresos;
    private long maxSuperficie;
    private double maxAlquiler;
    private long maxEnergia;
    private long tipo;

    @JsonProperty("categoria")
    public String getCategoria() {
        return categoria;
    }

    @JsonProperty("categoria")
    public void setCategoria(String value) {
        this.categoria = value;
    }

    /**
     * The annotation, not the getter name, fixes the key, because without it Jackson would derive
     * a property name from "getIDCategoria" instead of using "idCategoria".
     */
    @JsonProperty("idCategoria")
    public long getIDCategoria() {
        return idCategoria;
    }

    @JsonProperty("idCategoria")
    public void setIDCategoria(long value) {
        this.idCategoria = value;
    }

    @JsonProperty("cur")
    public long getCur() {
        return cur;
    }

    @JsonProperty("cur")
    public void setCur(long value) {
        this.cur = value;
    }

    @JsonProperty("limiteFacturacion")
    public double getLimiteFacturacion() {
        return limiteFacturacion;
    }

    @JsonProperty("limiteFacturacion")
    public void setLimiteFacturacion(double value) {
        this.limiteFacturacion = value;
    }

    @JsonProperty("importe")
    public double getImporte() {
        return importe;
    }

    @JsonProperty("importe")
    public void setImporte(double value) {
        this.importe = value;
    }

    @JsonProperty("importeBeneficio")
    public double getImporteBeneficio() {
        return importeBeneficio;
    }

    @JsonProperty("importeBeneficio")
    public void setImporteBeneficio(double value) {
        this.importeBeneficio = value;
    }

    /**
     * The boolean getter uses the get prefix rather than is, and the annotation keeps the key
     * "tieneBeneficio" in either case.
     */
    @JsonProperty("tieneBeneficio")
    public boolean getTieneBeneficio() {
        return tieneBeneficio;
    }

    @JsonProperty("tieneBeneficio")
    public void setTieneBeneficio(boolean value) {
        this.tieneBeneficio = value;
    }

    @JsonProperty("msjBeneficio")
    public String getMsjBeneficio() {
        return msjBeneficio;
    }

    @JsonProperty("msjBeneficio")
    public void setMsjBeneficio(String value) {
        this.msjBeneficio = value;
    }

    @JsonProperty("msjBeneficioDA")
    public String getMsjBeneficioDA() {
        return msjBeneficioDA;
    }

    @JsonProperty("msjBeneficioDA")
    public void setMsjBeneficioDA(String value) {
        this.msjBeneficioDA = value;
    }

    @JsonProperty("cantidadEmpleados")
    public long getCantidadEmpleados() {
        return cantidadEmpleados;
    }

    @JsonProperty("cantidadEmpleados")
    public void setCantidadEmpleados(long value) {
        this.cantidadEmpleados = value;
    }

    @JsonProperty("codTipoActividad")
    public long getCodTipoActividad() {
        return codTipoActividad;
    }

    @JsonProperty("codTipoActividad")
    public void setCodTipoActividad(long value) {
        this.codTipoActividad = value;
    }

    @JsonProperty("categoriaEnLetras")
    public String getCategoriaEnLetras() {
        return categoriaEnLetras;
    }

    @JsonProperty("categoriaEnLetras")
    public void setCategoriaEnLetras(String value) {
        this.categoriaEnLetras = value;
    }

    @JsonProperty("vigenciaHasta")
    public String getVigenciaHasta() {
        return vigenciaHasta;
    }

    @JsonProperty("vigenciaHasta")
    public void setVigenciaHasta(String value) {
        this.vigenciaHasta = value;
    }

    @JsonProperty("maxIngresos")
    public double getMaxIngresos() {
        return maxIngresos;
    }

    @JsonProperty("maxIngresos")
    public void setMaxIngresos(double value) {
        this.maxIngresos = value;
    }

    @JsonProperty("maxSuperficie")
    public long getMaxSuperficie() {
        return maxSuperficie;
    }

    @JsonProperty("maxSuperficie")
    public void setMaxSuperficie(long value) {
        this.maxSuperficie = value;
    }

    @JsonProperty("maxAlquiler")
    public double getMaxAlquiler() {
        return maxAlquiler;
    }

    @JsonProperty("maxAlquiler")
    public void setMaxAlquiler(double value) {
        this.maxAlquiler = value;
    }

    @JsonProperty("maxEnergia")
    public long getMaxEnergia() {
        return maxEnergia;
    }

    @JsonProperty("maxEnergia")
    public void setMaxEnergia(long value) {
        this.maxEnergia = value;
    }

    @JsonProperty("tipo")
    public long getTipo() {
        return tipo;
    }

    /**
     * Like every setter here, it only assigns, with no range or null check, so values arrive
     * exactly as the JSON gave them.
     */
    @JsonProperty("tipo")
    public void setTipo(long value) {
        this.tipo = value;
    }
}
