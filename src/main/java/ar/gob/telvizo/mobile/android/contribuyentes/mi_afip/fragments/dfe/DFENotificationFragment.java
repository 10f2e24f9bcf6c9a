/*
 * Shows the details of one notification: the notification comes in through the fragment arguments,
 * and the host activity supplies web services, metadata and navigation through
 * OnFragmentInteractionListener. onCreate restores the notification. onViewCreated binds the views
 * and wires the attachment clicks, then requests the communication detail. The success callback
 * fills the header texts, renders the message as HTML in a WebView and lays out the attachment
 * area by attachment count. A click on a single attachment either opens an in-app viewer or
 * downloads the bytes and hands them to the host for sharing.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.dfe;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.DFEWebServices;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.AdjuntoAdjunto;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.AdjuntoElement;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Clasificacione;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.ClasificacionesTT;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Metadata;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Tipo;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DFEActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.Attachment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.DFENotification;

import java.util.List;

public class DFENotificationFragment extends Fragment {

    /**
     * Bundle key that newInstance writes and onCreate reads, so both must use this same constant.
     */
    private static final String NOTIFICATION = "notification";

    /**
     * Bound in onViewCreated and filled only by the success callback of the detail request.
     */
    private TextView temaTxt;
    private TextView remitenteTxt;
    private TextView asuntoTxt;
    private TextView typeTxt;
    private WebView mensajeTxt;
    private TextView fechaTxt;
    private TextView attachOnlyNameTxt;
    private ConstraintLayout adjuntosLayout;
    private ConstraintLayout adjuntosOneLayout;

    /**
     * Host activity, set in onAttach and cleared in onDetach; async callbacks check it for null so
     * they can ignore responses that arrive after detach.
     */
    private OnFragmentInteractionListener mListener;
    private DFENotification mNotification;
    /**
     * Set only when the detail has exactly one attachment; the single-attachment click handler
     * reads it.
     */
    private Attachment mSelectedAttachment;

    public DFENotificationFragment() {
        // Required empty public constructor
    }

    /**
     * The notification goes into the arguments rather than a field, so it survives when the
     * framework recreates the fragment through the empty constructor.
     */
    public static DFENotificationFragment newInstance(DFENotification notification) {
        DFENotificationFragment fragment = new DFENotificationFragment();
        Bundle args = new Bundle();
        args.putParcelable(NOTIFICATION, notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mNotification stays null.
            mNotification = getArguments().getParcelable(NOTIFICATION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_d_f_e_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole view stays hidden until the detail arrives, so half-filled fields are never
        // shown. Only the success callback makes it visible; on failure the host shows the list
        // instead.
        view.setVisibility(View.INVISIBLE);
        temaTxt = view.findViewById(R.id.dfe_notification_theme);
        remitenteTxt = view.findViewById(R.id.dfe_notification_from);
        asuntoTxt = view.findViewById(R.id.dfe_notification_subject);
        typeTxt = view.findViewById(R.id.dfe_notification_type);
        mensajeTxt = view.findViewById(R.id.dfe_notification_message);
        fechaTxt = view.findViewById(R.id.dfe_notification_fecha);
        attachOnlyNameTxt = view.findViewById(R.id.dfe_only_notification_attach_txt);
        adjuntosLayout = view.findViewById(R.id.adjuntoslayout);
        adjuntosOneLayout = view.findViewById(R.id.onlyOneAdjustmentLayout);
        // Opens the attachment list screen; the success callback has already saved that list on
        // the host.
        adjuntosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.showDFEAttachmentListFragment(mNotification);
            }
        });

        adjuntosOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses by file extension: if a viewer exists, the attachment opens in-app;
                // otherwise its bytes are downloaded and shared.
                boolean isOpenable = DFEActivity.fileHasViewer(TextHelper
                        .getExtension(mSelectedAttachment.getFilename()));
                if(!isOpenable){
                    // The bytes and the file name are handed to the host before share is called.
                    mListener.getDfeWebServices().getCommunicationAttach(mNotification
                                    .getNotificationId(),
                            mSelectedAttachment.getIdArchivo(), response -> {
                                if (mListener == null) return;
                                mListener.setDfeAttachmentByteArray(response);
                                mListener.setDfeAttachmentFileName(mSelectedAttachment.getFilename());
                                mListener.share();
                            }, response -> {
                                MiAFIPFirebaseService.log("DFENotificationFragment error" +
                                        ": " + response.getDescripcion());
                                // The fragment may no longer have an activity when the error
                                // arrives, and the dialog needs one.
                                if (getActivity() == null) return;
                                DialogHelper.createErrorDialog(getActivity(), "Error", "No se ha podido guardar el archivo.", () -> {});
                            });
                }else{
                    mListener.showDFEAttachmentFragment(mNotification,mSelectedAttachment);
                }
            }
        });
        // Requests the detail using the notification id, the user's CUIT as a string and the
        // dependencia of the first persona cast to int. The first callback handles success and the
        // second handles failure.
        mListener.getDfeWebServices().getCommunicationDetail(mNotification.getNotificationId(),
                String.valueOf(mListener.getMetadata().getUserInfo().getCuit()),
                (int) mListener.getMetadata().getPersonas().get(0)
                        .getDependencia(),
                response -> {
                    if (mListener == null) return;
                    view.setVisibility(View.VISIBLE);
                    temaTxt.setVisibility(View.GONE);
                    // Default topic: the description of the classification at index 1. With no
                    // classification list, the topic stays GONE, because the loop below also needs
                    // that list.
                    if (mListener.getMetadata().getClasificaciones() != null) {
                        temaTxt.setText(
                                mListener.getMetadata().getClasificaciones().get(1).getDescripcion());
                        temaTxt.setVisibility(View.VISIBLE);
                    }

                    // Refines the topic. For a ClasificacionesTT whose tema equals the publishing
                    // system, it finds the classification with that ID and shows its description.
                    // Example: publisher 5, a TT entry with tema 5 and clasificacion 3, and
                    // classification 3 "Impuestos" give "Tipo: Impuestos" with the description in
                    // bold. If several entries match, the last one wins.
                    for (ClasificacionesTT cl : mListener.getMetadata().getClasificacionesTT()) {
                        if (cl.getTema() == response.getComunicacion().getSistemaPublicador()) {
                            if (mListener.getMetadata().getClasificaciones() != null) {
                                for (Clasificacione clasificacione : mListener
                                        .getMetadata().getClasificaciones()) {
                                    if (clasificacione.getID() == cl.getClasificacion()) {
                                        temaTxt.setText(Html
                                                .fromHtml("Tipo: " + "<b>" + clasificacione
                                                        .getDescripcion() + "</b>", 0));
                                        temaTxt.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    // The type line is shown only when a subscription type's ID equals the
                    // notification's tipo; if several match, the last one wins.
                    typeTxt.setVisibility(View.GONE);
                    for (Tipo tipo : mListener.getMetadata().getTiposSuscripcion()) {
                        if (tipo.getID() == mNotification.getTipo()) {
                            typeTxt.setText(Html.fromHtml("Tipo: " + "<b>" + tipo.getDescripcion() + "</b>", 0));
                            typeTxt.setVisibility(View.VISIBLE);
                        }
                    }
                    // Sender and subject come from the notification passed in, not from the detail
                    // response.
                    remitenteTxt.setText(Html.fromHtml("De: " + "<b>" +
                            mNotification.getSender() + "</b>"));
                    asuntoTxt.setText(
                            Html.fromHtml("Asunto: " + "<b>" + mNotification.getSubject() +
                                "</b>"));
                    initWebView();
                    String data = response.getComunicacion().getMensaje();

                    Log.d("DFENotificationFg", "Data : "+data);
                    // Wraps the message in a page. The viewport meta fits it to the device width
                    // and disables zoom, the img rule scales images down to the screen width, and
                    // pre-wrap keeps the message's own line breaks and spacing.
                    String content = "";
                    content += " <head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img{max-width:100%;};</style></head> ";
                    content += "<span style=\"font-family: '-apple-system'; font-size: 16; white-space: pre-wrap\">";
                    content += data;
                    content += "</span>";

                    Log.d("DFENotificationFg", "htmlData : "+ content);
                    // With a null base URL, the page is loaded as UTF-8 HTML.
                    mensajeTxt.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    fechaTxt.setText(TextHelper.formatDate(
                            response.getComunicacion().getFechaPublicacion()));
                    // Attachment area by count: 0 hides both layouts, 1 shows the single-file row,
                    // and more than 1 shows the row that opens the list.
                    List<AdjuntoElement> adjuntos = response.getComunicacion().getAdjuntos();
                    if (adjuntos.isEmpty()) {
                        adjuntosLayout.setVisibility(View.GONE);
                        adjuntosOneLayout.setVisibility(View.GONE);
                    }
                    if (adjuntos.size() == 1) {
                        // INVISIBLE rather than GONE keeps the list row's space in the layout.
                        adjuntosLayout.setVisibility(View.INVISIBLE);
                        adjuntosOneLayout.setVisibility(View.VISIBLE);

                        // Copies the response attachment into the app's Attachment model, which
                        // the viewer or the download uses later.
                        AdjuntoAdjunto adjunto = adjuntos.get(0).getAdjunto();
                        Attachment att = new Attachment();
                        att.setAdjuntoPublic(adjunto.getAdjuntoPublic());
                        att.setCompressed(adjunto.getCompressed());
                        att.setContentSize(adjunto.getContentSize());
                        att.setEncrypted(adjunto.getEncrypted());

                        // Replaces the placeholder with the file id; for example,
                        // "acta_{IdArchivo}.pdf" with id 42 becomes "acta_42.pdf". This changes
                        // the adjunto itself, so later reads see the final name.
                        if (adjunto.getFilename().contains("{IdArchivo}")){
                            adjunto.setFilename(adjunto.getFilename().replace("{IdArchivo}",
                                    String.valueOf(adjunto.getIDArchivo())));
                        }

                        att.setFilename(adjunto.getFilename());
                        att.setIdArchivo(adjunto.getIDArchivo());
                        att.setMd5(adjunto.getMd5());
                        att.setProcessed(adjunto.getProcessed());
                        att.setSigned(adjunto.getSigned());

                        attachOnlyNameTxt.setText(adjunto.getFilename().replace("{IdArchivo}",
                                String.valueOf(adjunto.getIDArchivo())));

                        // Only this branch sets the selection, and it is the only case where the
                        // single-attachment row is visible.
                        mSelectedAttachment = att;

                    }
                    if (adjuntos.size() > 1) {
                        // The list is stored on the host so the list screen opened by
                        // adjuntosLayout can show it.
                        mListener.saveAttachmentList(adjuntos);
                        adjuntosLayout.setVisibility(View.VISIBLE);
                        adjuntosOneLayout.setVisibility(View.INVISIBLE);
                    }
                }, response -> {
                    // Failure: logs the description, tells the user with a toast and returns to
                    // the notification list.
                    MiAFIPFirebaseService.log("DFENotificationFragment " +
                            " error: " + response.getDescripcion());
                    if (mListener == null) return;
                    Toast.makeText(getContext(), "Ocurrió un error al obtener la " +
                            "notificación", Toast.LENGTH_SHORT).show();
                    mListener.showDFEListFragment(DFEActivity.META_NO_ERROR);
                });
    }


    /**
     * Called on each successful load, just before the HTML is loaded.
     */
    private void initWebView() {
        mensajeTxt.setVerticalScrollBarEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener makes pending callbacks return early instead of using a detached
        // host.
        mListener = null;
        super.onDetach();
    }

    /**
     * Contract the host activity must fulfil: it supplies the web services and metadata, keeps the
     * attachment list and the downloaded bytes, shares files and switches between the list, detail
     * and attachment screens.
     */
    public interface OnFragmentInteractionListener {
        void saveAttachmentList(List<AdjuntoElement> adjuntos);
        void showDFEAttachmentListFragment(DFENotification notification);
        DFEWebServices getDfeWebServices();
        Metadata getMetadata();
        void setDfeAttachmentByteArray(byte[] response);
        void setDfeAttachmentFileName(String fileName);
        void share();
        void showDFEListFragment(int i);
        void showDFEAttachmentFragment(DFENotification notification,
                                       Attachment attachment);
    }
}
