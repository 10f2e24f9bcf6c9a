/*
 * Links a category ID with a tax ID and, where available, the full Categoria and Impuesto objects.
 * listFromJSONArray fills each link from embedded categoria/impuesto objects. When one is absent
 * and a Context is given, it falls back to a lookup by ID in AppPreferences. The display text
 * comes from descripcionForCategoriaImpuesto, which merges the two descriptions. writeToParcel and
 * the Parcel constructor both use the order idImpuesto, idCategoria, impuesto, categoria.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.AppPreferences;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoriaImpuesto implements Parcelable
{
    /**
     * Every constructor sets both IDs. impuesto and categoria stay null when neither the JSON nor
     * stored data supplies them.
     */
    private long idImpuesto;
    private long idCategoria;
    private Impuesto impuesto;
    private Categoria categoria;

    /**
     * Takes the category ID first and the tax ID second, the reverse of the field order.
     */
    public CategoriaImpuesto(long idCategoria, long idImpuesto)
    {
        this.idCategoria = idCategoria;
        this.idImpuesto = idImpuesto;
    }

    protected CategoriaImpuesto(Parcel in)
    {
        idImpuesto = in.readLong();
        idCategoria = in.readLong();
        // The class loaders let readParcelable rebuild the nested types. A null written by
        // writeParcelable reads back as null.
        impuesto = in.readParcelable(Impuesto.class.getClassLoader());
        categoria = in.readParcelable(Categoria.class.getClassLoader());
    }

    /**
     * Returns an empty list for a null or empty array. Non-object elements are skipped. Within an
     * element, a missing or non-numeric idImpuesto or idCategoria, or a throwing nested parse, is
     * logged, and only that element is dropped while the loop continues.
     */
    public static ArrayList<CategoriaImpuesto> listFromJSONArray(Context context, JSONArray array)
    {
        ArrayList<CategoriaImpuesto> categorias = new ArrayList<>();

        if (array != null && array.length() > 0)
        {
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject object = array.optJSONObject(i);

                if (object != null)
                {
                    try
                    {
                        long idImpuesto = object.getLong("idImpuesto");

                        long idCategoria = object.getLong("idCategoria");

                        CategoriaImpuesto categoriaImpuesto = new CategoriaImpuesto(idCategoria, idImpuesto);

                        JSONObject categoriaObject = object.optJSONObject("categoria");

                        JSONObject impuestoObject = object.optJSONObject("impuesto");

                        // An embedded categoria object takes precedence over the stored one. If
                        // Categoria.fromJSONObject throws on a missing id, the catch below drops
                        // this element.
                        if (categoriaObject != null)
                        {
                            Categoria categoria = Categoria.fromJSONObject(categoriaObject);
                            if (categoria != null)
                            {
                                categoriaImpuesto.setCategoria(categoria);
                            }
                        }
                        else
                        {
                            // Without a Context no lookup happens, so the category stays null and
                            // getDescripcion returns "".
                            if (context != null)
                            {
                                Categoria categoria = AppPreferences.getInstance(context).getCategoriaById(idCategoria);
                                if (categoria != null)
                                {
                                    categoriaImpuesto.setCategoria(categoria);
                                }
                            }
                        }


                        // Same precedence for the tax: the embedded impuesto object first,
                        // otherwise a stored lookup by idImpuesto when a Context is given.
                        if (impuestoObject != null)
                        {
                            Impuesto impuesto = Impuesto.fromJSONObject(impuestoObject);
                            if (impuesto != null)
                            {
                                categoriaImpuesto.setImpuesto(impuesto);
                            }
                        }
                        else
                        {
                            if (context != null)
                            {
                                Impuesto impuesto = AppPreferences.getInstance(context).getImpuestoById(idImpuesto);
                                if (impuesto != null)
                                {
                                    categoriaImpuesto.setImpuesto(impuesto);
                                }
                            }
                        }
                        categorias.add(categoriaImpuesto);
                    }
                    catch (Exception exc)
                    {
                        exc.printStackTrace();
                        Crashlytics.logException(exc);
                    }
                }
            }
        }
        return categorias;
    }

    /**
     * Null on either side gives "". Otherwise, tax "A" and category "B" give "A - B". An empty tax
     * description gives "B", and an empty category description gives "A". When the tax description
     * is empty, the category description is returned as is, even if it is null or empty.
     */
    public static String descripcionForCategoriaImpuesto(Categoria categoria,
                                                         Impuesto impuesto)
    {
        String descripcion = "";

        if (impuesto == null || categoria == null)
        {
            return descripcion;
        }

        if (impuesto.getDescripcion() == null || "".equals(impuesto.getDescripcion()))
        {
            descripcion = categoria.getDescripcion();
        }
        else if (categoria.getDescripcion() == null || "".equals(categoria.getDescripcion()))
        {
            descripcion = impuesto.getDescripcion();
        }
        else
        {
            descripcion = impuesto.getDescripcion() + " - " + categoria.getDescripcion();
        }

        return descripcion;
    }

    public long getIDImpuesto()
    {
        return idImpuesto;
    }

    public long getIDCategoria()
    {
        return idCategoria;
    }

    public Categoria getCategoria()
    {
        return categoria;
    }

    public void setCategoria(Categoria categoria)
    {
        this.categoria = categoria;
    }

    public Impuesto getImpuesto()
    {
        return impuesto;
    }

    public void setImpuesto(Impuesto impuesto)
    {
        this.impuesto = impuesto;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(idImpuesto);
        dest.writeLong(idCategoria);
        dest.writeParcelable(impuesto, flags);
        dest.writeParcelable(categoria, flags);
    }

    /**
     * Computed on each call, so it reflects the current categoria and impuesto. It stays "" while
     * either is null.
     */
    public String getDescripcion()
    {
        return descripcionForCategoriaImpuesto(categoria, impuesto);
    }

    public static final Creator<CategoriaImpuesto> CREATOR = new Creator<CategoriaImpuesto>()
    {
        @Override
        public CategoriaImpuesto createFromParcel(Parcel in)
        {
            return new CategoriaImpuesto(in);
        }

        @Override
        public CategoriaImpuesto[] newArray(int size)
        {
            return new CategoriaImpuesto[size];
        }
    };
}
