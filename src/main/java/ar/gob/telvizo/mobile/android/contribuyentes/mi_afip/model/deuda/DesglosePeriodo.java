/*
 * Parcelable holder for one breakdown line of a debt period: a tax description, concept,
 * subconcept, antCuota, establishment and an optional amount. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order. A presence byte comes before the
 * nullable Double so that null survives the round trip.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda;

import android.os.Parcel;
import android.os.Parcelable;

public class DesglosePeriodo implements Parcelable {
    private String concepto;
    private String subconcepto;
    private String antCuota;
    private String establecimento;
    private Double value;
    private String descImpuesto;

    public DesglosePeriodo() {
    }

    /**
     * The argument order differs from the field order: the description comes first and the amount
     * last.
     */
    public DesglosePeriodo(String desImpuesto, String concepto, String subconcepto, String antCuota, String establecimento, Double value) {
        this.descImpuesto = desImpuesto;
        this.concepto = concepto;
        this.subconcepto = subconcepto;
        this.antCuota = antCuota;
        this.establecimento = establecimento;
        this.value = value;
    }

    /**
     * Reads the four strings, then the flag byte, the optional double and finally descImpuesto.
     * descImpuesto is last even though the public constructor takes it first. Any reordering here
     * or in writeToParcel silently shifts every later field.
     */
    protected DesglosePeriodo(Parcel in) {
        concepto = in.readString();
        subconcepto = in.readString();
        antCuota = in.readString();
        establecimento = in.readString();
        // A flag of 0 restores null. Any other flag means an 8-byte double follows and must be
        // consumed.
        if (in.readByte() == 0) {
            value = null;
        } else {
            value = in.readDouble();
        }
        descImpuesto = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel. newArray only allocates
     * a typed array of nulls.
     */
    public static final Creator<DesglosePeriodo> CREATOR = new Creator<DesglosePeriodo>() {
        @Override
        public DesglosePeriodo createFromParcel(Parcel in) {
            return new DesglosePeriodo(in);
        }

        @Override
        public DesglosePeriodo[] newArray(int size) {
            return new DesglosePeriodo[size];
        }
    };

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getSubconcepto() {
        return subconcepto;
    }

    public void setSubconcepto(String subconcepto) {
        this.subconcepto = subconcepto;
    }

    public String getAntCuota() {
        return antCuota;
    }

    public void setAntCuota(String antCuota) {
        this.antCuota = antCuota;
    }

    public String getEstablecimento() {
        return establecimento;
    }

    public void setEstablecimento(String establecimento) {
        this.establecimento = establecimento;
    }

    public String getDescImpuesto() {
        return descImpuesto;
    }

    public void setDescImpuesto(String descImpuesto) {
        this.descImpuesto = descImpuesto;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(concepto);
        parcel.writeString(subconcepto);
        parcel.writeString(antCuota);
        parcel.writeString(establecimento);
        // The flag byte avoids unboxing a null value into writeDouble, which would throw
        // NullPointerException. It also tells the reader whether the double is present.
        if (value == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(value);
        }
        // Written last to match the final read in the Parcel constructor.
        parcel.writeString(descImpuesto);
    }
}
