/*
 * Loads a web form in a WebView by POSTing a CUIT and a mail value to the URL given by
 * ServicesURL, and shows a progress view while each page loads. onCreate takes the two values from
 * saved state or the launching intent, configures the WebView, and installs a client that toggles
 * the progress view. It then either restores the saved WebView state or sends the POST.
 * onSaveInstanceState writes the same keys and the WebView state back, so a recreated activity
 * skips the POST.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.denuncia;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.ServicesURL;

import java.net.URLEncoder;

public class DenunciaActivity extends BaseAppCompatActivity {

    private View mLoginView;
    String mCUIT;
    String mMail;
    private WebView mWebView;

    /**
     * Saves under the same "cuit" and "mail" keys that onCreate reads, plus the WebView's own
     * state, so recreation can restore the page instead of posting again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mail", mMail);
        outState.putString("cuit", mCUIT);
        if (mWebView != null)
            mWebView.saveState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_denuncia);

        mWebView = (WebView) findViewById(R.id.web_view);
        mLoginView = findViewById(R.id.login_progress);
        // Progress starts visible before the first load; onPageFinished hides it.
        mLoginView.setVisibility(View.VISIBLE);

        String url = ServicesURL.getDenunciaCUITMailURL(this);

        // Saved state takes priority over the intent extras.
        if (savedInstanceState != null) {
            mCUIT = savedInstanceState.getString("cuit");
            mMail = savedInstanceState.getString("mail");
            mWebView.restoreState(savedInstanceState);
        } else if (getIntent() != null) {
            mCUIT = getIntent().getStringExtra("cuit");
            mMail = getIntent().getStringExtra("mail");
        }

        try {
            final String chimeneaPostBody = "cuit=" + URLEncoder.encode(mCUIT, "UTF-8") + "&mail=" + URLEncoder.encode(mMail, "UTF-8");

            String userAgent = AppUtils.getWebUserAgent(mWebView, this);
            mWebView.getSettings().setUserAgentString(userAgent);

            mWebView.getSettings().setAllowContentAccess(true);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.getSettings().setDatabaseEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // Visibility changes are posted through the progress view's handler; getHandler()
            // returns null while that view is detached, and then nothing is posted.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (mLoginView != null && mLoginView.getHandler() != null) {
                        mLoginView.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Looks the view up again at run time, so the change is skipped if
                                // the layout no longer holds it.
                                if (findViewById(R.id.login_progress) != null)
                                    findViewById(R.id.login_progress).setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mLoginView != null && mLoginView.getHandler() != null) {
                        mLoginView.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (findViewById(R.id.login_progress) != null)
                                    findViewById(R.id.login_progress).setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });

            // Only a fresh start sends the POST; a recreated activity relies on the saved WebView
            // state, so rotation does not submit the form a second time.
            if (savedInstanceState != null) {
                mWebView.restoreState(savedInstanceState);
            } else {
                mWebView.postUrl(url, chimeneaPostBody.getBytes("UTF-8"));
            }

        } catch (Exception e) {
            // Any failure during setup, including the encoding above, ends the activity after a
            // short error toast.
            e.printStackTrace();
            Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onConnectionStatusChanged(boolean isConnected) {

    }

    @Override
    public String screenName() {
        return "denuncia";
    }
}
