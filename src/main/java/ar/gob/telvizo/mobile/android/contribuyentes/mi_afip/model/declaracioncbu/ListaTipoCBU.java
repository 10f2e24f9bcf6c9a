/*
 * Static helpers over TipoCBU lists. One builds the catalogue from server responses; the others
 * filter it by id membership, by the vigente flag or by the selected flag, or extract its ids.
 * Every helper returns a new ArrayList in input order and never modifies its input.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus.TipoCBUResponse;

import java.util.ArrayList;
import java.util.List;

public class ListaTipoCBU {
    /**
     * Copies id, descripcion and vigencia into new TipoCBU objects. An empty input gives an empty
     * list, and a null input throws NullPointerException from the for-each loop.
     */
    public static List<TipoCBU> getListaCBU(List<TipoCBUResponse> listadoTipoCBUresponse) {
        List<TipoCBU> listadoTipoCBU = new ArrayList<>();

        for (TipoCBUResponse tipoCBUresponse : listadoTipoCBUresponse) {
            TipoCBU tipoCBU = new TipoCBU();
            tipoCBU.setId(tipoCBUresponse.getId());
            tipoCBU.setDescripcion(tipoCBUresponse.getDescripcion());
            tipoCBU.setVigente(tipoCBUresponse.isVigencia());
            listadoTipoCBU.add(tipoCBU);
        }

        return listadoTipoCBU;
    }

    /**
     * This overload differs from the one above only by its parameter types. The output follows
     * catalogue order, so repeated ids do not repeat entries: catalogue ids [1,2,3] with response
     * ids [3,1,3] give [1,3].
     */
    public static List<TipoCBU> getListaCBU(List<TipoCBU> listadoTipoCBU, List<Integer> tiposResponse) {
        List<TipoCBU> tipoCBUListResponse = new ArrayList<>();
        for (TipoCBU tipoCBU : listadoTipoCBU) {
            // contains is a linear scan of tiposResponse, so the whole filter costs catalogue size
            // times response size.
            if (tiposResponse.contains(tipoCBU.getId())){
                tipoCBUListResponse.add(tipoCBU);
            }
        }
        return tipoCBUListResponse;
    }

    public static List<TipoCBU> getListaCBUVigentes(List<TipoCBU> listadoTipoCBU) {
        List<TipoCBU> tipoCBUVigentes = new ArrayList<>();
        for (TipoCBU tipoCBU : listadoTipoCBU) {
            if (tipoCBU.isVigente()){
                tipoCBUVigentes.add(tipoCBU);
            }
        }
        return tipoCBUVigentes;
    }

    /**
     * Stops at the first matching id; an empty list returns false.
     */
    public static boolean inList(List<TipoCBU> listadoTipoCBU, int id) {
        boolean bInList = false;
        for (TipoCBU tipoCBU : listadoTipoCBU) {
            if (tipoCBU.getId() == id){
                bInList = true;
                break;
            }
        }
        return bInList;
    }

    public static List<Integer> getListaIds(List<TipoCBU> listadoTipoCBU) {
        List<Integer> listIds = new ArrayList<>();
        for (TipoCBU tipoCBU : listadoTipoCBU) {
            listIds.add(tipoCBU.getId());
        }
        return listIds;
    }

    /**
     * Reads each object's current selected state. Because TipoCBU instances may be shared between
     * lists, a selection made through one list shows up here too.
     */
    public static List<Integer> getSeletedIds(List<TipoCBU> listadoTipoCBU) {
        List<Integer> listIds = new ArrayList<>();
        for (TipoCBU tipoCBU : listadoTipoCBU) {
            if (tipoCBU.isSelected()){
                listIds.add(tipoCBU.getId());
            }
        }
        return listIds;
    }
}
