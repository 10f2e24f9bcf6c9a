/*
 * Models one tax due date (vencimiento) for a citizen. fromJSONObject reads the web-service JSON
 * and turns the due date into epoch milliseconds. Static helpers sort a list by that date and pick
 * the next upcoming payment. The Parcel form and toJSONObject carry the same eight fields. equals
 * and hashCode use only the date, period and operation type. A shared static SimpleDateFormat
 * parses "dd/MM/yyyy" text and is accessed only inside a synchronized block.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class VencimientoCiudadano implements Parcelable {
    /**
     * The operation-type values that shouldBePaid and mustPresentDocumentation compare against,
     * case-sensitively.
     */
    private static final String PAGO = "PAGO";
    private static final String PRESENTACION = "PRESENTACION";

    /**
     * Boxed ids. writeToParcel writes 0 in place of a null.
     */
    private Long idConcepto = 0L, idImpuesto = 0L;
    private String descConcepto = "", descImpuesto = "";
    private String tipoOperacion = "", infoLink = "", periodo = "";
    /**
     * Due date in epoch milliseconds, 0 when it could not be parsed.
     */
    private long vencimiento;

    public static final Creator<VencimientoCiudadano> CREATOR = new Creator<VencimientoCiudadano>() {
        @Override
        public VencimientoCiudadano createFromParcel(Parcel source) {
            return new VencimientoCiudadano(source);
        }

        @Override
        public VencimientoCiudadano[] newArray(int size) {
            return new VencimientoCiudadano[size];
        }
    };

    /**
     * Reads idImpuesto before idConcepto, which differs from the declaration order but matches
     * writeToParcel.
     */
    protected VencimientoCiudadano(Parcel in) {
        idImpuesto = in.readLong();
        idConcepto = in.readLong();
        descImpuesto = in.readString();
        descConcepto = in.readString();
        periodo = in.readString();
        tipoOperacion = in.readString();
        vencimiento = in.readLong();
        infoLink = in.readString();
    }

    /**
     * Private, so instances come only from fromJSONObject or a Parcel.
     */
    private VencimientoCiudadano() {}

    /**
     * A null array yields an empty list, and elements that are not JSON objects are skipped. A
     * failed fromJSONObject adds a null entry, which getProximoFromList skips.
     */
    public static ArrayList<VencimientoCiudadano> listFromWSResponseJSONArray(JSONArray jsonArray)throws Exception {
        ArrayList<VencimientoCiudadano> vencimientos = new ArrayList<>();
        if(jsonArray != null) {
            for (int  idx = 0; idx < jsonArray.length(); idx++) {
                JSONObject jsonObject =jsonArray.optJSONObject(idx);
                if(jsonObject!= null){
                    vencimientos.add(VencimientoCiudadano.fromJSONObject(jsonObject));
                }
            }
        }
        return vencimientos;
    }

    /**
     * Despite its throws clause, this catches every exception, including one from a null argument,
     * logs it and returns null. All other keys fall back to 0 or "".
     */
    public static VencimientoCiudadano fromJSONObject(JSONObject jsonObject)throws Exception {
        VencimientoCiudadano vencimiento = null;
        try {
            vencimiento = new VencimientoCiudadano();
            vencimiento.setIdImpuesto(jsonObject.optLong("idImpuesto", 0));
            vencimiento.setIdConcepto(jsonObject.optLong("idConcepto", 0));
            vencimiento.setDescImpuesto(jsonObject.optString("Impuesto", ""));
            vencimiento.setDescConcepto(jsonObject.optString("Concepto", ""));
            vencimiento.setPeriodo(jsonObject.optString("periodo", ""));

            vencimiento.setTipoOperacion(jsonObject.optString("tipoOperacion", ""));
            vencimiento.setVencimiento(getVencimientoFromJSONProperty("vencimiento_l", jsonObject));
            vencimiento.setInfoLink(jsonObject.optString("infoLink", ""));
        }catch (Exception e){
            Crashlytics.logException(e);
            return null;
        }
        return vencimiento;
    }

    /**
     * Parsing happens in two stages. First, a positive numeric value such as "86400000" is
     * returned as epoch milliseconds. Otherwise the text is parsed with the "dd/MM/yyyy" pattern
     * and aligned to the start of that day. A missing key, a non-positive number or unparseable
     * text gives 0.
     */
    private static long getVencimientoFromJSONProperty(String propertyLabel, JSONObject jsonObject){
        long v = 0;
        String vencimiento = jsonObject.optString(propertyLabel, null);

        if(vencimiento == null){ return v; }

        try {
            Long validVencimiento = Long.parseLong(vencimiento);

            if(validVencimiento > 0){ return validVencimiento; }

        }catch (Exception e){}

        try {
            Date date;
            // SimpleDateFormat keeps mutable state while parsing, so the shared static instance is
            // locked for each parse.
            synchronized (dateFormat) {
                date = dateFormat.parse(vencimiento);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Zeroes the hour, minute and millisecond in the default time zone, so the result
            // marks the start of the day.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        } catch (Exception ex) {
            v = 0;
        }

        return v;
    }

    /**
     * Null-safe. True only when tipoOperacion is exactly "PAGO".
     */
    public static boolean shouldBePaid(VencimientoCiudadano vencimientoCiudadano){
        return (vencimientoCiudadano != null && VencimientoCiudadano.PAGO.equals(vencimientoCiudadano.tipoOperacion));
    }

    public static boolean mustPresentDocumentation(VencimientoCiudadano vencimientoCiudadano){
        return (vencimientoCiudadano != null && VencimientoCiudadano.PRESENTACION.equals(vencimientoCiudadano.tipoOperacion));
    }

    /**
     * Sorts the given list in place by ascending vencimiento and returns that same list. For
     * example, dates 100 and 50 end up as 50 then 100.
     */
    public static ArrayList<VencimientoCiudadano> sortVencimientos(ArrayList<VencimientoCiudadano> vencimientoCiudadanos){
        Collections.sort(vencimientoCiudadanos, new Comparator<VencimientoCiudadano>() {
            @Override
            public int compare(VencimientoCiudadano vencimientoCiudadano, VencimientoCiudadano vencimientoCiudadanoToCompare) {
                if(vencimientoCiudadano == null){ return -1; }
                if(vencimientoCiudadanoToCompare == null){ return 1; }

                if(vencimientoCiudadano.getVencimiento() > vencimientoCiudadanoToCompare.getVencimiento()){ return 1; }
                if(vencimientoCiudadano.getVencimiento() < vencimientoCiudadanoToCompare.getVencimiento()){ return -1; }

                return 0;
            }
        });
        
        return vencimientoCiudadanos;
    }

    /**
     * Reorders the caller's list as a side effect. Because the list is sorted ascending, the first
     * entry that is neither null nor earlier than now and whose operation is "PAGO" is the
     * earliest upcoming payment. Entries with a 0 date count as past. The method returns null when
     * nothing qualifies.
     */
    public static VencimientoCiudadano getProximoFromList(ArrayList<VencimientoCiudadano> vencimientoCiudadanos){
        vencimientoCiudadanos = sortVencimientos(vencimientoCiudadanos);

        long now = System.currentTimeMillis();
        for (VencimientoCiudadano vencimientoCiudadano : vencimientoCiudadanos) {
            if( vencimientoCiudadano == null || vencimientoCiudadano.getVencimiento() < now ){
                continue;
            }

            if(shouldBePaid(vencimientoCiudadano)){
                return vencimientoCiudadano;
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        VencimientoCiudadano that = (VencimientoCiudadano) obj;

        if (getVencimiento() != that.getVencimiento()) return false;
        if (!getPeriodo().equals(that.getPeriodo())) return false;
        return getTipoOperacion().equals(that.getTipoOperacion());

    }

    @Override
    public int hashCode() {
        int result = getPeriodo() != null ? getPeriodo().hashCode() * 31 : 0;
        result = getTipoOperacion() != null ? 31 * result + getTipoOperacion().hashCode() : result;
        result = 31 * result + (int) (getVencimiento() ^ (getVencimiento() >>> 32));
        return result;
    }

    /**
     * putOpt skips null values. The output keys ("descImpuesto", "descConcepto", "vencimiento")
     * differ from those fromJSONObject reads ("Impuesto", "Concepto", "vencimiento_l"). If putOpt
     * throws, the fields added so far are still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.putOpt("idImpuesto", idImpuesto);
            jsonObject.putOpt("idConcepto", idConcepto);
            jsonObject.putOpt("descImpuesto", descImpuesto);
            jsonObject.putOpt("descConcepto", descConcepto);
            jsonObject.putOpt("periodo", periodo);
            jsonObject.putOpt("tipoOperacion", tipoOperacion);
            jsonObject.putOpt("vencimiento", vencimiento);
            jsonObject.putOpt("infoLink", infoLink);
        }catch (Exception e){
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Formats the due date as "yyyy-MM-dd" in the default time zone. Each call builds its own
     * formatter, so no locking is needed. A 0 date yields the epoch day.
     */
    public String fechaDeVencimiento(){
        String fecha = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("ES", "ES"));
            fecha = dateFormat.format(new Date(vencimiento));
        }catch (Exception e){
            fecha = null;
        }
        return fecha;
    }

    public String getPeriodo() {
        return this.periodo;
    }

    void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    /**
     * Package-private. equals and hashCode read the operation type through this method.
     */
    String getTipoOperacion() {
        return this.tipoOperacion;
    }

    void setTipoOperacion(String tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }

    public long getVencimiento() {
        return this.vencimiento;
    }

    void setVencimiento(long vencimiento) {
        this.vencimiento = vencimiento;
    }

    public String getInfoLink() {
        return this.infoLink;
    }

    void setInfoLink(String infoLink) {
        this.infoLink = infoLink;
    }

    public String getDescImpuesto() { return descImpuesto; }

    void setDescImpuesto(String descImpuesto) { this.descImpuesto = descImpuesto; }

    public String getDescConcepto() { return descConcepto; }

    void setDescConcepto(String descConcepto) { this.descConcepto = descConcepto; }

    public Long getIdImpuesto() { return idImpuesto; }

    public void setIdImpuesto(Long idImpuesto) {
        this.idImpuesto = idImpuesto;
    }

    public Long getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(Long idConcepto) {
        this.idConcepto = idConcepto;
    }

    /**
     * Returns descImpuesto, or "" when it is null or empty, so the result is never null.
     */
    public String getTituloVencimiento(){
        String tituloVencimiento = "";

        if(descImpuesto != null && !TextUtils.isEmpty(descImpuesto)){
            tituloVencimiento = descImpuesto;
        }

        return tituloVencimiento;
    }

    /**
     * Builds one line each for the title and for the operation type run through toCamelCase. It
     * then adds the period and info-link lines only when they are non-empty, and every line ends
     * in "\n".
     */
    public String getDetalleDelVencimiento(){
        String detalleVencimiento = getTituloVencimiento()+"\n";
        detalleVencimiento += ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils.toCamelCase(tipoOperacion)+"\n";

        if(periodo != null && !TextUtils.isEmpty(periodo)){ detalleVencimiento += "Período: "+periodo +"\n"; }
        if(infoLink != null && !TextUtils.isEmpty(infoLink)){ detalleVencimiento += "Más información: "+infoLink +"\n"; }

        return detalleVencimiento;
    }

    /**
     * Prefers "Período: " plus the period, then descConcepto, and otherwise returns "".
     */
    public String getDetalleDelVencimientoUnaLinea(){
        if(periodo != null && !TextUtils.isEmpty(periodo)){ return "Período: "+periodo; }
        if(descConcepto != null && !TextUtils.isEmpty(descConcepto)){ return descConcepto; }

        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeLong(idImpuesto != null ? idImpuesto : 0L);
        dest.writeLong(idConcepto != null ? idConcepto : 0L);
        dest.writeString(descImpuesto);
        dest.writeString(descConcepto);
        dest.writeString(periodo);
        dest.writeString(tipoOperacion);
        dest.writeLong(vencimiento);
        dest.writeString(infoLink);
    }

    /**
     * Shared across instances and used only by getVencimientoFromJSONProperty under
     * synchronized(dateFormat). The pattern is numeric, so the Spanish locale does not change what
     * it accepts.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("ES", "ES"));
}
