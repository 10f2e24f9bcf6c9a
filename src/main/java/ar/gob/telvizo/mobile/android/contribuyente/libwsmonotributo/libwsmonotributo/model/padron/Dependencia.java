/*
 * Models an office (dependencia) with an id, description, phone and a nested DomicilioDependencia
 * address. It is read from web service JSON, written back to JSON and passed through Parcels.
 * listFromWSResponseObject checks the success flag and hands each data element to fromJSONObject.
 * Entries that fromJSONObject cannot parse come back as null and are skipped. The address travels
 * as JSON text in both directions, so toJSONObject output parses back through fromJSONObject.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.padron;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Modelo que representa una dependencia.
 */
public class Dependencia implements Parcelable {

    private long ID;
    private String descripcion;
    private DomicilioDependencia domicilio;
    private String telefono;

    /**
     * Order must match writeToParcel: ID, descripcion, domicilio, telefono. The address may be
     * null and is restored with its own class loader.
     */
    private Dependencia(Parcel in) {
        ID = in.readLong();
        descripcion = in.readString();
        domicilio = in.readParcelable(DomicilioDependencia.class.getClassLoader());
        telefono = in.readString();
    }

    public Dependencia() {
    }

    public static final Creator<Dependencia> CREATOR = new Creator<Dependencia>() {
        @Override
        public Dependencia createFromParcel(Parcel in) {
            return new Dependencia(in);
        }

        @Override
        public Dependencia[] newArray(int size) {
            return new Dependencia[size];
        }
    };

    /**
     * Throws when success is missing or false. A missing data array makes getJSONArray throw a
     * JSONException. Elements that are not objects, or that fromJSONObject rejects, are left out.
     */
    public static List<Dependencia> listFromWSResponseObject(JSONObject wsResponse)
            throws Exception {
        final List<Dependencia> result;

        final boolean success = wsResponse.optBoolean("success", false);
        if (success) {
            result = new ArrayList<>();

            final JSONArray dependenciasArray = wsResponse.getJSONArray("data");
            for (int i = 0; i < dependenciasArray.length(); i++) {
                final JSONObject dependenciaJSONObjet = dependenciasArray.optJSONObject(i);
                if (dependenciaJSONObjet != null) {
                    final Dependencia dependencia = Dependencia.fromJSONObject(dependenciaJSONObjet);
                    if (dependencia != null) {
                        result.add(dependencia);
                    }
                }
            }
        } else {
            throw new Exception("Error interno");
        }

        return result;
    }

    /**
     * Although declared to throw, every exception is caught and null is returned, for example when
     * idDependencia is missing or not numeric. The description falls back from descDependencia to
     * descripcion and then to a label built from the id, so id 42 with neither key gives "Agencia
     * (42)".
     */
    public static Dependencia fromJSONObject(JSONObject jsonObject) throws Exception {
        Dependencia dependencia = null;

        try {
            dependencia = new Dependencia();
            dependencia.setID(jsonObject.getLong("idDependencia"));
            dependencia.setDescripcion(jsonObject.optString("descDependencia", ""));

            if (dependencia.getDescripcion().isEmpty()) {
                dependencia.setDescripcion(jsonObject.optString(
                        "descripcion", "Agencia (" + dependencia.getID() + ")"));
            }

            // Domicilio (si es posible)
            String domicilioString = jsonObject.optString("domicilio", null);
            if (domicilioString == null) {
                domicilioString = jsonObject.optString("domicilioDependencia", null);
            }

            // The address text is parsed as its own JSON object. If it is present but malformed,
            // the JSONException discards the whole dependencia, not just the address. Absent or
            // empty text gives a DomicilioDependencia whose isDomicilioValido is false.
            final DomicilioDependencia domicilioDependencia =
                    domicilioString == null || domicilioString.isEmpty() ? new DomicilioDependencia() : DomicilioDependencia.fromJSONObject(new JSONObject(domicilioString));
            dependencia.setDomicilio(domicilioDependencia);

            // El teléfono es opcional
            dependencia.setTelefono(jsonObject.optString("telefono", ""));
        } catch (Exception ignored) {
            dependencia = null;
        }
        return dependencia;
    }

    /**
     * True when forced, when lastUpdate is zero or negative, or when more than 604,800,000
     * milliseconds (seven days) have passed.
     */
    private static boolean shouldUpdateDependencias(boolean force, long lastUpdate) {
        return force ||
                lastUpdate <= 0 ||
                System.currentTimeMillis() - lastUpdate >
                        (3600L * 24 * 7 * 1000);
    }


    /**
     * Indica si la dependencia contiene el texto en alguno de sus campos principales
     *
     * @param query      El texto que está buscando.
     * @param dependencia La dependencia a evaluar.
     * @return Un valor booleano que indica si la dependencia contiene el texto solicitado.
     */
    public static boolean hasText(String query, Dependencia dependencia) {
        // Lowercases the fields but not the query, so description and address matches need a
        // lowercase query: "centro" matches "Agencia Centro" but "Centro" does not. Address fields
        // are checked only for a valid address, and the phone is checked whenever the description
        // misses. Expects non-null descripcion and telefono, as fromJSONObject sets them.
        boolean has = false;

        if (dependencia.getDescripcion().toLowerCase().contains(query)) {
            has = true;
        } else {
            final DomicilioDependencia domicilioDependencia = dependencia.getDomicilio();
            if (domicilioDependencia != null && domicilioDependencia.isDomicilioValido()) {
                if (domicilioDependencia.getDireccion().toLowerCase().contains(query)) {
                    has = true;
                } else if (domicilioDependencia.getLocalidad().toLowerCase().contains(query)) {
                    has = true;
                } else if (domicilioDependencia.getCodigoPostal().toLowerCase().contains(query)) {
                    has = true;
                }

            }

            // El teléfono los buscarán sin modificar.
            if (dependencia.getTelefono().contains(query)) {
                has = true;
            }
        }
        return has;
    }

    /**
     * Genera un objeto JSON a partir de esta instancia.
     *
     * @return Un objeto JSON.
     */
    public JSONObject toJSONObject() {
        // If the address's toJSONObject returns null, the toString call fails and this method
        // returns null as a whole. A null address or phone is written as an empty string, which
        // fromJSONObject reads back as no address and an empty phone.
        JSONObject result = null;
        try {
            result = new JSONObject();
            result.put("idDependencia", this.ID);
            result.put("descDependencia", this.descripcion);
            if (this.domicilio != null) {
                result.put("domicilioDependencia", this.domicilio.toJSONObject().toString());
            } else {
                result.put("domicilioDependencia", "");
            }

            if (this.telefono != null) {
                result.put("telefono", this.telefono);
            } else {
                result.put("telefono", "");
            }
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }


    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public DomicilioDependencia getDomicilio() {
        return domicilio;
    }

    public void setDomicilio(DomicilioDependencia domicilio) {
        this.domicilio = domicilio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeString(descripcion);
        dest.writeParcelable(domicilio, flags);
        dest.writeString(telefono);
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public boolean hasPosicionValida() {
        return this.domicilio != null &&
                this.domicilio.hasPosicionValida();
    }

    /**
     * Listener utilizado para notificar si se terminó de enviar el request de actualización de la
     * lista de dependencias.
     */
    public interface DependenciasUpdateListener {
        /**
         * Indica si la actualización fue exitosa.
         *
         * @param success Indica si fue exitoso.
         * @param error Una excepción que indica en caso de error el detalle del mismo.
         */
        void updated(boolean success, Exception error);
    }
}
