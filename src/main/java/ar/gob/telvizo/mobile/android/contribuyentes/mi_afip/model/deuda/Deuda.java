package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One debt group (a tax or regime) with its total and its periods; Parcelable so the group detail
 * screen gets it in its arguments.
 */
public class Deuda implements Parcelable {
    private String title;
    private Double value;
    private ArrayList<Periodo> periodos;

    public Deuda(String title, Double value, ArrayList<Periodo> periodos) {
        this.title = title;
        this.value = value;
        this.periodos = periodos;
    }

    /**
     * Read order mirrors writeToParcel: title, the null flag and the optional total, then the
     * periods.
     */
    protected Deuda(Parcel in) {
        title = in.readString();
        if (in.readByte() == 0) {
            value = null;
        } else {
            value = in.readDouble();
        }
        periodos = in.createTypedArrayList(Periodo.CREATOR);
    }

    public static final Creator<Deuda> CREATOR = new Creator<Deuda>() {
        @Override
        public Deuda createFromParcel(Parcel in) {
            return new Deuda(in);
        }

        @Override
        public Deuda[] newArray(int size) {
            return new Deuda[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public Double getValue() {
        return value;
    }

    public ArrayList<Periodo> getPeriodos() {
        return periodos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        if (value == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(value);
        }
        parcel.writeTypedList(periodos);
    }
}
