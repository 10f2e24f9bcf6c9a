/*
 * Binds a small JSON object with the capitalized keys "IdProvincia" and "AdheridaPadronFederal"
 * through annotated accessors, ignoring unknown keys.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JurisdiccionSede {
    /**
     * idProvincia is a String here, unlike the Long field of the same name in Municipal, so the
     * two need a conversion before they can be compared.
     */
    private String idProvincia;
    private boolean adheridaPadronFederal;

    @JsonProperty("IdProvincia")
    public String getIDProvincia() {
        return idProvincia;
    }

    @JsonProperty("IdProvincia")
    public void setIDProvincia(String value) {
        this.idProvincia = value;
    }

    @JsonProperty("AdheridaPadronFederal")
    public boolean getAdheridaPadronFederal() {
        return adheridaPadronFederal;
    }

    @JsonProperty("AdheridaPadronFederal")
    public void setAdheridaPadronFederal(boolean value) {
        this.adheridaPadronFederal = value;
    }
}
