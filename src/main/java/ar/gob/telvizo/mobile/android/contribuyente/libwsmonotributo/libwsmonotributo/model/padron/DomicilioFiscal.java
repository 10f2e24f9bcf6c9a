/*
 * Holds a taxpayer's fiscal address read from JSON and carried through Parcels, plus a flag saying
 * whether a usable address exists. fromJSONObject fills the text fields and province id and
 * derives the flag, which hasDomicilioFiscal reports. The Parcel constructor and writeToParcel
 * share one field order.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representa un domicilio Fiscal.
 */
public class DomicilioFiscal implements Parcelable{

    private String direccion;
    private String localidad;
    private String codPostal;
    private int idProvincia;
    private boolean poseeDomicilioFiscal;

    /**
     * Fields are read in writeToParcel order: three strings, the province id, then the flag
     * encoded as 1 or 0.
     */
    protected DomicilioFiscal(Parcel in) {
        direccion = in.readString();
        localidad = in.readString();
        codPostal = in.readString();
        idProvincia = in.readInt();
        poseeDomicilioFiscal = in.readInt() == 1;
    }

    public DomicilioFiscal() {

    }

    public static final Creator<DomicilioFiscal> CREATOR = new Creator<DomicilioFiscal>() {
        @Override
        public DomicilioFiscal createFromParcel(Parcel in) {
            return new DomicilioFiscal(in);
        }

        @Override
        public DomicilioFiscal[] newArray(int size) {
            return new DomicilioFiscal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(direccion);
        dest.writeString(localidad);
        dest.writeString(codPostal);
        dest.writeInt(idProvincia);
        dest.writeInt(poseeDomicilioFiscal ? 1 : 0);
    }

    /**
     * Realizar un deserialización.
     * @param jsonObject Nodo con la información.
     * @return El objeto deserializado.
     * @throws JSONException Si no se pudo completar la descerialización.
     */
    public static DomicilioFiscal fromJSONObject(JSONObject jsonObject) throws JSONException {
        // A null jsonObject returns an instance with the flag false, null text fields and province
        // id 0.
        final DomicilioFiscal domicilioFiscal = new DomicilioFiscal();

        if (jsonObject != null) {
            // El texto "null" se toma como campo vacío.
            String direccion = jsonObject.optString("direccion", "");
            if (direccion.equals("null")) {
                direccion = "";
            }
            domicilioFiscal.setDireccion(direccion);

            String localidad = jsonObject.optString("localidad", "");
            if (localidad.equals("null")) {
                localidad = "";
            }
            domicilioFiscal.setLocalidad(localidad);

            String codPostal = jsonObject.optString("codPostal", "");
            if (codPostal.equals("null")) {
                codPostal = "";
            }
            domicilioFiscal.setCodPostal(codPostal);

            // A missing or non-numeric idProvincia becomes -1, which the check below treats as no
            // province.
            final int idProvincia = jsonObject.optInt("idProvincia", -1);
            domicilioFiscal.setIdProvincia(idProvincia);

            // The flag needs both a non-blank direccion and a province id. So {"direccion":"
            // ","idProvincia":2} and {"direccion":"Calle 1"} both give false, and localidad and
            // codPostal never affect it.
            if (!direccion.trim().isEmpty() && idProvincia != -1) {
                domicilioFiscal.setPoseeDomicilioFiscal(true);
            } else {
                domicilioFiscal.setPoseeDomicilioFiscal(false);
            }
        } else {
            domicilioFiscal.setPoseeDomicilioFiscal(false);
        }

        return domicilioFiscal;
    }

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

    public int getIdProvincia() {
        return idProvincia;
    }

    public void setIdProvincia(int idProvincia) {
        this.idProvincia = idProvincia;
    }

    /**
     * Reports only what fromJSONObject or the setter stored. Changing direccion or idProvincia
     * afterwards does not recompute it.
     */
    public boolean hasDomicilioFiscal() {
        return poseeDomicilioFiscal;
    }

    public void setPoseeDomicilioFiscal(boolean poseeDomicilioFiscal) {
        this.poseeDomicilioFiscal = poseeDomicilioFiscal;
    }
}
