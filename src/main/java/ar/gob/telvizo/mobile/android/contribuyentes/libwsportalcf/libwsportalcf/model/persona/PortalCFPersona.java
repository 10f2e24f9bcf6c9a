/*
 * Groups a person's identity, phone and email lists, fiscal address and assigned office into one
 * bean. It reuses Domicilio and Dependencia from the shared generic models. Getters return the
 * stored lists and objects themselves, so changes made through them alter this object.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.persona;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.Dependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.Domicilio;

import java.util.List;

/**
 * Datos de una persona: the "data" object of the persona answer.
 */
public class PortalCFPersona {

    /**
     * Kept as text, so any leading zeros or separators in the answer are preserved.
     */
    private String cuit;
    private String tipo;
    private String nombre;
    private String apellido;
    /**
     * telefonos and emails are null until set. There is no empty-list default as in Data.grupos,
     * so check for null before iterating.
     */
    private List<String> telefonos;
    private List<String> emails;
    /**
     * Null until set. Read its nested fields only after checking.
     */
    private Domicilio domicilioFiscal;
    /**
     * Same Dependencia type as PortalCFDependeciaLocation uses, so an office object from either
     * answer can be handled alike.
     */
    private Dependencia dependencia;

    public String getCuit() {
        return cuit;
    }

    public void setCuit(String cuit) {
        this.cuit = cuit;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public List<String> getTelefonos() {
        return telefonos;
    }

    public void setTelefonos(List<String> telefonos) {
        this.telefonos = telefonos;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public Domicilio getDomicilioFiscal() {
        return domicilioFiscal;
    }

    public void setDomicilioFiscal(Domicilio domicilioFiscal) {
        this.domicilioFiscal = domicilioFiscal;
    }

    public Dependencia getDependencia() {
        return dependencia;
    }

    public void setDependencia(Dependencia dependencia) {
        this.dependencia = dependencia;
    }
}
