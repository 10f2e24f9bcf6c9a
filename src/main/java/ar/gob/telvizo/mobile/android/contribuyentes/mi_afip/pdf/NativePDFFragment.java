package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.pdf;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.PdfRenderer.Page;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.crashlytics.android.Crashlytics;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.DefaultOnImageEventListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.io.IOException;

/**
 * This fragment has a big {@link SubsamplingScaleImageView} that shows PDF pages, and 2
 * {@link Button}s to move between pages. We use a {@link PdfRenderer} to render
 * PDF pages as {@link Bitmap}s. We show the first page when the fragment is
 * started, rotation and the user taps on the buttons.
 */
@TargetApi(21)
public class NativePDFFragment extends Fragment implements View.OnClickListener {

	/**
	 * Key string for saving the state of current page index.
	 */
	private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";

	private ProgressWheel mProgress;

	private TextView mPageXofY;

	/**
	 * File descriptor of the PDF.
	 */
	private ParcelFileDescriptor mFileDescriptor;

	/**
	 * {@link PdfRenderer} to render the PDF.
	 */
	private PdfRenderer mPdfRenderer;

	/**
	 * Page that is currently shown on the screen.
	 */
	private Page mCurrentPage;

	/**
	 * {@link SubsamplingScaleImageView} that shows the PDF page.
	 */
	private SubsamplingScaleImageView mImageView;

	/**
	 * {@link Button} to move to the previous page.
	 */
	private Button mButtonPrevious;

	/**
	 * {@link Button} to move to the next page.
	 */
	private Button mButtonNext;

	/**
	 * The listener is not saved in the instance state. A fragment recreated by the system has none
	 * until this is called again.
	 */
	public void setOnPDFLoadFinished(final PDFLoadListener aOnPDFLoadFinished) {
		this.mOnPDFLoadFinished = aOnPDFLoadFinished;
	}

	private PDFLoadListener mOnPDFLoadFinished;

	public static final String FILE_PATH = "file_path";
	private String mFilePath = null;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		// Arguments with FILE_PATH must be set before the fragment is added.
		mFilePath = getArguments().getString(FILE_PATH);

		return inflater.inflate(R.layout.fragment_native_pdf_render, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		mImageView = (SubsamplingScaleImageView) view.findViewById(R.id.image);

		mButtonPrevious = (Button) view.findViewById(R.id.previous);
		mButtonNext = (Button) view.findViewById(R.id.next);
		mPageXofY = (TextView) view.findViewById(R.id.page_x_of_y);
		mProgress = (ProgressWheel) view.findViewById(R.id.progress_wheel);

		mButtonPrevious.setOnClickListener(this);
		mButtonPrevious.setVisibility(View.INVISIBLE);
		mButtonNext.setOnClickListener(this);
		mButtonNext.setVisibility(View.INVISIBLE);

		// Both buttons stay disabled and invisible until updateUi runs after the first page is
		// shown.
		disableUi();

		mImageView.setOnImageEventListener(new DefaultOnImageEventListener() {

			@Override
			public void onReady() {

			}

			@Override
			public void onImageLoaded() {

				// Listener exceptions are caught here so a failing callback cannot skip hiding the
				// progress wheel.
				if (mOnPDFLoadFinished != null) {
					try {
						mOnPDFLoadFinished.onSuccess();
					} catch (Exception e) {
						e.printStackTrace();
						Crashlytics.logException(e);
					}
				}

				hideLoadingView();
			}

			@Override
			public void onPreviewLoadError(final Exception e) {

				Crashlytics.logException(e);

				if (mOnPDFLoadFinished != null) {

					try {
						mOnPDFLoadFinished.onError(e, null);
					} catch (Exception e1) {
						e.printStackTrace();
						Crashlytics.logException(e1);
					}
				}

				hideLoadingView();
			}

			@Override
			public void onImageLoadError(final Exception e) {

				Crashlytics.logException(e);

				if (mOnPDFLoadFinished != null) {
					try {
						mOnPDFLoadFinished.onError(e, null);
					} catch (Exception e1) {
						e.printStackTrace();
						Crashlytics.logException(e1);
					}
				}

				hideLoadingView();
			}

			@Override
			public void onTileLoadError(final Exception e) {

				Crashlytics.logException(e);

				if (mOnPDFLoadFinished != null) {
					try {
						mOnPDFLoadFinished.onError(e, null);
					} catch (Exception e1) {
						e.printStackTrace();
						Crashlytics.logException(e1);
					}
				}

				hideLoadingView();
			}
		});

		// A saved index and path take precedence over the arguments. The renderer was already
		// opened in onAttach, so a restored path does not reopen it.
		int index = 0;
		// If there is a savedInstanceState (screen orientations, etc.), we
		// restore the page index.
		if (savedInstanceState != null) {

			// Falls back to page 0 if no page was open when the state was saved.
			index = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
			mFilePath = savedInstanceState.getString(FILE_PATH, "");
		}

		showPage(index);
	}

