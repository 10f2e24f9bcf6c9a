/*
 * Bundles the strings that tell the main screen how to start: which fragment to open first, a
 * session cookie, and optional message, service, extra-data and origin-fragment values. Instances
 * are filled through the constructors or setters. They are passed between components as a
 * Parcelable, with writeToParcel and the Parcel constructor sharing one six-field order.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration;

import android.os.Parcel;
import android.os.Parcelable;

public class MainActivityConfig implements Parcelable {

    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    String mInitialFragment;
    String mCookie;
    String mMessageID;
    String mServiceID;
    String mServiceExtraData;


    String mFromFragment;


    public MainActivityConfig() {
    }

    /**
     * Parameters come in (fragment, cookie, service, message) order, which differs from the field
     * order: service lands in mServiceID and message in mMessageID. mServiceExtraData and
     * mFromFragment stay null until their setters are called.
     */
    public MainActivityConfig(String initialFragment, String cookie, String service, String message) {
        mInitialFragment = initialFragment;
        mCookie = cookie;
        mMessageID = message;
        mServiceID = service;
    }

    /**
     * Must match writeToParcel exactly: initial fragment, cookie, message id, service id, extra
     * data, origin fragment. Null fields survive the round trip because Parcel.writeString accepts
     * null.
     */
    protected MainActivityConfig(Parcel in) {
        mInitialFragment = in.readString();
        mCookie = in.readString();
        mMessageID = in.readString();
        mServiceID = in.readString();
        mServiceExtraData = in.readString();
        mFromFragment = in.readString();
    }

    public static final Creator<MainActivityConfig> CREATOR = new Creator<MainActivityConfig>() {
        @Override
        public MainActivityConfig createFromParcel(Parcel in) {
            return new MainActivityConfig(in);
        }

        @Override
        public MainActivityConfig[] newArray(int size) {
            return new MainActivityConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mInitialFragment);
        parcel.writeString(mCookie);
        parcel.writeString(mMessageID);
        parcel.writeString(mServiceID);
        parcel.writeString(mServiceExtraData);
        parcel.writeString(mFromFragment);
    }


    public String getInitialFragment() {
        return mInitialFragment;
    }

    public void setInitialFragment(String initialFragment) {
        mInitialFragment = initialFragment;
    }

    public String getCookie() {
        return mCookie;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    public String getMessageID() {
        return mMessageID;
    }

    public void setMessageID(String messageID) {
        mMessageID = messageID;
    }

    public String getServiceID() {
        return mServiceID;
    }

    public void setServiceID(String serviceID) {
        mServiceID = serviceID;
    }

    public String getServiceExtraData() { return mServiceExtraData; }

    public void setServiceExtraData(String serviceExtraData) { mServiceExtraData = serviceExtraData; }

    public String getFromFragment() { return mFromFragment; }

    public void setFromFragment(String fromFragment) { mFromFragment = fromFragment; }
}
