/*
 * Runs a barcode scan for a calling activity and returns the parsed DNI data as an activity
 * result. onCreate reads the optional capture class and prompt from the launching intent. Each
 * onResume then checks state: while pending it starts the scanner, and once onActivityResult has
 * moved state to ok or cancel, the next onResume sets the result and finishes. This depends on
 * Android delivering onActivityResult before resuming the activity.
 */
package ar.gob.telvizo.mobile.android.library.dnidigital.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import ar.gob.telvizo.mobile.android.library.dnidigital.R;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class DNIDigitalReaderActivity  extends AppCompatActivity {
    /**
     * The caller sets CLASS_NAME and PROMPT_MESSAGE on the launch intent and reads DNI_INFO, a
     * DNIInfo parcelable, and DNI_PHOTO, an image path, from the result.
     */
    public final static String CLASS_NAME = "ClassName";
    public final static String PROMPT_MESSAGE = "PromptMessage";
    public final static String DNI_INFO = "DNI_INFO";
    public final static String DNI_PHOTO = "PDF417Photo";
    /**
     * Only onActivityResult moves state out of pending; onResume reads it to decide whether to
     * scan or finish.
     */
    private final static int state_pending = 0;
    private final static int state_ok = 1;
    private final static int state_cancel = 2;
    private String mClassName;
    private String mPromptMessage;
    private String mPDF417Photo;
    private DNIInfo mDNIInfo;
    private int state = state_pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dnidigital_reader);

        // Either extra may be absent; null keeps the scanner's default capture screen or prompt.
        mClassName = getIntent().getStringExtra(CLASS_NAME);
        mPromptMessage = getIntent().getStringExtra(PROMPT_MESSAGE);

        // Finishing without setResult hands RESULT_CANCELED and no data back to the caller.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    protected void onResume() {
        super.onResume();

        switch (state) {
            case state_pending:
                try{

                    // Accepts both PDF417 and QR codes; setBarcodeImageEnabled has the scanner
                    // save the image whose path comes back in the result.
                    IntentIntegrator intentIntegrator = new IntentIntegrator(this)
                            .setOrientationLocked(false)
                            .setBeepEnabled(true)
                            .setBarcodeImageEnabled(true)
                            .setDesiredBarcodeFormats(BarcodeFormat.PDF_417.name(), BarcodeFormat.QR_CODE.name());

                    // Class.forName throws if the name doesn't resolve, which jumps to the catch
                    // below before any scan starts.
                    if (mClassName != null)
                        intentIntegrator.setCaptureActivity(Class.forName(mClassName));

                    if (mPromptMessage != null)
                        intentIntegrator.setPrompt(mPromptMessage);


                    intentIntegrator.initiateScan();

                } catch (ClassNotFoundException e) {
                    // No scan has run yet, so both extras are still null when returned with
                    // RESULT_CANCELED.
                    Log.e("DNIDigitalReader" , e.getMessage());
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(DNI_INFO, mDNIInfo);
                    returnIntent.putExtra(DNI_PHOTO, mPDF417Photo);
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                }
                break;

            // Reached on the resume right after a scan that returned text; the photo path and
            // parsed data set in onActivityResult go back to the caller.
            case state_ok:
                Intent returnIntent = new Intent();
                returnIntent.putExtra(DNI_INFO, mDNIInfo);
                returnIntent.putExtra(DNI_PHOTO, mPDF417Photo);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                break;

            // Reached on the resume after any other scanner outcome, returning no data.
            case state_cancel:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("DNIDigitalAct", "Result code: " + resultCode);
        // parseActivityResult gives null when the request code isn't the scanner's, so such
        // results fall through to cancel.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && scanResult != null) {

            mPDF417Photo = scanResult.getBarcodeImagePath();

            if (data != null && data.getExtras() != null && data.getExtras().get("SCAN_RESULT") != null) {
                String pdf417String = String.valueOf(data.getExtras().get("SCAN_RESULT"));
                Log.d("DNIDigitalAct", "Raw String scanned, length: " + pdf417String.length());

                // Falls back to the scanner's raw image-path extra when IntentResult gave no path.
                if (mPDF417Photo == null)
                    mPDF417Photo = String.valueOf(data.getExtras().get("SCAN_RESULT_IMAGE_PATH"));

                mDNIInfo = DNIInfo.parsePDF417(pdf417String);

                // A text that doesn't parse also finishes OK, without DNI_INFO: the caller shows
                // the failure.
                state = state_ok;
                // Returning here skips super and the cancel state.
                return;
            }
        }

        // A cancelled scan, a missing SCAN_RESULT or a foreign request code all end as cancel on
        // the next resume.
        state = state_cancel;
        super.onActivityResult(requestCode, resultCode, data);
    }
}
