/*
 * Shows a dialog that asks for an 11-digit CUIT, then downloads that CUIT's constancia file
 * through PadronWS on a background thread while a cancelable progress dialog is shown.
 * downloadConstanciaDeInscripcion builds the input dialog and, on an entry of the right length,
 * calls viewConstanciaDeInscripcion. That method reports back through
 * ViewConstanciaInscripcionInterface. The result callback does one of three things: it broadcasts
 * a logout when the session is wrong, opens PDFViewActivity on the downloaded path, or shows a
 * toast with the returned error or a generic one. Every callback stops early once the activity is
 * finishing or destroyed.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import androidx.appcompat.app.AlertDialog;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.PDFViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ProgressListener;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.SessionAwareActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.PadronWS;

import com.android.volley.Request;

public class ConstanciaInscripcionHelper {

	/**
	 * These three strings and the value 1 are passed to trackCustomEvent each time a CUIT of valid
	 * length is submitted.
	 */
	private static final String MAIN = "main";
	private static final String ITEM_SELECTED = "item_selected";
	private static final String VIEW_CONSTANCIA = "view_constancia";
	/**
	 * The input is only trimmed before this length check, so a hyphenated 13-character entry is
	 * rejected.
	 */
	private static final int CUIT_LENGTH = 11;

	/**
	 * Shows the progress dialog on the calling thread, so it must run on the UI thread, then
	 * starts the download on a new thread and returns at once. Unless the activity is finishing or
	 * destroyed first, listener receives a viewer intent on success, or a null intent with the
	 * error message and the wrong-session flag.
	 */
	public static void viewConstanciaDeInscripcion(
			final Activity activity, String cuit,
			final String dialogTitle, final MiAFIPApplication app,
			final ViewConstanciaInscripcionInterface listener) {
		final String userCuit = cuit;
		final ProgressDialog progress = new ProgressDialog(activity);
		progress.setMessage(activity.getString(R.string.descargando_constancia_de_inscripcion));
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Indeterminate mode animates the bar instead of drawing the percentage set in onProgress,
		// and the null number format hides the byte counter.
		progress.setIndeterminate(true);
		// Backing out dismisses the dialog, which onProgress then treats as a request to stop the
		// download.
		progress.setCancelable(true);
		progress.setProgressNumberFormat(null);
		progress.setProgress(0);
		progress.show();

		new Thread() {

			@Override
			public void run() {

				PadronWS.getInstance(app.getRequestQueue()).downloadConstanciaDeInscripcion(userCuit,
						activity, new ProgressListener() {

							@Override
							public void onProgress(long transferredBytes,
							                       long totalSize, Request request) {
								// Percentage of bytes received: 512 of 2048 bytes gives
								// 512*100/2048 = 25. Multiplying as a long before dividing keeps
								// integer division from rounding small ratios down to 0.
								progress.setProgress((int) (transferredBytes * 100L / totalSize));
								if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
									return;
								}
								// If the dialog is no longer showing while the activity is still
								// alive, the user cancelled it, so the network request is
								// cancelled too.
								if (!activity.isFinishing() && !progress.isShowing())
								    request.cancel();
							}
						}, new PadronWS.FileDownloadListener() {

							@Override
							public void handleDownload(final String filePath,
							                           String method_name, final String errorMessage,
							                           boolean wrongSession) {

								// The result is dropped when the activity is going away, so
								// neither the dialog nor the listener touches a dead activity.
								if (activity.isFinishing()) {
									return;
								}
								if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
									return;
								}
								if (progress.isShowing())
									progress.cancel();
								Intent viewFileIntent = null;
								// An intent is built only when a path arrived with no error
								// message and a listener exists; otherwise the listener gets null
								// and must rely on the error.
								if (filePath != null && errorMessage == null) {
									if (listener != null) {
										viewFileIntent = new Intent(activity,
												PDFViewActivity.class);
										viewFileIntent.putExtra(
												"file_path",
												filePath);
										viewFileIntent.putExtra(
												"title",
												dialogTitle);
									}
								}
								if (listener != null)
									listener.onTaskFinished(viewFileIntent,
											errorMessage, wrongSession);
							}
						});
			}
		}.start();
	}

	/**
	 * Receives the viewer intent, which is null on failure, along with the error message and
	 * whether the session was found invalid.
	 */
	public interface ViewConstanciaInscripcionInterface {

		void onTaskFinished(Intent viewFileIntent, String errorMessage,
		                    boolean userLogOut);
	}

	/**
	 * Needs a BaseAppCompatActivity for trackCustomEvent, and its application must be a
	 * MiAFIPApplication, since it is cast to get the request queue.
	 */
	public static void downloadConstanciaDeInscripcion(final BaseAppCompatActivity activity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final EditText input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setSingleLine();

		FrameLayout container = new FrameLayout(activity);
		// Side margins of 16 dp, converted to pixels, keep the field away from the dialog edges.
		FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) DensityUtils.convertDpToPixel(16, activity);
		params.rightMargin = (int) DensityUtils.convertDpToPixel(16, activity);
		input.setLayoutParams(params);

		container.addView(input);
		builder.setView(container);

		builder.setTitle(activity.getString(R.string.ask_cuit_for_constancia));
		builder.setCancelable(true);
		// On cancel, the field loses focus and the window keeps the soft keyboard hidden, because
		// the keyboard was forced open below.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				input.clearFocus();
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		});

		builder.setPositiveButton(
				activity.getString(R.string.aceptar),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						final InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
						input.clearFocus();
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
						String s = input.getText().toString().trim();
						// Only the length of 11 is checked here, not the check digit.
						if (s.isEmpty() || s.length() != CUIT_LENGTH) {
							Toast.makeText(activity, R.string.error_invalid_cuit, Toast.LENGTH_SHORT).show();
						} else {
							activity.trackCustomEvent(MAIN, ITEM_SELECTED, VIEW_CONSTANCIA, 1L);
							viewConstanciaDeInscripcion(activity, s, activity
											.getResources().getString(R.string.constancia_de_inscripcion),
									(MiAFIPApplication) activity.getApplication(), new ViewConstanciaInscripcionInterface() {
										@Override
										public void onTaskFinished(final Intent _intent, final String error, final boolean userLogOut) {
											if (activity.isFinishing()) {
												return;
											}
											if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
												return;
											}
											// A wrong session takes priority over any intent or
											// error, and only the logout broadcast is sent.
											if (userLogOut) {
												activity.sendBroadcast(SessionAwareActivity.LOGOUT_BROADCAST_INTENT);
											} else {
												if (_intent != null) {
													activity.startActivity(_intent);
												} else {
													// The toast is posted through runOnUiThread so it
													// appears on the main thread, whichever thread
													// delivered the callback. A null or empty error
													// falls back to the general error string.
													activity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															final String genericError = activity
																	.getString(R.string.error_general);
															final String errorMessage = !android.text.TextUtils.isEmpty(error)
																	? error
																	: genericError;
															Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
														}
													});
												}
											}
										}
									});
						}
					}
				});

		builder.show();
		// After 200 ms, once the dialog is on screen, focus moves to the field and the keyboard is
		// forced open.
		input.postDelayed(new Runnable() {

			@Override
			public void run() {
				input.requestFocus();
				InputMethodManager mgr = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(input, InputMethodManager.SHOW_FORCED);
			}
		}, 200);
	}
}
