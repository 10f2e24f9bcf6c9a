package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.liquidacion_digital;

/**
 * An employer of the payslip list: its name and CUIT.
 */
public class Empleador {
    private String nombre;
    private String cuit;

    public Empleador(String nombre, String cuit) {
        this.nombre = nombre;
        this.cuit = cuit;
    }

    public String getNombre() {
        return nombre;
    }

    public String getCuit() {
        return cuit;
    }
}
