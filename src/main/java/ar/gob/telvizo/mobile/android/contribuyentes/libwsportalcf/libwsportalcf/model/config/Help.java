/*
 * Holds two strings, cf and riesgoSIPER, each null until set. The cf accessors are spelled getCF
 * and setCF, in capitals.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config;

public class Help {
    private String cf;
    private String riesgoSIPER;

    public String getCF() {
        return cf;
    }

    public void setCF(String cf) {
        this.cf = cf;
    }

    public String getRiesgoSIPER() {
        return riesgoSIPER;
    }

    public void setRiesgoSIPER(String riesgoSIPER) {
        this.riesgoSIPER = riesgoSIPER;
    }
}
