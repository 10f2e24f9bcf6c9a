/*
 * Fragment that runs a web login inside a WebView and watches each page load for a redirect away
 * from the authentication host to one of the service domains. When such a redirect is seen, it
 * hides the page and shows a loading view. On a background thread it then refreshes the app
 * configuration if needed and fetches the citizen's data for the session, reporting the result to
 * the host through OnLoginFragmentListener. mLoggingIn and mDoingLogin keep the loading switch and
 * the fetch from running more than once per attempt, and performLogin resets them, clears cookies
 * and loads the auth URL. Calls depend on order: onCreate builds mEnvironment, onCreateView wires
 * the views and WebView, and only then may performLogin be called.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal.Ciudadano;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.AFIPCookieManager;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPWS;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link OnLoginFragmentListener} interface
 * to handle interaction events.
 */
public class AuthAFIPFragment extends Fragment {

    private WebView mWebView;
    private View mLoadingBaseView, mErrorView;
    private OnLoginFragmentListener mListener;
    private static final String APP_SERVICE = "app_service";
    private String mAppService;
    public static final String SYSTEM_ID = "system_id";
    private Environment mEnvironment;
    /**
     * mLoggingIn makes loggingIn run once per attempt, and mDoingLogin lets only one fetch thread
     * start. mAvoidSSLErrors is set in onCreateView from the environment.
     */
    private boolean mLoggingIn, mDoingLogin, mAvoidSSLErrors /* Testing environment */;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param environment System manager
     * @return A new instance of fragment AuthAFIPFragment.
     */
    public static AuthAFIPFragment newInstance(Environment environment) {
        AuthAFIPFragment fragment = new AuthAFIPFragment();
        Bundle args = new Bundle();
        // The environment is stored by name and system id, and onCreate rebuilds it with
        // Environment.getEnvironment.
        args.putString("ENVIRONMENT", environment.getEnvironment());
        args.putString(SYSTEM_ID, environment.getSystemID());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param environment System manager
     * @return A new instance of fragment AuthAFIPFragment.
     */
    public static AuthAFIPFragment newInstance(Environment environment, String appService) {
        AuthAFIPFragment fragment = new AuthAFIPFragment();
        Bundle args = new Bundle();
        args.putString("ENVIRONMENT", environment.getEnvironment());
        args.putString(SYSTEM_ID, environment.getSystemID());
        args.putString(APP_SERVICE, appService);
        fragment.setArguments(args);

        return fragment;
    }

    public AuthAFIPFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppService = "config.aspx";

        if (getArguments() != null) {
            String environment = getArguments().getString("ENVIRONMENT");
            String systemId = getArguments().getString(SYSTEM_ID);
            mAppService = getArguments().getString(APP_SERVICE, "config.asp");
            // mEnvironment is assigned only when arguments exist, and onCreateView dereferences
            // it, so the fragment must be created through newInstance.
            mEnvironment = Environment.getEnvironment(environment, systemId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_auth_afip, container, false);
        mLoadingBaseView = view.findViewById(R.id.loading_base_view);
        mWebView = (WebView) view.findViewById(R.id.webview);
        if (savedInstanceState != null) {
            // Restores the WebView's back/forward history saved in the bundle, so a recreated
            // fragment resumes its pages.
            mWebView.restoreState(savedInstanceState);
        }
        mErrorView = view.findViewById(R.id.error_view);
        mErrorView.setVisibility(View.INVISIBLE);
        // Retrying repeats the whole flow, including clearing cookies, rather than reloading the
        // current page.
        view.findViewById(R.id.retry_load_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performLogin();
            }
        });

