package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.liquidacion_digital;

/**
 * One line of a payslip section. debitoCredito tells a deduction (TIPO_DEBITO) from an amount
 * earned (TIPO_CREDITO); tipoConcepto is TIPO_CONCEPTO_TOTAL on the total row a section may end
 * with.
 */
public class Concepto {
    public static final String TIPO_DEBITO = "D";
    public static final String TIPO_CREDITO = "C";
    public static final int TIPO_CONCEPTO_TOTAL = 1;

    private String codigo;
    private String descripcion;
    private String importe;
    private String debitoCredito;
    private int tipoConcepto;

    public Concepto(String codigo, String descripcion, String importe, String debitoCredito) {
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.importe = importe;
        this.debitoCredito = debitoCredito;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getImporte() {
        return importe;
    }

    public String getDebitoCredito() {
        return debitoCredito;
    }

    public int getTipoConcepto() {
        return tipoConcepto;
    }

    public void setTipoConcepto(int tipoConcepto) {
        this.tipoConcepto = tipoConcepto;
    }
}
