package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.HTMLPrinter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.IntentHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.SessionAwareActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;

import com.crashlytics.android.Crashlytics;

/**
 * Actividad con WebView.
 */
public class InternalWebViewActivity extends SessionAwareActivity {


    /**
     * Entradas posibles
     */
    public static final String TITLE = "TITLE";
    /**
     * Keys for intent extras and for saved state. onCreate reads the same keys that
     * onSaveInstanceState writes.
     */
    public static final String INITIAL_URL = "INITIAL_URL";
    public static final String EXIT_ON_EXPIRED_SESSION = "EXIT_ON_EXPIRED_SESSION";
    public static final String CALLBACK = "CALLBACK";
    public static final String CALLBACK_OPERATION = "CALLBACK_OPERATION";
    /**
     * Operación de VEP
     */
    public static final String OPERATION_VEP = "OPERATION_VEP";
    /**
     * Snackbar de error de internet.
     */
    private Snackbar mSnackbar;
    /**
     * Web view
     */
    private WebView mWebView;

    /**
     * URL inicial de carga
     */
    private String mInitialURL;

    /**
     * Indica si se cerrará tras expirar la sesión.
     */
    private boolean mExitOnExpiredSession;
    /**
     * Título de ventana.
     */
    private String mTitle;
    /**
     * Indica que se está aguardando la llamada de retorno.
     */
    private boolean mLoadingCallback;
    /**
     * Si se define, se establece una URL de callback que se evalúa para determinar que debe completar la operación
     */
    private String mCallbackURL;
    /**
     * Código de la operación de callback.
     */
    private String mCallbackOp;

