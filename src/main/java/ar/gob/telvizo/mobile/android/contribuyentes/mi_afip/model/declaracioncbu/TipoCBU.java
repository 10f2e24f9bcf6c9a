package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu;

/**
 * One type (motivo) a CBU can be declared for. The catalogue is stored as JSON in the
 * preferences, and selected marks the types chosen on the add/modify screen.
 */
public class TipoCBU {
    private int id;
    private String descripcion;
    private boolean vigente;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean isVigente() {
        return vigente;
    }

    public void setVigente(boolean vigente) {
        this.vigente = vigente;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
