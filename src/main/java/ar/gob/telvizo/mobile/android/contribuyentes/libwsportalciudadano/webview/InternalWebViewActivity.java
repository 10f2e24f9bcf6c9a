package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalciudadano.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalciudadano.R;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.AppUtils;

/**
 * This Activity receive a String containing html to show as Webview
 */

public class InternalWebViewActivity extends AppCompatActivity {

    /**This constant should be used as a flag into the extras args Bundle passed to the activity and define the
     * base url path to resolve the html string relative resources as: css, js, image files referenced***/
    public static final String BASE_URL = "base_url";
    /**This constant should be used as a flag into the extras args Bundle passed to the activity is containing the string with
     * the html to render on the webview**/
    private static final String HTML_STRING = "html_string";
    /**This constant should be used as a flag into the extras args Bundle passed to the activity is containing a Cookie String**/
    public static final String COOOKIE = "cookie";

    /**Here goes the web view**/
    private WebView mWebView;
    /**Here goes the received html string to render**/
    private String mHTMLString;
    /**Here goes the received Cookie String*/
    private String mCookie;
    /**Here goes the received Base URL*/
    private String mUrlBase;
    /**Here goes the webkit cookie manager*/
    private CookieManager mWebkitCookieManager;

    /***
     * This static starter method allows the launching activity starts initializing the internal webview.
     * @param activity the activity requesting the starter
     * @param baseURL used to resolve the html document css, js & images urls
     * @param cookies cookie string passed to the activity
     */
    public static void present(Activity activity, String baseURL, String cookies )
    {
        Intent intent = new Intent( activity, InternalWebViewActivity.class);
        intent.putExtra(BASE_URL, baseURL);
        intent.putExtra(COOOKIE, cookies );
        activity.startActivity(intent);
    }

    /***
     * This static starter method allows the launching activity starts initializing the internal webview.
     * @param activity the activity requesting the starter
     * @param baseURL used to resolve the html document css, js & images urls
     */
    public static void present(Activity activity, String baseURL)
    {
        Intent intent = new Intent( activity,InternalWebViewActivity.class);
        intent.putExtra(BASE_URL, baseURL);
        activity.startActivity(intent);
    }

    /***
     * This static method allows the launching activity starts initializing the internal webview.
     * @param html is going to be rendered into the web view
     * @param baseURL is going to be used to locate the html document resources like css, js & images urls
     * @param activity the activity requesting the starter
     */
    public static void present(final String html, final String baseURL, final Activity activity)
    {
        final Intent intent = new Intent( activity, InternalWebViewActivity.class);
        intent.putExtra(BASE_URL, baseURL);
        intent.putExtra(HTML_STRING,html);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_web_view);
        mHTMLString = getIntent().getStringExtra(HTML_STRING);
        mCookie = getIntent().getStringExtra(COOOKIE);
        mUrlBase = getIntent().getStringExtra(BASE_URL);
        if (savedInstanceState != null) {
            if (mCookie == null) {
                mCookie = savedInstanceState.getString(COOOKIE);
            }
            if (mUrlBase == null) {
                mUrlBase = savedInstanceState.getString(BASE_URL);
            }
        }
        mWebView = (WebView)findViewById(R.id.internal_webview);
        mWebkitCookieManager = CookieManager.getInstance();
        if (mCookie != null && mUrlBase != null) {
            mWebkitCookieManager.setCookie(mUrlBase, mCookie);
        }
        mWebView.getSettings().setUserAgentString(AppUtils.getWebUserAgent(mWebView, this));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new MiAFIPWebViewClient(this));


        if (mUrlBase != null && mHTMLString == null){
            mWebView.loadUrl(mUrlBase);
        }
        if (mHTMLString != null && mUrlBase != null) {
            mWebView.loadDataWithBaseURL(mUrlBase, mHTMLString, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCookie != null) {
            outState.putString(COOOKIE, mCookie);
        }
        if (mUrlBase != null) {
            outState.putString(BASE_URL, mUrlBase);
        }
    }
}
