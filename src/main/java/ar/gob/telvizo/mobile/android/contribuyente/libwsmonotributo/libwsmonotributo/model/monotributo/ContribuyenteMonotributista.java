/*
 * Holds one taxpayer's profile, built from a JSON response and passed between Android components
 * as a Parcelable. fromJSONObject creates an empty instance and fills it through the setters. It
 * reads optional keys with defaults, hands nested objects to their own parsers, and flattens the
 * phone and email arrays into plain string lists. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.helpers.DateUtils;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.padron.Actividad;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.padron.Dependencia;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.padron.DomicilioFiscal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContribuyenteMonotributista implements Parcelable {
	private long idPersona;
	private String tipoPersona;
	private String tipoClave;
	private String estadoClave;
	private String nombre;
	private String tipoDocumento;
	private String numeroDocumento;

	private DomicilioFiscal domicilioFiscal;
	/**
	 * Timestamp produced by DateUtils.dateStringToTimeStamp from the JSON "fechaInscripcion"
	 * string.
	 */
	private long fechaInscripcion;
	private ArrayList<Actividad> actividades;
	private Dependencia dependencia;
	private Obligaciones obligacionActual;
	private Obligaciones obligacionProximoPeriodo;
	private VencimientoMonotributo proximoVencimiento;
	/**
	 * Both flags default to false on a bare instance, but fromJSONObject sets them to true when
	 * their keys are absent.
	 */
	private boolean obligacionesIguales;
	private boolean categoriasIguales;
	private boolean esEmpleador;

	/**
	 * Each entry is the area code joined directly to the number with no separator.
	 */
	private ArrayList<String> telefonos;
    private ArrayList<String> emails;
	/**
	 * These initial values match the defaults fromJSONObject uses when "poseeDesviosBloqueantes"
	 * or "cumplioMiCategoria" is missing.
	 */
	private boolean desviosBloqueantes = false;
	private boolean cumplioMiCategoria = true;
	
	/**
	 * Leaves every field at its default, apart from the two initialized booleans, so that
	 * fromJSONObject can populate it step by step.
	 */
	public ContribuyenteMonotributista() {
		
	}
	
	public boolean isDesviosBloqueantes() {
		return desviosBloqueantes;
	}
	public void setDesviosBloqueantes(boolean desviosBloqueantes) {
		this.desviosBloqueantes = desviosBloqueantes;
	}
	public boolean isCumplioMiCategoria() {
		return cumplioMiCategoria;
	}
	public void setCumplioMiCategoria(boolean cumplioMiCategoria) {
		this.cumplioMiCategoria = cumplioMiCategoria;
	}
	
	public long getIdPersona() {
		return idPersona;
	}
	/**
	 * Most setters are package-private, so only code in this package can change these fields,
	 * while the getters are public.
	 */
	void setIdPersona(long idPersona) {
		this.idPersona = idPersona;
	}
	public String getTipoPersona() {
		return tipoPersona;
	}
	void setTipoPersona(String tipoPersona) {
		this.tipoPersona = tipoPersona;
	}
	public String getTipoClave() {
		return tipoClave;
	}
	void setTipoClave(String tipoClave) {
		this.tipoClave = tipoClave;
	}
	public String getEstadoClave() {
		return estadoClave;
	}
	void setEstadoClave(String estadoClave) {
		this.estadoClave = estadoClave;
	}
	public String getNombre() {
		return nombre;
	}
	void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getTipoDocumento() {
		return tipoDocumento;
	}
	void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	public DomicilioFiscal getDomicilioFiscal() {
		return domicilioFiscal;
	}
	void setDomicilioFiscal(DomicilioFiscal domicilioFiscal) {
		this.domicilioFiscal = domicilioFiscal;
	}
	public long getFechaInscripcion() {
		return fechaInscripcion;
	}
	void setFechaInscripcion(long fechaInscripcion) {
		this.fechaInscripcion = fechaInscripcion;
	}
	/**
	 * Returns the stored list itself, so changes made by a caller show up in this object.
	 */
	public ArrayList<Actividad> getActividades() {
		return actividades;
	}
	void setActividades(ArrayList<Actividad> actividades) {
		this.actividades = actividades;
	}
	public Dependencia getDependencia() {
		return dependencia;
	}
	/**
	 * Unlike most setters, this one and the two flag setters above are public.
	 */
	public void setDependencia(Dependencia dependencia) {
		this.dependencia = dependencia;
	}
	public Obligaciones getObligacionActual() {
		return obligacionActual;
	}
	void setObligacionActual(Obligaciones obligacionActual) {
		this.obligacionActual = obligacionActual;
	}
	public Obligaciones getObligacionProximoPeriodo() {
		return obligacionProximoPeriodo;
	}
	void setObligacionProximoPeriodo(Obligaciones obligacionProximoPeriodo) {
		this.obligacionProximoPeriodo = obligacionProximoPeriodo;
	}
	public VencimientoMonotributo getProximoVencimiento() {
		return proximoVencimiento;
	}
	void setProximoVencimiento(VencimientoMonotributo proximoVencimiento) {
		this.proximoVencimiento = proximoVencimiento;
	}
	public boolean isObligacionesIguales() {
		return obligacionesIguales;
	}
	void setObligacionesIguales(boolean obligacionesIguales) {
		this.obligacionesIguales = obligacionesIguales;
	}
	public boolean isCategoriasIguales() {
		return categoriasIguales;
	}
	void setCategoriasIguales(boolean categoriasIguales) {
		this.categoriasIguales = categoriasIguales;
	}
	public boolean isEsEmpleador() {
		return esEmpleador;
	}
	void setEsEmpleador(boolean esEmpleador) {
		this.esEmpleador = esEmpleador;
	}
	public ArrayList<String> getTelefonos() {
		return telefonos;
	}
	void setTelefonos(ArrayList<String> telefonos) {
		this.telefonos = telefonos;
	}

    public ArrayList<String> getEmails() {
        return emails;
    }

    void setEmails(ArrayList<String> emails) {
        this.emails = emails;
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.idPersona);
		dest.writeString(this.tipoPersona);
		dest.writeString(this.tipoClave);
		dest.writeString(this.estadoClave);
		dest.writeString(this.nombre);
		dest.writeString(this.tipoDocumento);
		dest.writeString(this.numeroDocumento);
		// Nested Parcelables are written with their class, so the reader must pass a class loader
		// able to find it.
		dest.writeParcelable(this.domicilioFiscal, flags);
		dest.writeLong(this.fechaInscripcion);
		dest.writeTypedList(this.actividades);
		dest.writeParcelable(this.dependencia, flags);
		dest.writeParcelable(this.obligacionActual, flags);
		dest.writeParcelable(this.obligacionProximoPeriodo, flags);
		dest.writeParcelable(this.proximoVencimiento, flags);
		// Booleans travel as ints, 1 for true and 0 for false, and the reader treats only 1 as
		// true.
		dest.writeInt(this.obligacionesIguales ? 1 : 0);
		dest.writeInt(this.categoriasIguales ? 1 : 0);
		dest.writeInt(this.esEmpleador ? 1 : 0);
		dest.writeStringList(this.telefonos);
		dest.writeStringList(this.emails);
		dest.writeInt(this.desviosBloqueantes ? 1 : 0);
		dest.writeInt(this.cumplioMiCategoria ? 1 : 0);
	}

	protected ContribuyenteMonotributista(Parcel in) {
        this.desviosBloqueantes = false;
        this.cumplioMiCategoria = true;
		// Reads mirror writeToParcel field by field, and the two defaults set above are replaced
		// by the last two reads.
		this.idPersona = in.readLong();
		this.tipoPersona = in.readString();
		this.tipoClave = in.readString();
		this.estadoClave = in.readString();
		this.nombre = in.readString();
		this.tipoDocumento = in.readString();
		this.numeroDocumento = in.readString();
		// The class loader of each nested type lets Parcel instantiate that type when reading it
		// back.
		this.domicilioFiscal = in.readParcelable(DomicilioFiscal.class.getClassLoader());
		this.fechaInscripcion = in.readLong();
		// Rebuilds the activity list through Actividad.CREATOR, matching writeTypedList on the
		// write side.
		this.actividades = in.createTypedArrayList(Actividad.CREATOR);
		this.dependencia = in.readParcelable(Dependencia.class.getClassLoader());
		this.obligacionActual = in.readParcelable(Obligaciones.class.getClassLoader());
		this.obligacionProximoPeriodo = in.readParcelable(Obligaciones.class.getClassLoader());
		this.proximoVencimiento = in.readParcelable(VencimientoMonotributo.class.getClassLoader());
		this.obligacionesIguales = in.readInt() == 1;
		this.categoriasIguales = in.readInt() == 1;
		this.esEmpleador = in.readInt() == 1;
		this.telefonos = in.createStringArrayList();
        this.emails = in.createStringArrayList();
        this.desviosBloqueantes = in.readInt() == 1;
        this.cumplioMiCategoria = in.readInt() == 1;
	}

	/**
	 * Android looks up this static field to recreate instances from a Parcel and to allocate typed
	 * arrays.
	 */
	public static final Creator<ContribuyenteMonotributista> CREATOR = new Creator<ContribuyenteMonotributista>() {
		@Override
		public ContribuyenteMonotributista createFromParcel(Parcel source) {
			return new ContribuyenteMonotributista(source);
		}

		@Override
		public ContribuyenteMonotributista[] newArray(int size) {
			return new ContribuyenteMonotributista[size];
		}
	};

	/**
	 * Returns null when "idPersona" is missing or not numeric, or when any nested parser throws,
	 * because every exception is caught and discarded. Other keys are optional. The context
	 * parameter is not read by the code shown.
	 */
	public static ContribuyenteMonotributista fromJSONObject(Context context, JSONObject jsonObject){
		try{
			ContribuyenteMonotributista contribuyente = new ContribuyenteMonotributista();
			// Only this key is mandatory: getLong throws when it is absent, and the catch below
			// turns that into a null result.
			contribuyente.setIdPersona(jsonObject.getLong("idPersona"));
			// optString yields an empty string, not null, for a missing key, so these text fields
			// are non-null after parsing.
			contribuyente.setTipoPersona(jsonObject.optString("tipoPersona"));
			contribuyente.setEstadoClave(jsonObject.optString("estadoClave"));
			contribuyente.setTipoClave(jsonObject.optString("tipoClave"));
			contribuyente.setNombre(jsonObject.optString("nombre"));
			contribuyente.setTipoDocumento(jsonObject.optString("tipoDocumento"));
			contribuyente.setNumeroDocumento(jsonObject.optString("numeroDocumento"));
			contribuyente.setDomicilioFiscal(DomicilioFiscal.fromJSONObject(jsonObject.optJSONObject("domicilioFiscal")));
			// A missing date reaches DateUtils as an empty string, and the helper decides the
			// resulting value.
			contribuyente.setFechaInscripcion(DateUtils.dateStringToTimeStamp(jsonObject.optString("fechaInscripcion")));
			contribuyente.setActividades(Actividad.listWithActividadesFromJSONArray(jsonObject.optJSONArray("actividades")));
			// Falls back to the misspelled key when "dependencia" is absent
			contribuyente.setDependencia(Dependencia.fromJSONObject(jsonObject.optJSONObject(jsonObject.optJSONObject("dependencia") == null ? "dependecia" : "dependencia")));
			// The next-period obligation and the next due date are set only when their objects
			// exist, so otherwise they stay null.
			JSONObject obligacionProximoPeriodo = jsonObject.optJSONObject("obligacionProximoPeriodo");
			if(obligacionProximoPeriodo != null){
				contribuyente.setObligacionProximoPeriodo(Obligaciones.fromJSONObject(obligacionProximoPeriodo));
			}
			JSONObject proximoVencimiento = jsonObject.optJSONObject("proximoVencimiento");
			if(proximoVencimiento != null){
				contribuyente.setProximoVencimiento(VencimientoMonotributo.fromJSONObject(proximoVencimiento));
			}
			// A missing "obligacionesIguales" or "categoriasIguales" counts as true, and a missing
			// "esEmpleador" counts as false.
			contribuyente.setObligacionesIguales(jsonObject.optBoolean("obligacionesIguales",true));
			contribuyente.setCategoriasIguales(jsonObject.optBoolean("categoriasIguales",true));
			contribuyente.setEsEmpleador(jsonObject.optBoolean("esEmpleador",false));
			JSONObject obligacionActual = jsonObject.optJSONObject("obligacionActual");
			// A missing current obligation is stored explicitly as null.
			contribuyente.setObligacionActual(obligacionActual != null ? Obligaciones.fromJSONObject(obligacionActual) : null);
			JSONArray telefonosArray = jsonObject.optJSONArray("telefonos");
			ArrayList<String> telefonos = new ArrayList<>();
			// A missing or empty array leaves the list empty rather than null, and entries that
			// are not JSON objects are skipped.
			if(telefonosArray != null && telefonosArray.length() > 0){
				for(int i=0; i < telefonosArray.length(); i++){
					JSONObject telefonoObject = telefonosArray.optJSONObject(i);
					if(telefonoObject != null){
						// The null fallback means an entry lacking either "area" or "numero" adds
						// nothing, instead of adding half a number.
						String area = telefonoObject.optString("area",null);
						String numero = telefonoObject.optString("numero",null);
						if(area != null && numero != null){
							// For example, area "11" and numero "45678901" produce "1145678901".
							telefonos.add(area + numero);
						}
					}
				}
			}
			contribuyente.setTelefonos(telefonos);

            JSONArray emailsArray = jsonObject.optJSONArray("emails");
            ArrayList<String> emails = new ArrayList<String>();
            if(emailsArray != null && emailsArray.length() > 0){
                for(int i=0; i < emailsArray.length(); i++){
                    JSONObject emailObject = emailsArray.optJSONObject(i);
                    if(emailObject != null){
                        // Only the "direccion" field of each email object is kept, and objects
                        // without it are skipped.
                        String email = emailObject.optString("direccion",null);
                        if(email != null) {
                            emails.add(email);
                        }
                    }
                }
            }
            contribuyente.setEmails(emails);
			// The JSON key carries a "posee" prefix that the field name lacks.
			contribuyente.setDesviosBloqueantes(jsonObject.optBoolean("poseeDesviosBloqueantes",false));
			contribuyente.setCumplioMiCategoria(jsonObject.optBoolean("cumplioMiCategoria",true));
			return contribuyente;
		}catch (Exception exception){
			return null;
		}
	}
}
