/*
 * Holds the health-coverage part of an obligation, parsed from JSON and moved between Android
 * components as a Parcelable. fromJSONObject passes adherentes to the public constructor and sets
 * the other four fields through package-private setters. writeToParcel and the Parcel constructor
 * carry all five fields in one matching order, with the two booleans packed as ints.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ObligacionObraSocial implements Parcelable {
	public static final int ID_IMPUESTO = 24;
	
	private long adherentes;
	private double importe;
	private boolean esEfector;
    private long curObraSocial;
    private boolean tieneOS;

	/**
	 * Rebuilds instances through the Parcel constructor, so that constructor and writeToParcel
	 * must stay in step.
	 */
	public static final Parcelable.Creator<ObligacionObraSocial> CREATOR = new Parcelable.Creator<ObligacionObraSocial>() {
		@Override
		public ObligacionObraSocial createFromParcel(Parcel in) {
			return new ObligacionObraSocial(in);
		}

		@Override
		public ObligacionObraSocial[] newArray(int size) {
			return new ObligacionObraSocial[size];
		}
	};

	public ObligacionObraSocial(long _Adherentes) {
		adherentes = _Adherentes;
	}

	/**
	 * A boolean reads as true only when the stored int is 1. The read order long, double, int,
	 * long, int must match writeToParcel.
	 */
	protected ObligacionObraSocial(Parcel in) {
		adherentes = in.readLong();
		importe = in.readDouble();
		esEfector = in.readInt() == 1;
        curObraSocial = in.readLong();
        tieneOS = in.readInt() == 1;
	}
	
	/**
	 * Absent keys default to zero or false. A null obj throws inside the first opt call and the
	 * catch returns null, so when Obligaciones finds no obraSocial object, its field ends up null.
	 */
	public static ObligacionObraSocial fromJSONObject(JSONObject obj) {
		try {
			long adherentes = obj.optLong("adherentes", 0);
			double importe = obj.optDouble("importe", 0);
			boolean esEfector = obj.optBoolean("esEfector", false);
            long curObraSocial = obj.optLong("curObraSocial", 0);
            boolean tieneOS = obj.optBoolean("tieneOS", false);

			ObligacionObraSocial obligacion = new ObligacionObraSocial(adherentes);			
			obligacion.setImporte(importe);
			obligacion.setEsEfector(esEfector);
            obligacion.setCurObraSocial(curObraSocial);
            obligacion.setTieneOS(tieneOS);

			return obligacion;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**************************************************************************
	 * GETTERS & SETTERS 
	 **************************************************************************/
	
	public long getAdherentes() {
		return adherentes;
	}

	/**
	 * Package-private like the other setters except none here are public, so only this package can
	 * change a parsed instance.
	 */
	void setAdherentes(long _adherentes) {
		this.adherentes = _adherentes;
	}
	
	public double getImporte() {
		return importe;
	}
	
	void setImporte(double _importe) {
		this.importe = _importe;
	}
	
	public boolean isEsEfector() {
		return esEfector;
	}
	
	void setEsEfector(boolean _esEfector) {
		this.esEfector = _esEfector;
	}

    public long getCurObraSocial() {
        return curObraSocial;
    }

    void setCurObraSocial(long _curObraSocial) {
        this.curObraSocial = _curObraSocial;
    }

    public boolean TieneOS() {
        return tieneOS;
    }

    void setTieneOS(boolean _tieneOS) {
        this.tieneOS = _tieneOS;
    }

    /**************************************************************************
	 * PARCELABLE INTERFACE METHODS
	 **************************************************************************/
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(adherentes);
		dest.writeDouble(importe);
		// Encodes true as 1 and false as 0, the values the Parcel constructor compares against.
		dest.writeInt(esEfector ? 1 : 0);
        dest.writeLong(curObraSocial);
        dest.writeInt(tieneOS ? 1 : 0);
	}
}
