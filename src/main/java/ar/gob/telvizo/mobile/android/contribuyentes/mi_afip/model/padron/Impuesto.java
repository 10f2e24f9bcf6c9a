/*
 * Represents a tax as an id and a description, which is built from web service JSON, turned back
 * into JSON and carried in a Parcel. listFromWSResponseJSONObject checks the response's success
 * flag and then builds one instance, through fromJSONObject, for each object in its "data" array.
 * Other code compares ids against MONOTRIBUTO_ID to tell this one tax apart from the rest.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Impuesto implements Parcelable {

    public static final long MONOTRIBUTO_ID = 20;

    private long id;
    private String description;

    // Listener

    public interface ImpuestosUpdateListener {

        /**
         * Callback that reports whether an update failed and, when it did, the exception that
         * caused it.
         */
        void updated(boolean error, Exception exception);

    }


    // Parcelativo

    protected Impuesto(Parcel in) {
        id = in.readLong();
        description = in.readString();
    }

    public Impuesto(long id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Genera una lista de impuestos a partir de una respuesta del servicio web
     */
    public static List<Impuesto> listFromWSResponseJSONObject(JSONObject data) throws Exception {

        List<Impuesto> impuestos = new ArrayList<>();

        // A missing or false "success" aborts the whole list with an exception; a missing "data"
        // array makes getJSONArray throw JSONException.
        if (!data.optBoolean("success", false)) {
            throw new Exception("Error interno");
        }

        JSONArray arrImpuestos = data.getJSONArray("data");

        for (int k=0; k < arrImpuestos.length(); k++) {

            JSONObject objImpuesto = arrImpuestos.optJSONObject(k);

            // Elements that are not JSON objects are skipped. An object without a numeric
            // "idImpuesto" makes fromJSONObject throw, which aborts the whole list.
            if (objImpuesto != null) {

                Impuesto impuesto = fromJSONObject(objImpuesto);
                impuestos.add(impuesto);

            }

        }

        return impuestos;

    }

    public static Impuesto fromJSONObject(JSONObject object) throws Exception {

        // The id is required, since getLong throws if it is absent or not numeric; the description
        // defaults to an empty string.
        long id = object.getLong("idImpuesto");
        String description = object.optString("descImpuesto", "");

        return new Impuesto(id, description);

    }

    // Getters

    public long getID() { return id; }
    public String getDescripcion() { return description; }

    // Parcelable

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(id);
        dest.writeString(description);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Creador

    public static final Parcelable.Creator<Impuesto> CREATOR = new Parcelable.Creator<Impuesto>() {
        public Impuesto createFromParcel(Parcel in) {
            return new Impuesto(in);
        }

        public Impuesto[] newArray(int size) {
            return new Impuesto[size];
        }
    };

    public JSONObject toJSONObject() {

        try {

            JSONObject obj = new JSONObject();
            obj.put("idImpuesto", id);
            obj.put("descImpuesto", description);

            return obj;

        } catch (Exception e) {

            // Any failure is logged to Crashlytics, and the method falls through to return null.
            Crashlytics.logException(e);

        }

        return null;

    }

}
