/*
 * Body of a payslip: the header plus three concept lists for gross items, discounts and
 * contributions, filled by LiquidacionDigitalConverter.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion;

import java.util.List;

public class Datos {
    Cabecera cabecera;
    /**
     * When built by LiquidacionDigitalConverter, the gross and discount lists come from required
     * JSON arrays, so they are non-null, and an empty array gives an empty list.
     */
    List<Concepto> conceptosBrutoList;
    List<Concepto> conceptosDescuentosList;
    /**
     * Empty rather than null when the "Contribuciones" array is missing.
     */
    List<Concepto> contribucionesList;

    public Cabecera getCabecera() {
        return cabecera;
    }

    public void setCabecera(Cabecera cabecera) {
        this.cabecera = cabecera;
    }

    public List<Concepto> getConceptosBrutoList() {
        return conceptosBrutoList;
    }

    public void setConceptosBrutoList(List<Concepto> conceptosBrutoList) {
        this.conceptosBrutoList = conceptosBrutoList;
    }

    public List<Concepto> getConceptosDescuentosList() {
        return conceptosDescuentosList;
    }

    public void setConceptosDescuentosList(List<Concepto> conceptosDescuentosList) {
        this.conceptosDescuentosList = conceptosDescuentosList;
    }

    public List<Concepto> getContribucionesList() {
        return contribucionesList;
    }

    public void setContribucionesList(List<Concepto> contribucionesList) {
        this.contribucionesList = contribucionesList;
    }
}
