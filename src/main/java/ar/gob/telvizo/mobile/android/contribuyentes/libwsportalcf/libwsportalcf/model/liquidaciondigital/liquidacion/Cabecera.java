/*
 * Header of a digital payslip: identifiers, employer, period, message and totals. All of them are
 * kept as the raw strings LiquidacionDigitalConverter reads from the JSON "Cabecera" object, with
 * no numeric parsing.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion;

public class Cabecera {
    /**
     * Any field is null when its key is absent from the JSON, since the converter passes null as
     * the fallback to optString.
     */
    String iDCabecera;
    /**
     * Filled by LiquidacionDigitalConverter from the "Cuil" key, not from a "Cuit" key.
     */
    String cuit;
    String cuitEmpleador;
    String razonSocial;
    String periodo;
    String mensaje;
    /**
     * Totals are text as received, so arithmetic on them needs parsing by the caller, and a
     * missing total is null rather than zero.
     */
    String totalNeto;
    String totalBruto;
    String totalDescuentos;
    /**
     * Read from the "Mca_sin_conceptos" key and stored unchanged.
     */
    String mca_sin_conceptos;
    /**
     * Read from "TotalContribuciones", which the converter treats as optional like every header
     * key.
     */
    String totalContribuciones;

    public String getiDCabecera() {
        return iDCabecera;
    }

    public void setiDCabecera(String iDCabecera) {
        this.iDCabecera = iDCabecera;
    }

    public String getCuit() {
        return cuit;
    }

    public void setCuit(String cuit) {
        this.cuit = cuit;
    }

    public String getCuitEmpleador() {
        return cuitEmpleador;
    }

    public void setCuitEmpleador(String cuitEmpleador) {
        this.cuitEmpleador = cuitEmpleador;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        this.razonSocial = razonSocial;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getTotalNeto() {
        return totalNeto;
    }

    public void setTotalNeto(String totalNeto) {
        this.totalNeto = totalNeto;
    }

    public String getTotalBruto() {
        return totalBruto;
    }

    public void setTotalBruto(String totalBruto) {
        this.totalBruto = totalBruto;
    }

    public String getTotalDescuentos() {
        return totalDescuentos;
    }

    public void setTotalDescuentos(String totalDescuentos) {
        this.totalDescuentos = totalDescuentos;
    }

    public String getMca_sin_conceptos() {
        return mca_sin_conceptos;
    }

    public void setMca_sin_conceptos(String mca_sin_conceptos) {
        this.mca_sin_conceptos = mca_sin_conceptos;
    }

    public String getTotalContribuciones() {
        return totalContribuciones;
    }

    public void setTotalContribuciones(String totalContribuciones) {
        this.totalContribuciones = totalContribuciones;
    }
}
