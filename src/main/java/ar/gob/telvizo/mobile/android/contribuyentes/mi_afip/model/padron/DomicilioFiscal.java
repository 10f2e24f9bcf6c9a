/*
 * Models a fiscal address, parsed from a JSON response and carried in a Parcel, together with a
 * flag that says whether a usable address exists. fromJSONObject turns missing or JSON-null text
 * fields into empty strings and sets the flag from direccion and nombreProvincia alone;
 * hasDomicilioFiscal exposes that flag. The Parcel constructor and writeToParcel must read and
 * write the fields in the same order.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DomicilioFiscal implements Parcelable {

    /**
     * False by default. Only fromJSONObject or setPoseeDomicilioFiscal change it, and the address
     * setters never recompute it.
     */
    private boolean poseeDomicilioFiscal;
    private String direccion;
    private String localidad;
    private String codPostal;
    private String nombreProvincia;

    //Constructor

    public DomicilioFiscal() {
    }

    /**
     * Mirrors writeToParcel: four strings, then the flag as an int where 1 means true.
     */
    protected DomicilioFiscal(Parcel in) {

        direccion = in.readString();
        localidad = in.readString();
        codPostal = in.readString();
        nombreProvincia = in.readString();
        poseeDomicilioFiscal = in.readInt() == 1;

    }

    public static DomicilioFiscal fromJSONObject(JSONObject response) throws JSONException {

        DomicilioFiscal domicilioFiscal = new DomicilioFiscal();

        // A null response gives an object whose strings all stay null and whose flag is false.
        if (response != null) {

            String direccion = response.optString("direccion","");
            // optString returns a JSON null as the text "null", so it is mapped to empty here. The
            // same is done for localidad, codPostal and nombreProvincia.
            if(direccion.equals("null")){
                direccion = "";
            }
            domicilioFiscal.setDireccion(direccion);
            String localidad = response.optString("localidad","");
            if(localidad.equals("null")){
                localidad = "";
            }
            domicilioFiscal.setLocalidad(localidad);
            String codPostal = response.optString("codPostal","");
            if(codPostal.equals("null")){
                codPostal = "";
            }
            domicilioFiscal.setCodPostal(codPostal);
            String nombreProvincia = response.optString("nombreProvincia","");
            if(nombreProvincia.equals("null")){
                nombreProvincia = "";
            }
            domicilioFiscal.setNombreProvincia(nombreProvincia);

            // The flag needs both direccion and nombreProvincia to be non-blank after trimming;
            // localidad and codPostal do not count. Example: direccion "  " gives false whatever
            // the province is.
            if (direccion.trim().isEmpty() || nombreProvincia.trim().isEmpty()) {
                domicilioFiscal.setPoseeDomicilioFiscal(false);
            } else {
                domicilioFiscal.setPoseeDomicilioFiscal(true);
            }

        } else {
            domicilioFiscal.setPoseeDomicilioFiscal(false);
        }

        return domicilioFiscal;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(direccion);
        dest.writeString(localidad);
        dest.writeString(codPostal);
        dest.writeString(nombreProvincia);
        // Written as an int rather than a byte; the constructor compares it with 1, so the two
        // sides must stay in step.
        dest.writeInt(poseeDomicilioFiscal ? 1 : 0);

    }

    /**
     * Lets Android recreate single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DomicilioFiscal> CREATOR = new Parcelable.Creator<DomicilioFiscal>() {
        public DomicilioFiscal createFromParcel(Parcel in) {
            return new DomicilioFiscal(in);
        }

        public DomicilioFiscal[] newArray(int size) {
            return new DomicilioFiscal[size];
        }
    };

    //Getters & setters

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getCodPostal() {
        return codPostal;
    }

    public void setCodPostal(String codPostal) {
        this.codPostal = codPostal;
    }

    public String getNombreProvincia() {
        return nombreProvincia;
    }

    public void setNombreProvincia(String nombreProvincia) {
        this.nombreProvincia = nombreProvincia;
    }

    public boolean hasDomicilioFiscal() {
        return poseeDomicilioFiscal;
    }

    public void setPoseeDomicilioFiscal(boolean poseeDomicilioFiscal) {
        this.poseeDomicilioFiscal = poseeDomicilioFiscal;
    }
}
