/*
 * Holds one received push message both as a Room row and as a Parcelable, so the same object can
 * be stored in the push table and passed between Android components. The Parcel constructor and
 * writeToParcel must handle the nine fields in the same order and with the same types. CREATOR is
 * what the platform uses to rebuild an instance from a Parcel. The getters and setters are plain
 * field access for Room and for callers.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;

/**
 * Mensaje push recibido, guardado en la tabla push_notifications. El id es el message id de
 * Firebase; sentTime son milisegundos desde epoch y se guarda en la columna received.
 */
@Entity(tableName = MiAfipDB.TABLE_PUSH_NOTIFICATIONS)
public class PushNotification implements Parcelable {

    /**
     * messageId is the primary key, so two messages with equal ids cannot be stored as separate
     * rows, and it must never be null.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = MiAfipDB.KEY_MESSAGE_ID)
    private String messageId;

    @ColumnInfo(name = MiAfipDB.KEY_SENDER_ID)
    private String senderId;

    @ColumnInfo(name = MiAfipDB.KEY_TITLE)
    private String title;

    @ColumnInfo(name = MiAfipDB.KEY_DESCRIPTION)
    private String description;

    @ColumnInfo(name = MiAfipDB.KEY_RECEIVED)
    private long sentTime;

    @ColumnInfo(name = MiAfipDB.KEY_READ)
    private boolean read;

    /**
     * Datos del mensaje como JSON (StringMapConverter).
     */
    @ColumnInfo(name = MiAfipDB.KEY_DATA)
    private String data;

    @ColumnInfo(name = MiAfipDB.KEY_MESSAGE_TYPE)
    private String messageType;

    @ColumnInfo(name = MiAfipDB.KEY_CLICK_ACTION)
    private String clickAction;

    /**
     * Leaves every field at its default, so messageId is null until setMessageId is called and
     * must be set before the object is stored.
     */
    public PushNotification() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and reordering only one
     * side misaligns every later value.
     */
    protected PushNotification(Parcel in) {
        messageId = in.readString();
        senderId = in.readString();
        title = in.readString();
        description = in.readString();
        sentTime = in.readLong();
        // The boolean arrives as one byte, and any non-zero byte reads as true, which matches the
        // 1 or 0 written by writeToParcel.
        read = in.readByte() != 0;
        data = in.readString();
        messageType = in.readString();
        clickAction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(senderId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(sentTime);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeString(data);
        dest.writeString(messageType);
        dest.writeString(clickAction);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls createFromParcel to rebuild instances through the protected constructor
     * and newArray to allocate typed arrays.
     */
    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    @NonNull
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(@NonNull String messageId) {
        this.messageId = messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }
}
