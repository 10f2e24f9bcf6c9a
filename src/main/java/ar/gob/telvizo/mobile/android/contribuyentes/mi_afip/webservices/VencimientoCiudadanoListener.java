/*
 * Reports the result of a vencimientos lookup: onSuccess gets the list, onError the exception and
 * whether authentication failed.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal.VencimientoCiudadano;

import java.util.ArrayList;

public interface VencimientoCiudadanoListener {
    void onSuccess(ArrayList<VencimientoCiudadano> vencimientos);

    void onError(Exception error, boolean authError);
}