    /**
     * Guarda el estado del webview
     *
     * @param outState Instance State
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the WebView history in the same bundle. loadURL restores it instead of reloading
        // the initial URL.
        mWebView.saveState(outState);

        //Parametros de entrada de la configuración
        outState.putString(TITLE, mTitle);
        outState.putString(INITIAL_URL, mInitialURL);
        outState.putBoolean(EXIT_ON_EXPIRED_SESSION, mExitOnExpiredSession);

        //Retorno por llamada del servidor
        if (mCallbackOp != null) {
            // Callback values are written only when set. onCreate reads them back with a null
            // default.
            outState.putString(CALLBACK_OPERATION, mCallbackOp);
        }
        if (mCallbackURL != null) {
            outState.putString(CALLBACK, mCallbackURL);
        }
    }

    @Override
    public void onConnectionStatusChanged(boolean connected) {
        try {
            // Only a lost connection triggers anything here; regaining the connection does not
            // reload the page.
            if(!connected) {
                // Avoids stacking a new Snackbar while one is still shown or queued.
                if (mSnackbar == null || !mSnackbar.isShownOrQueued()) {
                    mSnackbar = Snackbar.make(mWebView, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG);
                    mSnackbar.show();

                    if(mWebView != null) {
                        // Posted to the WebView's message queue, so stopLoading runs on the main
                        // thread after the current message.
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.stopLoading();
                            }
                        });
                    }

                }
            }
        } catch (Exception exc) {
            // Failures here, such as creating a Snackbar before the view exists, are logged
            // instead of ending the activity.
            Crashlytics.logException(exc);
        }
    }

    private ImageView mPrevControl;
    private ImageView mNextControl;
    private ImageView mPrintControl;
    private ImageView mReloadControl;
    private ImageView mHomeControl;

    private View mLoadingView;
    private View mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internal_web_view);

        mWebView = (WebView) findViewById(R.id.webview);
        mPrevControl = (ImageView) findViewById(R.id.prev);
        mNextControl = (ImageView) findViewById(R.id.next);
        mPrintControl = (ImageView) findViewById(R.id.print);
        mReloadControl = (ImageView) findViewById(R.id.reload);
        mHomeControl = (ImageView) findViewById(R.id.home);
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);

        // INVISIBLE keeps the error view's space in the layout. reloadInitialURL hides it with
        // GONE.
        mErrorView.setVisibility(View.INVISIBLE);
        (findViewById(R.id.retry_load_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadInitialURL();
            }
        });

        //Valores por defecto
        mTitle = "AFIP";
        // Defaults used when neither saved state nor the intent supplies a value.
        mInitialURL = "https://www.telvizo.gob.ar";
        mExitOnExpiredSession = true;

        if (savedInstanceState != null) {
            // Saved state takes precedence over the intent, so a recreated activity keeps the
            // values it had rather than the ones it was launched with.
            mInitialURL = savedInstanceState.getString(INITIAL_URL);
            mTitle = savedInstanceState.getString(TITLE);
            mExitOnExpiredSession = savedInstanceState.getBoolean(EXIT_ON_EXPIRED_SESSION, true);
            mCallbackURL = savedInstanceState.getString(CALLBACK, null);
            mCallbackOp = savedInstanceState.getString(CALLBACK_OPERATION, null);
        } else {

            if (getIntent() != null) {

                // Extras override the defaults only when present. EXIT_ON_EXPIRED_SESSION defaults
                // to true.
                if (getIntent().getStringExtra(INITIAL_URL) != null) {
                    mInitialURL = getIntent().getStringExtra(INITIAL_URL);
                }

                if (getIntent().getStringExtra(TITLE) != null) {
                    mTitle = getIntent().getStringExtra(TITLE);
                }

                mExitOnExpiredSession = getIntent().getBooleanExtra(EXIT_ON_EXPIRED_SESSION, true);

                if (getIntent().getStringExtra(CALLBACK) != null) {
                    mCallbackURL = getIntent().getStringExtra(CALLBACK);
                }

                if (getIntent().getStringExtra(CALLBACK_OPERATION) != null) {
                    mCallbackOp = getIntent().getStringExtra(CALLBACK_OPERATION);
                }
            }
        }

        setTitle(mTitle);
        mLoadingCallback = false;

        //User-agent para el WebView
        String userAgent = AppUtils.getWebUserAgent(mWebView, this);

        mWebView.getSettings().setUserAgentString(userAgent);

        //Habilitar JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);
        //Habilitar viewport amplio
        mWebView.getSettings().setUseWideViewPort(true);
        //Guardar datos de formularios
        mWebView.getSettings().setSaveFormData(true);

        mWebView.getSettings().setSupportZoom(true);
        // Page scripts cannot open new windows on their own.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * Muestra la vista de carga al ser redirigido a la URL de callback.
             * Siempre continúa la carga en el WebView.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation, including the callback URL, inside this
                // WebView. A callback match only swaps the page for the loading view.
                if (wasRedirectedToCallback(url) && !mLoadingCallback) {
                    loadingCallback();
                }
                return false;
            }

            /**
             * {@inheritDoc}
             * <p>If you override this method, you must not call the method on the
             * parameter and you should return true (to cancel the load) or false
             * (to continue loading). Calling this default implementation when overriding this
             * method has undefined behavior. Note, however, that this method is not
             * called if you specify a custom {@link WebViewClient}
             * using {@link WebView#setWebViewClient(WebViewClient)}, or if you load
             * content using {@link WebView#loadData(String, String, String)}
             * or {@link WebView#loadDataWithBaseURL(String, String, String, String, String)}. Refer
             * to {@code shouldOverrideUrlLoading}, deprecated in API level 24,
             * for use on earlier API levels.
             * <p>Notes:
             * <ul>
             * <li>This method is not called for POST requests.</li>
             * <li>This method may not be called for requests that WebView thinks are
             * part of the current page, particularly if the navigation is within the
             * same document.</li>
             * </ul>
             *
             * @param view    The WebView that is initiating the callback.
             * @param request Object containing the details of the request.
             * @return True if the host application wants to leave the current WebView and handle
             * the url itself, otherwise return false.
             * @see #shouldOverrideUrlLoading(WebView, String) deprecated in API level 24
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Below Lollipop this returns false without checking the callback URL. From
                // Lollipop on it defers to the String overload, which always returns false.
                return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) && shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            /**
             * Notify the host application that a page has started loading. This method
             * is called once for each main frame load so a page with iframes or
             * framesets will call onPageStarted one time for the main frame. This also
             * means that onPageStarted will not be called when the contents of an
             * embedded frame changes, i.e. clicking a link whose target is an iframe.
             *
             * @param view    The WebView that is initiating the callback.
             * @param url     The url to be loaded.
             * @param favicon The favicon for this page if it already exists in the
             *                database.
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            /**
             * Report web resource loading error to the host application. These errors usually indicate
             * inability to connect to the server. Note that unlike the deprecated version of the callback,
             * the new version will be called for any resource (iframe, image, stylesheet etc).
             * Note: The default behavior is to show an error page, it can be suppressed by calling
             * WebView.setNetworkAvailable.
             *
             * @param view    The WebView that is initiating the callback
             * @param error   Information about the error
             */
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of secondary resources (icons, fonts, styles, images) and of the
                // callback URL are ignored, so they do not count as page errors.
                if(avoidHttpErrorOnRequest(request)) {
                    return;
                }

                mErrorView.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

                // Loading also ends on error, so the loading view is hidden and the controls are
                // refreshed.
                hideLoadingAndActivateControls();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mErrorView.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

                hideLoadingAndActivateControls();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                mErrorView.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

                hideLoadingAndActivateControls();
                // The default handler cancels the load on any certificate error.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            /**
             * Notify the host application of an HTTP error loading the resource. The
             * host application can handle errors from the server like 404 (page not
             * found) when the HTTP status code is >= 400. These errors happen when
             * the server returns a status code indicating that there was a problem
             * while servicing the request.
             *
             *
             * @param view         The WebView that is initiating the callback.
             * @param request      The originating request.
             * @param errorResponse Information about the error occured.
             */
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if(avoidHttpErrorOnRequest(request)) {
                    return;
                }

                int statusCode = errorResponse.getStatusCode();
                if(request.isForMainFrame() && (statusCode == 401 || statusCode == 403)) {
                    closeExpiredSession();
                    return;
                }

                mErrorView.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

