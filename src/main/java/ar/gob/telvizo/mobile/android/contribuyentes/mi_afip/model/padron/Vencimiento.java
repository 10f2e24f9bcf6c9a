/*
 * Models one tax due date from the web service: the tax and concept ids, period, installment,
 * operation type, forms, and the due date in epoch milliseconds. listFromWSResponseJSONObject
 * checks the success flag and parses each object in "data" with fromJSONObject, which requires
 * both ids and a yyyy-MM-dd date. Each instance then supplies display text (detailsString), an
 * event title and description, and JSON in the same key layout it was read from. It also travels
 * through a Parcel whose read and write order must match. The two static checks use
 * Impuesto.MONOTRIBUTO_ID to split due dates into two complementary groups.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Clase encargada de modelar sus atributos y responder consultas referente al vencimiento del ws
 */

public class Vencimiento implements Parcelable {

    private long idImpuesto;
    private long idConcepto;
    private String periodo;
    private long anticipoCuota;
    private String tipoOperacion;
    /**
     * Milliseconds since the epoch for midnight of the parsed date, in the device's default time
     * zone, because SimpleDateFormat uses that zone.
     */
    private long fechaVencimiento;
    private String formularios;

    /**
     * Private, so instances come only from fromJSONObject or a Parcel. The strings start empty
     * rather than null, so the TextUtils checks and string concatenations see text.
     */
    private Vencimiento() {

        this.tipoOperacion = "";
        this.formularios = "";
        this.periodo = "";

    }

    /**
     * Reads in exactly the order that writeToParcel writes.
     */
    protected Vencimiento(Parcel in) {
        idImpuesto = in.readLong();
        idConcepto = in.readLong();
        periodo = in.readString();
        anticipoCuota = in.readLong();
        tipoOperacion = in.readString();
        fechaVencimiento = in.readLong();
        formularios = in.readString();
    }

    public static ArrayList<Vencimiento> listFromWSResponseJSONObject(JSONObject data) throws Exception {

        ArrayList<Vencimiento> vencimientos = new ArrayList<>();

        // The whole list fails unless "success" is true; a missing "data" array makes getJSONArray
        // throw JSONException.
        if (!data.optBoolean("success", false)) {
            throw new Exception("Error interno");
        }

        JSONArray array = data.getJSONArray("data");

        for (int k = 0; k < array.length(); k++) {

            JSONObject vencimientoObj = array.optJSONObject(k);

            // Non-object entries are skipped, but any entry that fails in fromJSONObject, for
            // example with a bad date, aborts the whole list.
            if (vencimientoObj != null) {

                vencimientos.add(fromJSONObject(vencimientoObj));

            }

        }

        return vencimientos;

    }

    public static Vencimiento fromJSONObject(JSONObject object) throws Exception {

        Vencimiento vencimiento = new Vencimiento();

        //IMPUESTO
        long idImpuesto = object.getLong("idImpuesto");
        vencimiento.setIdImpuesto(idImpuesto);

        //CONCEPTO
        long idConcepto = object.getLong("idConcepto");
        // Both ids are required and throw when missing. The optional fields that follow default to
        // "" or, for anticipoCuota, to -1, which the display methods treat as absent because they
        // test for values greater than 0.
        vencimiento.setIdConcepto(idConcepto);

        //PERIODO
        vencimiento.setPeriodo(object.optString("periodo", ""));

        //ANTICIPO CUOTA
        vencimiento.setAnticipoCuota(object.optLong("anticipoCuota", -1));

        //TIPO OPERACION
        vencimiento.setTipoOperacion(object.optString("tipoOperacion", ""));

        //FORMULARIOS
        vencimiento.setFormularios(object.optString("formularios", ""));

        //FECHA DE VENCIMIENTO
        String dateText = object.optString("vencimiento", null);
        // optString returns null only when the key is absent. A JSON null arrives as the text
        // "null", which parse then rejects.
        if (dateText == null) {
            throw new Exception("Fecha de vencimiento invalida");
        }
        // parse throws ParseException when the text does not start with a yyyy-MM-dd date, and
        // that exception reaches the caller. The pattern is all numeric, so the Spanish locale
        // does not change the result.
        Date date = new SimpleDateFormat("yyyy-MM-dd", new Locale("ES", "ES")).parse(dateText);
        if (date == null) {
            throw new Exception("Fecha de vencimiento invalida");
        }

        vencimiento.setFechaVencimiento(date.getTime());

        return vencimiento;
    }

    /**
     * True only when idImpuesto equals Impuesto.MONOTRIBUTO_ID. Together with
     * mustPresentDocumentation, it puts every non-null due date in exactly one of the two groups,
     * and a null one in neither.
     */
    public static boolean shouldBePaid(Vencimiento vencimiento) {
        if (vencimiento == null) {
            return false;
        }
        return vencimiento.getIdImpuesto() == Impuesto.MONOTRIBUTO_ID;
    }

