/*
 * Models a dependency with a numeric id, a description and a nested Domicilio, built from a JSON
 * object and serialized back through JsonStringBuilder.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import org.json.JSONObject;

public class Dependencia {

    private Long id;
    private String descripcion;
    private Domicilio domicilio;

    public static String ID_KEY = "id";
    public static String DESCRIPCION_KEY = "descripcion";
    public static String DOMICILIO_KEY = "domicilio";

    public Dependencia(){}

    /**
     * The object must not be null, because optString and optJSONObject are called on it directly.
     * A missing "descripcion" becomes "" through org.json optString, and a missing "domicilio"
     * still gives a Domicilio with all fields null.
     */
    public Dependencia(JSONObject jsonObject){
        Long idLocal = JsonUtil.optLong(jsonObject,ID_KEY);
        String desc = jsonObject.optString(DESCRIPCION_KEY);

        this.id = idLocal;
        this.descripcion = desc;
        JSONObject jsonObjectDomicilio = jsonObject.optJSONObject(DOMICILIO_KEY);
        this.domicilio = new Domicilio(jsonObjectDomicilio);
    }


    public String getJsonString(){

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();

        jsonStringBuilder.openKey();

        jsonStringBuilder.addKeyValue(ID_KEY, getID(), false);
        jsonStringBuilder.addKeyValue(DESCRIPCION_KEY, this.getDescripcion(), false);
        jsonStringBuilder.addKey(DOMICILIO_KEY);
        // domicilio is null only after the no-arg constructor or setDomicilio(null); in that case
        // the literal null is written as the value.
        jsonStringBuilder.addJsonString(domicilio != null ? domicilio.getJsonString() : "null",true);

        return jsonStringBuilder.build();
    }


    public Long getID() {
        return id;
    }

    public void setID(Long id) {
        this.id = id;
    }

    public String getDescripcion(){return descripcion;}

    public void setDescripcion(String descripcion){this.descripcion = descripcion;}

    public Domicilio getDomicilio() {
        return domicilio;
    }

    public void setDomicilio(Domicilio domicilio) {
        this.domicilio = domicilio;
    }

}
