/*
 * Shows a scanned URL in a WebView, with a floating button that shares the URL as plain text. The
 * URL, mail and CUIT come from the saved state first and otherwise from the intent extras under
 * the public keys that DataFiscalActivity fills before starting this screen with VIEW_REQUEST. On
 * a fresh start with both mail and CUIT non-empty, it POSTs a Base64-encoded form of cuit, mail
 * and url to the address from ServicesURL; otherwise it loads the URL directly. After recreation
 * the WebView state is restored instead of reloading, and a progress view is shown while pages
 * load.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.datafiscal.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.ServicesURL;

import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;

public class ViewDataFiscalActivity extends BaseAppCompatActivity {

    // Intent vars
    public static final String URL = "url";
    public static final String DENUNCIA_MAIL = "mail";
    public static final String DENUNCIA_CUIT = "cuit";
    /**
     * Request code that DataFiscalActivity passes to startActivityForResult; it finishes itself
     * when a result with this code returns.
     */
    public static final int VIEW_REQUEST = 101;

    // Views
    private View mProgressView;

    // Variables
    private String mURL;
    private String mMail;
    private String mCUIT;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null values are stored, so onCreate's null checks fall back to the intent
        // extras for fields that were never set.
        if (mURL != null) outState.putString(URL, mURL);
        if (mMail != null) outState.putString(DENUNCIA_MAIL, mMail);
        if (mCUIT != null) outState.putString(DENUNCIA_CUIT, mCUIT);

        WebView webView = (WebView) findViewById(R.id.web_view);
        if (webView != null) {
            // WebView history goes into the same bundle; onCreate restores it rather than loading
            // the page again.
            webView.saveState(outState);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_data_fiscal);

        // For each field, the saved-state value wins over the intent extra; if neither is present,
        // the field stays null.
        if (savedInstanceState != null && savedInstanceState.getString(URL) != null) {
            mURL = savedInstanceState.getString(URL);

        } else if (getIntent() != null && getIntent().getStringExtra(URL) != null) {
            mURL = getIntent().getStringExtra(URL);
        }

        if (savedInstanceState != null && savedInstanceState.getString(DENUNCIA_MAIL) != null) {
            mMail = savedInstanceState.getString(DENUNCIA_MAIL);

        } else if (getIntent() != null && getIntent().getStringExtra(DENUNCIA_MAIL) != null) {
            mMail = getIntent().getStringExtra(DENUNCIA_MAIL);
        }

        if (savedInstanceState != null && savedInstanceState.getString(DENUNCIA_CUIT) != null) {
            mCUIT = savedInstanceState.getString(DENUNCIA_CUIT);

        } else if (getIntent() != null && getIntent().getStringExtra(DENUNCIA_CUIT) != null) {
            mCUIT = getIntent().getStringExtra(DENUNCIA_CUIT);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.shareFAB);
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_data_fiscal));
                    // mURL is shared exactly as received and may be null if neither source held
                    // it.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, mURL);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.compartir_usando)));

                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });

        mProgressView = findViewById(R.id.login_progress);
        // Visible from the start; the client below shows it when a page starts and hides it when
        // the page finishes.
        mProgressView.setVisibility(View.VISIBLE);

        // Set the web user agent
        WebView webView = (WebView) findViewById(R.id.web_view);
        String webUserAgent = AppUtils.getWebUserAgent(webView, this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString(webUserAgent);

        webView.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // getHandler is null while the view is detached, and then the update is skipped.
                // The posted task looks the progress view up again by id before changing it.
                if (mProgressView != null && mProgressView.getHandler() != null) {
                    mProgressView.getHandler().post(new Runnable() {
                        @Override
                        public void run() {

                            if (findViewById(R.id.login_progress) != null) {
                                findViewById(R.id.login_progress).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mProgressView != null && mProgressView.getHandler() != null) {
                    mProgressView.getHandler().post(new Runnable() {
                        @Override
                        public void run() {

                            if (findViewById(R.id.login_progress) != null) {
                                findViewById(R.id.login_progress).setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });

        // Any non-null bundle triggers restoreState, so mURL is used only on a fresh start, and
        // nothing loads when it is null.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);

        } else if (mURL != null) {

            if (mMail != null && !mMail.isEmpty() && mCUIT != null && !mCUIT.isEmpty()) {
                String url = ServicesURL.getDenunciaCUITMailURL(this);

                // The values are joined as given, and the whole string is Base64-encoded with
                // DEFAULT flags to form the POST body. Example: cuit "20", mail "a@b", url "u"
                // gives "cuit=20&mail=a@b&url=u" before encoding.
                String params = "cuit=" + mCUIT + "&mail=" + mMail + "&url=" + mURL;
                try {
                    webView.postUrl(url, Base64.encodeToString(params.getBytes("UTF-8"),
                            Base64.DEFAULT).getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always available on Java, so this fallback should not run; if it
                    // did, the URL would load without the parameters.
                    webView.loadUrl(mURL);
                }
            } else {
                webView.loadUrl(mURL);
            }
        }
    }

    @Override
    public void onConnectionStatusChanged(boolean connected) {
    }

    @Override
    public String screenName() {
        return "view_data_fiscal";
    }
}
