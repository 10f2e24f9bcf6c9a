/*
 * Models a single due date: it parses the date from web-service JSON, sorts lists of due dates,
 * picks the next one to pay, and renders display text. It can also move between Android components
 * as a Parcelable and be turned back into JSON. listFromWSResponseJSONArray feeds each array
 * object to fromJSONObject, which turns the due date into epoch milliseconds through
 * getVencimientoFromJSONProperty. getProximoFromList then sorts by that value and filters on
 * tipoOperacion through shouldBePaid. writeToParcel and the Parcel constructor exchange the eleven
 * fields in one fixed order.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class VencimientoMonotributo implements Parcelable {
    public static final long ID_IMPUESTO_MI_CATEGORIA = 9998L;
    /**
     * The values of tipoOperacion tested by shouldBePaid and mustPresentDocumentation; the match
     * is exact and case-sensitive.
     */
    private static final String PAGO = "PAGO";
    private static final String PRESENTACION = "PRESENTACION";

    /**
     * Parses the day-only string form of vencimiento. SimpleDateFormat keeps mutable state and is
     * not thread-safe, which is why getVencimientoFromJSONProperty locks on this shared instance
     * while parsing.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("ES", "ES"));

    /**
     * These defaults keep the object fields non-null for an instance made by the private
     * constructor, until fromJSONObject overwrites them.
     */
    private Long idImpuesto = 0L;
    private Long idConcepto = 0L;
    private String descConcepto = "";
    private String descImpuesto = "";
    private String periodo = "";
    private String tipoOperacion = "";
    /**
     * Due date in epoch milliseconds; zero means it could not be read.
     */
    private long vencimiento;
    private long visibleDesde;
    private String infoLink = "";
    private ArrayList<VencimientoMonotributoImpuesto> impuestos = new ArrayList<VencimientoMonotributoImpuesto>();
    private String obligacionId = "";

    public static final Parcelable.Creator<VencimientoMonotributo> CREATOR = new Parcelable.Creator<VencimientoMonotributo>() {
        @Override
        public VencimientoMonotributo createFromParcel(Parcel in) {
            return new VencimientoMonotributo(in);
        }

        @Override
        public VencimientoMonotributo[] newArray(int size) {
            return new VencimientoMonotributo[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes. The two ids arrive as primitive longs and are
     * boxed, and impuestos is rebuilt with the element type's creator.
     */
    protected VencimientoMonotributo(Parcel in) {
        this.idImpuesto = in.readLong();
        this.idConcepto = in.readLong();
        this.descImpuesto = in.readString();
        this.descConcepto = in.readString();
        this.periodo = in.readString();
        this.tipoOperacion = in.readString();
        this.vencimiento = in.readLong();
        this.visibleDesde = in.readLong();
        this.infoLink = in.readString();
        this.impuestos = in.createTypedArrayList(VencimientoMonotributoImpuesto.CREATOR);
        this.obligacionId = in.readString();
    }

    /**
     * Private, so instances come only from fromJSONObject or a Parcel.
     */
    private VencimientoMonotributo() {
    }

    /**
     * Only entries that are JSON objects are parsed; other entries are skipped, and a null array
     * yields an empty list. An object that fromJSONObject cannot parse still adds a null element,
     * so the list may hold nulls, which sortVencimientos and getProximoFromList both tolerate.
     */
    public static ArrayList<VencimientoMonotributo> listFromWSResponseJSONArray(JSONArray jsonArray) throws Exception {
        ArrayList<VencimientoMonotributo> result = new ArrayList<VencimientoMonotributo>();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                if (jsonObj != null) {
                    result.add(fromJSONObject(jsonObj));
                }
            }
        }

        return result;
    }

    /**
     * Although declared to throw, it catches every exception and returns null instead, including
     * the one a null json raises. visibleDesde is read from the key VisibleDesde and defaults to
     * zero when absent, and the obligacion key fills obligacionId.
     */
    public static VencimientoMonotributo fromJSONObject(JSONObject json) throws Exception {
        try {
            VencimientoMonotributo result = new VencimientoMonotributo();
            result.setIdImpuesto(json.optLong("idImpuesto", 0));
            result.setIdConcepto(json.optLong("idConcepto", 0));
            result.setDescImpuesto(json.optString("descImpuesto", ""));
            result.setDescConcepto(json.optString("descConcepto", ""));
            result.setPeriodo(json.optString("periodo", ""));
            result.setTipoOperacion(json.optString("tipoOperacion", ""));
            result.setVencimiento(getVencimientoFromJSONProperty("vencimiento", json));
            result.setVisibleDesde(json.optLong("VisibleDesde"));
            result.setInfoLink(json.optString("infoLink", ""));
            // The nested array, null when the key is absent, is handed to the element type's own
            // list parser.
            result.setImpuestos(VencimientoMonotributoImpuesto.fromJSONArrayList(json.optJSONArray("impuestos")));
            result.setObligacionId(json.optString("obligacion"));
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Accepts the value either as a count of seconds or as a dd/MM/yyyy string, and returns epoch
     * milliseconds. Example: the string 1500 parses as a long and becomes 1500000. A non-numeric
     * string falls through to the date parser. If that also fails, the result is 0, and an absent
     * key returns 0 at once.
     */
    private static long getVencimientoFromJSONProperty(String propName, JSONObject json) {
        String strValue = null;
        long result = 0;

        // Attributo "vencimiento"
        // Funcionan dos formatos distintos: timestamp o string
        strValue = json.optString(propName, null);
        if (strValue == null)
            return 0;

        try {
            result = Long.parseLong(strValue) * 1000; // Recordar que laws usa segundos
            // Only a positive product is accepted. For input -5 the product -5000 is rejected, and
            // the string goes on to the date parser, which fails and leaves 0.
            if (result > 0)
                return result;
        } catch (Exception ex) {
        }

        try {
            Date date;
            // The shared formatter is locked only for the parse; the Calendar work after it uses
            // local objects.
            synchronized (dateFormat) {
                date = dateFormat.parse(strValue);
            }
            // Sets hour of day, minute and millisecond to zero in the default time zone on the
            // parsed date before taking its millisecond value.
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.MILLISECOND, 0);
            result = c.getTimeInMillis();
        } catch (Exception ex) {
            result = 0;
        }

        return result;
    }

    public static boolean shouldBePaid(VencimientoMonotributo v) {
        // A null entry counts as not payable, and because the constant is the receiver of equals,
        // a null tipoOperacion also gives false.
        return v != null && VencimientoMonotributo.PAGO.equals(v.tipoOperacion);
    }

    public static boolean mustPresentDocumentation(VencimientoMonotributo v) {
        return v != null && VencimientoMonotributo.PRESENTACION.equals(v.tipoOperacion);
    }

    /**
     * Sorts the given list in place by ascending vencimiento and returns that same list, not a
     * copy. Null entries are ordered ahead of non-null ones; a null list makes Collections.sort
     * throw.
     */
    public static ArrayList<VencimientoMonotributo> sortVencimientos(ArrayList<VencimientoMonotributo> collection) {
        Collections.sort(collection, new Comparator<VencimientoMonotributo>() {
            @Override
            public int compare(VencimientoMonotributo lhs, VencimientoMonotributo rhs) {
                if (lhs == null)
                    return -1;
                if (rhs == null)
                    return 1;
                if (lhs.getVencimiento() > rhs.getVencimiento())
                    return 1;
                if (lhs.getVencimiento() < rhs.getVencimiento())
                    return -1;
                return 0;
            }
        });
        return collection;
    }

    /**
     * Calling sortVencimientos reorders the caller's list as a side effect. In ascending order, it
     * skips nulls and dates already past, then returns the first entry whose tipoOperacion is
     * PAGO. Example: with entries due yesterday (PAGO), tomorrow (PRESENTACION) and next week
     * (PAGO), it returns next week's. It returns null when no entry qualifies.
     */
    public static VencimientoMonotributo getProximoFromList(ArrayList<VencimientoMonotributo> list) {
        ArrayList<VencimientoMonotributo> sortedList = VencimientoMonotributo.sortVencimientos(list);
        long now = System.currentTimeMillis();
        // A due date equal to now counts as upcoming, since only values strictly below now are
        // skipped.
        for (VencimientoMonotributo v : sortedList) {
            // Se saltean los vencimientos ya pasados
            if (v == null || v.getVencimiento() < now)
                continue;
            if (VencimientoMonotributo.shouldBePaid(v))
                return v;
        }
        return null;
    }

    /**
     * Equality covers only vencimiento, visibleDesde, periodo and tipoOperacion. Ids,
     * descriptions, infoLink, impuestos and obligacionId are ignored, so two entries that differ
     * only in idImpuesto are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VencimientoMonotributo that = (VencimientoMonotributo) o;

        if (getVencimiento() != that.getVencimiento()) return false;
        if (getVisibleDesde() != that.getVisibleDesde()) return false;
        if (!getPeriodo().equals(that.getPeriodo())) return false;
        return getTipoOperacion().equals(that.getTipoOperacion());

    }

    /**
     * Hashes the same four fields that equals compares, so equal objects get equal hashes. A null
     * periodo starts the value at 0 and a null tipoOperacion is skipped. Each long is folded by
     * XOR of its high and low 32 bits, as Long.hashCode does.
     */
    @Override
    public int hashCode() {
        int result = getPeriodo() != null ? getPeriodo().hashCode() * 31 : 0;
        if (getTipoOperacion() != null)
            result = 31 * result + getTipoOperacion().hashCode();
        result = 31 * result + (int) (getVencimiento() ^ (getVencimiento() >>> 32));
        result = 31 * result + (int) (getVisibleDesde() ^ (getVisibleDesde() >>> 32));
        return result;
    }

    /**
     * putOpt skips null values, so a field set to null is left out of the result. Any exception is
     * printed, and the partly filled object is still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("idImpuesto", idImpuesto);
            json.putOpt("idConcepto", idConcepto);
            json.putOpt("descImpuesto", descImpuesto);
            json.putOpt("descConcepto", descConcepto);
            json.putOpt("periodo", periodo);
            json.putOpt("tipoOperacion", tipoOperacion);
            json.putOpt("vencimiento", vencimiento);
            json.putOpt("visibleDesde", visibleDesde);
            json.putOpt("infoLink", infoLink);

            // The impuestos key is omitted entirely when the list is null, rather than written as
            // an empty array.
            if (impuestos != null) {
                JSONArray jsonImpuestos = new JSONArray();

                for (VencimientoMonotributoImpuesto impuesto : this.impuestos)
                    jsonImpuestos.put(impuesto.toJSONObject());

                json.put("impuestos", jsonImpuestos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Formats vencimiento as yyyy-MM-dd in the default time zone with a new local formatter, so no
     * lock is needed. A zero value still formats, giving the epoch day.
     */
    public String fechaDeVencimiento() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("ES", "ES"));
            Date d = new Date(vencimiento);
            return dateFormat.format(d);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * *************************************************************************
     * GETTERS & SETTERS
     * *************************************************************************
     */


    public String getPeriodo() {
        return periodo;
    }

    void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    String getTipoOperacion() {
        return tipoOperacion;
    }

    void setTipoOperacion(String tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }

    public long getVencimiento() {
        return vencimiento;
    }

    void setVencimiento(long vencimiento) {
        this.vencimiento = vencimiento;
    }

    public long getVisibleDesde() {
        return visibleDesde;
    }

    void setVisibleDesde(long visibleDesde) {
        this.visibleDesde = visibleDesde;
    }

    public String getInfoLink() {
        return infoLink;
    }

    void setInfoLink(String infoLink) {
        this.infoLink = infoLink;
    }

    public ArrayList<VencimientoMonotributoImpuesto> getImpuestos() {
        return impuestos;
    }

    void setImpuestos(ArrayList<VencimientoMonotributoImpuesto> impuestos) {
        this.impuestos = impuestos;
    }

    public String getDescImpuesto() {
        return descImpuesto;
    }

    void setDescImpuesto(String descImpuesto) {
        this.descImpuesto = descImpuesto;
    }

    public String getDescConcepto() {
        return descConcepto;
    }

    void setDescConcepto(String descConcepto) {
        this.descConcepto = descConcepto;
    }

    public String getObligacionId() {
        return obligacionId;
    }

    public void setObligacionId(String obligacionId) {
        this.obligacionId = obligacionId;
    }

    public Long getIdImpuesto() {
        return idImpuesto;
    }

    public void setIdImpuesto(Long idImpuesto) {
        this.idImpuesto = idImpuesto;
    }

    public Long getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(Long idConcepto) {
        this.idConcepto = idConcepto;
    }

    /*************************************************************************
     * GETTERS & SETTERS optimizados para UI
     **************************************************************************/

    public String getTituloVencimiento() {
        // Definir el titulo del vencimiento
        // Si tiene separado el descImpuesto usar ese
        if (this.descImpuesto != null && !TextUtils.isEmpty(this.descImpuesto))
            return this.descImpuesto;

        // Si no esta en descImpuesto traer el primer impuesto
        if (this.impuestos != null && this.impuestos.size() != 0) {
            // Falls back to the first impuesto's description, passed through the helper's
            // toCamelCase. android.text.TextUtils is imported, so the helper class has to be named
            // in full.
            return ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.helpers.TextUtils
                    .toCamelCase(this.impuestos.get(0).getDescImpuesto());
        }
        // Si no tiene impuestos devolver ""

        return "";
    }

    /**
     * Builds a block in which every line ends with a newline: the title, tipoOperacion in camel
     * case, then the period and info-link lines only when they are non-empty. Example: with
     * periodo empty and infoLink set, the result has three lines: title, operation, and the Más
     * información line.
     */
    public String getDetalleDelVencimiento() {
        // Definimos el detalle del vencimiento
        // Si tiene definido infoLink agregar la info del link

        String text = this.getTituloVencimiento() + '\n';
        text += ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.helpers.TextUtils
                .toCamelCase(this.tipoOperacion) + '\n';
        if (this.periodo != null && !TextUtils.isEmpty(this.periodo))
            text += "Período: " + this.periodo + '\n';
        if (this.infoLink != null && !TextUtils.isEmpty(this.infoLink))
            text += "Más información: " + this.infoLink + '\n';
        return text;
    }

    /**
     * The period takes priority over the concept description, and an empty string is returned when
     * neither is set.
     */
    public String getDetalleDelVencimientoUnaLinea() {
        if (this.periodo != null && !TextUtils.isEmpty(this.periodo))
            return "Período: " + this.periodo;
        if (this.descConcepto != null && !TextUtils.isEmpty(this.descConcepto))
            return this.descConcepto;
        // Si no hay opciones no devolver nada
        return "";
    }


    /**
     * *************************************************************************
     * PARCELABLE INTERFACE METHODS
     * *************************************************************************
     */

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null Long ids are written as 0, so after a round trip they read back as 0 rather than null.
     * The write order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Mismo orden que el constructor desde Parcel
        parcel.writeLong(idImpuesto != null ? idImpuesto : 0L);
        parcel.writeLong(idConcepto != null ? idConcepto : 0L);
        parcel.writeString(descImpuesto);
        parcel.writeString(descConcepto);
        parcel.writeString(periodo);
        parcel.writeString(tipoOperacion);
        parcel.writeLong(vencimiento);
        parcel.writeLong(visibleDesde);
        parcel.writeString(infoLink);
        parcel.writeTypedList(impuestos);
        parcel.writeString(obligacionId);
    }
}
