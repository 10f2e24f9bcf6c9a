/*
 * Holds one e-box communication's list data (ids, read and attachment flags, date, sender, subject
 * and title) and can be written to and rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor must process the eight fields in the same order and with the same types. The getters
 * and setters are plain field access.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One e-box communication as the DFE list shows it; Parcelable so it can travel in a fragment's
 * arguments.
 */
public class DFENotification implements Parcelable {
    private long notificationId;
    private long tipo;
    private boolean read;
    private boolean attachment;
    private String date;
    private String sender;
    private String subject;
    private String title;

    public DFENotification() {
    }

    /**
     * Mirrors writeToParcel: two longs, then two flag bytes where any non-zero byte is true, then
     * four strings. Changing the order on only one side shifts every later field.
     */
    protected DFENotification(Parcel in) {
        notificationId = in.readLong();
        tipo = in.readLong();
        read = in.readByte() != 0;
        attachment = in.readByte() != 0;
        date = in.readString();
        sender = in.readString();
        subject = in.readString();
        title = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild instances through the protected constructor
     * and newArray to allocate typed arrays.
     */
    public static final Creator<DFENotification> CREATOR = new Creator<DFENotification>() {
        @Override
        public DFENotification createFromParcel(Parcel in) {
            return new DFENotification(in);
        }

        @Override
        public DFENotification[] newArray(int size) {
            return new DFENotification[size];
        }
    };

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getTipo() {
        return tipo;
    }

    public void setTipo(long tipo) {
        this.tipo = tipo;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean getAttachment() {
        return attachment;
    }

    public void setAttachment(boolean attachment) {
        this.attachment = attachment;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
        parcel.writeLong(notificationId);
        parcel.writeLong(tipo);
        // read and attachment are stored as single bytes, 1 for true and 0 for false, in the order
        // the constructor reads them.
        parcel.writeByte((byte) (read ? 1 : 0));
        parcel.writeByte((byte) (attachment ? 1 : 0));
        parcel.writeString(date);
        parcel.writeString(sender);
        parcel.writeString(subject);
        parcel.writeString(title);
    }
}
