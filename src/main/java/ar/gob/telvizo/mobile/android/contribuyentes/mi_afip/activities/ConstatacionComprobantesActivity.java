/*
 * Shows a web page for checking one of four receipt types inside a WebView, with its own back,
 * forward, reload, home and print controls. On first launch the type arrives as an intent extra,
 * and it selects the start URL from ServicesURL. The type, the URL and the WebView's history all
 * go into the saved-instance bundle, so a recreated activity restores its page instead of calling
 * loadUrl again. A WebViewClient hides the loading overlay and refreshes the control tints when a
 * page finishes, and the same tint update also runs once at the end of onCreate. Printing is
 * passed to HTMLPrinter and is only offered from API level 19.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintJob;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.HTMLPrinter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.ServicesURL;

public class ConstatacionComprobantesActivity extends AppCompatActivity {
    /**
     * Intent extra key whose value should be one of CON_CAI, SIN_CAI, CON_CAE or CON_CAEA; any
     * other value leaves mConstatacionURL unset.
     */
    public static final String TIPO_CONSTATACION = "constatacion";
    /**
     * Bundle keys for this activity's own saved state; the same keys are written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String CONSTATACION_URL = "constatacionURL";
    private static final String TIPO_KEY = "tipo";
    /**
     * Accepted values of the TIPO_CONSTATACION extra; each one selects its own ServicesURL start
     * page and its own title suffix.
     */
    public static final String CON_CAI = "CON_CAI";
    public static final String SIN_CAI = "SIN_CAI";
    public static final String CON_CAE = "CON_CAE";
    public static final String CON_CAEA = "CON_CAEA";


    private WebView mWebView;
    /**
     * Start page chosen from mTipo; the home control also navigates back to it.
     */
    private String mConstatacionURL;
    /**
     * Receipt type read from the intent or from the saved bundle; it sets both the start URL and
     * the toolbar title.
     */
    private String mTipo;
    private ImageView mPrevControl;
    private ImageView mNextControl;
    private ImageView mPrintControl;
    private ImageView mReloadControl;
    private ImageView mHomeControl;
    /**
     * Overlay shown while the first page loads; onPageFinished hides it.
     */
    private View mLoadingView;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back and forward history together with the URL and type, so onCreate
        // can rebuild the screen without a fresh load.
        mWebView.saveState(outState);
        outState.putString(CONSTATACION_URL, mConstatacionURL);
        outState.putString(TIPO_KEY, mTipo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constatacion_cai);
        mWebView = (WebView)findViewById(R.id.webview);

        // On recreation the type and URL are read back from the bundle, and the intent is not
        // consulted.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
            mConstatacionURL = savedInstanceState.getString(CONSTATACION_URL);
            mTipo = savedInstanceState.getString(TIPO_KEY);
        } else {
            if (getIntent() != null) {
                mTipo = getIntent().getStringExtra(TIPO_CONSTATACION);
                // The constants sit on the left of equals, so a missing extra (null) falls through
                // every branch without throwing.
                if (CON_CAI.equals(mTipo)) {
                    mConstatacionURL = ServicesURL.getConstanciaConCAIURL(this);
                } else if (SIN_CAI.equals(mTipo)) {
                    mConstatacionURL = ServicesURL.getConstanciaSinCAIURL(this);
                } else if (CON_CAE.equals(mTipo)) {
                    mConstatacionURL = ServicesURL.getConstanciaConCAEURL(this);
                } else if (CON_CAEA.equals(mTipo)) {
                    mConstatacionURL = ServicesURL.getConstanciaConCAEAURL(this);
                }
            }
        }

        // The title is the comprobante string, a space, then a suffix per type; for example,
        // CON_CAE gives the comprobante text, a space, then the con_CAE text.
        String toolbarTitle = getString(R.string.comprobante) + " ";
        // A type that matches no case leaves the title as the base word followed by a trailing
        // space.
        switch (mTipo) {
            case CON_CAE: toolbarTitle += getString(R.string.con_CAE); break;
            case CON_CAI: toolbarTitle += getString(R.string.con_CAI); break;
            case CON_CAEA: toolbarTitle += getString(R.string.con_CAEA); break;
            case SIN_CAI: toolbarTitle += getString(R.string.sin_CAI); break;
        }
        setTitle(toolbarTitle);

        mWebView = (WebView)findViewById(R.id.webview);

        mPrevControl = (ImageView) findViewById(R.id.prev);
        mNextControl = (ImageView) findViewById(R.id.next);
        mPrintControl = (ImageView) findViewById(R.id.print);
        mReloadControl = (ImageView) findViewById(R.id.reload);
        mHomeControl = (ImageView) findViewById(R.id.home);

        mLoadingView = findViewById(R.id.loading_view);

        // The user agent comes from AppUtils and is built from this WebView; it is set before the
        // loadUrl below, so the first request already carries it.
        String webUserAgent = AppUtils.getWebUserAgent(mWebView, this);
        mWebView.getSettings().setUserAgentString(webUserAgent);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Only onPageFinished does any work; the start and error overrides add no behaviour of
        // their own.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Returns true only for request URLs ending in .ico; below API 21 the path stays
            // empty, so it returns false there.
            private boolean avoidHttpErrorOnRequest(WebResourceRequest request) {
                String requestPath = "";
                if (Build.VERSION.SDK_INT >= 21) {
                    requestPath = request.getUrl().toString();
                }
                return requestPath.endsWith(".ico");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished page load, so the prev and next tints follow the
                // WebView's current history.
                updateWebViewControls();
                // Hiding the overlay is posted to the view's queue rather than done inline, and
                // the visibility check avoids posting once the overlay is already gone.
                if (mLoadingView.getVisibility() == View.VISIBLE) {
                    mLoadingView.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        // A restored instance gets its previous page back from the saved state; only a fresh start
        // loads the URL and shows the overlay.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            mWebView.loadUrl(mConstatacionURL);
            mLoadingView.setVisibility(View.VISIBLE);
        }

        // Listeners are attached and the tints set once here; later tint changes come from
        // onPageFinished.
        initWebViewControls();
        updateWebViewControls();
    }

    /**
     * Wires the five toolbar buttons to WebView actions; prev and next do nothing when there is no
     * history in that direction.
     */
    private void initWebViewControls() {
        mPrevControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

        mNextControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
            }
        });

        mReloadControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.reload();
            }
        });

        mHomeControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home navigates to the start URL chosen in onCreate, whatever page is currently
                // shown.
                mWebView.loadUrl(mConstatacionURL);
            }
        });

        mPrintControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int androidVersion = Build.VERSION.SDK_INT;
                // Printing a WebView needs API level 19; on older levels the user gets a toast and
                // nothing is printed.
                boolean canPrintWebView = androidVersion >= 19;

                if (!canPrintWebView) {
                    Toast.makeText(ConstatacionComprobantesActivity.this, R.string.cannot_access_printer, Toast.LENGTH_LONG).show();
                    return;
                }

                // HTMLPrinter builds the job from the current page and is given the R.string.AFIP
                // text; a null result shows the general error toast.
                PrintJob job = HTMLPrinter.createWebPrintJob(ConstatacionComprobantesActivity.this, mWebView, getString(R.string.AFIP));
                if (job == null) {
                    Toast.makeText(ConstatacionComprobantesActivity.this, R.string.error_general, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });
    }

    private void updateWebViewControls() {
        // Each control is tinted white when usable and gray when not: prev and next follow the
        // WebView history, and print follows the same API 19 check as the print handler.
        mPrevControl.setColorFilter(mWebView.canGoBack() ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.gray));
        mNextControl.setColorFilter(mWebView.canGoForward() ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.gray));

        int androidVersion = Build.VERSION.SDK_INT;
        boolean canPrintWebView = androidVersion >= 19;

        mPrintControl.setColorFilter(canPrintWebView ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.gray));
    }
}
