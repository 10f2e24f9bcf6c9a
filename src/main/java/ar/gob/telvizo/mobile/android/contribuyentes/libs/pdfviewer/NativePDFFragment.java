package ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.PdfRenderer.Page;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.io.IOException;

/**
 * Shows one PDF file a page at a time with {@link PdfRenderer}, with buttons to move between its
 * pages. The file comes in the "file_path" argument; the pager is told when a page is loading,
 * loaded or failed through {@link PDFLoadListener}.
 */
public class NativePDFFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "NativePDFFragment";
	private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";
	public static final String FILE_PATH = "file_path";

	private ProgressWheel mProgress;
	private TextView mPageXofY;
	private ImageView mImageView;
	private Button mButtonPrevious;
	private Button mButtonNext;

	private ParcelFileDescriptor mFileDescriptor;
	private PdfRenderer mPdfRenderer;
	private Page mCurrentPage;
	private String mFilePath;

	private PDFLoadListener mOnPDFLoadFinished;

	/**
	 * The listener is not kept in the instance state: a fragment the system recreates has none
	 * until this is called again.
	 */
	public void setOnPDFLoadFinished(final PDFLoadListener aOnPDFLoadFinished) {
		this.mOnPDFLoadFinished = aOnPDFLoadFinished;
	}

	/**
	 * Opens the renderer before the view exists, so showPage can use it in onViewCreated. A missing
	 * or unreadable file closes the host activity.
	 */
	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		mFilePath = getArguments() != null ? getArguments().getString(FILE_PATH) : null;
		if (mFilePath == null) {
			return;
		}
		File file = new File(mFilePath);
		try {
			if (file.exists()) {
				mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
				mPdfRenderer = new PdfRenderer(mFileDescriptor);
			} else {
				Toast.makeText(context, R.string.error_general_leer_archivo, Toast.LENGTH_SHORT).show();
				requireActivity().finish();
			}
		} catch (IOException e) {
			Log.e(TAG, "onAttach " + mFilePath, e);
			requireActivity().finish();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_native_pdf_render, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mImageView = view.findViewById(R.id.image);
		mButtonPrevious = view.findViewById(R.id.previous);
		mButtonNext = view.findViewById(R.id.next);
		mPageXofY = view.findViewById(R.id.page_x_of_y);
		mProgress = view.findViewById(R.id.progress_wheel);

		mButtonPrevious.setOnClickListener(this);
		mButtonPrevious.setVisibility(View.INVISIBLE);
		mButtonNext.setOnClickListener(this);
		mButtonNext.setVisibility(View.INVISIBLE);
		disableUi();

		int index = 0;
		if (savedInstanceState != null) {
			index = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
		}
		showPage(index);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCurrentPage != null) {
			outState.putInt(STATE_CURRENT_PAGE_INDEX, mCurrentPage.getIndex());
		}
	}

	/**
	 * Releases what onAttach opened: the open page, the renderer, then the descriptor under them.
	 */
	@Override
	public synchronized void onDetach() {
		try {
			if (mCurrentPage != null) {
				mCurrentPage.close();
				mCurrentPage = null;
			}
			if (mPdfRenderer != null) {
				mPdfRenderer.close();
				mPdfRenderer = null;
			}
			if (mFileDescriptor != null) {
				mFileDescriptor.close();
				mFileDescriptor = null;
			}
		} catch (IOException e) {
			Log.e(TAG, "onDetach", e);
		}
		super.onDetach();
	}

	/**
	 * Shows the given page again, as when the pager selects this file.
	 */
	public void refresh(int index) {
		showPage(index);
	}

	/**
	 * Renders the page off the UI thread at the screen's width and shows it. A failure shows a
	 * general error and closes the host activity.
	 */
	private void showPage(final int index) {
		if (mPdfRenderer == null || mImageView == null) {
			return;
		}
		mProgress.setVisibility(View.VISIBLE);
		disableUi();
		if (mOnPDFLoadFinished != null) {
			mOnPDFLoadFinished.loadingAnotherPage();
		}
		final Activity activity = requireActivity();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		final int width = metrics.widthPixels;

		new Thread(() -> {
			try {
				final Bitmap bitmap;
				final int pageCount;
				synchronized (NativePDFFragment.this) {
					if (mPdfRenderer == null) {
						return;
					}
					if (mCurrentPage != null) {
						mCurrentPage.close();
					}
					mCurrentPage = mPdfRenderer.openPage(index);
					// The page is fitted to the screen width, keeping its aspect ratio.
					int height = (int) (mCurrentPage.getHeight() * ((double) width / mCurrentPage.getWidth()));
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					bitmap.eraseColor(Color.WHITE);
					mCurrentPage.render(bitmap, null, null, Page.RENDER_MODE_FOR_DISPLAY);
					pageCount = mPdfRenderer.getPageCount();
				}
				activity.runOnUiThread(() -> {
					if (!isAdded()) {
						return;
					}
					mImageView.setImageBitmap(bitmap);
					updateUi(index, pageCount);
					mProgress.setVisibility(View.GONE);
					if (mOnPDFLoadFinished != null) {
						mOnPDFLoadFinished.onSuccess();
					}
				});
			} catch (Exception e) {
				Log.e(TAG, "showPage " + index, e);
				activity.runOnUiThread(() -> {
					if (mOnPDFLoadFinished != null) {
						mOnPDFLoadFinished.onError(e, null);
					}
					Toast.makeText(activity, R.string.error_general, Toast.LENGTH_LONG).show();
					activity.finish();
				});
			}
		}).start();
	}

	/**
	 * Previous shows only past the first page and Next only before the last; the label reads, for
	 * example, "3 de 3".
	 */
	private void updateUi(int index, int pageCount) {
		mButtonPrevious.setEnabled(index != 0);
		mButtonPrevious.setVisibility(index != 0 ? View.VISIBLE : View.INVISIBLE);
		mButtonNext.setEnabled(index + 1 < pageCount);
		mButtonNext.setVisibility(index + 1 < pageCount ? View.VISIBLE : View.INVISIBLE);
		mPageXofY.setVisibility(pageCount < 1 ? View.GONE : View.VISIBLE);
		mPageXofY.setText((index + 1) + " de " + pageCount);
	}

	private void disableUi() {
		mButtonPrevious.setEnabled(false);
		mButtonNext.setEnabled(false);
	}

	@Override
	public void onClick(final View view) {
		if (mCurrentPage == null) {
			return;
		}
		int itemId = view.getId();
		if (itemId == R.id.previous) {
			showPage(mCurrentPage.getIndex() - 1);
		} else if (itemId == R.id.next) {
			showPage(mCurrentPage.getIndex() + 1);
		}
	}

	/**
	 * What the pager hears from this fragment. onError always gets a null message.
	 */
	public interface PDFLoadListener {
		void onSuccess();

		void onError(Exception e, String str);

		void loadingAnotherPage();
	}
}