    public static boolean mustPresentDocumentation(Vencimiento vencimiento) {
        if (vencimiento == null) {
            return false;
        }
        return vencimiento.getIdImpuesto() != Impuesto.MONOTRIBUTO_ID;
    }

    public JSONObject toJSONObject() {

        JSONObject obj = new JSONObject();

        try {

            // putOpt skips null values, so the "vencimiento" key is left out if fechaDeVencimiento
            // returns null. Otherwise the date is written in the same yyyy-MM-dd form that
            // fromJSONObject parses, so the output can be read back.
            obj.putOpt("idImpuesto", idImpuesto);
            obj.putOpt("idConcepto", idConcepto);
            obj.putOpt("periodo", periodo);
            obj.putOpt("anticipoCuota", anticipoCuota);
            obj.putOpt("tipoOperacion", tipoOperacion);
            obj.putOpt("formularios", formularios);
            obj.putOpt("vencimiento", fechaDeVencimiento());

        } catch (Exception e) {

            e.printStackTrace();

        }

        return obj;

    }

    public String detailsString() {

        // Returns one line chosen by priority: forms first, then a positive installment, then the
        // period. Example: formularios "", anticipoCuota 3 and a non-empty periodo give "Anticipo
        // cuota: 3", while anticipoCuota -1 is skipped.
        if (!TextUtils.isEmpty(formularios)) {

            return "Formulario(s): " + formularios;

        } else if (this.anticipoCuota > 0) {

            return "Anticipo cuota: " + this.anticipoCuota;

        } else if (!TextUtils.isEmpty(periodo)) {

            return "Período: " + this.periodo;

        }

        return "";

    }

    public String fechaDeVencimiento() {

        try {

            // Formats in the default time zone, as the parse in fromJSONObject does, so a parsed
            // date comes back as the same text.
            return new SimpleDateFormat("yyyy-MM-dd", new Locale("ES", "ES")).format(new Date(fechaVencimiento));

        } catch (Exception e) {

            return null;

        }

    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Same order and types as the Parcel constructor; change both together.
        dest.writeLong(idImpuesto);
        dest.writeLong(idConcepto);
        dest.writeString(periodo);
        dest.writeLong(anticipoCuota);
        dest.writeString(tipoOperacion);
        dest.writeLong(fechaVencimiento);
        dest.writeString(formularios);

    }

    public static final Parcelable.Creator<Vencimiento> CREATOR = new Parcelable.Creator<Vencimiento>() {
        public Vencimiento createFromParcel(Parcel in) {
            return new Vencimiento(in);
        }

        public Vencimiento[] newArray(int size) {
            return new Vencimiento[size];
        }
    };

    // Getters & Setters
    public long getIdImpuesto() {
        return idImpuesto;
    }

    public void setIdImpuesto(long idImpuesto) {
        this.idImpuesto = idImpuesto;
    }

    public long getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(long idConcepto) {
        this.idConcepto = idConcepto;
    }

    public long getAnticipoCuota() {
        return anticipoCuota;
    }

    public void setAnticipoCuota(long anticipoCuota) {
        this.anticipoCuota = anticipoCuota;
    }

    public String getTipoOperacion() {
        return tipoOperacion;
    }

    public void setTipoOperacion(String tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }

    public long getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(long fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public String getFormularios() {
        return formularios;
    }

    public void setFormularios(String formularios) {
        this.formularios = formularios;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getEventTitle(Context context) {

        String eventTitle = "(" + getTipoOperacion() + ") ";

        try {

            // Any failure in the tax lookup, including a null result, is swallowed and leaves only
            // the operation-type part. Example: tipoOperacion "" with a failed lookup gives "() ".
            Impuesto impuesto = AppPreferences.getInstance(context).getImpuestoById(getIdImpuesto());
            eventTitle += impuesto.getDescripcion();

        } catch (Exception e) {


        }

        return eventTitle;

    }

    public String getEventDescription() {

        String eventDescription = "";

        // Unlike detailsString, this includes every part that is present, in the order period,
        // installment, forms, each ending with a newline. When none is present it returns an empty
        // string.
        if (!TextUtils.isEmpty(this.periodo)) {

            eventDescription += "Período: " + this.periodo + "\n";

        }

        if (this.anticipoCuota > 0) {

            eventDescription += "Anticipo cuota: " + this.anticipoCuota + "\n";

        }

        if (!TextUtils.isEmpty(this.formularios)) {

            eventDescription += "Formulario(s): " + this.formularios + "\n";

        }

        return eventDescription;

    }
}
