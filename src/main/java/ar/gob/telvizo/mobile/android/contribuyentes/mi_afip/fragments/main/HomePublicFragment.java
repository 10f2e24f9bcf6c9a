/*
 * Drives the public, not signed-in, home screen: a grid of services, a horizontal agenda of due
 * dates filtered by an ending digit, a row of digits 0 to 9 to choose that ending, and a row of
 * linked applications. On view creation it asks the public web service for the month's due dates,
 * replaces the local database tables with them and shows the agenda for ending 0; later digit taps
 * rebuild the agenda from the same tables. Tapping an agenda entry passes through the calendar
 * permission check and a confirmation dialog before the entry is written to the device calendar.
 * Navigation and session lookups go to the host activity through OnFragmentInteractionListener.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.AgendaRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.ApplicationsAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.CuitEndRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.ServiciosRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentHomeAuthenticatedBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.VencimientoGenericoDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.VencimientoTerminacionDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.CalendarHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Application;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.ServiciosAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Vencimiento;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoGenerico;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoTerminacion;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPWSPublic;

import com.google.common.collect.Lists;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HomePublicFragment extends Fragment {

    private static final String TAG = "HomePublicFragment";
    private static final int LOGIN_REQ = 666;

    /**
     * Host activity, set in onAttach and cleared in onDetach; all navigation and the cookie lookup
     * go through it.
     */
    private OnFragmentInteractionListener mListener;

    private ConstraintLayout loginBtn;

    //Recyclers
    private RecyclerView serviciosPublicRecycler;
    private RecyclerView agendaRecycler;
    private RecyclerView applicationRecycler;
    private RecyclerView cuitEndRecycler;

    /**
     * Kept in a field so the selection callback can redraw the digit row after each choice.
     */
    private CuitEndRecyclerAdapter cuitEndRecyclerAdapter;

    /**
     * Local database holding the two due-date tables; assigned in onCreateView and read by
     * updateAgenda, including when the web-service callback calls it.
     */
    private MiAfipDB database;
    /**
     * The entry tapped most recently, kept because the permission result callback carries no entry
     * and has to offer this one again.
     */
    private Vencimiento selectedVenc;

    /**
     * Request code that onRequestPermissionsResult compares against to recognise the answer to the
     * calendar permission request.
     */
    private static final int PERMISSIONS_REQUEST_WRITE_CALENDAR = 300;
    private FragmentHomeAuthenticatedBinding binding;
    private Environment mEnvironment;

    public HomePublicFragment() {
        // Required empty public constructor
    }

    public static HomePublicFragment newInstance() {
        HomePublicFragment fragment = new HomePublicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_public, container, false);

        mEnvironment = Environment.getInstance(getActivity());
        // Without an environment the screen cannot be built, so the host is sent to the splash
        // screen and the bare inflated view is returned with none of the listeners or recyclers
        // set up.
        if (mEnvironment == null) {
            mListener.goSplash();
            return view;
        }

        loginBtn = view.findViewById(R.id.login_button);
        loginBtn.setOnClickListener(v -> {
            // The header is hidden before either branch; an existing cookie skips the login form
            // and goes straight to the authenticated home.
            mListener.hideHeader();
            String cookie = mListener.getCookie();
            if (cookie != null) {
                mListener.showHomeAuthFragment();
            } else {
                mListener.showLoginFragmentFromPublic();
            }
        });

        database = MiAfipDB.getInstance(getContext());

        //Recuperar y guardar en base de datos local los vencimientos generales y por terminacion
        MiAFIPWSPublic.getInstance(MiAFIPApplication.getInstance().getRequestQueue()).
                vencimientosDelMes(getContext(), new MiAFIPWSPublic.VencimientosGenericosListener() {
                    @Override
                    public void onRequestFailed(Exception ex) {
                        MiAFIPFirebaseService.logException(ex);
                    }

                    @Override
                    public void vencimientosDelMes(List<VencimientoGenerico> listaGenericos,
                                                   List<VencimientoTerminacion> listaTerminacion) {

                        VencimientoGenericoDAO vencDao = database.vencimientoGenericoDAO();
                        VencimientoTerminacionDAO terDao = database.vencimientoTerminacionDAO();
                        // Both tables are emptied before inserting, so after each response they
                        // hold exactly the lists just received with no rows left from an earlier
                        // load. The agenda is then redrawn for ending 0, the default choice.
                        vencDao.deleteAll();
                        terDao.deleteAll();
                        vencDao.insertAll(listaGenericos);
                        terDao.insertAll(listaTerminacion);
                        updateAgenda(0);
                    }
                });

        //Cargar servicios publicos en recyclerview
        database.servicesDAO();
        // Only the non-authenticated services are converted for the grid, which shows four per
        // row.
        List<Servicios> serviciosList = Arrays.asList(Servicios.addNonAuthenticatedServices(getContext()));
        final List<ServiciosAuth> serviciosAuthArrayList = ServiciosAuth.getServiciosAutenticados(getActivity(), serviciosList);
        // set up the RecyclerView
        serviciosPublicRecycler = (RecyclerView) view.findViewById(R.id.servicios_public);
        serviciosPublicRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ServiciosRecyclerAdapter adapter = new ServiciosRecyclerAdapter(getActivity(), serviciosAuthArrayList, null, ServiciosRecyclerAdapter.FROM_HOME);
        adapter.setListener(new ServiciosRecyclerAdapter.onAdapterInteractionListener() {
            @Override
            public void showVerMasFragment(List<ServiciosAuth> servicios) {

                //METRICA
                MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_ACCESS_VER_MAS_PUBLIC);

                // false marks the full list as opened from the public screen; the host is then
                // told which fragment opened it.
                mListener.showVerMasFragment(servicios, false);
                mListener.setCallingFragment();
            }

            @Override
            public void showDenunciasFragment(int authenticated) {
                mListener.showDenuncias(authenticated);
                mListener.setCallingFragment();
            }
        });
        serviciosPublicRecycler.setAdapter(adapter);

        //Cargar agenda de vencimientos en la agendaRecycler View
        agendaRecycler = view.findViewById(R.id.agenda_publica);
        agendaRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        //Inicializar el cuitSelector de la agenda
        List<Integer> cuitEndList = new ArrayList<>();
        // Digits 0 through 9 inclusive, ten choices, one for each possible ending.
        for (int i = 0; i <= 9; i++) {
            cuitEndList.add(i);
        }

        cuitEndRecyclerAdapter = new CuitEndRecyclerAdapter(getContext(), cuitEndList, new CuitEndRecyclerAdapter.EndCuitListener() {
            @Override
            public void changeEndCuit(Integer endCuit) {
                // Each choice redraws the whole digit row so the highlight follows the new digit,
                // then rebuilds the agenda for that digit.
                Log.d(TAG, "Terminacion Seleccionada " + endCuit);
                //Refrescar cuitEnd Adapter
                cuitEndRecyclerAdapter.notifyDataSetChanged();
                //Actualizar el listado de la agenda
                updateAgenda(endCuit);

            }
        });
        cuitEndRecycler = (RecyclerView) view.findViewById(R.id.cuit_selector);
        cuitEndRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        cuitEndRecycler.setAdapter(cuitEndRecyclerAdapter);

        //Aplicaciones Recycler
        applicationRecycler = view.findViewById(R.id.applications_recycler);
        applicationRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The applications list is copied into an ArrayList for the adapter; each tap goes to
        // openApp.
        ArrayList<Application> mListApplications = Lists.newArrayList(Application.addApplications(getActivity()));
        ApplicationsAdapter applicationsAdapter = new ApplicationsAdapter(mListApplications, new ApplicationsAdapter.ApplicationListener() {
            @Override
            public void installApp(Application application) {
                openApp(application);
            }
        });
        applicationRecycler.setAdapter(applicationsAdapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Handles the two application kinds with two independent checks. For an app, the package
     * manager is asked for a launch intent that is then started; when it returns null or the
     * lookup throws, the store page for that application id opens instead. Each path logs the
     * application's track constant with a value naming which way it went. For a web entry the
     * application id itself is the URL that opens.
     */
    private void openApp(Application application) {
        if (application.getType() == Application.TYPE_APLICATION) {
            Intent openAppIntent = null;
            try {
                openAppIntent = getActivity().getPackageManager().getLaunchIntentForPackage(application.getApplicationId());
            } catch (Exception e) {

            }
            if (openAppIntent == null) {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" +
                        application.getApplicationId())));
                MiAFIPFirebaseService.appEvent(application.getTrackConstant(), TrackConstants.VALUE_APP_STORE, false);
            } else {
                //METRICA
                MiAFIPFirebaseService.appEvent(application.getTrackConstant(), TrackConstants.VALUE_APP_INSTALLED, false);
                startActivity(openAppIntent);
            }
        }
        if (application.getType() == Application.TYPE_WEB) {
            //METRICA
            MiAFIPFirebaseService.appEvent(application.getTrackConstant(), TrackConstants.VALUE_APP_WEB, false);

            String url = application.getApplicationId();
            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    /**
     * Rebuilds the agenda for one ending digit: each due-date row stored for that digit is joined
     * to its generic row by id for the title and detail, and its dd/MM/yyyy day is parsed into day
     * of month and month. Calendar months start at 0, so a day in March stores month 2. A parse
     * error drops only that entry; any other exception, such as an empty title making substring
     * throw, ends the whole rebuild and is only logged.
     */
    private void updateAgenda(int endCuit) {
        try {
            List<Vencimiento> vencimientoList = new ArrayList<>();
            VencimientoTerminacionDAO terminacionDao = database.vencimientoTerminacionDAO();
            VencimientoGenericoDAO genericoDao = database.vencimientoGenericoDAO();
            //Cuando se elige una terminacion se debe obtener los vencimientos
            List<VencimientoTerminacion> vencimientoTerminacionList = terminacionDao.getVencimientoByTermination(endCuit);
            // With no rows for the digit the current adapter stays in place, so the agenda shown
            // before remains on screen.
            if (vencimientoTerminacionList.size() > 0) {
                for (VencimientoTerminacion term : vencimientoTerminacionList) {
                    Vencimiento vencimiento = new Vencimiento();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Calendar fecha = Calendar.getInstance();
                    try {
                        fecha.setTime(sdf.parse(term.getDia()));
                        VencimientoGenerico generico = genericoDao.getVencimientoById(term.getId());
                        String titulo = generico.getTitulo();
                        String tituloFormatted = titulo.substring(0, 1).toUpperCase() + titulo.substring(1).toLowerCase();
                        vencimiento.setTitulo(titulo);
                        vencimiento.setDescripcion(generico.getDetalle());
                        vencimiento.setDia(fecha.get(Calendar.DAY_OF_MONTH));
                        vencimiento.setMes(fecha.get(Calendar.MONTH));
                        vencimiento.setFecha(term.getDia());
                        vencimientoList.add(vencimiento);
                    } catch (ParseException e) {
                        MiAFIPFirebaseService.logException(e);
                    }
                }

                AgendaRecyclerAdapter adapterAgenda = new AgendaRecyclerAdapter(vencimientoList, new AgendaRecyclerAdapter.AgendaListener() {
                    @Override
                    public void AddToCalendar(Vencimiento vencimiento) {
                        // Stored before the check because, when a permission request is needed,
                        // the answer arrives later without the entry.
                        selectedVenc = vencimiento;
                        checkCalendarPermitions(vencimiento);

                    }
                });
                agendaRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                agendaRecycler.setAdapter(adapterAgenda);
                adapterAgenda.notifyDataSetChanged();

            }
        } catch (Exception e) {
            MiAFIPFirebaseService.logException(e);
        }
    }

    /**
     * Both write and read calendar permissions are needed; missing either one requests both,
     * otherwise the confirmation dialog opens at once.
     */
    private void checkCalendarPermitions(Vencimiento vencimiento) {

        //Verificar permisos de lectura y escritura del calendario
        if (getActivity().checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || getActivity().checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            //No se tienen permisos entonces preguntar permiso
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMISSIONS_REQUEST_WRITE_CALENDAR);
        } else {
            askAddAgenda(vencimiento);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, the entry tapped before the request is offered again.
        if (requestCode == PERMISSIONS_REQUEST_WRITE_CALENDAR && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked, which is the write permission because it is listed
            // first in the request.
            askAddAgenda(selectedVenc);
        }
    }

    /**
     * Logs the agenda metric each time the dialog is offered, then shows a two-action dialog whose
     * first callback writes the entry straight to the calendar and whose second does nothing.
     */
    private void askAddAgenda(Vencimiento vencimiento) {

        //METRICA
        MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_AGENDA_INTERACTION_PUBLIC);

        DialogHelper.createErrorDialog(getContext(), "Agregar a agenda", "Desea agregar el vencimiento a su agenda?",
                () -> {
                    CalendarHelper.addToAgendaDirect(getActivity(), vencimiento);
                },
                () -> {
                });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with its own description followed
        // by the exception_listener text.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    /**
     * Everything the public home needs from its host: cookie access, header control and navigation
     * to the authenticated home, login, full service list and complaints screens.
     */
    public interface OnFragmentInteractionListener {
        String getCookie();

        void setCookie(String cookie);

        void goSplash();

        void hideHeader();

        void showHomeAuthFragment();

        void showLoginFragmentFromPublic();

        void showVerMasFragment(List<ServiciosAuth> servicios, boolean isAuthenticated);

        void showDenuncias(int authenticated);

        void setCallingFragment();
    }
}
