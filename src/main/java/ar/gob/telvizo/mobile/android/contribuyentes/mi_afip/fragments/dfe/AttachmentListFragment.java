/*
 * Shows the attachments of one notification as a list and decides, for each tapped item, whether
 * to open it in an in-app viewer or download it and hand it to the host's share flow. The host
 * activity must implement OnFragmentInteractionListener. onAttach stores it, and onViewCreated
 * reads the attachment elements the host already holds, copies each into an Attachment model and
 * gives them to the recycler adapter. The notification comes in through the arguments bundle and
 * supplies the notification id used when downloading.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.dfe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.DFEWebServices;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.AdjuntoAdjunto;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.AdjuntoElement;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DFEActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.DFEAttachmentRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.Attachment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.DFENotification;

import java.util.ArrayList;
import java.util.List;

public class AttachmentListFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    private DFENotification mNotification;
    
    private DFEAttachmentRecyclerAdapter dfeAttachmentRecyclerAdapter;

    private RecyclerView dfeAttachRecyclerView;

    /**
     * The notification goes into the arguments bundle so it survives fragment recreation; the key
     * "notification" must match the one read in onCreate.
     */
    public static AttachmentListFragment newInstance(DFENotification not) {
        AttachmentListFragment fragment = new AttachmentListFragment();
        Bundle args = new Bundle();
        args.putParcelable("notification", not);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Contract the host activity must implement; onAttach throws a RuntimeException when the
     * context does not.
     */
    public interface OnFragmentInteractionListener {
        List<AdjuntoElement> getListadoAdjuntos();
        DFEWebServices getDfeWebServices();
        void setDfeAttachmentByteArray(byte[] attachment);
        void setDfeAttachmentFileName(String filename);
        void showDFEAttachmentFragment(DFENotification mNotification, Attachment mAttachment);
        void showDFEListFragment(int number);
        void share();
    }

    public AttachmentListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mNotification stays null only when the fragment was built without arguments;
            // newInstance always sets them.
            mNotification = getArguments().getParcelable("notification");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         return inflater.inflate(R.layout.fragment_attachment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Obtengo lista de adjuntos ya entregada
        List<AdjuntoElement> listadoAdjuntos = mListener.getListadoAdjuntos();
        //Lista que entrego al adapter
        List<Attachment> attachments = new ArrayList<>();

        // mListener is already set here because onAttach runs before onViewCreated in the fragment
        // lifecycle.
        for(AdjuntoElement a :listadoAdjuntos){
            AdjuntoAdjunto attach = a.getAdjunto();
            Attachment attachment = new Attachment();

            attachment.setAdjuntoPublic(attach.getAdjuntoPublic());
            attachment.setCompressed(attach.getCompressed());
            attachment.setContentSize(attach.getContentSize());
            attachment.setEncrypted(attach.getEncrypted());
            // The server filename may contain a {IdArchivo} placeholder, which is replaced with
            // the numeric file id: "doc_{IdArchivo}.pdf" with id 42 becomes "doc_42.pdf". The
            // source element is changed in place, so the host's list holds the resolved name too,
            // and a later pass finds nothing to replace.
            if (attach.getFilename().contains("{IdArchivo}")){
                attach.setFilename(attach.getFilename().replace("{IdArchivo}",
                        String.valueOf(attach.getIDArchivo())));
            }
            attachment.setFilename(attach.getFilename());
            attachment.setIdArchivo(attach.getIDArchivo());
            attachment.setMd5(attach.getMd5());
            attachment.setProcessed(attach.getProcessed());
            attachment.setSigned(attach.getSigned());

            attachments.add(attachment);

        }

        dfeAttachRecyclerView = view.findViewById(R.id.dfe_notification_attach_recycler);
        // Usamos un linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        dfeAttachRecyclerView.setLayoutManager(layoutManager);

        // Specify an adapter
        dfeAttachmentRecyclerAdapter = new DFEAttachmentRecyclerAdapter(attachments,
                attachment -> {

                    boolean isCompatible = DFEActivity.fileHasViewer(TextHelper.getExtension(attachment.getFilename()));
                    if(!isCompatible) {

                        mListener.getDfeWebServices().getCommunicationAttach(
                                mNotification.getNotificationId(),
                                attachment.getIdArchivo(),
                                (data) -> {
                                    // The download completes asynchronously; if the fragment was
                                    // detached in the meantime, the bytes are dropped.
                                    if (mListener == null) return;
                                    // The bytes and the resolved file name are stored on the host
                                    // before share() is called.
                                    mListener.setDfeAttachmentByteArray(data);
                                    mListener.setDfeAttachmentFileName(attachment.getFilename());
                                    mListener.share();
                                },
                                error -> {
                                    MiAFIPFirebaseService.log("DFENotificationFragment error: " + error.getDescripcion());
                                    // With no activity attached, no dialog can be shown, so the
                                    // failure is only logged.
                                    if (getActivity() == null) return;
                                    DialogHelper.createErrorDialog(getActivity(), "Error", "No se ha podido guardar el archivo.", () -> {});
                                });
                    } else{
                        mListener.showDFEAttachmentFragment(mNotification,attachment);
                    }
                });

        dfeAttachRecyclerView.setAdapter(dfeAttachmentRecyclerAdapter);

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
        // Cleared so that pending download callbacks see null and return early.
        mListener = null;
        super.onDetach();
    }

}
