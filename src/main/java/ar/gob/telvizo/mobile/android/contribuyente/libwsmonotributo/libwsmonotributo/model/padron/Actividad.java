/*
 * Models an activity as an id plus a description and builds lists of them from three JSON shapes.
 * The first is a bare array of ids. The second is a web service response whose data array holds
 * idActividad/descActividad objects. The third is a mixed array that accepts either that form or a
 * codigo/descripcion form. The response parser throws when the response is not successful, while
 * the per-object and mixed-array parsers swallow errors and return null or a partial list.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementación de una Actividad en el listado de actividades.
 */
public class Actividad implements Parcelable {

    /**
     * Constructor por default.
     */
    Actividad() {
        // Leaves id at 0 and sets an empty description, so getDescripcion never returns null for
        // instances built here.
        descripcion = "";
    }

    /**
     * Listener utilizado para notificar si se terminó de enviar el request de actualización de la
     * lista de actividades.
     */
    public interface ActividadesUpdateListener {
        /**
         * Indica si la actualización fue exitosa.
         *
         * @param success Indica si fue exitoso.
         * @param error Una excepción que indica en caso de error el detalle del mismo.
         */
        void updated(boolean success, Exception error);
    }

    private String descripcion;
    private long id;

    /**
     * Constructor utilizado para instanciar un objeto a partir de su serialización como Parcel.
     *
     * @param in El Parcel utilizado.
     */
    protected Actividad(Parcel in) {
        // Must mirror writeToParcel: id first, then descripcion.
        id = in.readLong();
        descripcion = in.readString();
    }

    public static final Creator<Actividad> CREATOR = new Creator<Actividad>() {
        @Override
        public Actividad createFromParcel(Parcel in) {
            return new Actividad(in);
        }

        @Override
        public Actividad[] newArray(int size) {
            return new Actividad[size];
        }
    };

    private static Actividad withID(long ID) {
        final Actividad instance = new Actividad();
        instance.setID(ID);
        return instance;
    }

    /**
     * Expects an array of plain numbers, so [10, 20] gives two activities with ids 10 and 20 and
     * empty descriptions. A null array gives an empty list. An element that is not a number makes
     * getLong throw a JSONException, which reaches the caller without a partial list.
     */
    public static ArrayList<Actividad> listWithIDFromJSONObject(JSONArray actividadesArray)
        throws JSONException {
        final ArrayList<Actividad> listActividades = new ArrayList<>();
        if (actividadesArray != null) {
            for (int index = 0; index < actividadesArray.length(); index++) {
                listActividades.add(Actividad.withID(actividadesArray.getLong(index)));
            }
        }

        return listActividades;
    }

    /**
     * Keeps only entries that have both idActividad and descActividad. A missing or false success
     * flag throws an Exception, while a missing data array returns an empty list. An element that
     * is not an object, or a non-numeric idActividad, throws a JSONException to the caller.
     */
    public static ArrayList<Actividad> listFromActivitiesFromWSResponseObject(JSONObject wsResponse)
        throws Exception {
        final ArrayList<Actividad> result = new ArrayList<>();

        final boolean success = wsResponse.optBoolean("success", false);
        if (success) {
            final JSONArray responseData = wsResponse.optJSONArray("data");
            if (responseData != null) {
                for (int i = 0; i < responseData.length(); i++) {
                    final JSONObject actividadesObject = responseData.getJSONObject(i);
                    if (actividadesObject != null && actividadesObject.has("idActividad") &&
                            actividadesObject.has("descActividad")) {

                        final Actividad actividad =
                                Actividad.withID(actividadesObject.getLong("idActividad"));
                        actividad.setDescripcion(actividadesObject.optString("descActividad", ""));
                        result.add(actividad);
                    }
                }
            }
        } else {
            throw new Exception("Error interno");
        }

        return result;
    }

    /**
     * True when forced, when no previous update time is stored (zero or negative), or when more
     * than seven days have passed: 7 × 24 × 3600 × 1000 = 604,800,000 milliseconds.
     */
    private static boolean shouldUpdateDatabase(boolean force, long lastUpdate) {
        return force || lastUpdate <= 0 || System.currentTimeMillis() - lastUpdate > 7L * 24 * 3600 * 1000;
    }

    /**
     * Returns null instead of throwing when jsonObject is null or idActividad is missing or not
     * numeric. descActividad is optional.
     */
    public static Actividad fromJSONObject(JSONObject jsonObject) {
        Actividad actividad = null;

        try {
            actividad = new Actividad();
            actividad.setID(jsonObject.getLong("idActividad"));
            actividad.setDescripcion(jsonObject.optString("descActividad", ""));
        } catch (Exception ignored) {
            actividad = null;
        }

        return actividad;
    }

    /**
     * The try wraps the whole loop, so the first element that is not an object stops parsing and
     * the activities gathered so far are returned. In the codigo form, a missing codigo gives id
     * 0.
     */
    public static ArrayList<Actividad> listWithActividadesFromJSONArray(JSONArray array) {
        final ArrayList<Actividad> result = new ArrayList<>();
        try {
            if (array != null) {
                for (int index = 0; index < array.length(); index++) {
                    Actividad activity;

                    final JSONObject object = array.getJSONObject(index);
                    if (object.has("idActividad")) {
                        activity = Actividad.fromJSONObject(array.getJSONObject(index));
                    } else {
                        // Actualizar el id y descripción de la actividad.
                        final long id = object.optLong("codigo");
                        final String desc = object.optString("descripcion", "");
                        activity = new Actividad();
                        activity.setID(id);
                        activity.setDescripcion(desc);
                    }

                    // Actualizar la descripción de la actividad.
                    if (object.has("descripcion") && activity != null) {
                        activity.setDescripcion(object.optString("descripcion", ""));
                    }

                    if (activity != null) {
                        result.add(activity);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public long getID() {
        return id;
    }

    public void setID(long ID) {
        this.id = ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(descripcion);
    }

    public JSONObject toJSONObject() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("idActividad", this.id);
            // putOpt omits descActividad when descripcion is null, and fromJSONObject then reads
            // it back as an empty string.
            result.putOpt("descActividad", this.descripcion);
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }
}
