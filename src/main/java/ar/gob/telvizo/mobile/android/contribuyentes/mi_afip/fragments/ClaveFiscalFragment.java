/*
 * Hosts a WebView that shows the page from ServicesURL.getClaveFiscalURL(), with one overlay view
 * for loading and one for errors. onCreateView sets up the WebView and attaches a client that
 * shows the loading view when a page starts and swaps it for the WebView when the page finishes.
 * The client shows the error view for failed requests, except those for icons, fonts and images.
 * performLogin is called by the retry button: it clears cookies, resets the three views and
 * reloads the page. onSaveInstanceState writes the WebView state into the Bundle that onCreateView
 * restores from.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.AFIPCookieManager;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.ServicesURL;

/**
 * Fragment para el clave fiscal. Renderiza el Webview
 */
public class ClaveFiscalFragment extends Fragment {
    //region Fields

    //***************************************************************************
    //                              Fields
    //***************************************************************************

    private WebView mWebView;
    /**
     * Starts invisible; only the client's error callbacks make it visible again, and performLogin
     * hides it.
     */
    private View mErrorView;
    /**
     * Shown while a page loads and hidden when onPageFinished runs.
     */
    private View mLoadingBaseView;

    //endregion

    //region Activity live cycle

    //***************************************************************************
    //                              Activity live cycle
    //***************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_clave_fiscal, container, false);

        mWebView = (WebView) rootView.findViewById(R.id.web_view);
        mWebView.getSettings().setUserAgentString(AppUtils.getMozillaUserAgent(mWebView, getContext()));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setNeedInitialFocus(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The callbacks read mLoadingBaseView and mErrorView, which are assigned further down in
        // this method, and they change visibility through post() calls on the views.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The check skips posting a redundant update when a page sends several start
                // events.
                if (mLoadingBaseView.getVisibility() != View.VISIBLE) {
                    mLoadingBaseView.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingBaseView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // If the failed request was for an icon, font or image, the error view stays
                // hidden.
                if (avoidHttpErrorOnRequest(request)) {
                    return;
                }

                mErrorView.post(new Runnable() {
                    public void run() {
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                });

                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                //Ignora errores de iconos, fuentes e imagenes
                if (avoidHttpErrorOnRequest(request)) {
                    return;
                }

                mErrorView.post(new Runnable() {
                    public void run() {
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                });

                super.onReceivedHttpError(view, request, errorResponse);
            }

            private boolean avoidHttpErrorOnRequest(WebResourceRequest request) {
                String requestURLString = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    requestURLString = request.getUrl().toString();
                }

                return requestURLString.endsWith(".ico") ||
                        requestURLString.contains("font") ||
                        requestURLString.contains("png") ||
                        requestURLString.contains("jpeg") ||
                        requestURLString.contains("jpg");
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The WebView may be INVISIBLE after performLogin; it is shown once any page
                // finishes, even if the error view is also visible.
                if(mWebView.getVisibility() != View.VISIBLE){
                    mWebView.post(new Runnable() {
                        public void run() {
                            mWebView.setVisibility(View.VISIBLE);
                        }
                    });
                }

                if (mLoadingBaseView.getVisibility() != View.INVISIBLE) {
                    mLoadingBaseView.post(new Runnable() {
                        public void run() {
                            mLoadingBaseView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        });

        // A saved Bundle means the fragment is being recreated, so the pages saved in
        // onSaveInstanceState come back instead of a fresh load.
        if (savedInstanceState != null) {
            //Restaura el webView
            mWebView.restoreState(savedInstanceState);
        } else {
            //Carga el webview
            mWebView.loadUrl(ServicesURL.getClaveFiscalURL());
        }

        mLoadingBaseView = rootView.findViewById(R.id.loading_base_view);
        mErrorView = rootView.findViewById(R.id.error_view);
        // Reset to INVISIBLE so an error shown earlier does not carry over when the view is
        // recreated.
        mErrorView.setVisibility(View.INVISIBLE);

        rootView.findViewById(R.id.retry_load_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogin();
            }
        });

        return rootView;
    }

    //endregion

    //region Actions

    public void performLogin() {
        //Reinicia las cookies
        AFIPCookieManager.getInstance().clear();
        // The views are reset before the load so the loading overlay covers the page until
        // onPageFinished swaps them back.
        mErrorView.setVisibility(View.INVISIBLE);
        mLoadingBaseView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.INVISIBLE);

        //Las cookies no estan configuradas
        if(!MiAFIPApplication.getInstance().areCookiesSetup()){
            // Cookies are set up again only when the application reports they are not ready, just
            // before the page is loaded again.
            MiAFIPApplication.getInstance().setupCookies();
        }

        //Carga el webview
        mWebView.loadUrl(ServicesURL.getClaveFiscalURL());
    }

    //endregion

    //region Live cycle

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers a save that happens before onCreateView has assigned the WebView.
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    //endregion
}
