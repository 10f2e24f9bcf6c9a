/*
 * Turns server CBU response entries into CBU objects, one per entry and in the same order. Each
 * entry's integer type ids are resolved against a caller-supplied catalogue of TipoCBU through
 * ListaTipoCBU's id filter.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado.CBUResponse;

import java.util.ArrayList;
import java.util.List;

public class ListaCBU {

    public static List<CBU> getListaCBU(List<CBUResponse> listadoCBUresponse, List<TipoCBU> tiposCBUs) {
        List<CBU> listadoCBU = new ArrayList<>();

        for (CBUResponse cbuResponse : listadoCBUresponse) {
            CBU cbu = new CBU();
            cbu.setBanco(cbuResponse.getDescripcionBanco());
            cbu.setNumero(cbuResponse.getCodigo());
            cbu.setFecha(cbuResponse.getFecha());
            cbu.setAccion(cbuResponse.getAccion());
            cbu.setTitular(cbuResponse.getCuitDescripcion());
            // The filter returns the catalogue's own TipoCBU instances, not copies, so CBUs that
            // share a type hold the same object. Response ids missing from the catalogue are
            // silently dropped.
            cbu.setListadoTipos(ListaTipoCBU.getListaCBU(tiposCBUs, cbuResponse.getTiposCBU()));
            listadoCBU.add(cbu);
        }

        return listadoCBU;
    }
}