        String userAgent = AppUtils.getWebUserAgent(mWebView, getActivity());
        mWebView.getSettings().setUserAgentString(userAgent);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setNeedInitialFocus(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(false);

        mAvoidSSLErrors = false;
        mDoingLogin = false;

        // In testing environments, remote WebView debugging is enabled where the API exists (level
        // 19 and up), and certificate errors are later accepted in onReceivedSslError.
        if (mEnvironment.isTestingEnvironment()) {
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            mAvoidSSLErrors = true;
        }

        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below Lollipop this returns false without inspecting the URL. Otherwise it
                // delegates to the String overload.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                // Returning false still lets the WebView load the redirected page itself, so the
                // configuration and citizen fetch happens later in onPageFinished.
                if (wasRedirectedToApplication(url)) {

                    if (!mLoggingIn) {
                        loggingIn();
                    }
                }

                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("WILL LOAD URL", url);
                if (mLoadingBaseView.getVisibility() != View.VISIBLE) {
                    // Visibility changes are posted to the view's queue so they run on the UI
                    // thread.
                    mLoadingBaseView.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingBaseView.setVisibility(View.VISIBLE);
                        }
                    });
                }
                if (mListener != null) {
                    mListener.onWebPageDidStartLoading();
                }

                // This repeats the redirect check made in shouldOverrideUrlLoading, so the loading
                // view appears from whichever callback sees the matching URL first. mLoggingIn
                // keeps loggingIn to a single call.
                if (wasRedirectedToApplication(url)) {
                    if (!mLoggingIn) {
                        loggingIn();
                    }
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Filtered requests are ignored completely: no listener call, no error view, and
                // no call to the superclass.
                if (avoidHttpErrorOnRequest(request)) {
                    return;
                }

                if (mListener != null) {
                    mListener.onAuthenticationFailed(error.toString());
                }
                mErrorView.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                });
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // With mAvoidSSLErrors set (testing), the page keeps loading despite the
                // certificate error. Otherwise the load is cancelled and the error view is shown.
                if (mAvoidSSLErrors) {
                    handler.proceed();
                } else {
                    handler.cancel();
                    showError();
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (avoidHttpErrorOnRequest(request)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onAuthenticationFailed(errorResponse.toString());
                }
                mErrorView.post(new Runnable() {
                    @Override
                    public void run() {
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                });
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            private boolean avoidHttpErrorOnRequest(WebResourceRequest request) {
                String url = "";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }

                // A request is ignored when its URL ends in .ico, contains "font", or is on
                // neither listed domain, and in a testing environment every request is ignored.
                // For example, a stylesheet on another host is ignored, while a page on a listed
                // domain without "font" reaches the error handling outside testing.
                if (url.endsWith(".ico") || mEnvironment.isTestingEnvironment() || url.contains("font") || (!(url.contains("telvizo.gob.ar") || url.contains("afip.gov.ar")))) {
                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                if (mListener != null) {
                    mListener.onWebPageDidFinishLoading();
                }

                Log.d("DID LOAD URL", url);

                if (wasRedirectedToApplication(url)) {
                    // onPageFinished can fire more than once for the redirected page. Only the
                    // first call starts a fetch thread, until showError or performLogin resets the
                    // flag.
                    if (mDoingLogin) {
                        return;
                    }
                    mDoingLogin = true;
                    loggingIn();
                    // Configuration and citizen requests start on a new thread instead of the
                    // WebView callback thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            fetchConfiguration(url);
                        }
                    }).start();
                } else {
                    // Any page that is not the redirect is the login form itself, so the WebView
                    // is revealed and the loading view hidden.
                    if (mWebView.getVisibility() != View.VISIBLE) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    if (mLoadingBaseView.getVisibility() != View.INVISIBLE) {
                        mLoadingBaseView.post(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingBaseView.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
        });

        return view;
    }

    private void fetchConfiguration(String url) {
        // When an update is needed, the citizen fetch runs only after the configuration call
        // answers, whatever its success flag says.
        if (MiAFIPConfig.getInstance().needsToUpdate(getContext())) {
            MiAFIPWS.getInstance(MiAFIPApplication.getInstance().getRequestQueue()).configuration(getContext(), new MiAFIPWS.ConfigurationListener() {
                @Override
                public void configSaved(boolean success) {
                    getCiudadanoFromSession();
                }
            });
        } else {
            getCiudadanoFromSession();
        }
    }

    private void getCiudadanoFromSession() {
        MiAFIPWS.getInstance(MiAFIPApplication.getInstance().getRequestQueue()).getInformacionDelCiudadano(getContext(), new MiAFIPWS.InformacionCiudadanoListener() {
            @Override
            public void onResult(Ciudadano ciudadano, JSONObject jsonCiudadano) {
                // A result missing either the parsed citizen or its JSON counts as a failure. The
                // message is the localized default login error, or "Error" when the fragment has
                // no context.
                if (ciudadano == null || jsonCiudadano == null) {
                    if (getListener() != null) {
                        String defaultErrorMessage = "Error";
                        if (getContext() != null) {
                            defaultErrorMessage = getContext().getString(R.string.default_login_error);
                        }
                        getListener().onAuthenticationFailed(defaultErrorMessage);
                    }
                    showError();
                } else {
                    if (getListener() != null) {
                        getListener().onAuthenticationSuccess(ciudadano, jsonCiudadano);
                    }
                }
            }

            @Override
            public void onError(Exception exception, boolean cookiesExpired) {
                String defaultError = "Error";

                // The exception's message is used only while the fragment has no context; with a
                // context it is replaced by the localized default. For example, a timeout while
                // attached reports the default login error, not the timeout text.
                if (exception != null) {
                    defaultError = exception.getLocalizedMessage();
                }

                if (getContext() != null) {
                    defaultError = getContext().getString(R.string.default_login_error);
                }

                if (getListener() != null) {
                    getListener().onAuthenticationFailed(defaultError);
                }
                showError();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host context that implements the interface becomes the listener. Otherwise
        // mListener stays null, and every event is dropped because each call checks for null
        // first.
        if (context instanceof OnLoginFragmentListener) {
            mListener = (OnLoginFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach stops callbacks that finish later from reaching the
        // departed activity.
        mListener = null;
    }

    /**
     * This interface may be implemented by activities that contain this
     * fragment to receive the page loading and authentication events.
     */
    public interface OnLoginFragmentListener {

        void onWebPageDidStartLoading();

        void onWebPageDidFinishLoading();

        void onAuthenticationSuccess(Ciudadano ciudadano, JSONObject jsonCiudadano);

        void onAuthenticationFailed(String message);

    }

    /**
     * Starts a fresh attempt and requires onCreateView to have run, because the views are used
     * directly. Resetting both flags lets the next redirect trigger loggingIn and a new fetch
     * again.
     */
    public void performLogin() {
        AFIPCookieManager.getInstance().clear();
        mLoggingIn = false;
        mDoingLogin = false;
        mErrorView.setVisibility(View.INVISIBLE);
        mLoadingBaseView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.INVISIBLE);

        // Cookie setup happens once per application, and later attempts reuse it.
        if (!MiAFIPApplication.getInstance().areCookiesSetup()) {
            MiAFIPApplication.getInstance().setupCookies();
        }

        mWebView.loadUrl(mEnvironment.getAuthURL());
    }

    private boolean wasRedirectedToApplication(String url) {
        url = url.toLowerCase();

        // The URL is lowercased before the check, so getAuthBaseURL must be lowercase for
        // startsWith to match. A URL counts as a redirect when it is outside the auth base URL and
        // contains either domain constant.
        return !url.startsWith(mEnvironment.getAuthBaseURL()) && (url.contains(Environment.AFIP_GOB_DOMAIN) || url.contains(Environment.AFIP_GOV_DOMAIN));
    }

    private void loggingIn() {
        mLoggingIn = true;
        if (mWebView.getVisibility() != View.INVISIBLE) {
            mWebView.setVisibility(View.INVISIBLE);
        }
        if (mErrorView.getVisibility() != View.INVISIBLE) {
            mErrorView.setVisibility(View.INVISIBLE);
        }
        if (mLoadingBaseView.getVisibility() != View.VISIBLE) {
            mLoadingBaseView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadingBaseView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public OnLoginFragmentListener getListener() {
        return mListener;
    }

    public void showError() {
        // Resetting mDoingLogin lets a later finished redirect page start another fetch. The null
        // checks cover calls made before onCreateView has set the view.
        mDoingLogin = false;
        if (mErrorView == null) {
            return;
        }
        mErrorView.post(new Runnable() {
            @Override
            public void run() {
                if (mErrorView == null) {
                    return;
                }
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

}
