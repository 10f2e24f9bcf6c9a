/*
 * Empty type whose annotation stops Jackson from auto-detecting fields, so it carries no JSON
 * properties.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)

public class DiccionarioCAI {


    public DiccionarioCAI() {
    }
}
