/*
 * Carries the metadata of one file attached to a DFE communication and can be written to and
 * rebuilt from a Parcel. Only idArchivo and filename have getters. The other fields are set and
 * then carried along only through writeToParcel and the Parcel constructor, and these two must
 * keep the same field order and types.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file attached to a DFE communication, copied from the service's AdjuntoAdjunto; Parcelable
 * so the attachment screen gets it in its arguments.
 */
public class Attachment implements Parcelable {
    private long idArchivo;
    private String filename;
    private String md5;
    private long contentSize;
    private boolean compressed;
    private boolean signed;
    private boolean encrypted;
    private boolean processed;
    private boolean adjuntoPublic;

    public Attachment() {
    }

    /**
     * Mirrors writeToParcel field by field: the id, filename, md5 and size come first, then five
     * bytes for the flags, with each non-zero byte read as true. Changing the order on only one
     * side shifts every later field.
     */
    protected Attachment(Parcel in) {
        idArchivo = in.readLong();
        filename = in.readString();
        md5 = in.readString();
        contentSize = in.readLong();
        compressed = in.readByte() != 0;
        signed = in.readByte() != 0;
        encrypted = in.readByte() != 0;
        processed = in.readByte() != 0;
        adjuntoPublic = in.readByte() != 0;
    }

    /**
     * Rebuilds an Attachment from a Parcel through the protected constructor and allocates arrays
     * for typed lists.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public long getIdArchivo() {
        return idArchivo;
    }

    public void setIdArchivo(long idArchivo) {
        this.idArchivo = idArchivo;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setContentSize(long contentSize) {
        this.contentSize = contentSize;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setAdjuntoPublic(boolean adjuntoPublic) {
        this.adjuntoPublic = adjuntoPublic;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(idArchivo);
        parcel.writeString(filename);
        parcel.writeString(md5);
        parcel.writeLong(contentSize);
        // Each flag is written as 1 or 0, in the same order the Parcel constructor reads them
        // back.
        parcel.writeByte((byte) (compressed ? 1 : 0));
        parcel.writeByte((byte) (signed ? 1 : 0));
        parcel.writeByte((byte) (encrypted ? 1 : 0));
        parcel.writeByte((byte) (processed ? 1 : 0));
        parcel.writeByte((byte) (adjuntoPublic ? 1 : 0));
    }
}
