package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion;

import org.json.JSONObject;

/**
 * One line of a payslip. Every field is the raw text of its key, null when absent.
 */
public class Concepto {
    String codigo;
    String descripcion;
    String importe;
    String debitoCredito;

    public Concepto() {
    }

    /**
     * Reads the same keys as the bruto and descuentos lines of LiquidacionDigitalConverter.
     */
    public Concepto(JSONObject jsonObject) {
        codigo = jsonObject.optString("Codigo", null);
        descripcion = jsonObject.optString("Descripcion", null);
        importe = jsonObject.optString("Importe", null);
        debitoCredito = jsonObject.optString("DebitoCredito", null);
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getImporte() {
        return importe;
    }

    public void setImporte(String importe) {
        this.importe = importe;
    }

    public String getDebitoCredito() {
        return debitoCredito;
    }

    public void setDebitoCredito(String debitoCredito) {
        this.debitoCredito = debitoCredito;
    }
}
