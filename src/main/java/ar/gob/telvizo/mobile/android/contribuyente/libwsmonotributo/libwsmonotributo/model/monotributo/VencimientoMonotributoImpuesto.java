/*
 * Maps one tax line of a monotributo due item between JSON, an Android Parcel, and plain getters
 * and setters. fromJSONArrayList turns a JSON array into a list by passing each element to the
 * private per-object parser. That parser returns null on any failure, so a bad element is dropped
 * instead of aborting the list. toJSONObject writes the same five keys the parser reads, and the
 * Parcel constructor and writeToParcel share one field order.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VencimientoMonotributoImpuesto implements Parcelable {

    private long idImpuesto;
    private long idConcepto;
    private String descImpuesto;
    private String descConcepto;
    private double importe;

    /**
     * Reads fields in exactly the order writeToParcel writes them: two longs, two strings, then
     * one double. Changing one side without the other shifts every later value.
     */
    protected VencimientoMonotributoImpuesto(Parcel in) {
        idImpuesto = in.readLong();
        idConcepto = in.readLong();
        descImpuesto = in.readString();
        descConcepto = in.readString();
        importe = in.readDouble();
    }

    /**
     * Starts with empty descriptions and zero ids and amount, so an instance built here never
     * holds null text.
     */
    public VencimientoMonotributoImpuesto() {
        this.descImpuesto = "";
        this.descConcepto = "";
        this.importe = 0.0;
        this.idConcepto = 0L;
        this.idImpuesto = 0L;
    }

    public static final Creator<VencimientoMonotributoImpuesto> CREATOR =
            new Creator<VencimientoMonotributoImpuesto>() {
                @Override
                public VencimientoMonotributoImpuesto createFromParcel(Parcel in) {
                    return new VencimientoMonotributoImpuesto(in);
                }

                @Override
                public VencimientoMonotributoImpuesto[] newArray(int size) {
                    return new VencimientoMonotributoImpuesto[size];
                }
            };

    /**
     * A null or empty array yields an empty list, never null. optJSONObject gives null for
     * elements that are not objects, and the parser then fails on that null. The failure is caught
     * and the element is skipped, so an array holding one valid object and the number 7 produces a
     * one-item list.
     */
    public static ArrayList<VencimientoMonotributoImpuesto> fromJSONArrayList(JSONArray array) {
        final ArrayList<VencimientoMonotributoImpuesto> resultList = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int index=0; index < array.length(); index++) {
                final VencimientoMonotributoImpuesto impuesto =
                        vencimientoMonotributoImpuestoFromJSONObject(array.optJSONObject(index));
                if (impuesto != null) {
                    resultList.add(impuesto);
                }
            }
        }

        return resultList;
    }

    /**
     * idImpuesto, idConcepto and importe are required, because getLong and getDouble throw when a
     * key is missing or not numeric. Any exception, including one from a null object, makes the
     * method return null. The two descriptions are optional and default to an empty string.
     */
    private static VencimientoMonotributoImpuesto vencimientoMonotributoImpuestoFromJSONObject(JSONObject object) {
        VencimientoMonotributoImpuesto result;
        try {
            final long idImpuesto = object.getLong("idImpuesto");
            final long idConcepto = object.getLong("idConcepto");
            final String desImpuesto = object.optString("descImpuesto", "");
            final String descConcepto = object.optString("descConcepto", "");
            final double importe = object.getDouble("importe");
            result = new VencimientoMonotributoImpuesto();
            result.setIdImpuesto(idImpuesto);
            result.setIdConcepto(idConcepto);
            result.setDescImpuesto(desImpuesto);
            result.setDescConcepto(descConcepto);
            result.setImporte(importe);
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }

    public long getIdImpuesto() {
        return idImpuesto;
    }

    public void setIdImpuesto(long idImpuesto) {
        this.idImpuesto = idImpuesto;
    }

    public long getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(long idConcepto) {
        this.idConcepto = idConcepto;
    }

    public String getDescImpuesto() {
        return descImpuesto;
    }

    public void setDescImpuesto(String descImpuesto) {
        this.descImpuesto = descImpuesto;
    }

    public String getDescConcepto() {
        return descConcepto;
    }

    public void setDescConcepto(String descConcepto) {
        this.descConcepto = descConcepto;
    }

    public double getImporte() {
        return importe;
    }

    public void setImporte(double importe) {
        this.importe = importe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idImpuesto);
        dest.writeLong(idConcepto);
        dest.writeString(descImpuesto);
        dest.writeString(descConcepto);
        dest.writeDouble(importe);
    }

    /**
     * Genera un objeto JSON a partir de esta instancia.
     *
     * @return Un objeto JSON.
     */
    public JSONObject toJSONObject() {
        final JSONObject result = new JSONObject();

        // If a put fails, for example because importe is NaN or infinite, which JSONObject
        // rejects, the exception is swallowed. The object is then returned holding only the keys
        // written before the failure.
        try {
            result.put("idImpuesto", idImpuesto);
            result.put("idConcepto", idConcepto);
            result.put("descImpuesto", descImpuesto);
            result.put("descConcepto", descConcepto);
            result.put("importe", importe);
        } catch (Exception ignored) {
            // No realizar nada.
        }

        return result;
    }
}
