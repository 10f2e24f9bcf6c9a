/*
 * Hosts the web login inside a WebView. newInstance packs the auth URL, system id, service host
 * and UI configuration into arguments; onCreate reads them back and enables cookies; onCreateView
 * builds the views and a custom WebView client. performLogin clears the cookie store and loads the
 * auth URL, and as pages load the client switches between the loading, error and WebView views and
 * reports progress to an attached OnLoginFragmentListener. When a page from the service host
 * finishes loading, the client reads the stored cookie value for that URL and the page body HTML
 * and hands them to the owning AFIPWebAuthActivity through finishLogin. performLogin uses the
 * views, so it must run after onCreateView.
 */
package ar.gob.telvizo.mobile.android.library.liblogin.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.library.liblogin.R;
import ar.gob.telvizo.mobile.android.library.liblogin.activities.AFIPWebAuthActivity;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.AppUtils;
import ar.gob.telvizo.mobile.android.library.liblogin.model.LoginUIConfiguration;
import ar.gob.telvizo.mobile.android.library.liblogin.segInfo.AFIPCookieManager;
import ar.gob.telvizo.mobile.android.library.liblogin.webview.AFIPWebAuthWebViewClient;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AuthAFIPFragment extends Fragment {
    // Fragment parameters
    private static final String LOGIN_CONFIG = "login_config";
    /**
     * Argument keys private to this fragment. SERVICE_HOST's value differs from the activity's
     * key, but newInstance and onCreate both use this constant.
     */
    private static final String SYSTEM_ID = "system_id";
    private static final String SERVICE_HOST = "service_page";
    private static final String AUTH_URL = "auth_url";
    private static final String COOKIE = "cookie";

    /**
     * Set in onAttach only when the host implements OnLoginFragmentListener, and cleared in
     * onDetach, so every use checks it for null.
     */
    private OnLoginFragmentListener mListener;
    // Arguments
    private String mServiceHost;
    private boolean mDoingLogin;
    private String mSystemID;
    private AFIPWebAuthWebViewClient mWebViewClient;
    private String mAuthUrl;

    private WebView mWebView;
    private boolean mAvoidSSLErrors;
    private View mErrorView;
    private TextView mErrorMessageTextView;
    private View webViewFrame;
    private View mLoadingBaseView;
    private ImageView imgRefresh;

    /**
     * Becomes true once a service-host URL has been seen, which stops the URL callbacks from
     * calling loggingIn again; performLogin resets it.
     */
    private  boolean mLoggingIn;

    /**
     * Receiver of finishLogin; it is set only when the fragment is attached to
     * AFIPWebAuthActivity.
     */
    private AFIPWebAuthActivity mActivity;
    /**
     * Boxed flag that setupCookies writes in onCreate on both its paths, so it is set before
     * performLogin unboxes it.
     */
    private Boolean mCookiesSetupDone;
    private LoginUIConfiguration mLoginUIConfiguration;

    private View mTopNavbar;
    private View loginHeader;
    private ImageView loginIcon;
    private LinearLayout backBtn;
    private TextView titleText;
    private TextView titleBackText;
    private ImageView headerIcon;
    public AuthAFIPFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the values into an arguments Bundle so the fragment manager can recreate the fragment
     * with them through the empty constructor.
     */
    public static AuthAFIPFragment newInstance(String authUrl, String systemId, String host, LoginUIConfiguration loginUIConfiguration) {
        AuthAFIPFragment fragment = new AuthAFIPFragment();
        Bundle args = new Bundle();
        args.putParcelable(LOGIN_CONFIG, loginUIConfiguration);
        args.putString(AUTH_URL, authUrl);
        args.putString(SYSTEM_ID, systemId);
        args.putString(SERVICE_HOST, host);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables cookies before any page loads; if this throws, performLogin tries again.
        setupCookies();
        if (getArguments() != null) {
            mLoginUIConfiguration = getArguments().getParcelable(LOGIN_CONFIG);
            mSystemID = getArguments().getString(SYSTEM_ID);
            mServiceHost = getArguments().getString(SERVICE_HOST);
            mAuthUrl = getArguments().getString(AUTH_URL);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_afip, container, false);
        mLoadingBaseView = view.findViewById(R.id.loading_base_view);

        mTopNavbar = view.findViewById(R.id.top_navbar_bg);
        loginHeader = view.findViewById(R.id.login_header);
        loginIcon = view.findViewById(R.id.login_icon);
        titleText = view.findViewById(R.id.internal_webview_title);
        titleBackText = view.findViewById(R.id.title_back);
        headerIcon = view.findViewById(R.id.header_image);

        backBtn = view.findViewById(R.id.btn_back);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the screen without setting a result, so the caller receives the default
                // canceled result.
                getActivity().finish();
            }
        });

        webViewFrame  = view.findViewById(R.id.webview_frame);
        mWebView  = view.findViewById(R.id.webview);
        if (savedInstanceState != null){
            // Restores the WebView's history after recreation; performLogin still loads the auth
            // URL again on the next resume.
            mWebView.restoreState(savedInstanceState);
        }
        mErrorView = view.findViewById(R.id.error_view);
        mErrorMessageTextView = view.findViewById(R.id.error_message);
        mErrorView.setVisibility(View.INVISIBLE);

        // The retry button and the refresh image both restart the whole login through
        // performLogin.
        view.findViewById(R.id.retry_load_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performLogin();
            }
        });
        final String agentOverride = AppUtils.getWebUserAgent( mWebView, getActivity() );
        mWebView.getSettings().setUserAgentString(agentOverride);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setNeedInitialFocus(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mAvoidSSLErrors = true;
        mDoingLogin = false;
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically (true);
        // The client is given the service host so that it can recognise the redirect back to the
        // application.
        mWebViewClient = new AFIPWebAuthWebViewClient(mServiceHost, getContext()){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // Returns false for every URL, so the WebView always loads the page itself; the
                // only effect is switching to the loading state on a redirect to the service host.
                if(wasRedirectedToApplication(url) && !mLoggingIn){
                    loggingIn();
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Delegates to the String overload, which never returns true, so this overload
                // also returns false.
                if(shouldOverrideUrlLoading(view, request.getUrl().toString())){
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("WILL LOAD URL", url);

                // The change is queued with post and runs from the view's message queue after this
                // callback returns.
                if(mLoadingBaseView.getVisibility() != View.VISIBLE){
                    mLoadingBaseView.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingBaseView.setVisibility(View.VISIBLE);
                        }
                    });
                }
                if(mListener != null) {
                    mListener.onWebPageDidStartLoading();
                }
                // Catches the redirect as its load starts, so the login page is hidden before the
                // result page renders.
                if(wasRedirectedToApplication(url) && !mLoggingIn){
                    loggingIn();
                }
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Filtered requests leave the screen unchanged, so a failed icon or off-site
                // resource does not bring up the error view.
                if(avoidHttpErrorOnRequest(request)) return;

                if(mListener != null) mListener.onAuthenticationFailed(error.toString());
                // The error view is shown without a new message, so it keeps whatever text
                // mErrorMessageTextView last held.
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
                // Never load a page whose certificate could not be verified
                handler.cancel();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse){
                // Same filtering and handling as onReceivedError, applied to responses that carry
                // an HTTP error status.
                if(avoidHttpErrorOnRequest(request)) return;

                if(mListener != null) mListener.onAuthenticationFailed(errorResponse.toString());
                mErrorView.post(new Runnable() {
                            @Override
                            public void run() {
                                mErrorView.setVisibility(View.VISIBLE);
                            }
                        });
                        super.onReceivedHttpError(view, request, errorResponse);
            }

            // Ignores errors on icons, fonts, missing resources and hosts outside AFIP
            private boolean avoidHttpErrorOnRequest(WebResourceRequest request){
                String pageUrlRequest = request.getUrl().toString();
                // Matching uses substrings of the full URL, so a URL with font anywhere in its
                // path is skipped even on an accepted host.
                return pageUrlRequest.endsWith(".ico") || pageUrlRequest.contains("font")
                        || pageUrlRequest.contains("RES_NOT_FOUND")
                        || (!pageUrlRequest.contains("telvizo.gob.ar") && !pageUrlRequest.contains("afip.gov.ar"));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(mListener != null){
                    mListener.onWebPageDidFinishLoading();
                }
                Log.d("DID LOAD URL", url);
                // Runs whether or not mLoggingIn is already set, so every finished service-host
                // page ends the login.
                if(wasRedirectedToApplication(url)){
                    loggingIn();
                    try {
                        // If the URL fails to parse, the rest is skipped silently and the loading
                        // view stays up.
                        URI aURI = new URI(url);
                        // Cookie value stored for this exact URL; the header map is passed on
                        // empty.
                        final String cookieValue = AFIPCookieManager.getInstance().getCookieValue(aURI.toString());
                        final Map<String, String> headerValues = new HashMap<>();
                        // Stops any loading still in progress before the page body is read.
                        mWebView.stopLoading();
                        mWebView.evaluateJavascript(
                                "(function() { return (document.getElementsByTagName('body')[0].innerHTML); })();",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                        String html = s;
                                        while(html.contains("\"\\u003C")) {
                                            html = html.replace("\"\\u003C", "<");
                                        }
                                        while(html.contains("\\u003C")) {
                                            html = html.replace("\\u003C", "<");
                                        }
                                        while(html.contains("\\u003E\"")) {
                                            html = html.replace("\\u003E\"", ">");
                                        }
                                        while(html.contains("\\u003E")) {
                                            html = html.replace("\\u003E", ">");
                                        }
                                        // Trims a quote left at either end, which happens when the
                                        // body does not begin with < or end with >.
                                        if (html.endsWith("\"")) {
                                            html = html.substring(0, html.length() - 1);
                                        }
                                        if(html.startsWith("\"")){
                                            html = html.substring(1);
                                        }
                                        // The other escapes of the returned JSON string (quotes,
                                        // backslashes, line breaks) are undone by reading it back.
                                        try {
                                            // Wrapping the text in a JSON array lets the parser
                                            // undo the remaining escapes; on a parse error, html
                                            // keeps them.
                                            html = new JSONArray("[\"" + html + "\"]").getString(0);
                                        } catch (JSONException ignored) {
                                        }

                                        // The result reaches the caller only if mActivity is set,
                                        // which requires the fragment to be hosted by
                                        // AFIPWebAuthActivity.
                                        mActivity.finishLogin(cookieValue, headerValues, html);

                                    }
                                });

                    } catch (URISyntaxException ignored) {
                    }
                }
                else{
                    // Any other finished page is shown in the WebView, and the loading view is
                    // hidden.
                    if(mWebView.getVisibility()!= View.VISIBLE){
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    if(mLoadingBaseView.getVisibility() != View.INVISIBLE){
                        mLoadingBaseView.post(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingBaseView.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }
        };
        mWebView.setWebViewClient(mWebViewClient);

        imgRefresh = (ImageView) view.findViewById(R.id.img_refresh);
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogin();
            }
        });

        configureUI(mLoginUIConfiguration);
        return view;
    }

    private void configureUI(LoginUIConfiguration loginUIConfiguration){

        // Without a configuration, the header and both icons are hidden and the default titles
        // stay.
        if(loginUIConfiguration == null){
            loginHeader.setVisibility(View.GONE);
            loginIcon.setVisibility(View.GONE);
            headerIcon.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0,0, 0, 0);
            return;
        }

        if(loginUIConfiguration.getTitleTextTxt() != null) titleText.setText(loginUIConfiguration.getTitleTextTxt());
        if(loginUIConfiguration.getBackTextTxt() != null) titleBackText.setText(loginUIConfiguration.getBackTextTxt());

        // Full-screen mode hides the header and the login icon and stretches the WebView with zero
        // margins; colours and the header icon stay as laid out.
        if(loginUIConfiguration.getFullScreenWebView()){
            loginHeader.setVisibility(View.GONE);
            loginIcon.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0,0, 0, 0);
            mWebView.setLayoutParams(params);
            return;
        }

        loginHeader.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string, so
        // the configuration must hold a valid color here.
        loginHeader.setBackgroundColor(Color.parseColor(loginUIConfiguration.getHeaderColor()));
        loginIcon.setImageURI(loginUIConfiguration.getLoginIconURI());
        loginIcon.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loginIcon.getLayoutParams();
        // Only the top margin is replaced; the other margins keep their layout values.
        params.setMargins(params.leftMargin, loginUIConfiguration.getHeaderIconMarginTop(), params.rightMargin, params.bottomMargin);
        loginIcon.setLayoutParams(params);

        mTopNavbar.setBackgroundColor(Color.parseColor(loginUIConfiguration.getHeaderColor()));

        // Without a header icon URI, the header icon keeps its laid-out visibility.
        if(loginUIConfiguration.getHeaderIconURI() != null) {
            headerIcon.setVisibility(View.VISIBLE);
            headerIcon.setImageURI(loginUIConfiguration.getHeaderIconURI());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts are optional: a host that is neither type gets no progress callbacks and
        // receives no finishLogin call.
        if (context instanceof OnLoginFragmentListener) {
            mListener = (OnLoginFragmentListener) context;
        }
        if (context instanceof AFIPWebAuthActivity) {
            mActivity = (AFIPWebAuthActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnLoginFragmentListener {
        void onWebPageDidStartLoading();
        void onWebPageDidFinishLoading();
        void onAuthenticationFailed(String errorMessage);
    }

    public void performLogin(){
        // Clearing the stored cookies makes each attempt start without the previous session, and
        // resetting mLoggingIn lets the next service-host redirect be caught again.
        AFIPCookieManager.getInstance().clear();   // Se actualiza cookies
        mLoggingIn = false;
        mDoingLogin = false;
        mErrorView.setVisibility(View.INVISIBLE);
        mLoadingBaseView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.INVISIBLE);

        // Retries cookie setup if the call made in onCreate threw.
        if(!mCookiesSetupDone)
            setupCookies();

        // With system id 42, the loaded URL is mAuthUrl followed by ?action=SYSTEM&system=42; with
        // a null or empty id, the auth URL is loaded unchanged.
        if(mSystemID != null && !mSystemID.equals("")){
            mWebView.loadUrl(mAuthUrl + "?action=SYSTEM&system=" + mSystemID);
        }
        else mWebView.loadUrl(mAuthUrl);

    }

    private boolean wasRedirectedToApplication(String url){
        boolean wasRedirected = false;
        // Lowercasing plus the ignore-case comparison makes the host match case-insensitive; a
        // null mServiceHost, a URL without a host, or a URL that fails to parse gives false.
        url = url.toLowerCase();

        try {
            final URI aURI = new URI(url);
            wasRedirected = aURI.getHost() != null && aURI.getHost().equalsIgnoreCase(mServiceHost);
        } catch (final URISyntaxException ignored){
        }

        return wasRedirected;
    }

    /**
     * Hides the WebView and the error view and shows the loading view, so the user does not see
     * the redirect page while the result is collected.
     */
    private void loggingIn(){
        mLoggingIn = true;
        if(mWebView.getVisibility() != View.INVISIBLE) {
            mWebView.setVisibility(View.INVISIBLE);
        }

        if(mErrorView.getVisibility() != View.INVISIBLE) {
            mErrorView.setVisibility(View.INVISIBLE);
        }

        if(mLoadingBaseView.getVisibility() != View.VISIBLE) {
            mLoadingBaseView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadingBaseView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public OnLoginFragmentListener getListener(){
        return mListener;
    }



    /**
     * mDoingLogin is reset even before the views exist, but in that case nothing is shown. The
     * null check is repeated inside the Runnable because it runs later.
     */
    public void showError(final String errorMessage){
        mDoingLogin = false;
        if (mErrorView == null) return;
        mErrorView.post(new Runnable() {
            @Override
            public void run() {
                if (mErrorView == null) return;
                mErrorMessageTextView.setText(errorMessage);
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showError(int errorID){
        // getString needs the fragment to be attached to a context.
        showError(getString(errorID));
    }

    public void onConnectionStatusChanged(boolean connected){
        // Only a lost connection is handled here; regaining it does not restart the login, which
        // waits for the next resume or a retry.
        if(!connected){
            showError(R.string.no_internet_connection);
        }
    }

    /**
     * Makes the platform WebView CookieManager accept cookies and creates the AFIPCookieManager
     * singleton. Any exception is logged and leaves mCookiesSetupDone false, so performLogin tries
     * again.
     */
    public void setupCookies(){
        try {
            CookieManager.getInstance().setAcceptCookie(true);
            AFIPCookieManager.getInstance(); // Inicializa cookie storage
            mCookiesSetupDone = true;
        } catch(Exception e){
            Log.e("Error: ", e.toString());
            mCookiesSetupDone = false;
        }
    }

}
