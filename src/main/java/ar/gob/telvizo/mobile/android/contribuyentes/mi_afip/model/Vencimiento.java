package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

/**
 * Una tarjeta de la agenda de vencimientos (publica o del contribuyente logueado).
 */
public class Vencimiento {

    private String titulo;
    private String descripcion;
    /**
     * Dia del mes.
     */
    private int dia;
    /**
     * Mes como Calendar.MONTH: enero es 0.
     */
    private int mes;
    /**
     * Fecha dd/MM/yyyy.
     */
    private String fecha;
    /**
     * Periodo yyyyMM, solo en la agenda del contribuyente.
     */
    private String periodo;
    /**
     * Tipo de operacion (PAGO, PRESENTACION, ...), solo en la agenda del contribuyente.
     */
    private String tipo;
    /**
     * Fecha de vencimiento en milisegundos, solo en la agenda del contribuyente.
     */
    private long vencimiento;

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public int getMes() {
        return mes;
    }

    public void setMes(int mes) {
        this.mes = mes;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public long getVencimiento() {
        return vencimiento;
    }

    public void setVencimiento(long vencimiento) {
        this.vencimiento = vencimiento;
    }
}
