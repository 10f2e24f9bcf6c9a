/*
 * Holds a taxpayer's debt summary: total owed, update time, a list of individual debts and a total
 * credit balance. fromJSONObject accepts two JSON layouts. When "montoDeudaTotal" is present,
 * fromJSONOBjectV2 reads the debts from "detalleDeudas" along with the credit balance. Otherwise
 * the older layout is read, using "montoTotal" and "ultimasDeudas". Either path returns null when
 * required keys are missing or parsing throws. The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo;

import android.os.Parcel;
import android.os.Parcelable;

import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.helpers.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class DeudaContribuyenteMonotributista implements Parcelable {

	private double montoDeudaTotal;
	/**
	 * Milliseconds: the JSON value is in seconds and is multiplied by 1000, so 86400 becomes
	 * 86400000.
	 */
	private long actualizada;
	private ArrayList<DeudaSimple> ultimasDeudas;
	/**
	 * Stays 0 when the older layout is parsed, because that layout carries no credit balance.
	 */
	private double montoSaldoAFavorTotal;

	protected DeudaContribuyenteMonotributista(Parcel in) {
		this.montoDeudaTotal = in.readDouble();
		this.actualizada = in.readLong();
		this.ultimasDeudas = in.createTypedArrayList(DeudaSimple.CREATOR);
		this.montoSaldoAFavorTotal = in.readDouble();
	}

	/**
	 * Starts with an empty list, so getUltimasDeudas is non-null on a fresh instance; parsed
	 * instances receive the non-null list built by DeudaSimple.listFromJSONArray.
	 */
	public DeudaContribuyenteMonotributista(){
		this.ultimasDeudas = new ArrayList<>();
	}

	public static DeudaContribuyenteMonotributista fromJSONObject(JSONObject jsonObject){
		if(jsonObject == null){
			return null;
		}
		// The presence of "montoDeudaTotal" alone selects the newer layout, even if "montoTotal"
		// is also present.
		if(jsonObject.has("montoDeudaTotal")){
			return fromJSONOBjectV2(jsonObject);
		}else {
			// The older layout needs both the total and the update time; without either there is
			// nothing to show, so the result is null.
			if (!jsonObject.has("montoTotal") || !jsonObject.has("actualizada")) {
				return null;
			}
			try {
				DeudaContribuyenteMonotributista deudaContribuyteMonotributista = new DeudaContribuyenteMonotributista();
				double montoDeudaTotal = jsonObject.getDouble("montoTotal");
				deudaContribuyteMonotributista.setActualizada(jsonObject.getLong("actualizada") * 1000);
				deudaContribuyteMonotributista.setMontoDeudaTotal(montoDeudaTotal);
				deudaContribuyteMonotributista.setUltimasDeudas(DeudaSimple.listFromJSONArray(jsonObject.optJSONArray("ultimasDeudas")));
				return deudaContribuyteMonotributista;
			} catch (Exception exception){
				return null;
			}
		}
	}

	/**
	 * Requires "montoDeudaTotal", "actualizada" and, through getDouble, "montoSaldoAFavorTotal"; a
	 * missing or non-numeric value yields null.
	 */
	private static DeudaContribuyenteMonotributista fromJSONOBjectV2(JSONObject jsonObject){
		if(!jsonObject.has("montoDeudaTotal") || !jsonObject.has("actualizada")){
			return null;
		}
		try{
			DeudaContribuyenteMonotributista deudaContribuyteMonotributista = new DeudaContribuyenteMonotributista();
			double montoDeudaTotal = jsonObject.getDouble("montoDeudaTotal");
			deudaContribuyteMonotributista.setActualizada(jsonObject.getLong("actualizada") * 1000);
			deudaContribuyteMonotributista.setMontoDeudaTotal(montoDeudaTotal);
			// In this layout the debt list sits under "detalleDeudas" rather than "ultimasDeudas".
			deudaContribuyteMonotributista.setUltimasDeudas(DeudaSimple.listFromJSONArray(jsonObject.optJSONArray("detalleDeudas")));
			deudaContribuyteMonotributista.setMontoSaldoAFavorTotal(jsonObject.getDouble("montoSaldoAFavorTotal"));
			return deudaContribuyteMonotributista;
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
		// Must stay in the same order as the reads in the Parcel constructor.
		dest.writeDouble(this.montoDeudaTotal);
		dest.writeLong(this.actualizada);
		dest.writeTypedList(this.ultimasDeudas);
		dest.writeDouble(this.montoSaldoAFavorTotal);
	}

	public double getMontoDeudaTotal() {
		return montoDeudaTotal;
	}

	public void setMontoDeudaTotal(double montoDeudaTotal) {
		this.montoDeudaTotal = montoDeudaTotal;
	}

	public long getActualizada() {
		return actualizada;
	}

	public void setActualizada(long actualizada) {
		this.actualizada = actualizada;
	}

	public ArrayList<DeudaSimple> getUltimasDeudas() {
		return ultimasDeudas;
	}

	public void setUltimasDeudas(ArrayList<DeudaSimple> ultimasDeudas) {
		this.ultimasDeudas = ultimasDeudas;
	}

	/**
	 * Formats the update time as day, Spanish month name and year, for example "5 de <month> de
	 * <year>". It passes the result through TextUtils.toCamelCase, then lowers every "De" back to
	 * "de" so the connecting words stay lowercase.
	 */
	public String getFormattedDate() {
		return TextUtils.toCamelCase(new SimpleDateFormat("d 'de' MMMM 'de' yyyy", new Locale("es", "ES")).format(new Date(this.actualizada))).replace("De", "de");
	}


	public double getMontoSaldoAFavorTotal() {
		return montoSaldoAFavorTotal;
	}

	public void setMontoSaldoAFavorTotal(double montoSaldoAFavorTotal) {
		this.montoSaldoAFavorTotal = montoSaldoAFavorTotal;
	}


	public static final Parcelable.Creator<DeudaContribuyenteMonotributista> CREATOR = new Parcelable.Creator<DeudaContribuyenteMonotributista>() {
		@Override
		public DeudaContribuyenteMonotributista createFromParcel(Parcel source) {
			return new DeudaContribuyenteMonotributista(source);
		}

		@Override
		public DeudaContribuyenteMonotributista[] newArray(int size) {
			return new DeudaContribuyenteMonotributista[size];
		}
	};
}
