/*
 * Holds one autonomous-contribution obligation: category name, category id, amount and a
 * curAutonomo value, carried as a Parcelable. fromJSONObject reads every key with a fallback, so
 * missing keys yield an empty category or zeros instead of a failure. writeToParcel and the Parcel
 * constructor handle the four fields in the same order.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ObligacionAutonomo implements Parcelable {

	private String categoria;
	private long idCategoria;
	private double importe;
	private long curAutonomo;
	public static final int ID_IMPUESTO=21;

	/**
	 * Sets only the category id; the other fields keep null or zero until their setters run.
	 */
	public ObligacionAutonomo(long idCategoria) {
		this.idCategoria = idCategoria;
	}

	public String getCategoria() {
		return categoria;
	}
	void setCategoria(String categoria) {
		this.categoria = categoria;
	}
	public long getIdCategoria() {
		return idCategoria;
	}
	void setIdCategoria(long idCategoria) {
		this.idCategoria = idCategoria;
	}
	public double getImporte() {
		return importe;
	}
	void setImporte(double importe) {
		this.importe = importe;
	}

	public long getCurAutonomo() {
		return curAutonomo;
	}

	public void setCurAutonomo(long curAutonomo) {
		this.curAutonomo = curAutonomo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the reads in the Parcel constructor; ID_IMPUESTO is static and is
		// not written.
		dest.writeString(this.categoria);
		dest.writeLong(this.idCategoria);
		dest.writeDouble(this.importe);
		dest.writeLong(this.curAutonomo);
	}

	protected ObligacionAutonomo(Parcel in) {
		this.categoria = in.readString();
		this.idCategoria = in.readLong();
		this.importe = in.readDouble();
		this.curAutonomo = in.readLong();
	}

	public static final Parcelable.Creator<ObligacionAutonomo> CREATOR = new Parcelable.Creator<ObligacionAutonomo>() {
		@Override
		public ObligacionAutonomo createFromParcel(Parcel source) {
			return new ObligacionAutonomo(source);
		}

		@Override
		public ObligacionAutonomo[] newArray(int size) {
			return new ObligacionAutonomo[size];
		}
	};

	/**
	 * Every key is optional, so a missing or non-numeric value falls back to "" or 0. For example,
	 * an object with only "importe": 1500 gives categoria "", idCategoria 0, importe 1500.0 and
	 * curAutonomo 0.
	 */
	public static ObligacionAutonomo fromJSONObject(JSONObject jsonObject){
		try{
			String categoria = jsonObject.optString("categoria","");
			long idCategoria = jsonObject.optLong("idCategoria",0);
			double importe = jsonObject.optDouble("importe",0);
			long curAutonomo = jsonObject.optLong("curAutonomo",0);
			ObligacionAutonomo obligacionAutonomo = new ObligacionAutonomo(idCategoria);
			obligacionAutonomo.setCategoria(categoria);
			obligacionAutonomo.setImporte(importe);
			obligacionAutonomo.setCurAutonomo(curAutonomo);
			return obligacionAutonomo;
		}catch (Exception exception){
			return null;
		}
	}
}
