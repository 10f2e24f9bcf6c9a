/*
 * Wraps the list of per-tax results that ListadoImpuestosDDJJConverter builds; the list starts
 * empty and is replaced by the converter's own list.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj;

import java.util.ArrayList;
import java.util.List;

public class ListadoImpuestosDDJJResponse {

    List<ImpuestoDDJJResponse> impuestoDDJJResponseList = new ArrayList<>();

    public List<ImpuestoDDJJResponse> getImpuestoDDJJResponseList() {
        return impuestoDDJJResponseList;
    }

    public void setImpuestoDDJJResponseList(List<ImpuestoDDJJResponse> impuestoDDJJResponseList) {
        this.impuestoDDJJResponseList = impuestoDDJJResponseList;
    }

}
