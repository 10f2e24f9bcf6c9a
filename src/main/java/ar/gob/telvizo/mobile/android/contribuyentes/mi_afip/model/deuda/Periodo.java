/*
 * Parcelable for one debt period: a label, an optional total and a list of DesglosePeriodo
 * breakdown lines. The total uses the same null-flag byte scheme as DesglosePeriodo. The nested
 * list is written with writeList and rebuilt with readArrayList, so a whole period and its lines
 * travel together in one Parcel.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Periodo implements Parcelable {
    private String periodo;
    private Double valorPeriodo;
    private ArrayList<DesglosePeriodo> desglosePeriodo;

    public Periodo() {
    }

    /**
     * Keeps the given list reference without copying it. The getter returns that same reference,
     * so later edits by any holder are visible to all.
     */
    public Periodo(String periodo, Double valorPeriodo, ArrayList<DesglosePeriodo> desglosePeriodo) {
        this.periodo = periodo;
        this.valorPeriodo = valorPeriodo;
        this.desglosePeriodo = desglosePeriodo;
    }

    /**
     * Read order must mirror writeToParcel: periodo first, then the null flag and the optional
     * total, then the breakdown list.
     */
    protected Periodo(Parcel in) {
        periodo = in.readString();
        if (in.readByte() == 0) {
            valorPeriodo = null;
        } else {
            valorPeriodo = in.readDouble();
        }
        // The class loader lets the Parcel find DesglosePeriodo's CREATOR while unmarshalling each
        // element. Without it, reading the list fails.
        desglosePeriodo = in.readArrayList(DesglosePeriodo.class.getClassLoader());
    }

    public static final Creator<Periodo> CREATOR = new Creator<Periodo>() {
        @Override
        public Periodo createFromParcel(Parcel in) {
            return new Periodo(in);
        }

        @Override
        public Periodo[] newArray(int size) {
            return new Periodo[size];
        }
    };

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public Double getValorPeriodo() {
        return valorPeriodo;
    }

    public void setValorPeriodo(Double valorPeriodo) {
        this.valorPeriodo = valorPeriodo;
    }

    public ArrayList<DesglosePeriodo> getDesglosePeriodo() {
        return desglosePeriodo;
    }

    public void setDesglosePeriodo(ArrayList<DesglosePeriodo> desglosePeriodo) {
        this.desglosePeriodo = desglosePeriodo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(periodo);
        // Writes flag 0 and no double for null, or flag 1 followed by the value.
        if (valorPeriodo == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(valorPeriodo);
        }
        // Written after the total so the order matches the constructor's final read.
        parcel.writeList(desglosePeriodo);
    }
}
