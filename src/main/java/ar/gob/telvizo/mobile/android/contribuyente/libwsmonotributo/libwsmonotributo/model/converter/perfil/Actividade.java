/*
 * Holds the fields of one activity entry read from a JSON response, which Jackson fills through
 * the annotated accessors. Unknown JSON keys are ignored. Keys absent from the input leave the
 * flags false, the numbers 0 and descripcion null. Each @JsonProperty names its JSON key outright,
 * which matters where the accessor name differs from the key, as getIDActividad does for
 * idActividad.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Actividade {
    /**
     * Read from the idActividad key; the getter's name differs in case from that key, so the
     * annotation is what binds the two.
     */
    private long idActividad;
    private String descripcion;
    /**
     * These flags default to false when their key is missing from the JSON, so a missing flag
     * looks the same as an explicit false.
     */
    private boolean esVentas;
    private boolean esServicios;
    private boolean esOcupacional;
    private boolean esPrimaria;
    private boolean esAgropecuaria;
    private boolean exclusionSuperficie;
    private boolean exclusionEnergia;
    private boolean exentoAutonomo;
    private boolean exentaIVA;
    /**
     * Numeric values are held as long, and a missing key leaves them at 0.
     */
    private long orden;
    private long excepcionMonotributo;

    @JsonProperty("idActividad")
    public long getIDActividad() { return idActividad; }
    @JsonProperty("idActividad")
    public void setIDActividad(long value) { this.idActividad = value; }

    @JsonProperty("descripcion")
    public String getDescripcion() { return descripcion; }
    @JsonProperty("descripcion")
    public void setDescripcion(String value) { this.descripcion = value; }

    @JsonProperty("esVentas")
    public boolean getEsVentas() { return esVentas; }
    @JsonProperty("esVentas")
    public void setEsVentas(boolean value) { this.esVentas = value; }

    @JsonProperty("esServicios")
    public boolean getEsServicios() { return esServicios; }
    @JsonProperty("esServicios")
    public void setEsServicios(boolean value) { this.esServicios = value; }

    @JsonProperty("esOcupacional")
    public boolean getEsOcupacional() { return esOcupacional; }
    @JsonProperty("esOcupacional")
    public void setEsOcupacional(boolean value) { this.esOcupacional = value; }

    @JsonProperty("esPrimaria")
    public boolean getEsPrimaria() { return esPrimaria; }
    @JsonProperty("esPrimaria")
    public void setEsPrimaria(boolean value) { this.esPrimaria = value; }

    @JsonProperty("esAgropecuaria")
    public boolean getEsAgropecuaria() { return esAgropecuaria; }
    @JsonProperty("esAgropecuaria")
    public void setEsAgropecuaria(boolean value) { this.esAgropecuaria = value; }

    @JsonProperty("exclusionSuperficie")
    public boolean getExclusionSuperficie() { return exclusionSuperficie; }
    @JsonProperty("exclusionSuperficie")
    public void setExclusionSuperficie(boolean value) { this.exclusionSuperficie = value; }

    @JsonProperty("exclusionEnergia")
    public boolean getExclusionEnergia() { return exclusionEnergia; }
    @JsonProperty("exclusionEnergia")
    public void setExclusionEnergia(boolean value) { this.exclusionEnergia = value; }

    @JsonProperty("exentoAutonomo")
    public boolean getExentoAutonomo() { return exentoAutonomo; }
    @JsonProperty("exentoAutonomo")
    public void setExentoAutonomo(boolean value) { this.exentoAutonomo = value; }

    @JsonProperty("exentaIVA")
    public boolean getExentaIVA() { return exentaIVA; }
    @JsonProperty("exentaIVA")
    public void setExentaIVA(boolean value) { this.exentaIVA = value; }

    @JsonProperty("orden")
    public long getOrden() { return orden; }
    @JsonProperty("orden")
    public void setOrden(long value) { this.orden = value; }

    @JsonProperty("excepcionMonotributo")
    public long getExcepcionMonotributo() { return excepcionMonotributo; }
    @JsonProperty("excepcionMonotributo")
    public void setExcepcionMonotributo(long value) { this.excepcionMonotributo = value; }
}