	/**
	 * Can be called from any thread. It does nothing once the fragment is detached.
	 */
	private void hideLoadingView() {

		if (isAdded() && getActivity() != null) {

			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (mProgress != null) {
						mProgress.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	/**
	 * The renderer is opened here because onAttach runs before onViewCreated, where showPage needs
	 * it. If the file is missing or cannot be opened, the host activity is finished. With a null
	 * path nothing opens and showPage does nothing.
	 */
	@Override
	public void onAttach(final Context context) {

		super.onAttach(context);

		try {

			if (mFilePath == null) {
				mFilePath = getArguments().getString(FILE_PATH);
			}

			if (mFilePath != null) {
				File file = new File(mFilePath);

				if (file.exists()) {
					openRenderer(file);

				} else {
					Toast.makeText(context, R.string.error_general_leer_archivo, Toast.LENGTH_SHORT).show();
					getActivity().finish();
				}
			}

		} catch (IOException e) {
			Crashlytics.log("NativePDFFragment onAttach exception. " + mFilePath);
			Crashlytics.logException(e);
			e.printStackTrace();

			getActivity().finish();
		}
	}

	/**
	 * Releases what onAttach opened, so each attach/detach pair opens and closes the PDF once.
	 */
	@Override
	public void onDetach() {
		try {
			closeRenderer();
		} catch (IOException e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
		super.onDetach();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {

		super.onSaveInstanceState(outState);

		// The index is written only while a page is open; restoring otherwise starts at page 0.
		if (mCurrentPage != null) {
			outState.putInt(STATE_CURRENT_PAGE_INDEX, mCurrentPage.getIndex());
		}

		if (mFilePath != null) {
			outState.putString(FILE_PATH, mFilePath);
		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null) {

			mFilePath = savedInstanceState.getString(FILE_PATH, "");
		}
	}

	/**
	 * Sets up a {@link PdfRenderer} and related resources.
	 */
	private void openRenderer(final File file) throws IOException {

		// The descriptor must stay open as long as the renderer uses it. closeRenderer closes it
		// last.
		mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

		// This is the PdfRenderer we use to render the PDF.
		mPdfRenderer = new PdfRenderer(mFileDescriptor);
	}

	/**
	 * Closes the {@link PdfRenderer} and related resources.
	 *
	 * @throws IOException
	 *             When the PDF file cannot be closed.
	 */
	private synchronized void closeRenderer() throws IOException {

		// The open page is closed first, then the renderer that owns it, then the descriptor
		// underneath.
		if (null != mCurrentPage) {
			mCurrentPage.close();
			mCurrentPage = null;
		}

		if (mPdfRenderer != null) {
			mPdfRenderer.close();
		}

		if (mFileDescriptor != null) {
			mFileDescriptor.close();
		}
	}

	/**
	 * Shows the specified page of PDF to the screen.
	 *
	 * @param index
	 *            The page index.
	 */
	private void showPage(final int index) {

		// Without a renderer nothing is rendered and the progress wheel is left untouched.
		if (null == mPdfRenderer) {
			return;
		}

		mProgress.setVisibility(View.VISIBLE);

		if (null == mImageView) {
			return;
		}

		// Disable buttons
		disableUi();

		if (mOnPDFLoadFinished != null) {
			try {
				mOnPDFLoadFinished.loadingAnotherPage();
			} catch (Exception e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
		}

		// Rendering runs off the UI thread. Every view change is posted back with runOnUiThread.
		new Thread(new Runnable() {

			@Override
			public void run() {

				synchronized (NativePDFFragment.this) {
				try {
					// Close the current page before opening another one.
					if (null != mCurrentPage) {
						mCurrentPage.close();
					}

					// Use `openPage` to open a specific page in PDF.
					mCurrentPage = mPdfRenderer.openPage(index);

					// Create a bitmap the size of the page
					final Bitmap bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Config.ARGB_4444);

					// If the fragment is already detached, the metrics stay at zero width. Scaling
					// then fails and the catch below does nothing because isAdded is false.
					DisplayMetrics metrics = new DisplayMetrics();
					if (isAdded() && getActivity() != null) {
						getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
					}
					// Scale the dimensions of Bitmap
					final int width = metrics.widthPixels;
					// The page is fitted to the screen width, keeping its aspect ratio. For a 1080
					// px wide screen and a 612x792 page, scale is about 1.765 and height is 1397.
					final double scale = (double) metrics.widthPixels / mCurrentPage.getWidth();
					final int height = (int) (mCurrentPage.getHeight() * scale);
					final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
					// Pass the Bitmap to render
					mCurrentPage.render(scaled, null, null, Page.RENDER_MODE_FOR_DISPLAY);

					if (mImageView == null && getView() != null) {
						mImageView = (SubsamplingScaleImageView) getView().findViewById(R.id.image);
					}

					// If the fragment was detached during rendering, the page is dropped silently.
					if (isAdded() && (mImageView != null) && (getActivity() != null)) {

						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {

								try {
									mImageView.setImage(ImageSource.bitmap(scaled));
									updateUi();

								} catch (Exception e) {
									Crashlytics.logException(e);

									Toast.makeText(getContext(), getString(R.string.error_general), Toast.LENGTH_LONG).show();

									if (getActivity() != null) {
										getActivity().finish();
									}
								}
							}
						});
					}

				} catch (Exception e) {
					// Any render failure shows a generic error and closes the host activity.
					Crashlytics.logException(e);

					if (isAdded() && (getActivity() != null)) {

						final Activity activity = getActivity();
						// The activity and string are captured now, because the fragment may be
						// detached before the posted Runnable runs.
						final String message = getString(R.string.error_general);

						// Toasts must be shown from the UI thread
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

								activity.finish();
							}
						});
					}
				}
				}
			}
		}).start();
	}

