/*
 * Shows a local PDF with the barteksc PDFView. onCreateView reads the path from the fragment
 * arguments and percent-decodes it. openFile turns the path into a File only if that file exists,
 * and the view then loads it with swipe and double-tap enabled. Load errors go to Crashlytics and
 * the stack trace, and a missing file leaves the PDF view empty while the layout is still
 * returned.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.pdf;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.crashlytics.android.Crashlytics;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;

public class BartekscPDFFragment extends Fragment {
	
	private String mFilePath;

	public static final String FILE_PATH = "file_path";
	
    Bundle args = new Bundle();
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {


        // Arguments must be set before the view is created and must hold the path under FILE_PATH;
        // with no arguments the next line throws.
        args = getArguments();
        mFilePath = args.getString(FILE_PATH);

        View view=inflater.inflate(R.layout.fragment_legacy_pdf_render, container, false);

        RelativeLayout pdfLayout = (RelativeLayout) view.findViewById(R.id.pdflayout);
        PDFView pdfView=(PDFView)pdfLayout.findViewById(R.id.pdfView);

        pdfView.useBestQuality(true);

        // Uri.decode turns escapes such as %20 back into characters, so an encoded path still
        // matches the file on disk.
        File file=openFile(Uri.decode(mFilePath));

        if (file != null) {
            pdfView
                    .fromFile(file)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .defaultPage(1)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(final int nbPages) {
                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(final Throwable t) {
                            Crashlytics.logException(t);
                            t.printStackTrace();
                        }
                    })
                    .load();
        }
        
        return view;
    }

    private File openFile(final String aFilePath) {

        // For /data/files/doc.pdf the last slash is at 11, so mFilePath becomes doc.pdf; with no
        // slash the whole string is kept.
        int urllen = aFilePath.lastIndexOf('/');
        
        mFilePath = urllen >= 0 ? aFilePath.substring(urllen + 1) : aFilePath;

        File file = null;

        try {
            file = new File(aFilePath);

            // A missing file or a failed check gives null rather than an exception, so the caller
            // simply skips loading.
            if (file.exists()) {
                return file;

            } else {
                file = null;
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            file = null;
        }

        return file;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
	public interface PDFListener {
		void onPDFLoadSuccessfully(String message);
		void onFailToLoadPDF(String type, String message);
	}
	
    private PDFListener mListener;
}
