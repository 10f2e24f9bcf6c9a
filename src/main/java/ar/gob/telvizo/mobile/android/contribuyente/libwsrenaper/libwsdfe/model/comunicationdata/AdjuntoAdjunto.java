/*
 * Holds one attachment's file metadata, filled by Jackson through annotated getter and setter
 * pairs: an id, a file name, status flags, a checksum string and a size.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdjuntoAdjunto {

    private long idArchivo;
    private String filename;
    /**
     * These flags default to false when their keys are missing, so false may also mean absent.
     */
    private boolean compressed;
    private boolean signed;
    private boolean encrypted;
    private boolean processed;
    /**
     * It is named adjuntoPublic because public is a reserved word in Java; the annotations map it
     * to the JSON key "public".
     */
    private boolean adjuntoPublic;
    /**
     * The value is kept as received; this class computes and checks no checksum.
     */
    private String md5;
    /**
     * As a long it holds sizes beyond the int range, and a missing key leaves it at 0.
     */
    private long contentSize;

    @JsonProperty("idArchivo")
    public long getIDArchivo() {
        return idArchivo;
    }

    @JsonProperty("idArchivo")
    public void setIDArchivo(long idArchivo) {
        this.idArchivo = idArchivo;
    }

    @JsonProperty("filename")
    public String getFilename() {
        return filename;
    }

    @JsonProperty("filename")
    public void setFilename(String filename) {
        this.filename = filename;
    }

    @JsonProperty("compressed")
    public boolean getCompressed() {
        return compressed;
    }

    @JsonProperty("compressed")
    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    @JsonProperty("signed")
    public boolean getSigned() {
        return signed;
    }

    @JsonProperty("signed")
    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    @JsonProperty("encrypted")
    public boolean getEncrypted() {
        return encrypted;
    }

    @JsonProperty("encrypted")
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @JsonProperty("processed")
    public boolean getProcessed() {
        return processed;
    }

    @JsonProperty("processed")
    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    @JsonProperty("public")
    public boolean getAdjuntoPublic() {
        return adjuntoPublic;
    }

    @JsonProperty("public")
    public void setAdjuntoPublic(boolean adjuntoPublic) {
        this.adjuntoPublic = adjuntoPublic;
    }

    @JsonProperty("md5")
    public String getMd5() {
        return md5;
    }

    @JsonProperty("md5")
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @JsonProperty("contentSize")
    public long getContentSize() {
        return contentSize;
    }

    @JsonProperty("contentSize")
    public void setContentSize(long contentSize) {
        this.contentSize = contentSize;
    }

}
