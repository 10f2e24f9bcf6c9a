/*
 * Hosts the PDF viewer screen. It resolves the file path, title and share flag, picks a rendering
 * fragment by API level and places it in fragment_container. A saved Bundle takes priority over
 * the launching Intent, and onSaveInstanceState writes the same three keys back. The share button
 * starts hidden and appears only after the PDF is shown and sharing is allowed. On API 21 and
 * above, the native fragment's listener drives this: it hides the button while another page loads
 * and closes the screen on errors.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity;

import com.crashlytics.android.Crashlytics;

import java.io.File;

public class PDFViewActivity extends BaseAppCompatActivity {

	public static final String FILE_PATH = "file_path";
	public static final String TITLE = "title";
	public static final String SHAREABLE = "shareable";

	private String mPDFFilePath;
	private String mTitle;
	private boolean mShareable;

	/**
	 * A null path or title is left out, so onCreate falls back to the Intent extras for it.
	 */
	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if(mPDFFilePath != null) {
			outState.putString(FILE_PATH, mPDFFilePath);
		}

		if(mTitle != null) {
			outState.putString(TITLE, mTitle);
		}

		outState.putBoolean(SHAREABLE, mShareable);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pdfview);

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setVisibility(View.VISIBLE);

		FloatingActionButton shareFAB = (FloatingActionButton) findViewById(R.id.shareFAB);
		shareFAB.setVisibility(View.GONE);

		shareFAB.setOnClickListener(new View.OnClickListener() {

			@Override public void onClick(View view) {

				try {
					// Shares the file through a content URI. The authority must match a
					// FileProvider declared by the app, and a null path or a file outside its
					// configured paths throws, which is only logged.
					Uri uri = FileProvider.getUriForFile(PDFViewActivity.this, "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fileprovider", new File(mPDFFilePath));
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("application/pdf");
					emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

					startActivity(Intent.createChooser(emailIntent, "Enviar constancia de inscripción"));

				} catch (Exception ex) {
					Crashlytics.logException(ex);
					ex.printStackTrace();
				}
			}
		});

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

		// Sharing defaults to true when the chosen source lacks the flag.
		if (savedInstanceState != null) {
			mShareable = savedInstanceState.getBoolean(SHAREABLE, true);

		} else if (getIntent() != null) {
			mShareable = getIntent().getBooleanExtra(SHAREABLE, true);
		}

		if (mTitle != null) {
			toolbar.setTitle(mTitle);
		}

		setSupportActionBar(toolbar);

		disableUi();

		// An empty or missing path loads nothing and leaves an empty screen with the share button
		// hidden.
		if (mPDFFilePath != null && !mPDFFilePath.isEmpty()) {
			loadPDF(mPDFFilePath);
		}
	}

	private void disableUi() {
		findViewById(R.id.shareFAB).setVisibility(View.GONE);
	}

	private void enableUi() {
		if (mShareable) {
			findViewById(R.id.shareFAB).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Any reported load error ends the screen after a short toast.
	 */
	private void showErrorOnUI(String aMessage) {

		Toast.makeText(PDFViewActivity.this, "Disculpe, ha ocurrido un error al cargar el archivo.", Toast.LENGTH_SHORT).show();
		finish();
	}

	private void loadPDF(String aFilePath) {

		try {

			Fragment fragment = null;

			// PdfRenderer, which NativePDFFragment uses, exists only from API 21. Older devices
			// use the barteksc viewer, which has no load callback here, so the share button is
			// enabled right away.
			if (Build.VERSION.SDK_INT >= 21) {

				NativePDFFragment nativeFragment = new NativePDFFragment();

				nativeFragment.setOnPDFLoadFinished(new NativePDFFragment.PDFLoadListener() {

					@Override public void onSuccess() {
						enableUi();
					}

					@Override public void onError(Exception error, String message) {

						disableUi();

						// The exception's localized message replaces the given one. If both are
						// null, nothing is shown and the screen stays open with sharing hidden.
						if (error != null) {
							message = error.getLocalizedMessage();
							Crashlytics.logException(error);
						}

						if (message != null) {
							showErrorOnUI(message);
						}
					}

					@Override public void loadingAnotherPage() {
						disableUi();
					}
				});

				fragment = nativeFragment;

				Bundle args = new Bundle();
				args.putString(NativePDFFragment.FILE_PATH, aFilePath);
				fragment.setArguments(args);

			} else {
				fragment = new BartekscPDFFragment();

				Bundle args = new Bundle();
				// Both fragments read the same key value, file_path, so NativePDFFragment's
				// constant also works for the barteksc fragment.
				args.putString(NativePDFFragment.FILE_PATH, aFilePath);
				fragment.setArguments(args);

				enableUi();
			}

			// replace drops any fragment already in the container, including one the system
			// restored after recreation, since onCreate loads the PDF again.
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();

		} catch (Exception e) {
			Crashlytics.logException(e);

			e.printStackTrace();
		}
	}

	@Override public String screenName() {
		return "pdf_viewer";
	}

	@Override public void onConnectionStatusChanged(boolean isConnected) {

	}
}
