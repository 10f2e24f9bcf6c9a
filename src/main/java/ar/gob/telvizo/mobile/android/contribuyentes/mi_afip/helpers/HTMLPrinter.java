package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.content.Context;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;

public class HTMLPrinter {

	/**
	 * Create a PrintJob object which can be used to start printing a webView at the userss command.
	 *
	 * The function checks if we have a new enough API to make it so as not to make an app crash.
	 */
	public static PrintJob createWebPrintJob(Context context, WebView webView, String jobName) {
		PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);

		PrintJob printJob = null;

		// API 21 and later use the overload that takes the job name. API 19 and 20 use the
		// no-argument adapter.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
			printJob = printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
			printJob = printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
		}

		return printJob;
	}
}
