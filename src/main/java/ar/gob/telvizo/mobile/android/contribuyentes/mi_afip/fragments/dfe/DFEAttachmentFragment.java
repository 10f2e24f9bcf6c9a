/*
 * Downloads one attachment and displays it with the viewer that matches its file extension.
 * newInstance packs the notification and the attachment into arguments, and onCreate unpacks them.
 * onViewCreated binds the five viewer widgets and then requests the bytes through the host's web
 * services. On success the bytes and file name are also stored on the host, and selectFileViewer
 * shows the viewer for pdf, txt, log, jpg, html or htm and hides the others. When the fragment
 * detaches, the host is asked to clear the stored attachment and its cache directory.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.dfe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.DFEWebServices;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.Attachment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.DFENotification;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.UnsupportedEncodingException;

/**
 * {@link Fragment} subclass.
 * Use the {@link DFEAttachmentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DFEAttachmentFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    /**
     * Bundle keys shared by newInstance and onCreate, so the two must stay in step.
     */
    private static final String NOTIFICATION = "notification";
    private static final String ATTACHMENT = "attachment";

    private DFENotification mDFENotification;
    private Attachment mAttachment;

    private PDFView pdfView;
    private TextView txtView;
    private ImageView imageView;
    private WebView htmlView;
    private ScrollView scrollText;

    public static DFEAttachmentFragment newInstance(DFENotification not, Attachment att) {
        DFEAttachmentFragment fragment = new DFEAttachmentFragment();
        Bundle args = new Bundle();
        args.putParcelable(NOTIFICATION, not);
        args.putParcelable(ATTACHMENT, att);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host contract; onAttach throws a RuntimeException when the context does not implement it.
     */
    public interface OnFragmentInteractionListener {
        DFEWebServices getDfeWebServices();
        void setDfeAttachmentByteArray(byte[] attachment);
        void setDfeAttachmentFileName(String filename);
        void showDFEListFragment(int number);
        void clearCacheDir();
        void clearDfeAttachment();
    }

    public DFEAttachmentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDFENotification = getArguments().getParcelable(NOTIFICATION);
            mAttachment = getArguments().getParcelable(ATTACHMENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_d_f_e_attachment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are bound before the request starts so the asynchronous success callback can
        // reach them.
        pdfView = view.findViewById(R.id.pdfView);
        txtView = view.findViewById(R.id.txtViewer);
        imageView = view.findViewById(R.id.imageViewer);
        htmlView = view.findViewById(R.id.htmlViewer);
        scrollText = view.findViewById(R.id.scroll_txt);

        // Failures are only logged, so every viewer keeps the visibility it has in the layout.
        mListener.getDfeWebServices().getCommunicationAttach(
                mDFENotification.getNotificationId(),
                mAttachment.getIdArchivo(),
                (data) -> {
                    // The fragment was detached before the download finished, so nothing is stored
                    // or rendered.
                    if (mListener == null) {
                        return;
                    }
                    mListener.setDfeAttachmentByteArray(data);
                    mListener.setDfeAttachmentFileName(mAttachment.getFilename());
                    selectFileViewer(data);
                },
                error -> {
                    MiAFIPFirebaseService.log("DFEAttachmentFragment error: " + error.getDescripcion());
                });

    }

    /**
     * Each branch compares the result of TextHelper.getExtension against exact strings. A name
     * whose extension is none of pdf, txt, log, jpg, html or htm (for example "scan.jpeg") matches
     * no branch and changes no visibility.
     */
    private void selectFileViewer(byte[] data){

        if(TextHelper.getExtension(mAttachment.getFilename()).equals("pdf")){
            // The PDF is rendered straight from the byte array held in memory.
            pdfView
                    .fromBytes(data)
                    .load();
            pdfView.setVisibility(View.VISIBLE);
            txtView.setVisibility(View.GONE);
            scrollText.setVisibility(View.GONE);
            htmlView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);

        }

        // For text files both txtView and scrollText are made visible.
        if(TextHelper.getExtension(mAttachment.getFilename()).equals("txt") ||
                TextHelper.getExtension(mAttachment.getFilename()).equals("log")){
            pdfView.setVisibility(View.GONE);
            txtView.setVisibility(View.VISIBLE);
            scrollText.setVisibility(View.VISIBLE);
            htmlView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);

            String txt;
            try {
                // ISO-8859-1 maps every byte to one character, so any content decodes. Every Java
                // platform must support this charset, so the default-charset fallback in the catch
                // is not expected to run.
                txt = new String(data,"ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                txt = new String(data);
            }

            txtView.setText(txt);
        }

        if(TextHelper.getExtension(mAttachment.getFilename()).equals("jpg")) {
            pdfView.setVisibility(View.GONE);
            txtView.setVisibility(View.GONE);
            scrollText.setVisibility(View.GONE);
            htmlView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            // decodeByteArray returns null for data it cannot decode, and the image view then
            // shows no bitmap.
            Bitmap bmp = BitmapFactory.decodeByteArray(data,0,data.length);
            imageView.setImageBitmap(bmp);

        }

        if(TextHelper.getExtension(mAttachment.getFilename()).equals("html") ||
                TextHelper.getExtension(mAttachment.getFilename()).equals("htm")){
            pdfView.setVisibility(View.GONE);
            txtView.setVisibility(View.GONE);
            scrollText.setVisibility(View.GONE);
            htmlView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            Log.d("DFEAttachFrg", "html data: " + new String(data) );
            htmlView.setVerticalScrollBarEnabled(true);
            // The bytes are turned into a String with the platform default charset. The null base
            // URL means relative links and resources in the page have nothing to resolve against.
            htmlView.loadDataWithBaseURL(null, new String(data), "text/html", "UTF-8", null);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + this.getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // The host drops the stored bytes and clears its cache before mListener is nulled; nulling
        // it makes late download callbacks return early.
        mListener.clearDfeAttachment();
        mListener.clearCacheDir();
        mListener = null;
        super.onDetach();
    }
}
