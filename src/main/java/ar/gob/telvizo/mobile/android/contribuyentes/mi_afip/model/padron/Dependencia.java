/*
 * Models an office with an ID, description, address and phone, parsed from web-service JSON and
 * kept in AppPreferences. updateDatabase refreshes the stored list through PadronWS at most once a
 * week unless forced. It saves the fetched items before recording the new timestamp, and a failed
 * request keeps the old timestamp, so the next call tries again. The address travels as a JSON
 * string inside the office object: toJSONObject writes it under domicilioDependencia, and
 * fromJSONObject reads domicilio or domicilioDependencia. hasText lets callers filter offices by a
 * search string.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.AppPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.PadronWS;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dependencia implements Parcelable
{
    private long ID;
    private String descripcion;
    private DomicilioDependencia domicilio;
    private String telefono;

    /**
     * Reads ID, descripcion, domicilio, telefono, the same order writeToParcel writes them.
     */
    private Dependencia(Parcel in)
    {
        ID = in.readLong();
        descripcion = in.readString();
        domicilio = in.readParcelable(DomicilioDependencia.class.getClassLoader());
        telefono = in.readString();
    }

    public static final Creator<Dependencia> CREATOR = new Creator<Dependencia>()
    {
        @Override
        public Dependencia createFromParcel(Parcel in)
        {
            return new Dependencia(in);
        }

        @Override
        public Dependencia[] newArray(int size)
        {
            return new Dependencia[size];
        }
    };

    /**
     * Leaves descripcion, domicilio and telefono null until the setters run. hasText needs
     * descripcion and telefono to be non-null.
     */
    public Dependencia()
    {
    }

    /**
     * Throws when success is false or absent, or when data is missing. Elements that are not
     * objects, or for which fromJSONObject returns null, are skipped, so one bad entry drops only
     * itself.
     */
    public static List<Dependencia> listFromWSResponseObject(JSONObject responseObject) throws Exception
    {
        ArrayList<Dependencia> dependencias = new ArrayList<>();

        boolean success = responseObject.optBoolean("success", false);

        if (!success)
        {
            throw new Exception("Error interno");
        }

        JSONArray arrayDependencias = responseObject.getJSONArray("data");

        for (int i = 0; i < arrayDependencias.length(); i++)
        {
            JSONObject object = arrayDependencias.optJSONObject(i);

            if (object != null)
            {
                Dependencia dependencia = fromJSONObject(object);

                if (dependencia != null)
                {
                    dependencias.add(dependencia);
                }
            }
        }

        return dependencias;
    }

    /**
     * Every exception is caught inside, so a failure returns null instead of reaching the caller.
     */
    public static Dependencia fromJSONObject(JSONObject object) throws Exception
    {
        try
        {
            Dependencia dependencia = new Dependencia();
            dependencia.setID(object.getLong("idDependencia"));

            dependencia.setDescripcion(object.optString("descDependencia", ""));

            // Falls back to the descripcion key, then to a generated label, e.g. ID 42 with
            // neither key present gives "Agencia (42)".
            if (dependencia.getDescripcion().isEmpty())
            {
                dependencia.setDescripcion(object.optString("descripcion", "Agencia (" + dependencia.getID() + ")"));
            }

            // The address is a string that itself holds JSON. domicilio takes precedence over
            // domicilioDependencia. A string that does not parse as JSON makes the whole office
            // return null.
            String strDomicilio = object.optString("domicilio", null);

            if (strDomicilio == null)
            {
                strDomicilio = object.optString("domicilioDependencia", null);
            }

            // An office without an address string still gets an empty DomicilioDependencia rather
            // than null.
            DomicilioDependencia domicilio = new DomicilioDependencia();

            if (strDomicilio != null)
            {
                domicilio = DomicilioDependencia.fromJSONObject(new JSONObject(strDomicilio));
            }

            dependencia.setDomicilio(domicilio);
            dependencia.setTelefono(object.optString("telefono", ""));

            return dependencia;

        }
        catch (Exception exc)
        {
            Crashlytics.logException(exc);
        }

        return null;
    }

    /**
     * When no refresh is due, nothing is requested and the listener is not called.
     */
    public static void updateDatabase(final MiAFIPApplication application, final DependenciasUpdateListener listener, boolean force)
    {
        if (shouldUpdateDependencias(force, AppPreferences.getInstance(application).lastDependenciasDBUpdateTimeStamp()))
        {
            PadronWS.getInstance(application.getRequestQueue()).getDependencias(application, new PadronWS.DependenciasListener()
            {
                @Override
                public void onResult(List<Dependencia> items)
                {
                    // Saves before stamping, so the stored timestamp only advances once the new
                    // list is in AppPreferences.
                    AppPreferences.getInstance(application).saveDependencias(items);


                    AppPreferences.getInstance(application).setLastDependenciasDBUpdateTimeStamp(System.currentTimeMillis());

                    if (listener != null)
                    {
                        listener.updated(true, null);
                    }
                }

                @Override
                public void onRequestFailed(Exception exc)
                {
                    if (listener != null)
                    {
                        listener.updated(false, exc);
                    }
                }
            });
        }
    }

    /**
     * force wins. A timestamp of 0 or less means no update was recorded. Otherwise
     * DateUtils.WEEK_IN_MILLIS (604,800,000 ms) is the threshold, e.g. a last update 8 days ago
     * gives true and 6 days ago gives false.
     */
    private static boolean shouldUpdateDependencias(boolean force, long lastTimeStamp)
    {
        boolean shouldUpdate = false;

        if (force)
        {
            shouldUpdate = true;
        }
        else if (lastTimeStamp <= 0)
        {
            shouldUpdate = true;
        }
        // Refresh once a week (timestamps are in milliseconds)
        else if (System.currentTimeMillis() - lastTimeStamp > DateUtils.WEEK_IN_MILLIS)
        {
            shouldUpdate = true;
        }

        return shouldUpdate;
    }

    /**
     * Compares text as given against lowercased fields, so callers must pass lowercase text to
     * match. The phone is compared without lowercasing. Address fields are searched only when
     * isDomicilioValido holds.
     */
    public static boolean hasText(String text, Dependencia dependencia)
    {
        if (dependencia.getDescripcion().toLowerCase().contains(text))
        {
            return true;
        }

        DomicilioDependencia domicilio = dependencia.getDomicilio();

        if (domicilio != null && domicilio.isDomicilioValido())
        {
            if (domicilio.getDireccion().toLowerCase().contains(text))
            {
                return true;
            }

            if (domicilio.getLocalidad().toLowerCase().contains(text))
            {
                return true;
            }

            if (domicilio.getCodigoPostal().toLowerCase().contains(text))
            {
                return true;
            }
        }

        return dependencia.getTelefono().contains(text);
    }

    /**
     * Nests the address as a string, matching how fromJSONObject parses it with new
     * JSONObject(string). A null address or phone is written as "".
     */
    public JSONObject toJSONObject()
    {
        JSONObject object = null;
        try
        {
            object = new JSONObject();
            object.put("idDependencia", this.ID);
            object.put("descDependencia", this.descripcion);

            if (this.domicilio != null)
            {
                object.put("domicilioDependencia", this.domicilio.toJSONObject().toString());
            }
            else
            {
                object.put("domicilioDependencia", "");
            }

            if (this.telefono != null)
            {
                object.put("telefono", this.telefono);
            }
            else
            {
                object.put("telefono", "");
            }
        }
        catch (Exception exc)
        {
            Crashlytics.logException(exc);
        }
        return object;
    }

    @Override
    public int describeContents()
    {
        return 0;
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

    public DomicilioDependencia getDomicilio()
    {
        return domicilio;
    }

    public void setDomicilio(DomicilioDependencia domicilio)
    {
        this.domicilio = domicilio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(ID);
        dest.writeString(descripcion);
        dest.writeParcelable(domicilio, flags);
        dest.writeString(telefono);
    }

    public String getTelefono()
    {
        return telefono;
    }

    public void setTelefono(String telefono)
    {
        this.telefono = telefono;
    }

    public boolean hasPosicionValida()
    {
        return domicilio != null && domicilio.hasPosicionValida();
    }

    /**
     * updateDatabase calls this with (true, null) after saving, or with (false, exc) when the
     * request fails.
     */
    public interface DependenciasUpdateListener
    {
        public void updated(boolean success, Exception exc);
    }
}
