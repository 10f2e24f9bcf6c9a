/*
 * Holds one address with an optional map position, which is built from JSON, written back to JSON,
 * shown as text and carried between Android components in a Parcel. fromJSONObject is the normal
 * way in. It always marks the address valid, but marks the position valid only when both
 * coordinates arrive, while the no-argument constructor leaves both flags false. The Parcel
 * constructor and writeToParcel must keep the same field order, and hasPosicionValida combines the
 * position flag with the stored coordinates.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class DomicilioDependencia implements Parcelable {

    /**
     * Set to true by fromJSONObject and false by the no-argument constructor; toString prints
     * "N/A" while it is false.
     */
    private boolean domicilioValido;

    /**
     * Only a flag: hasPosicionValida also needs at least one non-zero coordinate before it reports
     * a usable position.
     */
    private boolean posicionValida;

    private double longitud;
    private double latitud;
    /**
     * fromJSONObject sets this to -1 when "idProvincia" is missing.
     */
    private long provinciaID;
    private String codigoPostal;
    private String localidad;
    private String direccion;

    public DomicilioDependencia() {

        setDomicilioValido(false);
        setPosicionValida(false);

    }

    protected DomicilioDependencia(Parcel in) {

        // Reads fields in exactly the order writeToParcel writes them; each boolean arrives as a
        // single byte, where any nonzero value means true.
        domicilioValido = in.readByte() != 0;
        posicionValida = in.readByte() != 0;
        longitud = in.readDouble();
        latitud = in.readDouble();
        provinciaID = in.readLong();
        codigoPostal = in.readString();
        localidad = in.readString();
        direccion = in.readString();

    }

    public static DomicilioDependencia fromJSONObject(JSONObject object) throws JSONException {

        DomicilioDependencia domicilio = new DomicilioDependencia();

        domicilio.setDomicilioValido(true);
        domicilio.setDireccion(object.optString("direccion", ""));
        domicilio.setLocalidad(object.optString("localidad", ""));
        domicilio.setCodigoPostal(object.optString("codPostal", ""));
        domicilio.setProvinciaID(object.optLong("idProvincia", -1));

        // Both keys must be present to set a position; with only one, latitud and longitud stay 0
        // and posicionValida stays false. getDouble throws JSONException if a present value is not
        // a number.
        if (object.has("lat") && object.has("lng")) {

            double latitud = object.getDouble("lat");
            double longitud = object.getDouble("lng");

            // Convertimos la latitud y la longitud en valores negativos.

            if (longitud >= 0)
                longitud *= -1;

            // Example: 12.5 becomes -12.5, while a value that is already negative is left as it
            // is.
            if (latitud >= 0)
                latitud *= -1;

            domicilio.setLatitud(latitud);
            domicilio.setLongitud(longitud);

            domicilio.setPosicionValida(true);

        }

        return domicilio;

    }

    @Override
    public String toString() {

        if (!domicilioValido)
            return "N/A";

        // Only the second line is trimmed. With localidad "" and codigoPostal "", " C.P.: " trims
        // to "C.P.:", so the result is direccion, a newline, then "C.P.:".
        return direccion + "\n" + (localidad + " C.P.: " + codigoPostal).trim();

    }

    public JSONObject toJSONObject() {

        try {

            JSONObject object = new JSONObject();

            object.put("direccion", direccion);
            object.put("localidad", localidad);
            object.put("codPostal", codigoPostal);
            object.put("idProvincia", provinciaID);
            // posicionValida and both coordinates are always written, so a reader gets lat 0 and
            // lng 0 when no position was set.
            object.put("posicionValida", posicionValida);
            object.put("lat", latitud);
            object.put("lng", longitud);

            return object;

        } catch (Exception e) {

            // JSONObject.put rejects NaN or infinite doubles with a JSONException. Any exception
            // here is logged to Crashlytics and the caller gets null, so callers must check for
            // it.
            Crashlytics.logException(e);
            return null;

        }

    }

    // Getters y Setters

    public boolean hasPosicionValida() {

        // Example: posicionValida true with latitud 0 and longitud 0 returns false; latitud -12.5
        // with longitud 0 returns true.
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

    // Parcelativo

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Order and types here must match the Parcel constructor; a new field has to go in the
        // same position in both.
        dest.writeByte((byte) (domicilioValido ? 1 : 0));
        dest.writeByte((byte) (posicionValida ? 1 : 0));
        dest.writeDouble(longitud);
        dest.writeDouble(latitud);
        dest.writeLong(provinciaID);
        dest.writeString(codigoPostal);
        dest.writeString(localidad);
        dest.writeString(direccion);

    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<DomicilioDependencia> CREATOR = new Parcelable.Creator<DomicilioDependencia>() {
        public DomicilioDependencia createFromParcel(Parcel in) {
            return new DomicilioDependencia(in);
        }

        public DomicilioDependencia[] newArray(int size) {
            return new DomicilioDependencia[size];
        }
    };

    public boolean isDomicilioValido() {
        return domicilioValido;
    }

    public void setDomicilioValido(boolean domicilioValido) {
        this.domicilioValido = domicilioValido;
    }
}
