/*
 * Holds an office address and an optional map position, with two flags. domicilioValido is set
 * only by fromJSONObject, and posicionValida only when that JSON carries both lat and lng.
 * toString formats the address for display or gives "N/A", and toJSONObject writes back the keys
 * fromJSONObject reads. Dependencia embeds this class as JSON text and inside its own Parcel.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Domicilio de una dependencia.
 */
public class DomicilioDependencia implements Parcelable {

    private boolean domicilioValido;
    private boolean posicionValida;
    private double longitud;
    private double latitud;
    private long provinciaID;
    private String codigoPostal;
    private String localidad;
    private String direccion;

    /**
     * An instance built here counts as no address, so toString gives "N/A" and Dependencia.hasText
     * skips its fields.
     */
    public DomicilioDependencia() {
        setDomicilioValido(false);
        setPosicionValida(false);
    }

    /**
     * Order must match writeToParcel. The flags travel as single bytes, and longitud comes before
     * latitud.
     */
    protected DomicilioDependencia(Parcel in) {
        domicilioValido = in.readByte() != 0;
        posicionValida = in.readByte() != 0;
        longitud = in.readDouble();
        latitud = in.readDouble();
        provinciaID = in.readLong();
        codigoPostal = in.readString();
        localidad = in.readString();
        direccion = in.readString();
    }

    public static final Creator<DomicilioDependencia> CREATOR = new Creator<DomicilioDependencia>() {
        @Override
        public DomicilioDependencia createFromParcel(Parcel in) {
            return new DomicilioDependencia(in);
        }

        @Override
        public DomicilioDependencia[] newArray(int size) {
            return new DomicilioDependencia[size];
        }
    };

    /**
     * Missing text fields default to empty strings, and a missing idProvincia defaults to -1. A
     * lat or lng that is present but not numeric makes getDouble throw a JSONException to the
     * caller.
     */
    public static DomicilioDependencia fromJSONObject(JSONObject jsonObject) throws JSONException {
        DomicilioDependencia domicilioDependencia = new DomicilioDependencia();
        domicilioDependencia.setDomicilioValido(true);

        // Datos del domicilio.
        domicilioDependencia.setDireccion(
                jsonObject.optString("direccion", ""));
        domicilioDependencia.setLocalidad(
                jsonObject.optString("localidad", ""));
        domicilioDependencia.setCodigoPostal(
                jsonObject.optString("codPostal", ""));
        domicilioDependencia.setProvinciaID(
                jsonObject.optLong("idProvincia", -1));

        // Ubicación (Opcional).
        if (jsonObject.has("lat") && jsonObject.has("lng")) {
            double latitud = jsonObject.getDouble("lat");
            // Adecuar la longitud: es recibida como un valor positivo.
            double longitud = jsonObject.getDouble("lng");
            // Both coordinates are forced non-positive, so lat 34.6 and lng 58.4 become -34.6 and
            // -58.4. Values that are already negative are kept.
            if (longitud >= 0) {
                longitud *= -1;
            }

            if (latitud >= 0) {
                latitud *= -1;
            }

            domicilioDependencia.setLatitud(latitud);
            domicilioDependencia.setLongitud(longitud);

            domicilioDependencia.setPosicionValida(true);
        }

        return domicilioDependencia;
    }

    @Override
    public String toString() {
        String resultString;
        if (!domicilioValido) {
            resultString = "N/A";
        } else {
            // The second line is trimmed, so an empty localidad leaves no leading space: direccion
            // "Av. 1", localidad "" and code "1000" give "Av. 1\nC.P.: 1000".
            resultString = direccion + "\n";

            String adrressLines = localidad + " C.P.: " + codigoPostal;
            adrressLines = adrressLines.trim();
            resultString += adrressLines;
        }

        return resultString;
    }

    /**
     * Genera un objeto JSON a partir de esta instancia.
     *
     * @return Un objeto JSON.
     */
    public JSONObject toJSONObject() {
        // posicionValida is written, but fromJSONObject ignores it. Reading this output back sets
        // posicionValida, because lat and lng are always present, and sets domicilioValido
        // regardless of its current value. A NaN or infinite coordinate makes put throw, and the
        // method then returns null.
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("direccion", this.direccion);
            result.put("localidad", this.localidad);
            result.put("codPostal", this.codigoPostal);
            result.put("idProvincia", this.provinciaID);
            result.put("posicionValida", this.posicionValida);
            result.put("lat", this.latitud);
            result.put("lng", this.longitud);
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }

    /**
     * Requires the flag plus a nonzero coordinate, so a position of 0, 0 is never reported valid.
     * This includes the -0.0 produced by negating 0, since -0.0 compares equal to 0.
     */
    public boolean hasPosicionValida() {
        return (latitud != 0 || longitud != 0) && posicionValida;
    }

    public void setPosicionValida(boolean posicionValida) {
        this.posicionValida = posicionValida;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public long getProvinciaID() {
        return provinciaID;
    }

    public void setProvinciaID(long provinciaID) {
        this.provinciaID = provinciaID;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (domicilioValido ? 1 : 0));
        dest.writeByte((byte) (posicionValida ? 1 : 0));
        dest.writeDouble(longitud);
        dest.writeDouble(latitud);
        dest.writeLong(provinciaID);
        dest.writeString(codigoPostal);
        dest.writeString(localidad);
        dest.writeString(direccion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isDomicilioValido() {
        return domicilioValido;
    }

    public void setDomicilioValido(boolean domicilioValido) {
        this.domicilioValido = domicilioValido;
    }
}
