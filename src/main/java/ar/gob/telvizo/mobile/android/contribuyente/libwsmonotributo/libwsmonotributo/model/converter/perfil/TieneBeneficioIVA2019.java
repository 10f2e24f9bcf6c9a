/*
 * Binds a JSON object with boolean keys "Item1" and "Item2". This class has no ignoreUnknown
 * setting, so an extra key fails deserialization unless the ObjectMapper is configured otherwise.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TieneBeneficioIVA2019 {
    private boolean item1;
    private boolean item2;

    @JsonProperty("Item1")
    public boolean getItem1() { return item1; }
    @JsonProperty("Item1")
    public void setItem1(boolean value) { this.item1 = value; }

    @JsonProperty("Item2")
    public boolean getItem2() { return item2; }
    @JsonProperty("Item2")
    public void setItem2(boolean value) { this.item2 = value; }
}
