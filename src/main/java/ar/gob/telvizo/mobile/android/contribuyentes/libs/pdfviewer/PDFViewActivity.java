/*
 * Displays a single PDF by placing a NativePDFFragment in fragment_container and offering a share
 * button once the fragment reports a successful load. onCreate reads the file path, title, share
 * flag and FileProvider authority, preferring saved state over intent extras, and
 * onSaveInstanceState writes them back under the same keys. The fragment's listener toggles the
 * button through enableUi and disableUi, and a load error shows a toast and closes the activity.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

/**
 * PDFViewActivity
 * <p>
 * Renders a single PDF file using a NativePDFFragment
 */
public class PDFViewActivity extends BaseAppCompatActivity {

    public static final String FILE_PATH = "file_path";
    public static final String TITLE = "title";
    public static final String SHAREABLE = "shareable";
    public static final String FILE_PROVIDER = "file_provider";
    private String mPDFFilePath;
    private String mTitle;
    private boolean mShareable;
    /**
     * This is the FileProvider authority used to build the shared content Uri.
     */
    private String mFileProvider;

    @Override
    public String screenName() {
        return "pdf_viewer";
    }

    @Override
    public void onConnectionStatusChanged(boolean isOnline) {
        
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nullable values are written only when set, so onCreate falls back to the intent extras
        // when a key is absent.
        if (mPDFFilePath != null) {
            outState.putString(FILE_PATH, mPDFFilePath);
        }
        if (mTitle != null) {
            outState.putString(TITLE, mTitle);
        }
        outState.putBoolean(SHAREABLE, mShareable);
        if (mFileProvider != null) {
            outState.putString(FILE_PROVIDER, mFileProvider);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(Toolbar.VISIBLE);

        FloatingActionButton shareFAB = (FloatingActionButton) findViewById(R.id.shareFAB);
        shareFAB.setVisibility(View.GONE);

        shareFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String authority = mFileProvider;
                try {
                    // Any failure, for example a null or unregistered authority or a file outside
                    // the provider's paths, is caught and reported with the error_share toast.
                    Uri imageUri = FileProvider.getUriForFile(PDFViewActivity.this, authority,
                            new File(mPDFFilePath));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(shareIntent, mTitle));
                } catch (Exception e) {
                    Toast.makeText(PDFViewActivity.this, getString(R.string.error_share), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        // Saved state wins over the intent, so the file shown before recreation is loaded again.
        if (savedInstanceState != null && savedInstanceState.getString(FILE_PATH) != null) {
            mPDFFilePath = savedInstanceState.getString(FILE_PATH);
        } else if (getIntent() != null && getIntent().getStringExtra(FILE_PATH) != null) {
            mPDFFilePath = getIntent().getStringExtra(FILE_PATH);
        }

        if (savedInstanceState != null && savedInstanceState.getString(TITLE) != null) {
            mTitle = savedInstanceState.getString(TITLE);
        } else if (getIntent() != null && getIntent().getStringExtra(TITLE) != null) {
            mTitle = getIntent().getStringExtra(TITLE);
        }

        if (savedInstanceState != null) {
            // A missing SHAREABLE key defaults to true, and once saved state exists the intent
            // value is ignored.
            mShareable = savedInstanceState.getBoolean(SHAREABLE, true);
        } else if (getIntent() != null) {
            mShareable = getIntent().getBooleanExtra(SHAREABLE, true);
        }

        if (savedInstanceState != null) {
            mFileProvider = savedInstanceState.getString(FILE_PROVIDER);
        } else if (getIntent() != null) {
            mFileProvider = getIntent().getStringExtra(FILE_PROVIDER);
        }

        if (mTitle != null) {
            toolbar.setTitle(mTitle);
        }
        setSupportActionBar(toolbar);
        // The button stays hidden until the fragment's onSuccess calls enableUi.
        disableUi();

        // With a null or empty path no fragment is added and the container stays empty.
        if (mPDFFilePath != null && !mPDFFilePath.isEmpty())
            loadPDF(mPDFFilePath);
    }


    private void disableUi() {
        findViewById(R.id.shareFAB).setVisibility(View.GONE);
    }

    private void enableUi() {
        if (mShareable) {
            findViewById(R.id.shareFAB).setVisibility(View.VISIBLE);
        }
    }

    private void showErrorOnUI(String errorMessage) {
        // It shows a fixed message rather than errorMessage, then closes the activity.
        Toast.makeText(this, "Disculpe, ha ocurrido un error al cargar el archivo.", Toast.LENGTH_SHORT).show();
        finish();
    }


    private void loadPDF(String mPDFFilePath) {
        try {
            NativePDFFragment pdfFragment = new NativePDFFragment();
            pdfFragment.setOnPDFLoadFinished(new NativePDFFragment.PDFLoadListener() {
                @Override
                public void onSuccess() {
                    enableUi();
                }

                @Override
                public void loadingAnotherPage() {
                    disableUi();
                }

                @Override
                public void onError(Exception e, String description) {
                    disableUi();
                    // The exception's message overrides the given description; for example, an
                    // exception whose getLocalizedMessage is null, passed with a description of
                    // "x", yields null, so no toast appears and the activity stays open with the
                    // button hidden.
                    if (e != null) {
                        description = e.getLocalizedMessage();
                    }
                    if (description != null) showErrorOnUI(description);
                }
            });

            Bundle bundle = new Bundle();
            // The fragment receives the path as an argument under the same FILE_PATH key, and
            // replace swaps out any fragment already in the container.
            bundle.putString(FILE_PATH, mPDFFilePath);
            pdfFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, pdfFragment).commit();
        } catch (Exception e) {
            // Failures while building or committing the fragment are only printed, and the screen
            // remains without a PDF.
            e.printStackTrace();
        }
    }
}
