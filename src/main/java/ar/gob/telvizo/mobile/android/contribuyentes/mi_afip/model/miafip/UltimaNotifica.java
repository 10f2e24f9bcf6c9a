/*
 * Holds a published notice with a title, a description, a link and a publication time in epoch
 * milliseconds, and passes it between components as a Parcelable. The setters normalise their
 * input: relative links gain a fixed site origin, and dates arrive either as dd/MM/yyyy text or as
 * milliseconds.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.miafip;

import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;

public class UltimaNotifica implements Parcelable {
    private String title;
    private String descripcion;
    private String link;
    private long fechaPublicacion;


    /**
     * The link stays null and the publication time stays 0 until their setters are called.
     */
    public UltimaNotifica(String title, String descripcion){
        this.title = title;
        this.descripcion = descripcion;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        // Only paths beginning with a slash are prefixed, so "/a/b" becomes the site origin
        // followed by "/a/b"; absolute URLs and null are stored as given.
        if (link != null && link.startsWith("/")) {
            this.link = "https://www.telvizo.gob.ar" + link;
        } else {
            this.link = link;
        }
    }

    public long getFechaPublicacion() {
        return fechaPublicacion;
    }

    public void setFechaPublicacion(String fechaStr) {

        try {
            // The day comes before the month, and the text is read at midnight in the default time
            // zone; a null or unparsable string is logged to Crashlytics and the previous value is
            // kept.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            fechaPublicacion = sdf.parse(fechaStr).getTime();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void setFechaPublicacion(long fechaMillis) {
        fechaPublicacion = fechaMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor.
        dest.writeString(this.title);
        dest.writeString(this.descripcion);
        dest.writeString(this.link);
        dest.writeLong(this.fechaPublicacion);
    }

    protected UltimaNotifica(Parcel in) {
        this.title = in.readString();
        this.descripcion = in.readString();
        this.link = in.readString();
        this.fechaPublicacion = in.readLong();
    }

    public static final Creator<UltimaNotifica> CREATOR = new Creator<UltimaNotifica>() {
        @Override
        public UltimaNotifica createFromParcel(Parcel source) {
            return new UltimaNotifica(source);
        }

        @Override
        public UltimaNotifica[] newArray(int size) {
            return new UltimaNotifica[size];
        }
    };
}
