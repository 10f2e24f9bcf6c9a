/*
 * Holds eight slots of type System, one per named entry such as dfe, monotributo or billetera.
 * Each slot has a getter and a setter and is null until set.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config;

public class Systems {

    /**
     * Each slot is an independent reference. Two slots may hold the same System object, and a
     * change made through one getter then shows through the other.
     */
    private System dfe;
    private System sistemaRegistral;
    private System monotributo;
    private System ccma;
    private System riesgoSIPER;
    private System datosBiometricos;
    private System billetera;
    private System sct;

    public System getDfe() {
        return dfe;
    }

    public void setDfe(System dfe) { this.dfe = dfe; }

    public System getSistemaRegistral() {
        return sistemaRegistral;
    }

    public void setSistemaRegistral(System sistemaRegistral) {
        this.sistemaRegistral = sistemaRegistral;
    }

    public System getMonotributo() {
        return monotributo;
    }

    public void setMonotributo(System monotributo) {
        this.monotributo = monotributo;
    }

    public System getCcma() {
        return ccma;
    }

    public void setCcma(System ccma) {
        this.ccma = ccma;
    }

    public System getRiesgoSIPER() {
        return riesgoSIPER;
    }

    public void setRiesgoSIPER(System riesgoSIPER) {
        this.riesgoSIPER = riesgoSIPER;
    }

    /**
     * The one-line accessors behave like the rest, storing and returning the reference unchanged.
     */
    public System getDatosBiometricos() {return datosBiometricos;}

    public void setDatosBiometricos(System datosBiometricos) {this.datosBiometricos = datosBiometricos;}

    public System getBilletera() {
        return billetera;
    }

    public void setBilletera(System billetera) {
        this.billetera = billetera;
    }

    public System getSct() {
        return sct;
    }

    public void setSct(System sct) {
        this.sct = sct;
    }
}
