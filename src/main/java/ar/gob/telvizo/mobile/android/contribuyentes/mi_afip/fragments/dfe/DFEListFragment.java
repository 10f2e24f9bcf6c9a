/*
 * Lists the user's communications from the past year, newest first, or shows an error panel
 * instead. newInstance passes a metadata error code, and onCreateView either starts the request
 * through the host's web services or shows the panel right away. On success each Comunicacion
 * becomes a DFENotification, with subject and title looked up in the host's Metadata. The list
 * then goes to DFERecyclerAdapter, whose tap handler passes the notification back to the host. An
 * empty result shows the panel, and a failed request closes the activity.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.dfe;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.DFEWebServices;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones.Comunicacion;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Clasificacione;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.ClasificacionesTT;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Metadata;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Sistema;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DFEActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.DFERecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.DFENotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * {@link Fragment} subclass.
 * Use the {@link DFEListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DFEListFragment extends Fragment {
    private OnFragmentInteractionListener mListener;

    private RecyclerView dfeRecyclerView;

    private DFERecyclerAdapter dfeRecyclerAdapter;

    /**
     * Bundle key for the error code, shared by newInstance and onCreate.
     */
    private static String META_ERROR_PARAM = "Meta_Error";

    /**
     * Defaults to META_NO_ERROR, so a fragment created without arguments loads the list.
     */
    private int mErrorMeta = DFEActivity.META_NO_ERROR;

    /**
     * Panel that showError displays in place of the recycler.
     */
    ConstraintLayout emptyList;
    TextView errorText;


    public static DFEListFragment newInstance(int error) {
        DFEListFragment fragment = new DFEListFragment();
        Bundle args = new Bundle();
        args.putInt(META_ERROR_PARAM, error);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host contract; onAttach throws a RuntimeException when the context does not implement it.
     */
    public interface OnFragmentInteractionListener {
        DFEWebServices getDfeWebServices();
        Metadata getMetadata();
        void showDFENotificationFragment(DFENotification mNotification);
    }

    public DFEListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mErrorMeta = getArguments().getInt(META_ERROR_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_d_f_e_list, container, false);

        dfeRecyclerView = view.findViewById(R.id.dfe_recycler_view);

        emptyList = view.findViewById(R.id.empty_notifications_list);
        errorText =  view.findViewById(R.id.dfe_error_text);

        // The views are bound just above, so both showError and the request callback can use them;
        // mListener is already set by onAttach.
        if(mErrorMeta == DFEActivity.META_NO_ERROR){
            getMessageList();
        }else{
            showError(mErrorMeta);
        }

        return view;
    }

    private void getMessageList(){

        //Lista que entrego al adapter
        List<DFENotification> notifications = new ArrayList<>();

        // The date window runs from the same day one year ago to today, both formatted as
        // yyyy-MM-dd. Locale.US keeps the digits ASCII for the service.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String toDate = dateFormat.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -1);
        Date date = cal.getTime();
        String fromDate = new SimpleDateFormat("yyyy-MM-dd",
                Locale.US).format(date);

        // The user's getCuit() value from the host metadata is sent as a string.
        mListener.getDfeWebServices().getUserCommunications(
                getContext(),
                String.valueOf(mListener.getMetadata().getUserInfo().getCuit()),
                fromDate,
                toDate,
                (retorno) -> {
                    // The response may arrive after the fragment detaches; in that case no views
                    // are touched.
                    if (mListener == null) {
                        return;
                    }

                    // Sorts the response list in place in descending order of getFechaPublicacion:
                    // comparing y with x puts larger values first, so 200 comes before 100.
                    Collections.sort(retorno.getComunicaciones(), new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {

                            Comunicacion x = (Comunicacion) o1;
                            Comunicacion y = (Comunicacion) o2;

                            return Long.compare(y.getFechaPublicacion(), x.getFechaPublicacion());
                        }
                    });
                    for(Comunicacion c : retorno.getComunicaciones()){

                        DFENotification notification =  new DFENotification();
                        // Only an estado of exactly 2 marks the notification as read; any other
                        // value leaves it unread.
                        if(c.getEstado() == 2){
                            notification.setRead(true);
                        }else{
                            notification.setRead(false);
                        }
                        notification.setTipo(c.getTipo());
                        notification.setAttachment(c.getTieneAdjunto());
                        notification.setNotificationId(c.getIDComunicacion());
                        // getFechaPublicacion is treated as epoch milliseconds and shown as
                        // dd/MM/yyyy.
                        String formattedDate = new SimpleDateFormat("dd/MM/yyyy",
                                new Locale("es","ar")).format(new Date(c.getFechaPublicacion()));
                        notification.setDate(formattedDate);

                        notification.setSender(c.getOrganismoDesc());
                        // When several Sistema entries share the publishing system id, the last
                        // one wins; with no match, no subject is set.
                        for(Sistema sis : mListener.getMetadata().getSistemas()){
                            if(sis.getSistema() == c.getSistemaPublicador()){
                                notification.setSubject(sis.getSistemaDesc());
                            }
                        }

                        if (mListener.getMetadata().getClasificaciones() != null) {
                            // The default title is the description of the classification at index
                            // 1. The loop below may replace it.
                            notification.setTitle(mListener.getMetadata().getClasificaciones().get(1).getDescripcion());

                        }

                        // A ClasificacionesTT whose tema equals the publishing system gives a
                        // classification id, and the description of that classification becomes
                        // the title. The last match wins.
                        for(ClasificacionesTT clas : mListener.getMetadata().getClasificacionesTT()){
                            if(clas.getTema() == c.getSistemaPublicador()){
                                if (mListener.getMetadata().getClasificaciones() != null) {
                                    for (Clasificacione cl : mListener.getMetadata().getClasificaciones()) {
                                        if (cl.getID() == clas.getClasificacion()) {
                                            notification.setTitle(cl.getDescripcion());
                                        }
                                    }
                                }
                            }
                        }

                        notifications.add(notification);

                    }
                    // An empty result goes to showError with META_NO_MESSAGES. That code matches
                    // no case there, so errorText keeps whatever text it already has.
                    if(notifications.size() == 0){
                        showError(DFEActivity.META_NO_MESSAGES);
                    }else {

                        // Usamos un linear layout manager
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                        dfeRecyclerView.setLayoutManager(layoutManager);

                        // Specify an adapter
                        dfeRecyclerAdapter = new DFERecyclerAdapter(getActivity() , notifications,
                                dfeNotification -> {
                                    // A tap forwards the tapped notification to the host, which
                                    // opens its detail.
                                    mListener.showDFENotificationFragment(dfeNotification);
                                });
                        dfeRecyclerView.setAdapter(dfeRecyclerAdapter);
                    }
                },
                (error) -> {
                    MiAFIPFirebaseService.log("DFEListFragment  error: " + error.getDescripcion());
                    Log.e("DFEListFragment", "error " + error.getDescripcion());
                    // Once detached there is no activity to show a toast or to finish.
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getContext(), "ha ocurrido un error al obtener notificaciones",Toast.LENGTH_SHORT).show();
                    // A failed request closes the whole activity, not just this fragment.
                    getActivity().finish();

                });

    }

    /**
     * Shows the panel, hides the recycler and sets a message for the two metadata codes it knows.
     * Any other code leaves errorText unchanged.
     */
    private void showError(int errorNumber) {
        emptyList.setVisibility(View.VISIBLE);
        dfeRecyclerView.setVisibility(View.GONE);
        switch (errorNumber) {
            case DFEActivity.META_NO_ADHERIDO:
                errorText.setText(R.string.dfe_not_attached_first);
                break;
            case DFEActivity.META_NO_CONTACT_MAIL:
                errorText.setText(R.string.dfe_incomplete_data_first);
                break;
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
        // Cleared so that a late response callback returns early.
        mListener = null;
        super.onDetach();
    }

}
