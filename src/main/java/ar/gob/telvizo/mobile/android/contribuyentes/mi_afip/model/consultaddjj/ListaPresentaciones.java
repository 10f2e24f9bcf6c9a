/*
 * Maps web-service filing entries into Presentacion models, copying the ticket, last-filing value
 * and message. When the response has a detail block, it is copied field by field into a
 * PresentacionDetalle. The result keeps input order, with one item per entry.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj.PresentacionImpuesto;

import java.util.ArrayList;
import java.util.List;

public class ListaPresentaciones {


    /**
     * An empty input list returns an empty list; a null one throws NullPointerException from the
     * for-each loop.
     */
    public static List<Presentacion> getListaPresentaciones(List<PresentacionImpuesto> listadoPresentacionImpuestosResponse){

        List<Presentacion> result = new ArrayList<>();

        for(PresentacionImpuesto presResponse: listadoPresentacionImpuestosResponse){

            Presentacion presSample = new Presentacion();

            presSample.setUltimaPresentacion(presResponse.getUltimaPresentacion());
            presSample.setIdTicket(presResponse.getIdTicket());
            presSample.setMensaje(presResponse.getMensaje());

            // Built on every pass but attached only when the response has a detail. Otherwise
            // detalle stays null, and tienePresentacion() and Impuesto treat the presentation as incomplete.
            PresentacionDetalle detalle = new PresentacionDetalle();

            if(presResponse.getDetalle()==null){
                presSample.setDetalle(null);
            } else{
                // Balances are copied as returned, with no sign or zero check here. A detail whose
                // two balances are both zero still counts as a detail.
                detalle.setFechaPresentacion(presResponse.getDetalle().getFechaPresentacion());
                detalle.setPeriodo(presResponse.getDetalle().getPeriodo());
                detalle.setSecuencia(presResponse.getDetalle().getSecuencia());

                detalle.setSaldoFavorOrganismo(presResponse.getDetalle().getSaldoFavorOrganismo());
                detalle.setSaldoFavorContribuyente(presResponse.getDetalle().getSaldoFavorContribuyente());

                presSample.setDetalle(detalle);
            }
            result.add(presSample);
        }

        return result;
    }
}
