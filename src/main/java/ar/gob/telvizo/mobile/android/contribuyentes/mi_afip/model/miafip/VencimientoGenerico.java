/*
 * Holds one generic due date as day number text, day description, tax name and HTML detail, and
 * passes it between components as a Parcelable. getFechaVencimiento turns the day number into a
 * timestamp in the current month.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.miafip;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

public class VencimientoGenerico implements Parcelable{
    private String diaNumero;
    private String diaDescripcion;
    private String impuesto;
    private String detalleHTML;

    public VencimientoGenerico(String diaNumero, String diaDescripcion, String impuesto, String detalleHTML) {
        this.diaNumero = diaNumero;
        this.diaDescripcion = diaDescripcion;
        this.impuesto = impuesto;
        this.detalleHTML = detalleHTML;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    protected VencimientoGenerico(Parcel in) {
        diaNumero = in.readString();
        diaDescripcion = in.readString();
        impuesto = in.readString();
        detalleHTML = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diaNumero);
        dest.writeString(diaDescripcion);
        dest.writeString(impuesto);
        dest.writeString(detalleHTML);
    }

    public static final Creator<VencimientoGenerico> CREATOR = new Creator<VencimientoGenerico>() {
        @Override
        public VencimientoGenerico createFromParcel(Parcel in) {
            return new VencimientoGenerico(in);
        }

        @Override
        public VencimientoGenerico[] newArray(int size) {
            return new VencimientoGenerico[size];
        }
    };

    public String getDiaNumero() {
        return diaNumero;
    }

    public void setDiaNumero(String diaNumero) {
        this.diaNumero = diaNumero;
    }

    public String getDiaDescripcion() {
        return diaDescripcion;
    }

    public void setDiaDescripcion(String diaDescripcion) {
        this.diaDescripcion = diaDescripcion;
    }

    public String getImpuesto() {
        return impuesto;
    }

    public void setImpuesto(String impuesto) {
        this.impuesto = impuesto;
    }

    public String getDetalleHTML() {
        return detalleHTML;
    }

    public void setDetalleHTML(String detalleHTML) {
        this.detalleHTML = detalleHTML;
    }

    /**
     * Takes the current moment, keeps its year, month and time of day, and replaces only the day
     * of month, so with diaNumero "20" on the 15th it returns the 20th at the same clock time. The
     * default Calendar is lenient, so a day past the month's end rolls into the next month: "31"
     * in a 30-day month gives the 1st of the next. A null or non-numeric diaNumero throws
     * NumberFormatException.
     */
    public long getFechaVencimiento() {
        Date fechaActual = new Date();
        Calendar fechaCalendar = Calendar.getInstance();
        fechaCalendar.setTime(fechaActual);
        fechaCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(this.getDiaNumero()));
        return fechaCalendar.getTime().getTime();
    }
}
