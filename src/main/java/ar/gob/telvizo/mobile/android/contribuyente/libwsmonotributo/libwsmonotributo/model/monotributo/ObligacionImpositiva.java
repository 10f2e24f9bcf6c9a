/*
 * Holds one tax-obligation record that is built from a JSON object and passed between Android
 * components as a Parcelable. fromJSONObject reads five optional keys, using zero or empty-string
 * defaults. It seeds the instance through the id constructor and fills the rest with setters.
 * writeToParcel and the Parcel constructor then carry the same five fields in one fixed order.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ObligacionImpositiva implements Parcelable {
	public static final int ID_IMPUESTO = 20;
	
	private String categoria;
	private long idCategoria;
    private double limiteFacturacion;
	private double importe;
    private long curImpositivo;

	/**
	 * Android rebuilds instances through this creator, which delegates to the Parcel constructor,
	 * so any field added to writeToParcel must also be read there.
	 */
	public static final Parcelable.Creator<ObligacionImpositiva> CREATOR = new Parcelable.Creator<ObligacionImpositiva>() {
		@Override
		public ObligacionImpositiva createFromParcel(Parcel in) {
			return new ObligacionImpositiva(in);
		}

		@Override
		public ObligacionImpositiva[] newArray(int size) {
			return new ObligacionImpositiva[size];
		}
	};

	/**
	 * Package-private, so code outside this package gets instances only from fromJSONObject or a
	 * Parcel.
	 */
	ObligacionImpositiva(long idCategoria) {
		this.idCategoria = idCategoria;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: string, long, double, double,
	 * long. Swapping any two would shift every later read onto the wrong bytes.
	 */
	protected ObligacionImpositiva(Parcel in) {
		categoria = in.readString();
		idCategoria = in.readLong();
        limiteFacturacion = in.readDouble();
		importe = in.readDouble();
        curImpositivo = in.readLong();
	}

	/**
	 * Missing keys fall back to an empty string or zero, so a partial object still yields an
	 * instance. A null obj makes the first optString call throw; the catch turns that into a null
	 * result, so callers must check for null.
	 */
	@SuppressWarnings("unused")
	public static ObligacionImpositiva fromJSONObject(JSONObject obj) {
		try {
			String categoria = obj.optString("categoria", "");
			long idCategoria = obj.optLong("idCategoria", 0);
            double limiteFacturacion = obj.optDouble("limiteFacturacion", 0.0d);
			double importe = obj.optDouble("importe", 0);
            long curImpositivo = obj.optLong("curImpositivo", 0);

			ObligacionImpositiva obligacion = new ObligacionImpositiva(idCategoria);
			obligacion.setCategoria(categoria);
            obligacion.setLimiteFacturacion(limiteFacturacion);
			obligacion.setImporte(importe);
            obligacion.setCurImpositivo(curImpositivo);

			return obligacion;
		} catch (Exception e) {
			return null;
		}
	}

	/**************************************************************************
	 * GETTERS & SETTERS
	 **************************************************************************/

	public String getCategoria() {
		return categoria;
	}

	/**
	 * Setters with no modifier are reachable only from this package, so outside code can change
	 * idCategoria and curImpositivo but not categoria, limiteFacturacion or importe.
	 */
	void setCategoria(String _categoria) {
		this.categoria = _categoria;
	}

	public long getIdCategoria() {
		return idCategoria;
	}

	public void setIdCategoria(long _idCategoria) {
		this.idCategoria = _idCategoria;
	}

    public double getLimiteFacturacion() {
        return limiteFacturacion;
    }

    void setLimiteFacturacion(double _limiteFacturacion) {
        this.limiteFacturacion = _limiteFacturacion;
    }

	public double getImporte() {
		return importe;
	}

	void setImporte(double _importe) {
		this.importe = _importe;
	}

    public long getCurImpositivo() {
        return curImpositivo;
    }

    public void setCurImpositivo(long curImpositivo) {
        this.curImpositivo = curImpositivo;
    }


    /**************************************************************************
	 * PARCELABLE INTERFACE METHODS
	 **************************************************************************/

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must mirror the Parcel constructor. The flags argument is not used, since no
	 * field here is itself Parcelable.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(categoria);
		parcel.writeLong(idCategoria);
        parcel.writeDouble(limiteFacturacion);
		parcel.writeDouble(importe);
        parcel.writeLong(curImpositivo);
	}
	
}
