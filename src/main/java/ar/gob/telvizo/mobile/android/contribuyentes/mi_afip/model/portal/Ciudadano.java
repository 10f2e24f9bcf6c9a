/*
 * Holds one taxpayer's profile, built from a JSON payload and passed between Android components as
 * a Parcel. fromJSONObject fills the object, because every setter except setDependencia is
 * private. While parsing, it turns several raw values into display text: "Activo"/"Inactivo",
 * "Activa"/"No Activa", "Nivel N" and the "No Disponible" fallback. If any step throws, it returns
 * null. writeToParcel and the Parcel constructor must process the same twenty-one fields in the
 * same order and with the same types, and CREATOR links that constructor to Android's unparceling.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal;

import android.os.Parcel;
import android.os.Parcelable;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Actividad;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Dependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.DomicilioFiscal;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONObject;

public class Ciudadano implements Parcelable{

    /**
     * Numeric taxpayer id. fromJSONObject also builds cuitFormateado from its decimal digits.
     */
    private long idPersona;
    private String cuitFormateado;
    private String tipoPersona;
    private String tipoClave;
    private String estadoClave;
    /**
     * Holds display text, not the raw code. See setEstadoCUIT for the mapping.
     */
    private String estadoCUIT;
    /**
     * After fromJSONObject, this and riesgoSIPER are never empty. They default to "No Disponible"
     * unless the "siper" object supplies a non-empty value.
     */
    private String categoriaSIPER;
    private String riesgoSIPER;
    /**
     * Either "" or "Nivel N". fromJSONObject sets estadoClaveFiscal only to "".
     */
    private String nivelClaveFiscal;
    private String estadoClaveFiscal;
    private String nombre;
    private String tipoDocumento;
    private String numeroDocumento;
    private String telefonos;
    private String emails;
    /**
     * Written with writeTypedList and read back with createTypedArrayList, so the element type
     * must be Actividad and a null list round-trips as null.
     */
    private ArrayList<Actividad> actividades;
    private DomicilioFiscal domicilioFiscal;
    private Dependencia dependencia;
    /**
     * Travels through the Parcel as an int, 1 for true and 0 for false.
     */
    private boolean tieneDFE;
    /**
     * This count and notificacionesVentanilla come from the nested "ventanilla" object and stay 0
     * when it or its keys are absent.
     */
    private int avisosVentanilla;
    private int notificacionesVentanilla;


    /**
     * Android calls this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<Ciudadano> CREATOR = new Creator<Ciudadano>() {
        @Override
        public Ciudadano createFromParcel(Parcel source) {
            return new Ciudadano(source);
        }

        @Override
        public Ciudadano[] newArray(int size) {
            return new Ciudadano[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. Reordering or skipping one read
     * shifts every later field onto the wrong data.
     */
    protected Ciudadano(Parcel in) {
        idPersona = in.readLong();
        cuitFormateado = in.readString();
        tipoPersona = in.readString();
        tipoClave = in.readString();
        estadoClave = in.readString();
        estadoCUIT = in.readString();
        categoriaSIPER = in.readString();
        riesgoSIPER = in.readString();
        nivelClaveFiscal = in.readString();
        estadoClaveFiscal = in.readString();
        nombre = in.readString();
        tipoDocumento = in.readString();
        numeroDocumento = in.readString();
        telefonos = in.readString();
        emails = in.readString();
        actividades = in.createTypedArrayList(Actividad.CREATOR);
        // Uses the concrete classes' loaders so that writeParcelable's class-tagged values,
        // including null, can be restored.
        domicilioFiscal = in.readParcelable(DomicilioFiscal.class.getClassLoader());
        dependencia = in.readParcelable(Dependencia.class.getClassLoader());
        tieneDFE = (in.readInt() != 0);
        avisosVentanilla = in.readInt();
        notificacionesVentanilla = in.readInt();
    }

    /**
     * Leaves strings and references null, numbers 0 and the flag false until fromJSONObject or the
     * setters fill them.
     */
    public Ciudadano() { }

    /**
     * Only "idPersona" is required. getLong throws if it is missing or not numeric, and every
     * other key is optional through the opt* calls. Any exception, including one from a null
     * jsonObject, is logged to Crashlytics and the method returns null, so callers must null-check
     * the result.
     */
    public static Ciudadano fromJSONObject(JSONObject jsonObject){
        Ciudadano ciudadano = null;

        try {
            ciudadano = new Ciudadano();

            ciudadano.setIdPersona(jsonObject.getLong("idPersona"));
            ciudadano.setTipoPersona(jsonObject.optString("tipoPersona"));
            // This value is overwritten further down whenever a "claveFiscal" object is present.
            ciudadano.setEstadoClave(jsonObject.optString("estadoClave"));
            ciudadano.setEstadoCUIT(jsonObject.optString("estadoCUIT"));
            // Must run after setIdPersona. For example, an id of 20123456789 is passed to
            // TextUtils.formatCUIT as the string "20123456789".
            ciudadano.setCuitFormateado(TextUtils.formatCUIT(ciudadano.getIdPersona()+""));
            ciudadano.setTipoClave(jsonObject.optString("tipoClave"));
            ciudadano.setNombre(jsonObject.optString("nombre"));
            ciudadano.setTieneDFE(jsonObject.optBoolean("tieneDFE", false));
            ciudadano.setTipoDocumento(jsonObject.optString("tipoDocumento"));
            ciudadano.setNumeroDocumento(jsonObject.optString("numeroDocumento"));
            ciudadano.setDomicilioFiscal(DomicilioFiscal.fromJSONObject(jsonObject.optJSONObject("domicilioFiscal")));
            ciudadano.setActividades(Actividad.listWithActividadesFromJSONArray(jsonObject.optJSONArray("actividades")));

            // Reads "dependencia" when it holds an object, and otherwise reads the key spelled
            // "dependecia". If neither exists, the nested optJSONObject yields null.
            ciudadano.setDependencia(Dependencia.fromJSONObject(
                    jsonObject.optJSONObject(
                            (jsonObject.optJSONObject("dependencia")!=null)?"dependencia":"dependecia"
                    )
            ));

            JSONObject ventanilla = jsonObject.optJSONObject("ventanilla");
            // Both counters start at 0, so a missing "ventanilla" object gives zero avisos and
            // notificaciones.
            int avisosVentanilla = 0, notificacionesVentanilla = 0;
            if(ventanilla != null){
                avisosVentanilla = ventanilla.optInt("avisos", 0);
                notificacionesVentanilla = ventanilla.optInt("notificaciones", 0);
            }

            ciudadano.setAvisosVentanilla(avisosVentanilla);
            ciudadano.setNotificacionesVentanilla(notificacionesVentanilla);

            // Resetting to "" keeps these fields non-null even when no "claveFiscal" object
            // arrives.
            ciudadano.setEstadoClaveFiscal("");
            ciudadano.setNivelClaveFiscal("");

            JSONObject claveFiscal = jsonObject.optJSONObject("claveFiscal");
            if(claveFiscal != null){
                // A missing or false "activa" gives "No Activa". Only a positive "nivel" sets the
                // level, so nivel 3 gives "Nivel 3", while 0 or an absent value (-1) leaves "".
                final boolean activa = claveFiscal.optBoolean("activa", false);
                final int nivel = claveFiscal.optInt("nivel", -1);
                ciudadano.setEstadoClave(activa ? "Activa" : "No Activa");

                if(nivel > 0){ ciudadano.setNivelClaveFiscal("Nivel "+nivel); }
            }

            // Defaults are set before the "siper" block, so they remain when that object is
            // absent.
            ciudadano.setCategoriaSIPER("No Disponible");
            ciudadano.setRiesgoSIPER("No Disponible");

            JSONObject siper = jsonObject.optJSONObject("siper");
            if(siper != null){
                String categoria = siper.optString("categoria", "No Disponible");
                // The key contains an accented "ó". optString returns the fallback only for a
                // missing key, so a present but empty value is caught by the isEmpty checks, which
                // keep the default.
                String descripcion = siper.optString("descripción", "No Disponible");

                if(categoria != null && !categoria.isEmpty()){ ciudadano.setCategoriaSIPER(categoria); }
                if(descripcion != null && !descripcion.isEmpty()){ ciudadano.setRiesgoSIPER(descripcion); }
            }

            // Both values become "" when absent, never null.
            ciudadano.setTelefonos(jsonObject.optString("telefonos", ""));
            ciudadano.setEmails(jsonObject.optString("emails", ""));
        }catch (Exception e){
            Crashlytics.logException(e);
            return null;
        }
        return ciudadano;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idPersona);
        dest.writeString(cuitFormateado);
        dest.writeString(tipoPersona);
        dest.writeString(tipoClave);
        dest.writeString(estadoClave);
        dest.writeString(estadoCUIT);
        dest.writeString(categoriaSIPER);
        dest.writeString(riesgoSIPER);
        dest.writeString(nivelClaveFiscal);
        dest.writeString(estadoClaveFiscal);
        dest.writeString(nombre);
        dest.writeString(tipoDocumento);
        dest.writeString(numeroDocumento);
        dest.writeString(telefonos);
        dest.writeString(emails);
        dest.writeTypedList(actividades);
        // The flags are passed through unchanged to the nested parcelables.
        dest.writeParcelable(domicilioFiscal, flags);
        dest.writeParcelable(dependencia, flags);
        dest.writeInt(tieneDFE ? 1 : 0);
        dest.writeInt(avisosVentanilla);
        dest.writeInt(notificacionesVentanilla);
    }

    public long getIdPersona() {
        return idPersona;
    }

    /**
     * The private setters leave fromJSONObject and the Parcel constructor as the only ways to
     * populate an instance.
     */
    private void setIdPersona(long idPersona) {
        this.idPersona = idPersona;
    }

    public String getCuitFormateado() {
        return cuitFormateado;
    }

    private void setCuitFormateado(String cuitFormateado) {
        this.cuitFormateado = cuitFormateado;
    }

    public String getTipoPersona() {
        return tipoPersona;
    }

    private void setTipoPersona(String tipoPersona) {
        this.tipoPersona = tipoPersona;
    }

    public String getTipoClave() {
        return tipoClave;
    }

    private void setTipoClave(String tipoClave) {
        this.tipoClave = tipoClave;
    }

    public String getEstadoClave() {
        return estadoClave;
    }

    private void setEstadoClave(String estadoClave) {
        this.estadoClave = estadoClave;
    }

    public String getCategoriaSIPER() { return categoriaSIPER; }

    private void setCategoriaSIPER(String categoriaSIPER) { this.categoriaSIPER = categoriaSIPER; }

    public String getRiesgoSIPER() { return riesgoSIPER; }

    private void setRiesgoSIPER(String riesgoSIPER) { this.riesgoSIPER = riesgoSIPER; }

    public String getNivelClaveFiscal() { return nivelClaveFiscal; }

    private void setNivelClaveFiscal(String nivelClaveFiscal) { this.nivelClaveFiscal = nivelClaveFiscal; }

    public String getEstadoClaveFiscal() { return estadoClaveFiscal; }

    private void setEstadoClaveFiscal(String estadoClaveFiscal) { this.estadoClaveFiscal = estadoClaveFiscal; }

    public String getNombre() {
        return nombre;
    }

    private void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    private void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    private void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getTelefonos() {
        return telefonos;
    }

    private void setTelefonos(String telefonos) {
        this.telefonos = telefonos;
    }

    public String getEmails() {
        return emails;
    }

    private void setEmails(String emails) {
        this.emails = emails;
    }

    public ArrayList<Actividad> getActividades() {
        return actividades;
    }

    private void setActividades(ArrayList<Actividad> actividades) {
        this.actividades = actividades;
    }

    public DomicilioFiscal getDomicilioFiscal() {
        return domicilioFiscal;
    }

    private void setDomicilioFiscal(DomicilioFiscal domicilioFiscal) {
        this.domicilioFiscal = domicilioFiscal;
    }

    public Dependencia getDependencia(){ return this.dependencia; }

    /**
     * The only public setter, so callers can replace the dependencia after parsing.
     */
    public void setDependencia(Dependencia dependencia){ this.dependencia = dependencia; }

    public String getEstadoCUIT() {
        return estadoCUIT;
    }

    /**
     * Maps the raw code: exactly "A" gives "Activo", and anything else, including null or "",
     * gives "Inactivo".
     */
    private void setEstadoCUIT(String estado) {
        this.estadoCUIT = ("A".equals(estado)) ? "Activo" : "Inactivo";
    }

    /**
     * This getter and isTieneDFE return the same field.
     */
    public boolean getTieneDFE() { return tieneDFE; }
    public boolean isTieneDFE() { return tieneDFE; }

    private void setTieneDFE(boolean tieneDFE) { this.tieneDFE = tieneDFE; }

    public int getAvisosVentanilla() { return avisosVentanilla; }

    private void setAvisosVentanilla(int avisosVentanilla) { this.avisosVentanilla = avisosVentanilla; }

    public int getNotificacionesVentanilla() { return notificacionesVentanilla; }

    private void setNotificacionesVentanilla(int notificacionesVentanilla) { this.notificacionesVentanilla = notificacionesVentanilla; }
}
