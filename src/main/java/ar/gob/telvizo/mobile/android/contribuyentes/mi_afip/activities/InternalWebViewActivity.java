/*
 * Hosts one WebView that shows either a remote URL or an HTML string rendered against a base URL,
 * with a title, back, forward and reload controls, and a loading wheel. Callers start it through
 * showHtmlString or present, and onCreate reads their extras, with a WebViewConfig replacing the
 * plain extras when one is present. The service ID from the config steers three places: which
 * intercepted URLs close this screen and open MainActivity, which MIME types the file chooser
 * offers, and whether popup windows are created. File uploads pass from onShowFileChooser through
 * the shared mUploadMessage callback to the activity-result launcher, which hands the picked URI
 * back to the page. The cookie and base URL are saved across recreation.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.LoginFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.DocumentsViewerHelper;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.EdgeToEdgeHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.MainActivityConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webview.MiAFIPWebViewClient;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webview.javascript.DownloadJSInterface;

import com.pnikosis.materialishprogress.ProgressWheel;

public class InternalWebViewActivity extends AppCompatActivity {

    //strings to receive the activity params.
    private static final String HTML_STRING = "html_string";
    public static final String BASE_URL = "base_url";
    public static final String TITLE = "title";
    /**
     * Key under which mCookie is saved and restored; mCookie itself can only come from a
     * WebViewConfig.
     */
    public static final String COOOKIE = "cookie";
    public static final String CONFIGURATION = "Configuration";
    public static final String ACTIVITY = "Activity";
    /**
     * Log tag used by the popup handling in MyWebChromeClient.
     */
    public static final String TAG = "InternalWebClient";

    private static final int FILECHOOSER_RESULTCODE = 1;

    //The webview to load strings on.
    private WebView mWebView;
    //The web view back btn.
    private ImageView webViewBackBtn;
    //The web view forward btn.
    private ImageView webViewForwardBtn;

    private TextView mTitleView;
    private TextView mBackTitleView;
    private LinearLayout backBtn;
    private ImageButton reloadBtn;

    //String to load to webview.
    private String mHTMLString;
    private String mTitle;
    private String mUrlBase;
    private String mCookie;
    private CookieManager mWebkitCookieManager;
    /**
     * Pending file-chooser callback from the page. It is set in onShowFileChooser and cleared once
     * the launcher result is delivered, so at most one upload is outstanding.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    private ProgressWheel mLoadingView;
    /**
     * Starts empty rather than null because it is the subject of several switch statements, and
     * switching on a null String throws NullPointerException.
     */
    private String mServiceID = "";

    /**
     * Shared by the main WebView and any popup WebView under the name AndroidListener;
     * shouldInterceptRequest changes its title per service.
     */
    DownloadJSInterface downloadJSInterface;


    /**
     * Starts the screen with plain extras. The HTML is shown only when url is non-null, because
     * onCreate renders the string with url as its base and otherwise loads nothing.
     */
    public static void showHtmlString(Activity activity, String url, String string, String title) {
        final Intent webViewIntent = new Intent(activity, InternalWebViewActivity.class);
        webViewIntent.putExtra(BASE_URL, url);
        webViewIntent.putExtra(HTML_STRING, string);
        webViewIntent.putExtra(TITLE, title);
        activity.startActivity(webViewIntent);
    }

    /**
     * Starts the screen with a parcelable WebViewConfig, which can also carry a cookie and a
     * service ID that the plain-extras path cannot set.
     */
    public static void present(Activity activity, WebViewConfig configuration) {
        Intent webViewIntent = new Intent(activity, InternalWebViewActivity.class);
        webViewIntent.putExtra(CONFIGURATION, configuration);
        activity.startActivity(webViewIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_web_view);
        EdgeToEdgeHelper.fixPaddingAndroid15(getWindow(), findViewById(R.id.internal_web_view_main));

        // Plain extras are read first. If a config is present, its getters replace all three
        // values below, even with null.
        mHTMLString = getIntent().getStringExtra(HTML_STRING);
        mUrlBase = getIntent().getStringExtra(BASE_URL);
        mTitle = getIntent().getStringExtra(TITLE);



        WebViewConfig config = this.getIntent().getParcelableExtra(CONFIGURATION);
        if (config != null) {
            mHTMLString = config.getHtmlString();
            mCookie = config.getCookie();
            mUrlBase = config.getUrlBase();
            mTitle = config.getTitle();
            mServiceID = config.getServiceID();

            if (mServiceID == null) {
                mServiceID = "";
            }
        }

        mLoadingView = findViewById(R.id.loading_view);
        mLoadingView.setVisibility(View.VISIBLE);


        mTitleView = findViewById(R.id.internal_webview_title);
        mBackTitleView = findViewById(R.id.text_back);

        if (mTitle != null) {
            mTitleView.setText(mTitle);
        }

        // Only the denuncias family of IDs relabels the back text; any other ID, including the
        // empty default, keeps the layout's text.
        switch (mServiceID) {
            case "denuncias_locacion":
            case "denuncias_dom":
            case "denuncias_qr":
            case "denuncias_cuit":
            case "denuncias":
                mBackTitleView.setText("Atrás");
                break;
        }

        backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(v -> finish());


        // Saved state only fills gaps: values already taken from the intent or the config take
        // precedence over the bundle.
        if (savedInstanceState != null) {
            if (mCookie == null)
                mCookie = savedInstanceState.getString(COOOKIE);
            if (mUrlBase == null)
                mUrlBase = savedInstanceState.getString(BASE_URL);
        }

        mWebView = findViewById(R.id.internal_webview);
        reloadBtn = findViewById(R.id.img_refresh);
        // Reloading shows the wheel again; onPageFinished hides it.
        reloadBtn.setOnClickListener(v -> {
            mWebView.reload();
            mLoadingView.setVisibility(View.VISIBLE);
        });
        webViewBackBtn = findViewById(R.id.webview_back_btn);
        webViewForwardBtn = findViewById(R.id.webview_forward_btn);

        webViewBackBtn.setOnClickListener(v -> {
            if (mWebView.canGoBack())
                mWebView.goBack();
        });

        webViewForwardBtn.setOnClickListener(v -> {
            if (mWebView.canGoForward())
                mWebView.goForward();
        });

        Log.d("InternalWebView", "User Agent : " + AppUtils.getWebUserAgent(mWebView, this));
        // The user agent is set before any load, so the first request already carries it.
        mWebView.getSettings().setUserAgentString(AppUtils.getWebUserAgent(mWebView, this));

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // Multiple-window support together with automatic window opening makes page calls to
        // window.open reach MyWebChromeClient.onCreateWindow.
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        downloadJSInterface = new DownloadJSInterface(this, "Documento");

        // Exposes the download interface to page scripts under the name AndroidListener.
        mWebView.addJavascriptInterface(downloadJSInterface, "AndroidListener");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Downloads are not handed to the system. The URL is turned into a script by
        // DownloadJSInterface.getDownloadScript and run inside the current page, and the script's
        // return value is only logged.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                Log.d("WebViewClient", "onDownloadStart : url "+url);
                final String script = DownloadJSInterface.getDownloadScript(url);

                // evaluateJavascript must be called on the UI thread, so the call is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                Log.d("InternalWebView", "evaluateJavaScript return "+s);
                            }
                        });
                    }
                });
            }
        });
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Subclass of MiAFIPWebViewClient whose overrides add loading-wheel handling and
        // per-service URL watching, then delegate to the base class.
        mWebView.setWebViewClient(new MiAFIPWebViewClient(this) {

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("InternalWebViewActivity", "Page finished : "+url);
                // Hides the wheel after a page finishes, but only while the activity is not
                // finishing, so the views of a closing screen are left alone.
                if (!isFinishing() && mLoadingView.getVisibility() == View.VISIBLE){
                    mLoadingView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.d("WebViewClient", "shouldInterceptRequest");
                String url = request.getUrl().toString();
                Log.d("WebViewClient", url);
                Log.d("WebViewClient", "Service id: "+ mServiceID);
                switch (mServiceID) {
                    case "alta_ya_publico":

                        downloadJSInterface.setTitle("Comprobante de alta");

                        // A request whose URL contains AuthMobile closes this screen and opens
                        // MainActivity on LoginFragment with the altaya argument. The isFinishing
                        // check stops a later matching request from opening a second MainActivity.
                        if (url.contains("AuthMobile")) {
                            runOnUiThread(() -> {
                                if (isFinishing())
                                    return;
                                finish();

                                LoginFragment loginFragment = new LoginFragment();

                                // The fragment is created only to get its class name for the
                                // config.
                                MainActivityConfig configuration = new MainActivityConfig(loginFragment.getClass().getCanonicalName(), null, "altaya", null);
                                MainActivity.present(InternalWebViewActivity.this, configuration);
                            });
                        }
                        break;
                    case "altaya":

                        downloadJSInterface.setTitle("Comprobante de alta");

                        break;
                    case "admin_mono":
                        // A request for the debt page is passed to
                        // DocumentsViewerHelper.viewCredencial. Its callback starts the returned
                        // intent, shows an error dialog, or does nothing when login is required.
                        if (url.contains("PagosDeudas_jx.aspx")) {
                            runOnUiThread(() -> {
                                DocumentsViewerHelper.viewCredencial(InternalWebViewActivity.this, url, InternalWebViewActivity.this.getString(R.string.pago_deuda), MiAFIPApplication.getInstance(), new DocumentsViewerHelper.ViewCredencialDePagoInterface() {
                                    @Override
                                    public void onTaskFinished(Intent credencialIntent, final String error, boolean requiresLogin) {
                                        if (requiresLogin) {
                                            return;
                                        }
                                        if (credencialIntent != null) {
                                            startActivity(credencialIntent);
                                        } else {
                                            runOnUiThread(() -> {
                                                // The generic error text is used unless the helper
                                                // supplied a non-empty message.
                                                String errorMessage = InternalWebViewActivity.this.getString(R.string.error_general);
                                                if (!TextUtils.isEmpty(error)) {
                                                    errorMessage = error;
                                                }
                                                // Closing the dialog triggers no further action.
                                                DialogHelper.createErrorDialog(InternalWebViewActivity.this, "Credencial de pago", errorMessage, () -> {
                                                });
                                            });
                                        }
                                    }
                                });
                            });
                        }
                        break;
                    case "denuncias_locacion":
                    case "denuncias_dom":
                    case "denuncias_qr":
                    case "denuncias_cuit":
                    case "denuncias":

                        // Later downloads in these services use this title.
                        downloadJSInterface.setTitle("Constancia");

                        // A request for the logout page closes this screen and returns to
                        // MainActivity, passing along the current cookie.
                        if (url.contains("salir.aspx")) {
                            runOnUiThread(() -> {
                                if (isFinishing())
                                    return;
                                finish();
                                MainActivityConfig configuration = new MainActivityConfig();
                                configuration.setCookie(mCookie);
                                MainActivity.present(InternalWebViewActivity.this, configuration);
                            });
                        }
                        break;
                }
                return super.shouldInterceptRequest(view, request);
            }

        });
        mWebView.setWebChromeClient(new MyWebChromeClient());

        // Loading rules: a URL alone loads that URL; HTML with a URL renders the HTML against that
        // base; HTML without a URL loads nothing and leaves the wheel spinning.
        if (mUrlBase != null&& mHTMLString == null)
            mWebView.loadUrl(mUrlBase);
        if (mHTMLString != null) {
            if (mUrlBase != null)
                mWebView.loadDataWithBaseURL(mUrlBase, mHTMLString, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCookie != null)
            outState.putString(COOOKIE, mCookie);
        if (mUrlBase != null)
            outState.putString(BASE_URL, mUrlBase);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (mCookie != null)
            outState.putString(COOOKIE, mCookie);
        if (mUrlBase != null)
            outState.putString(BASE_URL, mUrlBase);
    }



    /**
     * Handles file inputs and popup windows for the page, and reads mServiceID to choose its
     * behaviour.
     */
    private class MyWebChromeClient extends WebChromeClient {


        /**
         * Any earlier pending callback is answered with null first so it is not left waiting. The
         * new callback is then stored until the launcher result arrives.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }

            mUploadMessage = filePathCallback;


            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("*/*");
            switch (mServiceID) {
                case "setidj":
                    Log.d("InternalWebView", "Upload Declarwacion Jurada de pagos");
                    i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "text/*", "text/plain", "application/zip", "application/gzip", "text/xml"});
                    i.setType("*/*");
                    break;
                case "consultas":
                    Log.d("InternalWebView", "Upload Consultas Web");
                    i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*", "text/*", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain", "application/zip"});
                    i.setType("*/*");
                    break;
                case "pres_dig_ext":
                    Log.d("InternalWebView", "Upload Presentaciones digitales");
                    i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*", "text/*", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain", "text/html"});
                    i.setType("*/*");
                    break;
                case "denuncias_locacion":
                case "denuncias_dom":
                case "denuncias_qr":
                case "denuncias_cuit":
                case "denuncias":
                    i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{ "application/pdf", "image/*"});
                    i.setType("*/*");
                    break;
            }


            // Returning true means this code will answer filePathCallback, which the launcher
            // result does.
            storageActivityResultLauncher.launch(Intent.createChooser(i, "File Chooser"));
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Log.d("InternalWebClient", "onCreateWindow");

            Log.d(TAG, "Servicio : "+mServiceID);

            switch (mServiceID) {
                case "denuncias_locacion":
                case "denuncias_dom":
                case "denuncias_qr":
                case "denuncias_cuit":
                case "denuncias":

                    // This WebView is never added to the layout; it exists only to catch the URL
                    // the popup navigates to.
                    WebView newWebView = new WebView(view.getContext());
                    newWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            Log.d(TAG, "newWebView ShouldOveride "+url);
                            final String script = DownloadJSInterface.getDownloadScript(url);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            Log.d("InternalWebView", "evaluateJavaScript return "+s);
                                        }
                                    });
                                }
                            });

                            // Returning true stops the popup WebView from loading the URL itself.
                            return true;
                        }
                    });

                    newWebView.addJavascriptInterface(downloadJSInterface, "AndroidListener");

                    // resultMsg.obj holds the transport. Sending the message after setWebView
                    // links the popup to the page that opened it.
                    WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
                    webViewTransport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Registered as a field initializer, so registration happens before onCreate, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> storageActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Intent intent = result.getData();
                int resultCode = result.getResultCode();


                // A result that arrives with no pending callback is dropped.
                if (mUploadMessage == null)
                    return;

                // A cancelled or empty result gives null, which tells the page no file was chosen;
                // a single pick becomes a one-element array. Only getDataString is read, so one
                // URI at most is returned.
                String dataString = (intent != null && resultCode == Activity.RESULT_OK) ? intent.getDataString() : null;
                Uri[] results = null;
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
                mUploadMessage.onReceiveValue(results);
                // Cleared so that the next chooser does not answer this callback a second time.
                mUploadMessage = null;

            }
    );

}
