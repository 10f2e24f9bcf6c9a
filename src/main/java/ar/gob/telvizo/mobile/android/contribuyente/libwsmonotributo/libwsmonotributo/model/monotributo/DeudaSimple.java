/*
 * Represents one debt line, holding its tax and concept descriptions, amount and due time, parsed
 * from JSON and carried as a Parcelable. listFromJSONArray walks an array and keeps only the
 * entries that fromJSONObject can fully parse. writeToParcel and the Parcel constructor use the
 * same field order.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeudaSimple implements Parcelable {

	private String impuesto;
	private String concepto;
	private double monto;
	/**
	 * Due time in milliseconds, converted from the seconds value in JSON.
	 */
	private long vencimiento;


	public DeudaSimple(Parcel in) {
		this.impuesto = in.readString();
		this.concepto = in.readString();
		this.monto = in.readDouble();
		this.vencimiento = in.readLong();
	}

	/**
	 * Gives safe defaults of empty strings, zero amount and the current time; fromJSONObject
	 * overwrites all four.
	 */
	public DeudaSimple(){
		impuesto = "";
		concepto = "";
		monto = 0;
		vencimiento = System.currentTimeMillis();
	}

	public String getImpuesto() {
		return impuesto;
	}

	public void setImpuesto(String impuesto) {
		this.impuesto = impuesto;
	}

	public String getConcepto() {
		return concepto;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	public double getMonto() {
		return monto;
	}

	public void setMonto(double monto) {
		this.monto = monto;
	}

	public long getVencimiento() {
		return vencimiento;
	}

	public void setVencimiento(long vencimiento) {
		this.vencimiento = vencimiento;
	}


	public static ArrayList<DeudaSimple> listFromJSONArray(JSONArray jsonArray){
		ArrayList<DeudaSimple> deudaSimples = new ArrayList<>();
		// A null or empty array yields an empty list, so callers never receive null.
		if(jsonArray != null && jsonArray.length() > 0){
			for(int i=0; i < jsonArray.length(); i++){
				try{
					// optJSONObject returns null for non-object entries; the parser then fails
					// inside its own try and returns null, and the entry is skipped.
					DeudaSimple deudaSimple = DeudaSimple.fromJSONObject(jsonArray.optJSONObject(i));
					if(deudaSimple != null){
						deudaSimples.add(deudaSimple);
					}
				}catch (Exception ignored){

				}
			}
		}
		return deudaSimples;
	}

	/**
	 * All four keys are required: getDouble, getLong and getString throw when a key is missing,
	 * and the catch turns that into null. A "vencimiento" of 3600 seconds becomes 3600000
	 * milliseconds.
	 */
	private static DeudaSimple fromJSONObject(JSONObject jsonObject) throws Exception{
		try{
			DeudaSimple deudaSimple = new DeudaSimple();
			deudaSimple.setMonto(jsonObject.getDouble("monto"));
			deudaSimple.setVencimiento(jsonObject.getLong("vencimiento") * 1000);
			deudaSimple.setConcepto(jsonObject.getString("descConcepto"));
			deudaSimple.setImpuesto(jsonObject.getString("descImpuesto"));
			return deudaSimple;
		}catch (Exception exception){
			return null;
		}
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the reads in the Parcel constructor.
		dest.writeString(this.impuesto);
		dest.writeString(this.concepto);
		dest.writeDouble(this.monto);
		dest.writeLong(this.vencimiento);
	}

	public static final Parcelable.Creator<DeudaSimple> CREATOR = new Parcelable.Creator<DeudaSimple>() {
		@Override
		public DeudaSimple createFromParcel(Parcel source) {
			return new DeudaSimple(source);
		}

		@Override
		public DeudaSimple[] newArray(int size) {
			return new DeudaSimple[size];
		}
	};
}
