/*
 * Holds the cookies, headers and body of a login response and carries them across Parcel
 * boundaries. writeToParcel writes the cookies, then the body, then the header map as one JSON
 * object string, and the Parcel constructor reads them back in that same order, so the two must
 * change together. The header map is stored and returned exactly as given, without copying, so
 * changes made by a caller are visible here.
 */
package ar.gob.telvizo.mobile.android.library.liblogin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class LoginResponse implements Parcelable {

    private final String mCookies;
    private final Map<String, String> mHeaders;
    private final String mBody;

    public LoginResponse(final String cookies, final Map<String, String> headers, final String body) {
        mCookies = cookies;
        mHeaders = headers;
        mBody = body;
    }

    protected LoginResponse(final Parcel in) {
        mCookies = in.readString();
        mBody = in.readString();
        mHeaders = new HashMap<>();
        final String jsonStringHeaders = in.readString();
        try {
            // If the stored string is null or is not valid JSON, the exception is swallowed and
            // the response comes back with an empty header map. optString turns any non-string
            // value into a string.
            final JSONObject jsonHeaders = new JSONObject(jsonStringHeaders);
            final Iterator<String> jsonHeadersIterator = jsonHeaders.keys();
            while (jsonHeadersIterator != null && jsonHeadersIterator.hasNext()) {
                final String headerName = jsonHeadersIterator.next();
                mHeaders.put(headerName, jsonHeaders.optString(headerName, ""));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mCookies);
        dest.writeString(mBody);
        final JSONObject jsonObject = new JSONObject();
        for (final String key : mHeaders.keySet()) {
            try {
                // In org.json, putting a null value removes the key, so a header with a null value
                // is absent after unparceling.
                jsonObject.put(key, mHeaders.get(key));
            } catch (Exception e) {
            }
        }
        dest.writeString(jsonObject.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse(in);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public String getCookies() {
        return mCookies;
    }

    public String getBody() {
        return mBody;
    }

}
