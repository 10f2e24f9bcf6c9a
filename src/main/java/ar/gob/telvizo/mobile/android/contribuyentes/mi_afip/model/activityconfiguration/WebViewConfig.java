/*
 * Carries what a web view screen needs to show a service page: a service id, inline HTML, a
 * cookie, a base URL and a title. Callers must use the five-argument constructor, since there is
 * no empty one. The object is passed between components as a Parcelable whose write and read order
 * is fixed.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewConfig implements Parcelable {

    /**
     * All five fields start null and any of them may stay null; the Parcel round trip preserves
     * nulls.
     */
    String serviceID = null;
    String htmlString = null;
    String cookie = null;
    String urlBase = null;
    String title = null;


    /**
     * Reads service id, HTML, cookie, base URL and title in exactly the order writeToParcel writes
     * them. A new field has to be added at the same position on both sides.
     */
    protected WebViewConfig(Parcel in) {
        serviceID = in.readString();
        htmlString = in.readString();
        cookie = in.readString();
        urlBase = in.readString();
        title = in.readString();
    }

    /**
     * Stores the arguments as given, with no checks; any of them may be null.
     */
    public WebViewConfig(String serviceID, String htmlStr, String cookieStr, String urlBaseStr, String titleStr) {
        this.serviceID = serviceID;
        this.htmlString = htmlStr;
        this.cookie = cookieStr;
        this.urlBase = urlBaseStr;
        this.title = titleStr;
    }




    public static final Creator<WebViewConfig> CREATOR = new Creator<WebViewConfig>() {
        @Override
        public WebViewConfig createFromParcel(Parcel in) {
            return new WebViewConfig(in);
        }

        @Override
        public WebViewConfig[] newArray(int size) {
            return new WebViewConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(serviceID);
        parcel.writeString(htmlString);
        parcel.writeString(cookie);
        parcel.writeString(urlBase);
        parcel.writeString(title);
    }


    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getHtmlString() {
        return htmlString;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getUrlBase() {
        return urlBase;
    }

    public void setUrlBase(String urlBase) {
        this.urlBase = urlBase;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
