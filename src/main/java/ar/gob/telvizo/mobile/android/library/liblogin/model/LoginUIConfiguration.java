package ar.gob.telvizo.mobile.android.library.liblogin.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Configuracion de UI del login con clase parcelable
 */
public class LoginUIConfiguration implements Parcelable {

    private int headerIconMarginTop = 0;
    private Boolean fullScreenWebView;
    private String headerColor;
    private Uri loginIconURI;
    private int titleSize;
    private int backTextSize;
    private String backTextTxt;
    private String titleTextTxt;
    private Uri headerIconURI;

    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both methods.
     */
    protected LoginUIConfiguration(Parcel in) {
        byte tmpFullScreenWebView = in.readByte();
        // The Boolean is stored as a byte with 0 for null, 1 for true and 2 for false. Any other
        // non-zero byte reads as false.
        fullScreenWebView = tmpFullScreenWebView == 0 ? null : tmpFullScreenWebView == 1;
        headerColor = in.readString();
        // A null URI is written as a null string and comes back as null.
        String tmpLoginIconURI = in.readString();
        loginIconURI = tmpLoginIconURI == null ? null : Uri.parse(tmpLoginIconURI);
        titleSize = in.readInt();
        backTextSize = in.readInt();
        backTextTxt = in.readString();
        titleTextTxt = in.readString();
        String tmpHeaderIconURI = in.readString();
        headerIconURI = tmpHeaderIconURI == null ? null : Uri.parse(tmpHeaderIconURI);
        // The margin is the last value, matching its place in writeToParcel.
        this.headerIconMarginTop = in.readInt();
    }

    /**
     * Sizes and the margin start at 0, and colour, texts and URIs start as null until their
     * setters are called.
     */
    public LoginUIConfiguration(Boolean fullScreenWebView) {
        this.fullScreenWebView = fullScreenWebView;
    }

    public LoginUIConfiguration(Boolean fullScreenWebView, String headerColor, Uri loginIconURI) {
        this.fullScreenWebView = fullScreenWebView;
        this.headerColor = headerColor;
        this.loginIconURI = loginIconURI;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This is the inverse of the byte encoding read in the parcel constructor.
        dest.writeByte((byte) (fullScreenWebView == null ? 0 : fullScreenWebView ? 1 : 2));
        dest.writeString(headerColor);
        dest.writeString(loginIconURI == null ? null : loginIconURI.toString());
        dest.writeInt(titleSize);
        dest.writeInt(backTextSize);
        dest.writeString(backTextTxt);
        dest.writeString(titleTextTxt);
        dest.writeString(headerIconURI == null ? null : headerIconURI.toString());
        dest.writeInt(headerIconMarginTop);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginUIConfiguration> CREATOR = new Creator<LoginUIConfiguration>() {
        @Override
        public LoginUIConfiguration createFromParcel(Parcel in) {
            return new LoginUIConfiguration(in);
        }

        @Override
        public LoginUIConfiguration[] newArray(int size) {
            return new LoginUIConfiguration[size];
        }
    };

    /**
     * Si {@code fullScreenWebView} es true se muestra la webview en una activy full screen,sino se
     * muestra un cuadro donde cuadro
     * @return
     */
    public Boolean getFullScreenWebView() {
        return fullScreenWebView;
    }

    public void setFullScreenWebView(Boolean useFullScreenWebView) {
        this.fullScreenWebView = useFullScreenWebView;
    }

    /**
     * Color del header en formato #RGB
     * @return
     */
    public String getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    /**
     * Uri del icono de el activity/fragment que realiza el login
     * @return
     */
    public Uri getLoginIconURI() {
        return loginIconURI;
    }

    public void setLoginIconURI(Uri loginIconURI) {
        this.loginIconURI = loginIconURI;
    }

    /**
     * Tamaño del titulo del header
     * @return
     */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    /**
     * Tamaño del boton para ir hacia atras del header
     * @return
     */
    public int getBackTextSize() {
        return backTextSize;
    }

    public void setBackTextSize(int backTextSize) {
        this.backTextSize = backTextSize;
    }

    /**
     * Titulo para mostrar en el header en idioma default del sdk
     * @return
     */
    public String getTitleTextTxt() {
        return titleTextTxt;
    }

    public void setTitleTextTxt(String titleTextTxt) {
        this.titleTextTxt = titleTextTxt;
    }

    /**
     * Titulo del boton para ir hacia atras del header.
     * @return
     */
    public String getBackTextTxt() {
        return backTextTxt;
    }

    public void setBackTextTxt(String backTextTxt) {
        this.backTextTxt = backTextTxt;
    }

    /**
     * URI del icono de el header
     * @return
     */
    public Uri getHeaderIconURI() {
        return headerIconURI;
    }

    public void setHeaderIconURI(Uri headerIconURI) {
        this.headerIconURI = headerIconURI;
    }

    /**
     * Tamaño del margen superior del icono de header
     * @return
     */
    public int getHeaderIconMarginTop() {
        return headerIconMarginTop;
    }

    public void setHeaderIconMarginTop(int headerIconMarginTop) {
        this.headerIconMarginTop = headerIconMarginTop;
    }
}
