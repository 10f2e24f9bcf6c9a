/*
 * Holds the nested person record from a profile response, bound by Jackson to JSON keys that
 * mostly start with a capital letter, such as "IdPersona" and "Formatted_CUIT". It is a plain
 * holder: each setter stores one value and each getter returns it, and no derived field is
 * computed from another. Several values repeat fields of Perfil but are stored separately here.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the nested object are ignored, so the server can add fields without breaking
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Persona {
    /**
     * The name is the same as Perfil's field, but the key is "IdPersona". Because matching is
     * case-sensitive, the two values are filled from different keys and can differ.
     */
    private long idPersona;
    private String descripcion;
    private String nombre;
    private String apellido;
    private String fechaNacimiento;
    /**
     * The fields "Sexo" and "sSexo" are independent keys, and setting one never updates the other.
     */
    private String sexo;
    private String tipoPersona;
    private String tipoClave;
    private String estadoClave;
    /**
     * These numeric ids are primitive longs, so each stays 0 when its key is absent or null under
     * default Jackson settings.
     */
    private long idDependencia;
    private long idFormaJuridica;
    private long idTipoDocumento;
    private String numeroDocumento;
    private String fechaInscripcion;
    /**
     * Its key is "Formatted_CUIT", which is separate from Perfil's "formatted_cuit". Changing one
     * object leaves the other unchanged.
     */
    private String formattedCUIT;
    private String sSexo;
    /**
     * These full-name fields are stored as received, not built from nombre and apellido. Calling
     * setNombre therefore leaves nombreYApellido and descripcionCompleta unchanged.
     */
    private String nombreYApellido;
    private String descripcionCompleta;
    /**
     * Each flag is false when its key is missing, so false may mean either that the JSON said
     * false or that it was silent.
     */
    private boolean esPersonaJuridica;
    private boolean esSucesionIndivisa;
    private boolean esMonotributista;

    @JsonProperty("IdPersona")
    public long getIDPersona() { return idPersona; }
    @JsonProperty("IdPersona")
    public void setIDPersona(long value) { this.idPersona = value; }

    @JsonProperty("Descripcion")
    public String getDescripcion() { return descripcion; }
    @JsonProperty("Descripcion")
    public void setDescripcion(String value) { this.descripcion = value; }

    @JsonProperty("Nombre")
    public String getNombre() { return nombre; }
    @JsonProperty("Nombre")
    public void setNombre(String value) { this.nombre = value; }

    @JsonProperty("Apellido")
    public String getApellido() { return apellido; }
    @JsonProperty("Apellido")
    public void setApellido(String value) { this.apellido = value; }

    @JsonProperty("FechaNacimiento")
    public String getFechaNacimiento() { return fechaNacimiento; }
    @JsonProperty("FechaNacimiento")
    public void setFechaNacimiento(String value) { this.fechaNacimiento = value; }

    @JsonProperty("Sexo")
    public String getSexo() { return sexo; }
    @JsonProperty("Sexo")
    public void setSexo(String value) { this.sexo = value; }

    @JsonProperty("TipoPersona")
    public String getTipoPersona() { return tipoPersona; }
    @JsonProperty("TipoPersona")
    public void setTipoPersona(String value) { this.tipoPersona = value; }

    @JsonProperty("TipoClave")
    public String getTipoClave() { return tipoClave; }
    @JsonProperty("TipoClave")
    public void setTipoClave(String value) { this.tipoClave = value; }

    @JsonProperty("EstadoClave")
    public String getEstadoClave() { return estadoClave; }
    @JsonProperty("EstadoClave")
    public void setEstadoClave(String value) { this.estadoClave = value; }

    @JsonProperty("IdDependencia")
    public long getIDDependencia() { return idDependencia; }
    @JsonProperty("IdDependencia")
    public void setIDDependencia(long value) { this.idDependencia = value; }

    @JsonProperty("IdFormaJuridica")
    public long getIDFormaJuridica() { return idFormaJuridica; }
    @JsonProperty("IdFormaJuridica")
    public void setIDFormaJuridica(long value) { this.idFormaJuridica = value; }

    @JsonProperty("IdTipoDocumento")
    public long getIDTipoDocumento() { return idTipoDocumento; }
    @JsonProperty("IdTipoDocumento")
    public void setIDTipoDocumento(long value) { this.idTipoDocumento = value; }

    @JsonProperty("NumeroDocumento")
    public String getNumeroDocumento() { return numeroDocumento; }
    @JsonProperty("NumeroDocumento")
    public void setNumeroDocumento(String value) { this.numeroDocumento = value; }

    @JsonProperty("FechaInscripcion")
    public String getFechaInscripcion() { return fechaInscripcion; }
    @JsonProperty("FechaInscripcion")
    public void setFechaInscripcion(String value) { this.fechaInscripcion = value; }

    @JsonProperty("Formatted_CUIT")
    public String getFormattedCUIT() { return formattedCUIT; }
    @JsonProperty("Formatted_CUIT")
    public void setFormattedCUIT(String value) { this.formattedCUIT = value; }

    /**
     * From getSSexo, Jackson's default naming would derive "ssexo", so the annotation is what
     * keeps the key as "sSexo".
     */
    @JsonProperty("sSexo")
    public String getSSexo() { return sSexo; }
    @JsonProperty("sSexo")
    public void setSSexo(String value) { this.sSexo = value; }

    @JsonProperty("NombreYApellido")
    public String getNombreYApellido() { return nombreYApellido; }
    @JsonProperty("NombreYApellido")
    public void setNombreYApellido(String value) { this.nombreYApellido = value; }

    @JsonProperty("DescripcionCompleta")
    public String getDescripcionCompleta() { return descripcionCompleta; }
    @JsonProperty("DescripcionCompleta")
    public void setDescripcionCompleta(String value) { this.descripcionCompleta = value; }

    @JsonProperty("EsPersonaJuridica")
    public boolean getEsPersonaJuridica() { return esPersonaJuridica; }
    @JsonProperty("EsPersonaJuridica")
    public void setEsPersonaJuridica(boolean value) { this.esPersonaJuridica = value; }

    @JsonProperty("EsSucesionIndivisa")
    public boolean getEsSucesionIndivisa() { return esSucesionIndivisa; }
    @JsonProperty("EsSucesionIndivisa")
    public void setEsSucesionIndivisa(boolean value) { this.esSucesionIndivisa = value; }

    @JsonProperty("EsMonotributista")
    public boolean getEsMonotributista() { return esMonotributista; }
    @JsonProperty("EsMonotributista")
    public void setEsMonotributista(boolean value) { this.esMonotributista = value; }
}
