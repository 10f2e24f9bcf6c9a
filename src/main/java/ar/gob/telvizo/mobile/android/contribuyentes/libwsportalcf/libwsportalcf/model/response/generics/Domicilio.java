/*
 * Models an address with street, number, locality, postal code, province, coordinates, and type
 * and state codes with their descriptions. A JSONObject constructor fills every field through
 * JsonUtil, and getJsonString writes them back with the same key constants. The two stay in step
 * only while both use every key.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import org.json.JSONObject;

public class Domicilio{

	private String calle;
	/**
	 * Boxed Long and Double fields can hold null, which lets an unset number differ from zero;
	 * after the no-arg constructor every field is null.
	 */
	private Long numero;
	private String direccion;
	private String localidad;
	private String codPostal;
	private Long idProvincia;
	private String nombreProvincia;
	private Double lat;
	private Double lon;
    private Long tipoDomicilio;
    private String descTipoDomicilio;
    private Long estadoDomicilio;
    private String descEstadoDomicilio;

    /**
     * Both the constructor and getJsonString use these constants, so renaming one changes parsing
     * and output together.
     */
    public static String CALLE_KEY = "calle";
    public static String NUMERO_KEY = "numero";
    public static String DIRECCION_KEY = "direccion";
    public static String LOCALIDAD_KEY = "localidad";
    public static String COD_POSTAL_KEY = "codPostal";
    public static String ID_PROVINCIA_KEY = "idProvincia";
	public static String NOMBRE_PROVINCIA_KEY = "nombreProvincia";
    public static String LAT_KEY = "lat";
    public static String LON_KEY = "lon";
    public static String TIPO_DOMICILIO_KEY = "tipoDomicilio";
    public static String DESC_TIPO_DOMICILIO_KEY = "descTipoDomicilio";
    public static String ESTADO_DOMICILIO_KEY = "estadoDomicilio";
    public static String DESC_ESTADO_DOMICILIO_KEY = "descEstadoDomicilio";


    /**
     * Leaves every field null; callers then fill it through the setters.
     */
    public Domicilio(){

    }

	/**
	 * A null object is accepted and leaves the instance identical to one from the no-arg
	 * constructor, so callers can pass the result of optJSONObject straight in.
	 */
	public Domicilio(JSONObject jsonObject){
        if (jsonObject != null){
            // Every value is read into a local first and assigned in one block below, so no field
            // is set until all reads have returned.
            String calleLocal = JsonUtil.optString(jsonObject, CALLE_KEY);
            Long numeroLocal = JsonUtil.optLong(jsonObject,NUMERO_KEY);
            String direccionLocal = JsonUtil.optString(jsonObject, DIRECCION_KEY);
            String localidadLocal = JsonUtil.optString(jsonObject, LOCALIDAD_KEY);
            String codPostalLocal = JsonUtil.optString(jsonObject, COD_POSTAL_KEY);
            Long idProvLocal = JsonUtil.optLong(jsonObject, ID_PROVINCIA_KEY);
			String nombreProvincia = JsonUtil.optString(jsonObject, NOMBRE_PROVINCIA_KEY);
            Double latLocal = JsonUtil.optDouble(jsonObject, LAT_KEY);
            Double lonLocal = JsonUtil.optDouble(jsonObject, LON_KEY);

            Long tipoDomicilio = JsonUtil.optLong(jsonObject, TIPO_DOMICILIO_KEY);
            String descTipoDomicilio = JsonUtil.optString(jsonObject, DESC_TIPO_DOMICILIO_KEY);
            Long estadoDomicilio = JsonUtil.optLong(jsonObject, ESTADO_DOMICILIO_KEY);
            String descEstadoDomicilio = JsonUtil.optString(jsonObject, DESC_ESTADO_DOMICILIO_KEY);

            calle = calleLocal;
            numero = numeroLocal;
            direccion = direccionLocal;
            localidad = localidadLocal;
            codPostal = codPostalLocal;
            idProvincia = idProvLocal;
			this.nombreProvincia = nombreProvincia;
            lat = latLocal;
            lon = lonLocal;
            this.tipoDomicilio = tipoDomicilio;
            this.descTipoDomicilio = descTipoDomicilio;
            this.estadoDomicilio = estadoDomicilio;
            this.descEstadoDomicilio = descEstadoDomicilio;
        }

	}

    /**
     * Keys are written in a fixed order that puts numero before calle, unlike the field order.
     * Only the final descEstadoDomicilio entry passes true as the last argument, matching the
     * other getJsonString methods, so a key appended at the end should keep that arrangement.
     */
    public String getJsonString(){

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();

        jsonStringBuilder.openKey();

        jsonStringBuilder.addKeyValue(NUMERO_KEY, getNumero(), false);
        jsonStringBuilder.addKeyValue(CALLE_KEY, this.getCalle(), false);
        jsonStringBuilder.addKeyValue(DIRECCION_KEY, this.getDireccion(), false);
        jsonStringBuilder.addKeyValue(LOCALIDAD_KEY, this.getLocalidad(), false);
        jsonStringBuilder.addKeyValue(COD_POSTAL_KEY, this.getCodPostal(), false);
        jsonStringBuilder.addKeyValue(ID_PROVINCIA_KEY, this.getIDProvincia(), false);
		jsonStringBuilder.addKeyValue(NOMBRE_PROVINCIA_KEY, this.getNombreProvincia(), false);
        // lat and lon go to JsonStringBuilder as Double objects, so unset coordinates are passed
        // as null.
        jsonStringBuilder.addKeyValue(LAT_KEY, this.getLat(), false);
        jsonStringBuilder.addKeyValue(LON_KEY, this.getLon(), false);
        jsonStringBuilder.addKeyValue(TIPO_DOMICILIO_KEY, this.getTipoDomicilio(), false);
        jsonStringBuilder.addKeyValue(DESC_TIPO_DOMICILIO_KEY, this.getDescTipoDomicilio(), false);
        jsonStringBuilder.addKeyValue(ESTADO_DOMICILIO_KEY, this.getEstadoDomicilio(), false);
        jsonStringBuilder.addKeyValue(DESC_ESTADO_DOMICILIO_KEY, this.getDescEstadoDomicilio(), true);

        return jsonStringBuilder.build();
    }

    public String getCalle() {
		return calle;
	}

	public void setCalle(String calle) {
		this.calle = calle;
	}
	
	public Long getNumero() {
		return numero;
	}

	public void setNumero(Long numero) {
		this.numero = numero;
	}
	
	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getLocalidad() {
		return localidad;
	}

	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
	}

	/**
	 * The getter and setter use the spelling IDProvincia, while the field and key use idProvincia.
	 */
	public Long getIDProvincia() {
		return idProvincia;
	}

	public void setIDProvincia(Long idProvincia) {
		this.idProvincia = idProvincia;
	}

	public String getNombreProvincia() {
		return nombreProvincia;
	}

	public void setNombreProvincia(String nombreProvincia) {
		this.nombreProvincia = nombreProvincia;
	}

	/**
	 * lat and lon are stored with no range check, so any parsed or set value is kept as given.
	 */
	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

    /**
     * tipoDomicilio and estadoDomicilio are numeric codes kept beside their description strings;
     * setting a code does not change its description, and the class never checks that the two
     * agree.
     */
    public Long getTipoDomicilio() {
        return tipoDomicilio;
    }

    public void setTipoDomicilio(Long tipoDomicilio) {
        this.tipoDomicilio = tipoDomicilio;
    }

    public String getDescTipoDomicilio() {
        return descTipoDomicilio;
    }

    public void setDescTipoDomicilio(String descTipoDomicilio) {
        this.descTipoDomicilio = descTipoDomicilio;
    }

    public Long getEstadoDomicilio() {
        return estadoDomicilio;
    }

    public void setEstadoDomicilio(Long estadoDomicilio) {
        this.estadoDomicilio = estadoDomicilio;
    }

    public String getDescEstadoDomicilio() {
        return descEstadoDomicilio;
    }

    public void setDescEstadoDomicilio(String descEstadoDomicilio) {
        this.descEstadoDomicilio = descEstadoDomicilio;
    }
}
