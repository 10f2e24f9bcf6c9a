/*
 * Carries five device and app version strings as an immutable value that Android can pass between
 * components inside a Parcel. writeToParcel flattens the fields and the Parcel constructor
 * rebuilds them, so both must handle the fields in the same order. CREATOR is the hook the
 * framework calls to rebuild single instances and arrays.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Clase con la información del dispositivo.
 */
public class InformacionDispositivo implements Parcelable {

    private final String deviceManufacturer;
    private final String deviceName;
    private final String operatingSystem;
    private final String operatingSystemVersion;
    private final String versionName;

    public InformacionDispositivo(final String deviceManufacturer, final String deviceName,
            final String operatingSystem, final String operatingSystemVersion,
            final String versionName) {
        this.deviceManufacturer = deviceManufacturer;
        this.deviceName = deviceName;
        this.operatingSystem = operatingSystem;
        this.operatingSystemVersion = operatingSystemVersion;
        this.versionName = versionName;
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; adding, removing or
     * reordering a field in only one of the two methods shifts every later value into the wrong
     * field.
     */
    protected InformacionDispositivo(Parcel in) {
        deviceManufacturer = in.readString();
        deviceName = in.readString();
        operatingSystem = in.readString();
        operatingSystemVersion = in.readString();
        versionName = in.readString();
    }

    /**
     * Parcelable requires a public static field with exactly this name; without it, unmarshalling
     * an instance fails at runtime.
     */
    public static final Creator<InformacionDispositivo> CREATOR = new Creator<InformacionDispositivo>() {
        @Override
        public InformacionDispositivo createFromParcel(Parcel in) {
            return new InformacionDispositivo(in);
        }

        @Override
        public InformacionDispositivo[] newArray(int size) {
            return new InformacionDispositivo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors travel in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceManufacturer);
        dest.writeString(deviceName);
        dest.writeString(operatingSystem);
        dest.writeString(operatingSystemVersion);
        dest.writeString(versionName);
    }
}
