/*
 * Holds a taxpayer profile read from JSON by Jackson: each private field is bound to one JSON key
 * through the @JsonProperty annotations on its getter and setter, and nested objects and lists are
 * bound by their own mapped types, such as Persona and ProximoVencimiento. The object has no logic
 * of its own: it is filled by setter calls during deserialization and read back through getters.
 * No invariant ties one field to another, so any field can be missing, null or inconsistent with
 * the others. The getters hand out the stored references, so a caller that changes a returned list
 * also changes the state of this Perfil.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * With ignoreUnknown set, Jackson skips JSON keys that have no matching property instead of
 * throwing. For example, {"idPersona": 5, "extra": 1} yields idPersona 5, while the "extra" key is
 * dropped and every other field keeps its default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Perfil {
    /**
     * This is a primitive long, so a missing "idPersona" key leaves it at 0, and under Jackson's
     * default settings a JSON null is also read as 0. Callers cannot tell an absent id from an id
     * of 0.
     */
    private long idPersona;
    /**
     * Its key is "formatted_cuit" in snake case, unlike the camel-case keys around it. Renaming
     * the field does not change the key, because the annotations on its getter and setter decide
     * it.
     */
    private String formattedCuit;
    private String tipoPersona;
    private String tipoClave;
    private String estadoClave;
    private String nombre;
    private String tipoDocumento;
    private String numeroDocumento;
    private String fechaInscripcion;
    /**
     * The nested "persona" object is bound by Persona, whose keys start with a capital letter.
     * Jackson matches key names case-sensitively by default, so the top-level keys here never fill
     * Persona's fields, and the reverse is also true.
     */
    private Persona persona;
    /**
     * When a list key is absent or null, the field stays null rather than an empty list, so
     * callers must check for null before iterating.
     */
    private List<Telefono> telefonos;
    private List<Email> emails;
    private List<Actividade> actividades;
    private Domicilio domicilioFiscal;
    private Dependencia dependencia;
    private Obligacion obligacionProximoPeriodo;
    private Obligacion obligacionActual;
    /**
     * Because the element type is Object, Jackson builds generic values: a JSON object becomes a
     * LinkedHashMap, an array becomes an ArrayList, and numbers and strings become boxed Java
     * values. Callers must inspect each element and cast it themselves.
     */
    private List<Object> vencimientos;
    private List<Object> vencimientosEmpleador;
    private ProximoVencimiento proximoVencimiento;
    private DetallesDesvios detallesDesvios;
    /**
     * Each boolean flag is false when its key is missing, which is the same result as an explicit
     * false in the JSON.
     */
    private boolean tieneDFE;
    private boolean esEmpleador;
    private boolean monotributoHistorico;
    private boolean tienePVFacturacionManual;
    private boolean tienePVFacturacionElectronica;
    private boolean tienePVControladorFiscal;
    private DiccionarioCAI diccionarioCAI;
    private boolean obligacionesIguales;
    private boolean categoriasIguales;
    private boolean poseeDesviosBloqueantes;
    private String acceso;

    /**
     * Without the annotation, Jackson would derive the name "idpersona" from getIDPersona, and
     * that would not match the JSON key. Annotating both the getter and the setter keeps reading
     * and writing on the same key.
     */
    @JsonProperty("idPersona")
    public long getIDPersona() { return idPersona; }
    @JsonProperty("idPersona")
    public void setIDPersona(long value) { this.idPersona = value; }

    @JsonProperty("formatted_cuit")
    public String getFormattedCuit() { return formattedCuit; }
    @JsonProperty("formatted_cuit")
    public void setFormattedCuit(String value) { this.formattedCuit = value; }

    @JsonProperty("tipoPersona")
    public String getTipoPersona() { return tipoPersona; }
    @JsonProperty("tipoPersona")
    public void setTipoPersona(String value) { this.tipoPersona = value; }

    @JsonProperty("tipoClave")
    public String getTipoClave() { return tipoClave; }
    @JsonProperty("tipoClave")
    public void setTipoClave(String value) { this.tipoClave = value; }

    @JsonProperty("estadoClave")
    public String getEstadoClave() { return estadoClave; }
    @JsonProperty("estadoClave")
    public void setEstadoClave(String value) { this.estadoClave = value; }

    @JsonProperty("nombre")
    public String getNombre() { return nombre; }
    @JsonProperty("nombre")
    public void setNombre(String value) { this.nombre = value; }

    @JsonProperty("tipoDocumento")
    public String getTipoDocumento() { return tipoDocumento; }
    @JsonProperty("tipoDocumento")
    public void setTipoDocumento(String value) { this.tipoDocumento = value; }

    @JsonProperty("numeroDocumento")
    public String getNumeroDocumento() { return numeroDocumento; }
    @JsonProperty("numeroDocumento")
    public void setNumeroDocumento(String value) { this.numeroDocumento = value; }

    @JsonProperty("fechaInscripcion")
    public String getFechaInscripcion() { return fechaInscripcion; }
    @JsonProperty("fechaInscripcion")
    public void setFechaInscripcion(String value) { this.fechaInscripcion = value; }

    @JsonProperty("persona")
    public Persona getPersona() { return persona; }
    @JsonProperty("persona")
    public void setPersona(Persona value) { this.persona = value; }

    @JsonProperty("telefonos")
    public List<Telefono> getTelefonos() { return telefonos; }
    @JsonProperty("telefonos")
    public void setTelefonos(List<Telefono> value) { this.telefonos = value; }

    @JsonProperty("emails")
    public List<Email> getEmails() { return emails; }
    @JsonProperty("emails")
    public void setEmails(List<Email> value) { this.emails = value; }

    @JsonProperty("actividades")
    public List<Actividade> getActividades() { return actividades; }
    @JsonProperty("actividades")
    public void setActividades(List<Actividade> value) { this.actividades = value; }

    @JsonProperty("domicilioFiscal")
    public Domicilio getDomicilioFiscal() { return domicilioFiscal; }
    @JsonProperty("domicilioFiscal")
    public void setDomicilioFiscal(Domicilio value) { this.domicilioFiscal = value; }

    @JsonProperty("dependencia")
    public Dependencia getDependencia() { return dependencia; }
    @JsonProperty("dependencia")
    public void setDependencia(Dependencia value) { this.dependencia = value; }

    @JsonProperty("obligacionProximoPeriodo")
    public Obligacion getObligacionProximoPeriodo() { return obligacionProximoPeriodo; }
    @JsonProperty("obligacionProximoPeriodo")
    public void setObligacionProximoPeriodo(Obligacion value) { this.obligacionProximoPeriodo = value; }

    @JsonProperty("obligacionActual")
    public Obligacion getObligacionActual() { return obligacionActual; }
    @JsonProperty("obligacionActual")
    public void setObligacionActual(Obligacion value) { this.obligacionActual = value; }

    @JsonProperty("vencimientos")
    public List<Object> getVencimientos() { return vencimientos; }
    @JsonProperty("vencimientos")
    public void setVencimientos(List<Object> value) { this.vencimientos = value; }

    @JsonProperty("vencimientosEmpleador")
    public List<Object> getVencimientosEmpleador() { return vencimientosEmpleador; }
    @JsonProperty("vencimientosEmpleador")
    public void setVencimientosEmpleador(List<Object> value) { this.vencimientosEmpleador = value; }

    @JsonProperty("proximoVencimiento")
    public ProximoVencimiento getProximoVencimiento() { return proximoVencimiento; }
    @JsonProperty("proximoVencimiento")
    public void setProximoVencimiento(ProximoVencimiento value) { this.proximoVencimiento = value; }

    @JsonProperty("detallesDesvios")
    public DetallesDesvios getDetallesDesvios() { return detallesDesvios; }
    @JsonProperty("detallesDesvios")
    public void setDetallesDesvios(DetallesDesvios value) { this.detallesDesvios = value; }

    /**
     * The getter uses the "get" prefix instead of "is", but the explicit annotation fixes the key
     * as "tieneDFE" whichever prefix Jackson would otherwise infer.
     */
    @JsonProperty("tieneDFE")
    public boolean getTieneDFE() { return tieneDFE; }
    @JsonProperty("tieneDFE")
    public void setTieneDFE(boolean value) { this.tieneDFE = value; }

    @JsonProperty("esEmpleador")
    public boolean getEsEmpleador() { return esEmpleador; }
    @JsonProperty("esEmpleador")
    public void setEsEmpleador(boolean value) { this.esEmpleador = value; }

    @JsonProperty("monotributoHistorico")
    public boolean getMonotributoHistorico() { return monotributoHistorico; }
    @JsonProperty("monotributoHistorico")
    public void setMonotributoHistorico(boolean value) { this.monotributoHistorico = value; }

    @JsonProperty("tienePVFacturacionManual")
    public boolean getTienePVFacturacionManual() { return tienePVFacturacionManual; }
    @JsonProperty("tienePVFacturacionManual")
    public void setTienePVFacturacionManual(boolean value) { this.tienePVFacturacionManual = value; }

    @JsonProperty("tienePVFacturacionElectronica")
    public boolean getTienePVFacturacionElectronica() { return tienePVFacturacionElectronica; }
    @JsonProperty("tienePVFacturacionElectronica")
    public void setTienePVFacturacionElectronica(boolean value) { this.tienePVFacturacionElectronica = value; }

    @JsonProperty("tienePVControladorFiscal")
    public boolean getTienePVControladorFiscal() { return tienePVControladorFiscal; }
    @JsonProperty("tienePVControladorFiscal")
    public void setTienePVControladorFiscal(boolean value) { this.tienePVControladorFiscal = value; }

    @JsonProperty("diccionarioCAI")
    public DiccionarioCAI getDiccionarioCAI() { return diccionarioCAI; }
    @JsonProperty("diccionarioCAI")
    public void setDiccionarioCAI(DiccionarioCAI value) { this.diccionarioCAI = value; }

    @JsonProperty("obligacionesIguales")
    public boolean getObligacionesIguales() { return obligacionesIguales; }
    @JsonProperty("obligacionesIguales")
    public void setObligacionesIguales(boolean value) { this.obligacionesIguales = value; }

    @JsonProperty("categoriasIguales")
    public boolean getCategoriasIguales() { return categoriasIguales; }
    @JsonProperty("categoriasIguales")
    public void setCategoriasIguales(boolean value) { this.categoriasIguales = value; }

    @JsonProperty("poseeDesviosBloqueantes")
    public boolean getPoseeDesviosBloqueantes() { return poseeDesviosBloqueantes; }
    @JsonProperty("poseeDesviosBloqueantes")
    public void setPoseeDesviosBloqueantes(boolean value) { this.poseeDesviosBloqueantes = value; }

    /**
     * The value is stored exactly as received, and nothing in this class checks it against a fixed
     * set of values.
     */
    @JsonProperty("acceso")
    public String getAcceso() { return acceso; }
    @JsonProperty("acceso")
    public void setAcceso(String value) { this.acceso = value; }
}
