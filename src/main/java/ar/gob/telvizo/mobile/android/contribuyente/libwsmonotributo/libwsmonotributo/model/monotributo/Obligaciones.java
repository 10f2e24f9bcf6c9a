/*
 * Groups the three obligation parts with the monthly payment, three flags and a period string for
 * one JSON response, and passes them between Android components. fromJSONObject pulls each nested
 * object and hands it to the matching part's own factory, so a missing part leaves a null field
 * instead of failing the whole result. writeToParcel nests each part with writeParcelable. The
 * Parcel constructor reads the parts back with each class's loader, in the same order.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Obligaciones implements Parcelable {

	private ObligacionImpositiva impositiva;
	private ObligacionAutonomo autonomo;
	private ObligacionObraSocial obraSocial;
    private double pagoMensual;
    private boolean pagaObraSocial;
    private boolean unificaAportes;
	private boolean esTrabajadorPromovido;
	private String periodo;
	
	public static final Parcelable.Creator<Obligaciones> CREATOR = new Parcelable.Creator<Obligaciones>() {
		@Override
		public Obligaciones createFromParcel(Parcel in) {
			return new Obligaciones(in);
		}

		@Override
		public Obligaciones[] newArray(int size) {
			return new Obligaciones[size];
		}
	};

    /**
     * Read order mirrors writeToParcel: three nested parcelables, a double, three int-encoded
     * booleans, then the period string. A part that was written as null comes back null from
     * readParcelable.
     */
    protected Obligaciones(Parcel in) {
		this.impositiva = in.readParcelable(ObligacionImpositiva.class.getClassLoader());
		this.autonomo = in.readParcelable(ObligacionAutonomo.class.getClassLoader());
		this.obraSocial = in.readParcelable(ObligacionObraSocial.class.getClassLoader());
		this.pagoMensual = in.readDouble();
        this.pagaObraSocial = in.readInt() == 1;
        this.unificaAportes = in.readInt() == 1;
		this.esTrabajadorPromovido = in.readInt() == 1;
		this.periodo = in.readString();
    }

    /**
     * Leaves the three parts null and pagoMensual at zero; only periodo is set, to an empty
     * string, so it starts non-null.
     */
    public Obligaciones() {
        this.periodo = "";
        this.unificaAportes = false;
        this.pagaObraSocial = false;
        this.esTrabajadorPromovido = false;
    }

	public static Obligaciones fromJSONObject(JSONObject json) {
		// A null json returns null at once, before any opt call is made.
		if(json == null)
			return null;
		try {
			// optJSONObject gives null when the key is absent or holds something other than an
			// object, and that null flows into the part factories below.
			JSONObject impObj = json.optJSONObject("impositiva");
			JSONObject autObj = json.optJSONObject("autonomo");
			JSONObject osObj = json.optJSONObject("obraSocial");
            double pagoMensual = json.optDouble("pagoMensual", 0d);
            boolean pagaObraSocial = json.optBoolean("pagaObraSocial", false);
            boolean unificaAportes = json.optBoolean("unificaAportes", false);
			boolean esTrabPromovido = json.optBoolean("esTrabajadorPromovido", false);
			// With no fallback given, optString returns an empty string for an absent key, so
			// periodo stays non-null in that case.
			String periodo = json.optString("periodo");
			
            Obligaciones obligaciones = new Obligaciones();

            obligaciones.setPagoMensual(pagoMensual);
            obligaciones.setAutonomo(ObligacionAutonomo.fromJSONObject(autObj));
            // ObligacionImpositiva.fromJSONObject and ObligacionObraSocial.fromJSONObject turn a
            // null argument into a null result, so these setters may store null.
            obligaciones.setImpositiva(ObligacionImpositiva.fromJSONObject(impObj));
			obligaciones.setObraSocial(ObligacionObraSocial.fromJSONObject(osObj));
            obligaciones.setPeriodo(periodo);
            obligaciones.setPagaObraSocial(pagaObraSocial);
            obligaciones.setEsTrabajadorPromovido(esTrabPromovido);
            obligaciones.setUnificaAportes(unificaAportes);

            return obligaciones;
		} catch (Exception e) {
			return null;
		}
	}

	/**************************************************************************
	 * GETTERS & SETTERS
	 **************************************************************************/

	public ObligacionImpositiva getImpositiva() {
		return impositiva;
	}

	public void setImpositiva(ObligacionImpositiva impositiva) {
		this.impositiva = impositiva;
	}

	public ObligacionAutonomo getAutonomo() {
		return autonomo;
	}

	public void setAutonomo(ObligacionAutonomo autonomo) {
		this.autonomo = autonomo;
	}

	public ObligacionObraSocial getObraSocial() {
		return obraSocial;
	}

	public void setObraSocial(ObligacionObraSocial obraSocial) {
		this.obraSocial = obraSocial;
	}

    public double getPagoMensual() {
        return pagoMensual;
    }

    public void setPagoMensual(double pagoMensual) {
        this.pagoMensual = pagoMensual;
    }

    public boolean isPagaObraSocial() {
        return pagaObraSocial;
    }

    public void setPagaObraSocial(boolean _pagaObraSocial) {
        this.pagaObraSocial = _pagaObraSocial;
    }

    public boolean isUnificaAportes() {
        return unificaAportes;
    }

    public void setUnificaAportes(boolean _unificaAportes) {
        this.unificaAportes = _unificaAportes;
    }

	public boolean isEsTrabajadorPromovido() {
		return esTrabajadorPromovido;
	}

	public void setEsTrabajadorPromovido(boolean esTrabajadorPromovido) {
		this.esTrabajadorPromovido = esTrabajadorPromovido;
	}

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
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
		// writeParcelable accepts null parts and records them so that the matching readParcelable
		// returns null; the flags are passed on to each part.
		dest.writeParcelable(this.impositiva, flags);
		dest.writeParcelable(this.autonomo, flags);
		dest.writeParcelable(this.obraSocial, flags);
		dest.writeDouble(this.pagoMensual);
        dest.writeInt(this.pagaObraSocial ? 1 : 0);
        dest.writeInt(this.unificaAportes ? 1 : 0);
		dest.writeInt(this.esTrabajadorPromovido ? 1 : 0);
		dest.writeString(this.periodo);
	}
}
