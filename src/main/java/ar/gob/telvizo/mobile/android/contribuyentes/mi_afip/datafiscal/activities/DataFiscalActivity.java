/*
 * Scans QR codes with the back camera and, when the scanned text is an http or https URL whose
 * host passes isAfipUrl, opens ViewDataFiscalActivity with that URL plus the registered email and
 * CUIT from preferences. onResume restarts an existing reader view; if there is none yet, it
 * checks the camera permission and either asks for it (with a rationale dialog when Android
 * suggests one) or builds the reader in openCamera. Scan handling is one-shot: mDetected blocks
 * later reads and survives recreation through the saved state. The activity finishes when the
 * viewer returns with VIEW_REQUEST, and onPause stops the camera.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.datafiscal.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.MiAFIPPreferences;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import java.util.Locale;

public class DataFiscalActivity extends BaseAppCompatActivity
        implements QRCodeReaderView.OnQRCodeReadListener {
    // States
    private static final String DETECTED = "detected";

    // Other constants
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 201;
    private static final String TAG = "Scanner";

    // Views
    private RelativeLayout mBaseView;
    /**
     * Created only by openCamera, so it stays null until the permission is granted; onResume and
     * onPause null-check it for that reason.
     */
    private QRCodeReaderView mDecoderView;

    // Variables
    private boolean mDetected;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping the flag means a rotation after a scan cannot let a second read start another
        // viewer.
        outState.putBoolean(DETECTED, mDetected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_fiscal);

        mDetected = false;
        if (savedInstanceState != null) {
            // A bundle without the key falls back to false.
            mDetected = savedInstanceState.getBoolean(DETECTED, false);
        }

        mBaseView = (RelativeLayout) findViewById(R.id.decoder_base_view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result carrying this request code closes the scanner, whatever the resultCode, so
        // leaving the viewer goes past this screen.
        if (requestCode == ViewDataFiscalActivity.VIEW_REQUEST) {
            finish();
        }
    }

    @Override
    public void onConnectionStatusChanged(boolean connected) {
    }

    @Override
    public void onQRCodeRead(String rawResult, PointF[] points) {
        // Logged on every callback, before the mDetected check, so repeated reads of the same code
        // each record an event.
        Answers.getInstance().logCustom(new CustomEvent("Captured Data Fiscal"));
        if (mDetected) return;

        // The flag is set before the URL is validated, so a read that fails the checks still
        // blocks every later read on this instance.
        mDetected = true;
        // The substring must occur after index 0, which rules out text that starts with it and has
        // no scheme; isAfipUrl then checks the parsed scheme and host.
        if (rawResult != null && rawResult.indexOf("telvizo.gob.ar/") > 0 && isAfipUrl(rawResult)) {

            Intent intent = new Intent(DataFiscalActivity.this, ViewDataFiscalActivity.class);
            // These values can be null or empty; the viewer then loads the URL directly instead of
            // posting them.
            intent.putExtra(ViewDataFiscalActivity.DENUNCIA_MAIL, MiAFIPPreferences.getInstance(this).getRegisteredEmail());
            intent.putExtra(ViewDataFiscalActivity.DENUNCIA_CUIT, MiAFIPPreferences.getInstance(this).getRegisteredCUIT());
            intent.putExtra(ViewDataFiscalActivity.URL, rawResult);
            startActivityForResult(intent, ViewDataFiscalActivity.VIEW_REQUEST);
        }
    }

    /**
     * Returns true only when scheme, encoded authority and host are all present, the authority has
     * no '@' or backslash, the scheme is http or https, and the host equals the domain or ends
     * with it after a dot. Lowercasing with Locale.US makes the comparison case-insensitive
     * without locale-specific letter mappings. Example: host "x.telvizo.gob.ar" passes, while
     * "othertelvizo.gob.ar" fails because the suffix check requires the leading dot.
     */
    private static boolean isAfipUrl(String rawResult) {
        Uri uri = Uri.parse(rawResult);
        String scheme = uri.getScheme();
        String authority = uri.getEncodedAuthority();
        String host = uri.getHost();
        if (scheme == null || authority == null || host == null) {
            return false;
        }
        // Any user-info marker or backslash in the authority fails the check outright, leaving
        // only a plain host, with an optional port.
        if (authority.indexOf('@') >= 0 || authority.indexOf('\\') >= 0) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.US);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("telvizo.gob.ar") || host.endsWith(".telvizo.gob.ar");
    }

    @Override
    public String screenName() {
        return "data_fiscal";
    }

    /**
     * Called on a denied or empty permission result; the screen cannot scan without the camera, so
     * it closes.
     */
    public void cameraNotFound() {
        Toast.makeText(this, R.string.cannot_access_camera, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After a pause, the reader view already exists and only needs restarting; if startCamera
        // throws, control falls through to the permission path.
        boolean cameraStarted = false;
        if (mDecoderView != null) {

            try {
                mDecoderView.startCamera();
                cameraStarted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached on the first resume, when no reader exists yet, or when restarting the existing
        // one failed.
        if (!cameraStarted) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                try {
                    // Cancelling the dialog closes the screen, and the positive button issues the
                    // request. Either way, the outcome arrives in onRequestPermissionsResult.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.necesita_acceso_a_tu_camara));
                        builder.setCancelable(true);
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                        builder.setPositiveButton(R.string.permitir,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        ActivityCompat.requestPermissions(DataFiscalActivity.this,
                                                new String[]{Manifest.permission.CAMERA},
                                                MY_PERMISSIONS_REQUEST_CAMERA);
                                    }
                                });
                        builder.show();

                    } else {

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA);
                    }

                } catch (Exception e) {
                    Crashlytics.logException(e);
                    Toast.makeText(this, getString(R.string.error_open_camera), Toast.LENGTH_SHORT)
                            .show();
                    finish();
                }

            } else {

                // The hop through a new thread back to runOnUiThread makes openCamera run after
                // onResume returns rather than inside it, still on the UI thread that must create
                // the view.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DataFiscalActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openCamera();
                            }
                        });
                    }
                }).start();
            }
        }
    }

    private void openCamera() {
        try {
            // The reader fills the base view, reports reads to this activity and refocuses every
            // 2500 ms. Any exception is logged, shown as a toast and ends the activity.
            mDecoderView = new QRCodeReaderView(DataFiscalActivity.this);
            mDecoderView.setOnQRCodeReadListener(DataFiscalActivity.this);
            mDecoderView.setAutofocusInterval(2500L);
            mDecoderView.setBackCamera();

            mDecoderView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));

            mBaseView.addView(mDecoderView);

        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(this, getString(R.string.error_open_camera), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {

        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {

            // An empty grantResults, as when the request is interrupted, is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                openCamera();

            } else {

                cameraNotFound();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mDecoderView != null) {
            try {
                // Exceptions are only printed so the pause always completes.
                mDecoderView.stopCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
