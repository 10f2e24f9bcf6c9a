/*
 * Carries five independent text values through plain getters and setters, with no defaults, checks
 * or formatting applied.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model;

public class RenaperFueraLinea {
    /**
     * All five fields are package-private and start as null, so code in this package can read or
     * write them without the accessors, and callers must handle null for any value never set.
     */
    String fueraLineaMsgStr;
    String fueraLineaTitleStr;
    String altaBlanqueoStr;
    String validarBiometricosStr;
    String fueraLineaLinkStr;

    public String getFueraLineaMsgStr() {
        return fueraLineaMsgStr;
    }

    public void setFueraLineaMsgStr(String fueraLineaMsgStr) {
        this.fueraLineaMsgStr = fueraLineaMsgStr;
    }

    public String getFueraLineaTitleStr() {
        return fueraLineaTitleStr;
    }

    public void setFueraLineaTitleStr(String fueraLineaTitleStr) {
        this.fueraLineaTitleStr = fueraLineaTitleStr;
    }

    public String getAltaBlanqueoStr() {
        return altaBlanqueoStr;
    }

    public void setAltaBlanqueoStr(String altaBlanqueoStr) {
        this.altaBlanqueoStr = altaBlanqueoStr;
    }

    public String getValidarBiometricosStr() {
        return validarBiometricosStr;
    }

    public void setValidarBiometricosStr(String validarBiometricosStr) {
        this.validarBiometricosStr = validarBiometricosStr;
    }

    public String getFueraLineaLinkStr() {
        return fueraLineaLinkStr;
    }

    public void setFueraLineaLinkStr(String fueraLineaLinkStr) {
        this.fueraLineaLinkStr = fueraLineaLinkStr;
    }
}