                hideLoadingAndActivateControls();
                super.onReceivedHttpError(view, request, errorResponse);
            }

            private boolean avoidHttpErrorOnRequest(WebResourceRequest request) {
                String url = "";

                // Below Lollipop the URL stays empty, so no check matches and every error is
                // handled.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }


                return url.endsWith(".ico") || url.endsWith("woff2")
                        || url.contains("font") || url.endsWith("css") || url.endsWith("png") || url.endsWith("jpeg") || url.endsWith("jpg")
                        || wasRedirectedToCallback(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoadingCallback) {
                    // The callback page has loaded: the operation is complete and its code goes
                    // back to the caller.
                    setResult(RESULT_OK, new Intent().putExtra(CALLBACK_OPERATION, mCallbackOp));
                    finish();
                    return;
                }
                // The normal end of a load hides the loading view and refreshes the control tints.
                hideLoadingAndActivateControls();
            }
        });

        loadURL(savedInstanceState);

        //Inicias los controles de la página del webview
        initWebViewControls();

        updateWebViewControls();
    }

    public void loadURL(Bundle savedInstance) {
        if (savedInstance != null) {
            // A restored activity shows its saved history. The loading view is shown only for a
            // fresh load and is hidden again by onPageFinished or an error.
            mWebView.restoreState(savedInstance);
        } else {
            mWebView.loadUrl(mInitialURL);

            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingAndActivateControls() {
        // runOnUiThread lets this be called from any thread. Hiding the view is posted again to
        // the view's own queue.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateWebViewControls();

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
    }

    private void reloadInitialURL() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The null checks let this run even if the views are not bound.
                if(mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }

                if(mWebView != null) {
                    try {
                        mWebView.loadUrl(mInitialURL);
                    } catch(Exception exc) {
                        // When the load call throws, both the Snackbar and the error view are
                        // shown.
                        Crashlytics.logException( exc );
                        showError();

                        if(mErrorView != null) {
                            mErrorView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mErrorView != null) {
                                        mErrorView.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    private void showError() {
        // Same rule as in onConnectionStatusChanged: no new Snackbar while one is shown or queued.
        if(mSnackbar == null || !mSnackbar.isShownOrQueued()) {
            mSnackbar = Snackbar.make(mWebView, getString(R.string.error_general), Snackbar.LENGTH_LONG);
            mSnackbar.show();
        }
    }

    private boolean wasRedirectedToCallback(String sticky) {
        //Sin URL de callback definida nunca hay redirección
        if(mCallbackURL == null) {
            return false;
        }

        if(sticky == null) {
            return false;
        }

        if(mCallbackURL.isEmpty()) {
            return false;
        }

        return sticky.startsWith(mCallbackURL) || sticky.startsWith("https://" + mCallbackURL) || sticky.startsWith("http://" + mCallbackURL);
    }


    /**
     * Maneja retorno de callback.
     */
    private void loadingCallback() {
        mLoadingCallback = true;

        //Oculta el WebView y muestra la vista de carga
        if (mWebView.getVisibility() != View.INVISIBLE) {
            // The WebView is hidden while the callback page loads, so only the loading view is
            // seen.
            mWebView.setVisibility(View.INVISIBLE);
        }

        if (mLoadingView.getVisibility() != View.VISIBLE) {
            mLoadingView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public boolean exitOnExpiredSession() {
        // Comes from the intent or the saved state, and is true unless the caller passed false.
        return mExitOnExpiredSession;
    }

    /**
     * Inicializa controles de webview.
     */
    private void initWebViewControls() {
        mPrevControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and forward do nothing at the ends of the history.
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
                // Loads mInitialURL as a new history entry rather than going back.
                mWebView.loadUrl(mInitialURL);
            }
        });

        mPrintControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Printing needs API 19 (KITKAT); older devices get a message instead.
                boolean canPrint = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;


                if (!canPrint) {
                    Toast.makeText(InternalWebViewActivity.this, R.string.cannot_access_printer, Toast.LENGTH_LONG).show();
                } else {
                    // A null print job is treated as a failure.
                    if (HTMLPrinter.createWebPrintJob(InternalWebViewActivity.this, mWebView, "AFIP") == null) {
                        Toast.makeText(InternalWebViewActivity.this, R.string.error_general, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        mPrintControl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //Abrir una página de AFIP en el navegador externo
                startActivity(IntentHelper.viewURLInExternalBrowserIntent("https://servicios1.afip.gov.ar/host.asp"));
                // Returning true consumes the long click, so no regular click follows.
                return true;
            }
        });
    }

    /**
     * Actualiza estado de los controles del webview.
     */
    private void updateWebViewControls() {
        // White marks an available action and gray an unavailable one.
        mPrevControl.setColorFilter(mWebView.canGoBack() ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.gray));

        // Home follows canGoBack, because on the first page there is nowhere to return to.
        mHomeControl.setColorFilter(mWebView.canGoBack() ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.gray));

        mNextControl.setColorFilter(mWebView.canGoForward() ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.gray));

        boolean canPrint = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;

        mPrintControl.setColorFilter(canPrint ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.gray));
    }

    @Override
    public String screenName() {
        // Screen name reported to Google Analytics.
        return "internal_webview";
    }
}