	/**
	 * Updates the state of 2 control buttons in response to the current page
	 * index.
	 */
	private void updateUi() {

		// Previous is shown only when index > 0, and Next only when index + 1 < pageCount. For 3
		// pages at index 2, the label reads "3 de 3" and Next is hidden.
		if (isAdded() && getActivity() != null) {

			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {

					final int index = mCurrentPage.getIndex();
					final int pageCount = mPdfRenderer.getPageCount();

					mButtonPrevious.setEnabled(0 != index);
					mButtonPrevious.setVisibility(0 != index ? View.VISIBLE : View.INVISIBLE);

					mButtonNext.setEnabled(index + 1 < pageCount);
					mButtonNext.setVisibility(index + 1 < pageCount ? View.VISIBLE : View.INVISIBLE);

					mPageXofY.setVisibility(mPdfRenderer.getPageCount() < 1 ? View.GONE : View.VISIBLE);
					mPageXofY.setText((index + 1) + " de " + pageCount);
				}
			});
		}
	}

	private void disableUi() {

		mButtonPrevious.setEnabled(false);
		mButtonNext.setEnabled(false);
	}

	/**
	 * Gets the number of pages in the PDF.
	 *
	 * @return The number of pages.
	 */
	public int getPageCount() {
		// Requires an open renderer, i.e. between a successful onAttach and onDetach.
		return mPdfRenderer.getPageCount();
	}

	@Override
	public void onClick(final View view) {

		int itemId = view.getId();

		// Handle item selection
		switch (itemId) {

		case R.id.previous: {
			// Move to the previous page
			showPage(mCurrentPage.getIndex() - 1);

			break;

		}
		case R.id.next: {
			// Move to the next page
			showPage(mCurrentPage.getIndex() + 1);

			break;

		}
		default: {
			break;
		}
		}
	}

	/**
	 * This fragment always passes null as the message to onError, so the host must rely on the
	 * exception.
	 */
	public interface PDFLoadListener {
		void onSuccess();

		void onError(Exception e, String str);

		void loadingAnotherPage();
	}
}
