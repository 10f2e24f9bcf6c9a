/*
 * Models a category as an ID and a description. It reads either a single JSON object keyed
 * id/descCatMonotributo or a success/data web-service response whose key names depend on the
 * autonomo flag. toJSONObject writes the same keys fromJSONObject reads, and the Parcel
 * constructor reads ID then descripcion in the order writeToParcel writes them.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Categoria implements Parcelable
{
    private long ID;
    private String descripcion;

    public Categoria(long ID, String descripcion)
    {
        this.ID = ID;
        this.descripcion = descripcion;
    }


    protected Categoria(Parcel in)
    {
        ID = in.readLong();
        descripcion = in.readString();
    }

    /**
     * Throws when id is missing or not numeric. A missing descCatMonotributo gives "". Note the
     * key is plain id, unlike the idCatMonotributo used in responses.
     */
    public static Categoria fromJSONObject(JSONObject object) throws Exception
    {
        long ID = object.getLong("id");
        String descripcion = object.optString("descCatMonotributo", "");

        return new Categoria(ID, descripcion);
    }

    /**
     * Checks success before anything else and throws when it is false or absent. When autonomo is
     * true, the ID and description keys switch from idCatMonotributo/descCatMonotributo to
     * idMonotributoAutonomo/descMonotributoAutonomo. A null data array gives an empty list. One
     * element missing its ID key throws and loses the whole list.
     */
    public static ArrayList<Categoria> listFromCategoriaFromWSResponseObject(JSONObject responseObject, boolean autonomo) throws Exception
    {
        ArrayList<Categoria> categorias = new ArrayList<>();

        String idCategoria = "idCatMonotributo";

        String descCategoria = "descCatMonotributo";


        boolean success = responseObject.optBoolean("success", false);

        if (!success)
        {
            throw new Exception("Error interno");
        }

        JSONArray arrayCategorias = responseObject.optJSONArray("data");

        if ( autonomo )
        {
            idCategoria = "idMonotributoAutonomo";

            descCategoria = "descMonotributoAutonomo";
        }

        if (arrayCategorias != null)
        {
            for (int i = 0; i < arrayCategorias.length(); i++)
            {
                JSONObject objectCategoria = arrayCategorias.getJSONObject(i);

                Categoria tempCategoria = withID(objectCategoria.getLong(idCategoria));
                tempCategoria.setDescripcion(objectCategoria.optString(descCategoria, ""));
                categorias.add(tempCategoria);
            }
        }

        return categorias;
    }

    private static Categoria withID(long ID)
    {
        return new Categoria(ID, "");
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

    public static final Creator<Categoria> CREATOR = new Creator<Categoria>()
    {
        @Override
        public Categoria createFromParcel(Parcel in)
        {
            return new Categoria(in);
        }

        @Override
        public Categoria[] newArray(int size)
        {
            return new Categoria[size];
        }
    };

    /**
     * Returns a non-null object even after an exception. The error is printed and logged, and the
     * object keeps whatever keys were put before it.
     */
    public JSONObject toJSONObject()
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("id", this.ID);
            object.putOpt("descCatMonotributo", this.descripcion);
        } catch (Exception exc)
        {
            exc.printStackTrace();
            Crashlytics.logException(exc);
        }
        return object;
    }

    /**
     * Receives the outcome of a categories update: a success flag and, on failure, the exception.
     */
    public interface CategoriasUpdateListener
    {
        void updated(boolean success, Exception exc);
    }
}
