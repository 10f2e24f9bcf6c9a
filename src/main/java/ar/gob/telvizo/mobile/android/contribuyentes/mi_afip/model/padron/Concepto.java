/*
 * Models a concept as an ID and a description, parsed from idConcepto/descConcepto JSON, either
 * from one object or from every object in a success/data response. toJSONObject writes the same
 * keys back. The Parcel constructor reads ID then descripcion in the order writeToParcel writes
 * them.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Concepto implements Parcelable
{
    private long ID;
    private String descripcion;

    protected Concepto(Parcel in)
    {
        ID = in.readLong();
        descripcion = in.readString();
    }

    /**
     * Starts with an empty description, so getDescripcion is non-null before setDescripcion runs.
     */
    public Concepto()
    {
        this.descripcion = "";
    }

    /**
     * Throws when success is false or absent, and getJSONArray throws when data is missing or not
     * an array. Non-object elements are skipped. An element without a numeric idConcepto throws
     * from fromJSONObject and aborts the whole list.
     */
    public static List<Concepto> listFromWSResponseJSONObject(JSONObject responseObject) throws Exception
    {
        ArrayList<Concepto> conceptos = new ArrayList<>();

        boolean success = responseObject.optBoolean("success", false);

        if (!success)
        {
            throw new Exception("Error interno");
        }

        JSONArray arrayConceptos = responseObject.getJSONArray("data");

        for (int i = 0; i < arrayConceptos.length(); i++)
        {
            JSONObject object = arrayConceptos.optJSONObject(i);

            if (object != null)
            {
                Concepto concepto = fromJSONObject(object);
                conceptos.add(concepto);
            }
        }

        return conceptos;
    }

    public static Concepto fromJSONObject(JSONObject object) throws Exception
    {
        Concepto concepto = new Concepto();
        concepto.setID(object.getLong("idConcepto"));
        // A missing descConcepto becomes "No especificado", not the empty string.
        concepto.setDescripcion(object.optString("descConcepto", "No especificado"));

        return concepto;
    }

    /**
     * Errors are logged to Crashlytics and the object built so far is returned.
     */
    public JSONObject toJSONObject()
    {
        JSONObject conceptoObject = null;

        try
        {
            conceptoObject = new JSONObject();
            conceptoObject.put("idConcepto", this.ID);
            conceptoObject.put("descConcepto", this.descripcion);

        } catch (Exception e)
        {
            Crashlytics.logException(e);
        }

        return conceptoObject;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(ID);
        dest.writeString(descripcion);
    }

    public long getID()
    {
        return ID;
    }

    public void setID(long ID)
    {
        this.ID = ID;
    }

    public String getDescripcion()
    {
        return descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }

    public static final Creator<Concepto> CREATOR = new Creator<Concepto>()
    {
        @Override
        public Concepto createFromParcel(Parcel in)
        {
            return new Concepto(in);
        }

        @Override
        public Concepto[] newArray(int size)
        {
            return new Concepto[size];
        }
    };

    /**
     * Receives the outcome of a concepts update: a success flag and, on failure, the exception.
     */
    public interface ConceptosUpdateListener
    {
        public void updated(boolean success, Exception exc);
    }
}
