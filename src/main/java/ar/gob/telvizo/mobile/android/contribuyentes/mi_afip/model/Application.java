/*
 * Holds one entry for an app the user can be pointed to: a display name, a kind code, a layout
 * resource id, a package-style identifier and a tracking value. The static factory builds a new
 * array of four fixed entries, all of kind TYPE_APLICATION, in a set order; nothing is shared
 * between calls, so callers may change the returned entries freely.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;

public class Application {
    /**
     * Kind codes stored in type; the factory below only passes TYPE_APLICATION, whose value is 1.
     */
    public static int TYPE_WEB = 2;
    public static int TYPE_APLICATION = 1;

    String nombre;
    /**
     * Layout resource id taken from R.layout, so it names a whole item layout rather than an icon.
     */
    int resourseId;
    /**
     * Package-style identifier written as a plain string; no check is made that it is well formed.
     */
    String applicationId;
    String trackConstant;
    int type;

    public int getResourseId() {
        return resourseId;
    }

    public void setResourseId(int resourseId) {
        this.resourseId = resourseId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }


    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTrackConstant() {
        return trackConstant;
    }

    public void setTrackConstant(String trackConstant) {
        this.trackConstant = trackConstant;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Argument order differs from field order: type comes second and the resource id third, so
     * swapping these two ints still compiles but builds an entry with a wrong kind and layout.
     */
    public Application(String nombre, int type, int resourse, String applicationId, String trackConstant) {
        this.nombre = nombre;
        this.resourseId = resourse;
        this.type = type;
        this.applicationId = applicationId;
        this.trackConstant = trackConstant;
    }

    /**
     * Returns exactly four entries at indices 0 to 3 in the order assigned below; the array size
     * must grow with any entry added.
     */
    public static Application[] addApplications(Context ctx) {
        Application applications[] = new Application[4];
        Application segundoFactor = new Application("2FA ", TYPE_APLICATION , R.layout.item_segundo_factor, "ar.gob.telvizo.mobile.android.internal.seginfo.dfa", TrackConstants.VALUE_APP_TOKEN_AFIP);
        Application monotributo = new Application("Monotributo", TYPE_APLICATION , R.layout.item_app_monotributo, "ar.gob.telvizo.mobile.android.contribuyentes.monotributo", TrackConstants.VALUE_APP_MONOTRIBUTO);
        Application casasParticulares = new Application("Casas Particulares", TYPE_APLICATION , R.layout.item_app_casas_particulares, "ar.gob.telvizo.mobile.android.contribuyentes.casas_particulares", TrackConstants.VALUE_APP_CASAS_PARTICULARES);
        Application remitos = new Application("Remitos", TYPE_APLICATION , R.layout.item_app_remitos, "com.remitos", TrackConstants.VALUE_APP_REMITOS);
        applications[0] = segundoFactor;
        applications[1] = monotributo;
        applications[2] = casasParticulares;
        applications[3] = remitos;

        return  applications;
    }

}
