/*
 * Converts a web-service DDJJ listing into app Impuesto models, one per response entry, in the
 * same order. Each tax's filings go through ListaPresentaciones, so the detail and ticket rules
 * applied there decide the later status checks.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj.ImpuestoDDJJResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista de impuestos devuelta por la consulta de DDJJ
 */

public class ListaImpuestos {


    /**
     * A null list throws NullPointerException from the loop; an empty list yields an empty result.
     */
    public static List<Impuesto> getListaImpuestos (List<ImpuestoDDJJResponse> listadoImpuestosResponse){

        List<Impuesto> result = new ArrayList<>();

        for(ImpuestoDDJJResponse impResponse: listadoImpuestosResponse){

            Impuesto impSample = new Impuesto();
            impSample.setIdImpuesto(impResponse.getIdImpuesto());
            impSample.setNombre(impResponse.getNombre());
            impSample.setPresentaciones(ListaPresentaciones.getListaPresentaciones(impResponse.getPresentaciones()));

            impSample.setTextoPresentacion(impResponse.getTextoPresentacion());

            result.add(impSample);
        }

        return result;
    }





}
