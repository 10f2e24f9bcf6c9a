/*
 * Models an activity as a numeric ID plus a description, and builds lists of them from several
 * JSON shapes: a bare array of IDs, a web-service response wrapped in success/data, and an array
 * whose objects use either the idActividad/descActividad keys or the codigo/descripcion keys.
 * fromJSONObject and listWithActividadesFromJSONArray catch parse errors and log them to
 * Crashlytics. The other two list builders let the exception reach the caller. Instances cross
 * Android components as Parcelables, and toJSONObject writes the idActividad/descActividad form
 * that fromJSONObject reads.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Actividad implements Parcelable
{
    private long ID;
    private String descripcion;

    /**
     * Starts descripcion as an empty string, so an activity built only from an ID returns "" from
     * getDescripcion, not null.
     */
    Actividad()
    {
        this.descripcion = "";
    }

    /**
     * Reads ID first and descripcion second, the same order writeToParcel writes them; changing
     * one order without the other scrambles the values.
     */
    protected Actividad(Parcel in)
    {
        ID = in.readLong();
        descripcion = in.readString();
    }

    private static Actividad withID(long ID)
    {
        Actividad actividad = new Actividad();
        actividad.setID(ID);
        return actividad;
    }

    /**
     * Turns an array of plain numbers into activities with empty descriptions, e.g. [12, 34] gives
     * IDs 12 and 34. A null array gives an empty list. A non-numeric element makes getLong throw
     * JSONException, and the whole list is lost.
     */
    public static ArrayList<Actividad> listWithIDFromJSONObject(JSONArray actividadesArray) throws JSONException
    {
        ArrayList<Actividad> actividades = new ArrayList<>();

        if (actividadesArray != null)
        {
            for (int i = 0; i < actividadesArray.length(); i++)
            {
                long ID = actividadesArray.getLong(i);
                actividades.add(withID(ID));
            }
        }
        return actividades;
    }

    /**
     * A missing or false success flag throws before data is read, and a null data array gives an
     * empty list. Elements lacking idActividad or descActividad are skipped without notice. An
     * element that is not an object makes getJSONObject throw.
     */
    public static ArrayList<Actividad> listFromActivitiesFromWSResponseObject(JSONObject responseObject) throws Exception
    {
        ArrayList<Actividad> actividades = new ArrayList<>();

        boolean success = responseObject.optBoolean("success", false);

        if (!success)
        {
            throw new Exception("Error interno");
        }

        JSONArray arrayActividades = responseObject.optJSONArray("data");

        if (arrayActividades != null)
        {
            for (int i = 0; i < arrayActividades.length(); i++)
            {
                JSONObject objectActividad = arrayActividades.getJSONObject(i);

                if (objectActividad != null && objectActividad.has("idActividad") && objectActividad.has("descActividad"))
                {
                    Actividad actividad = withID(objectActividad.getLong("idActividad"));
                    actividad.setDescripcion(objectActividad.optString("descActividad", ""));
                    actividades.add(actividad);
                }
            }
        }
        return actividades;
    }

    /**
     * Returns null instead of throwing when idActividad is missing or not numeric. A missing
     * descActividad gives an empty description.
     */
    public static Actividad fromJSONObject(JSONObject object)
    {
        Actividad actividad = new Actividad();

        try
        {
            actividad.setID(object.getLong("idActividad"));
            actividad.setDescripcion(object.optString("descActividad",""));

            return actividad;
        }
        catch (Exception exc)
        {
            Crashlytics.logException(exc);
        }
        return null;
    }

    /**
     * Accepts a mix of both key schemes in one array and never throws; a null array gives an empty
     * list.
     */
    public static ArrayList<Actividad> listWithActividadesFromJSONArray(JSONArray actividadesArray)
    {
        ArrayList<Actividad> actividades = new ArrayList<>();

        if (actividadesArray == null)
        {
            return actividades;
        }

        try
        {
            for (int i = 0; i < actividadesArray.length(); i++)
            {
                Actividad actividad = null;
                // Objects with idActividad go through fromJSONObject. Otherwise codigo, or 0 if
                // absent, and descripcion are read directly.
                if (actividadesArray.getJSONObject(i).has("idActividad"))
                {
                    actividad = Actividad.fromJSONObject(actividadesArray.getJSONObject(i));
                }
                else
                {
                    long ID = actividadesArray.getJSONObject(i).optLong("codigo");
                    String descripcion = actividadesArray.getJSONObject(i).optString("descripcion", "");
                    actividad = new Actividad();
                    actividad.setID(ID);
                    actividad.setDescripcion(descripcion);
                }

                // A descripcion key overrides the description from either branch, so an object
                // holding both descActividad and descripcion ends up with descripcion.
                if (actividadesArray.getJSONObject(i).has("descripcion"))
                {
                    if (actividad != null)
                    {
                        actividad.setDescripcion(actividadesArray.getJSONObject(i).optString("descripcion", ""));
                    }
                }
                // A null from fromJSONObject stops the loop and keeps only the earlier entries,
                // e.g. a failing third element leaves a list of two.
                if (actividad == null)
                {
                    break;
                }
                actividades.add(actividad);


            }
        } catch (Exception e)
        {
            // An element that is not a JSON object lands here, and the entries added before it are
            // still returned.
            Crashlytics.logException(e);
        }
        return actividades;
    }

    public String getDescripcion()
    {
        return descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }

    public long getID()
    {
        return ID;
    }

    public void setID(long ID)
    {
        this.ID = ID;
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

    public static final Creator<Actividad> CREATOR = new Creator<Actividad>()
    {
        @Override
        public Actividad createFromParcel(Parcel in)
        {
            return new Actividad(in);
        }

        @Override
        public Actividad[] newArray(int size)
        {
            return new Actividad[size];
        }
    };

    /**
     * The keys match fromJSONObject, so the result parses back into an equal activity. putOpt
     * omits descActividad when descripcion is null.
     */
    public JSONObject toJSONObject()
    {
        JSONObject object = null;

        try
        {
            object = new JSONObject();
            object.put("idActividad", this.ID);
            object.putOpt("descActividad", this.descripcion);
        } catch (Exception e)
        {
            Crashlytics.logException(e);
        }
        return object;
    }

    /**
     * Receives the outcome of an activities update: a success flag and, on failure, the exception.
     */
    public interface ActividadesUpdateListener
    {
        void updated(boolean success, Exception exc);
    }
}
