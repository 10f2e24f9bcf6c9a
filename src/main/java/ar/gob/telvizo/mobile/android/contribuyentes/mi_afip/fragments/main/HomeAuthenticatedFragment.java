/*
 * Builds the signed-in home screen: it asks the portal for the user's CUIT, then fills a services
 * grid, a header, an applications strip, a due-date agenda, a message counter and two monotributo
 * cards (payment and recategorization). Almost every section comes from its own asynchronous
 * AFIPPortalCFAuth call, built each time from the stored portal token and base URL, and each
 * callback writes straight into the view binding. The order is fixed: onAttach must supply the
 * host listener, onViewCreated starts only the CUIT request, and loadUI runs only when that
 * request succeeds. loadUI assigns servicesDAO before starting the callbacks that read it, and the
 * CUIT stored in userCuit is later sent when the recategorization button asks for its cookie.
 * Visibility of services is kept in the local table, so the grid shows whatever the server list,
 * the local list and the DDJJ flag left marked visible.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.MonotributoWS;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil.PerfilConverter;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.DFEWebServices;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones.Comunicacion;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones.Comunicaciones;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.runnable.FunctionOneParameter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.PortalCFServiciosClaveFiscalMobile;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.vencimientos.PortalCFVencimientos;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.vencimientos.VencimientosConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.AgendaLogueadaRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.ApplicationsAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.AuthenticatedHeaderRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.ServiciosRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentHomeAuthenticatedBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.ServicesDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.AnimationHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.CalendarHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Application;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.HeaderAuthenticated;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.ServiciosAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Vencimiento;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPLoginWS;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeAuthenticatedFragment extends Fragment {

    private static final String TAG = "HomeAuthenticatedFr";

    /**
     * Set in onCreateView; every UI update below goes through it, including updates made inside
     * network callbacks.
     */
    private FragmentHomeAuthenticatedBinding binding;
    /**
     * Session cookie taken from the host in onViewCreated; it is handed to the header and services
     * adapters and to the recategorization web view.
     */
    private String mCookies;
    private static final String COOKIES = "cookies";

    /**
     * Host activity, cast in onAttach and cleared in onDetach; the callbacks below call it, so
     * they expect the fragment to still be attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Degrees the arrow has turned so far; rotateArrow adds 180 on each tap and folds the value
     * back below 360 before building the next animation.
     */
    private int mCurrRotation = 0;
    /**
     * Whether the lower header section is expanded; it starts true, so the first tap collapses it.
     */
    private boolean showInfo = true;
    /**
     * Length in milliseconds of the expand and collapse animations passed to AnimationHelper.
     */
    private final int durationTime = 500;
    /**
     * Assigned in loadUI; updateService, updateServicesRecycler and updateMonotributo read it, so
     * they must run after loadUI.
     */
    ServicesDAO servicesDAO;
    /**
     * Unformatted CUIT digits stored by updatePersonaCUIT; it stays empty until that call returns
     * a CUIT, and getMonotributoCookieForReca sends it with the cookie request.
     */
    String userCuit = "";

    /**
     * Request code sent with the calendar permission request in checkCalendarPermitions.
     */
    private static final int PERMISSIONS_REQUEST_WRITE_CALENDAR = 300;


    /**
     * Public no-argument constructor that the framework uses when it recreates the fragment.
     */
    public HomeAuthenticatedFragment() {
    }

    /**
     * Creates the fragment with an empty arguments bundle; no values are passed in.
     */
    public static HomeAuthenticatedFragment newInstance() {

        HomeAuthenticatedFragment fragment = new HomeAuthenticatedFragment();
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

        // Passes false so the layout is not attached to container; the framework adds the returned
        // root itself.
        binding = FragmentHomeAuthenticatedBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    /**
     * Only reads the cookie and starts the CUIT request; the rest of the screen is built in loadUI
     * once that request succeeds.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // onAttach has already run by now, so mListener is set and the host's cookie can be read.
        mCookies = mListener.getCookie();
        Log.d(TAG, "Cookie parametro recibida");
        updatePersonaCUIT();


    }

    /**
     * Builds every list on the screen and starts the requests that fill it; it is called from the
     * CUIT success callback with a non-null context. The steps are: set the layout managers, seed
     * the local services table, fetch the server's service list, wire the more/less toggle, fill
     * the header and application lists, and finally call updateUI for the name, message count and
     * agenda.
     */
    public void loadUI(Context context) {

        // Agenda
        binding.agenda.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Must be assigned before the network callbacks below, which all read servicesDAO.
        servicesDAO = MiAfipDB.getInstance(context).servicesDAO();
        // Authenticated services are laid out in a grid of four columns.
        binding.serviciosAuthenticated.setLayoutManager(new GridLayoutManager(context, 4));

        //AddServicios...
        Servicios.refreshDBServices(context,servicesDAO);
        //Get services..
       AFIPPortalCFAuth.getInstance(  context,
               MiAFIPSharedPreferences.getInstance(context).getPortalToken(context),
               Environment.getInstance(context).getPortalCFBaseURL())
               .getMisServiciosClaveFiscalMobile(response -> {
                   // Callbacks can arrive after the fragment is detached; getActivity then returns
                   // null, and the rest of this block needs an activity.
                   FragmentActivity activity = getActivity();
                   if (activity == null) {
                       // Fragment no adjunto, abortando operación async
                       return;
                   }
                   // Every stored service is hidden first, so only those the server lists, plus
                   // the local ones below, end up visible; a service missing from the response
                   // stays hidden.
                   servicesDAO.makeAllInvisible();
                   for (PortalCFServiciosClaveFiscalMobile servicioServer :
                           response) {
                       //create model
                       Servicios portalService = servicesDAO.getServiceByID(servicioServer.getServiceName());
                       Log.d(TAG,"Servicio : " +  servicioServer.getServiceName() + " url: " + servicioServer.getURL());

                       // Server entries with no matching local row are ignored; for known IDs the
                       // stored URL is replaced with the one the server sent.
                       if(portalService != null) {
                           portalService.setVisible(Servicios.SERVICE_VISIBLE);
                           portalService.setServiceUrl(servicioServer.getURL());
                           servicesDAO.update(portalService);
                       }


                   }
                   // Local authenticated services are made visible whatever the server returned,
                   // but only when their row exists in the table.
                   for (Servicios serv: Servicios.addLocalAuthenticatedServices(activity)) {
                       Servicios personalService = servicesDAO.getServiceByID(serv.getServiceId());
                       if(personalService != null) {
                           personalService.setVisible(Servicios.SERVICE_VISIBLE);
                           servicesDAO.update(personalService);
                       }
                   }

                   //Check DDJJ service
                   checkDDJJService();
                   // The grid is not rebuilt at this point; checkDDJJService rebuilds it once the
                   // DDJJ flag is known, on both its success and error paths, while the
                   // monotributo cards start loading at the same time.
                   updateMonotributo(activity);
               }, errorResponse -> {
                   // On failure the monotributo cards are still tried, since updateMonotributo
                   // only needs the local table, but the services grid is hidden.
                   MiAFIPFirebaseService.log("HomeAuthenticatedFragment  error: "
                           + errorResponse.getDescripcion());
                   FragmentActivity activity = getActivity();
                   if (activity == null) {
                       // Fragment no adjunto, abortando operación async
                       return;
                   }
                   updateMonotributo(activity);
                   binding.serviciosAuthenticated.setVisibility(View.GONE);
               });

        //When i click in more or less
        binding.btnLessMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow turns 180 degrees on every tap, whichever way the header moves.
                rotateArrow();
                // XOR with true negates the flag: true becomes false and false becomes true.
                showInfo ^= true;
                if (showInfo) {
                    AnimationHelper.expand(binding.headerBottom, durationTime, null);
                } else {
                    AnimationHelper.collapse(binding.headerBottom, durationTime, null);
                }
            }
        });

        //Inicializo el header
        ArrayList<HeaderAuthenticated> headerData = Lists.newArrayList(HeaderAuthenticated.getHeatherItems(getContext()));


        // The header adapter also receives the session cookie from the host.
        AuthenticatedHeaderRecyclerAdapter headerAdapter = new AuthenticatedHeaderRecyclerAdapter(getActivity(),headerData, mCookies);
        binding.headerRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        binding.headerRecycler.setAdapter(headerAdapter);

        //Inicializo las applications
        binding.applicationsRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false
        ));
        // Lists.newArrayList copies the returned items into a new mutable ArrayList for the
        // adapter.
        ArrayList<Application> applicationsData = Lists.newArrayList(Application.addApplications(getActivity()));
        // Tapping an application hands it to openApp, which launches it, opens its store page or
        // opens its web address, depending on its type.
        ApplicationsAdapter applicationsAdapter = new ApplicationsAdapter(applicationsData, new ApplicationsAdapter.ApplicationListener() {
            @Override
            public void installApp(@NonNull Application app) {
                openApp(app);
            }
        });
        binding.applicationsRecycler.setAdapter(applicationsAdapter);

        // Starts the remaining requests only after all lists have their layout managers and
        // adapters.
        updateUI();
    }

    /**
     * Asks the portal for the DDJJ flag and shows or hides the "consulta_ddjj" service to match;
     * an error counts the same as false. Both paths then rebuild the grid from the table, so the
     * grid reflects the visibility set in loadUI's callback plus this flag.
     */
    private void checkDDJJService(){
        AFIPPortalCFAuth.getInstance(getActivity(),
                MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
               Environment.getInstance(getActivity()).getPortalCFBaseURL())
                .getTieneDDJJ(tieneDDJJResponse -> {
                            Log.d(TAG, "response :  " + tieneDDJJResponse.isTiene());
                            if (tieneDDJJResponse.isTiene()) {
                                updateService("consulta_ddjj", Servicios.SERVICE_VISIBLE);

                            } else {
                                updateService("consulta_ddjj", Servicios.SERVICE_NOT_VISIBLE);

                            }
                            updateServicesRecycler();
                        }, errorResponse -> {
                            Log.d(TAG, "Error al obtener tiene DDJJ   ");
                            updateService("consulta_ddjj", Servicios.SERVICE_NOT_VISIBLE);
                            updateServicesRecycler();
                        }
                );
    }

    /**
     * Writes a new visibility flag to the stored service with the given code. A row with that code
     * must exist, because the result of getServiceByID is used directly.
     */
    private void updateService(String code, int visible){
        Servicios servicio = servicesDAO.getServiceByID(code);
        servicio.setVisible(visible);
        servicesDAO.update(servicio);
    }
    /**
     * Rebuilds the services grid from the table: visible SERVICE_FIX services first, then visible
     * SERVICE_MOBABLE ones appended in that order, wrapped as ServiciosAuth and given to a new
     * adapter; when neither query returns anything the grid is hidden.
     */
    private void updateServicesRecycler(){
        //recuperar servicios autenticados de la db y actualizar el recycler
        List<Servicios> serviciosInDB = new ArrayList<>();
        List<Servicios> todosLosServiciosAutenticados = servicesDAO.get_all_visible_fixed_authenticated_services(Servicios.SERVICE_FIX);
        todosLosServiciosAutenticados.addAll(servicesDAO.get_all_visible_fixed_authenticated_services(Servicios.SERVICE_MOBABLE));

        // With nothing visible, the grid view itself is set to GONE.
        if(todosLosServiciosAutenticados!=null && todosLosServiciosAutenticados.size()>0) {
            List<ServiciosAuth> serviciosAutenticados = ServiciosAuth.getServiciosAutenticados(getActivity(), todosLosServiciosAutenticados);
            ServiciosRecyclerAdapter servicesAdapter = new ServiciosRecyclerAdapter(getActivity(), serviciosAutenticados, mCookies, ServiciosRecyclerAdapter.FROM_HOME);
            // Adapter callbacks go to the host: "see more" logs a metric and opens the full list
            // flagged as authenticated (true); the complaints entry opens denuncias and then tells
            // the host which fragment made the call.
            servicesAdapter.setListener(new ServiciosRecyclerAdapter.onAdapterInteractionListener() {
                @Override
                public void showVerMasFragment(List<ServiciosAuth> mServicios) {
                    MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_ACCESS_VER_MAS_AUTHENTICATED);
                    mListener.showVerMasFragment(mServicios, true);
                }

                @Override
                public void showDenunciasFragment(int authenticated) {
                    mListener.showDenuncias(authenticated);
                    mListener.setCallingFragment();
                }
            });
            binding.serviciosAuthenticated.setAdapter(servicesAdapter);
        }else{
            binding.serviciosAuthenticated.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the payment and recategorization cards appear. If the table has an
     * "admin_mono" row, both cards are shown in loading state while a service cookie is fetched;
     * success passes the cookie to invokeMonotributoWS and failure hides both cards. Without the
     * row, both cards are hidden at once.
     */
    private void updateMonotributo(Context context){
        Servicios serviceMono = servicesDAO.getServiceByID("admin_mono");

        if(serviceMono!= null) {
            // Arguments are container, content block and spinner, in that order, so VISIBLE, GONE,
            // VISIBLE shows the card with only its spinner.
            updatePagoBlock(View.VISIBLE, View.GONE, View.VISIBLE);
            updateRecategorizacionBlock(View.VISIBLE, View.GONE, View.VISIBLE);

            getMonotributoCookie(serviceMono,
                    s -> invokeMonotributoWS(serviceMono, s, context),
                    () -> {
                updatePagoBlock(View.GONE, View.GONE, View.GONE);
                updateRecategorizacionBlock(View.GONE, View.GONE, View.GONE);
            });
        }else{
            Log.d(TAG, "No tiene el servicio de mono");
            updatePagoBlock(View.GONE, View.GONE, View.GONE);
            updateRecategorizacionBlock(View.GONE, View.GONE, View.GONE);
        }
    }

    /**
     * Gets a cookie in two steps: first a token and sign for "admin_mono" from the portal, then a
     * session cookie exchanged for them at the service URL stored on the row. A failure at either
     * step runs onError; on success the cookie reaches the caller through devolver.
     */
    private void getMonotributoCookie(Servicios serviceMono,
                                      FunctionOneParameter<String> onSuccess,
                                      Runnable onError){
        AFIPPortalCFAuth.getInstance( getActivity(), MiAFIPSharedPreferences.getInstance(getActivity())
                .getPortalToken(getActivity()), Environment.getInstance(getActivity()).getPortalCFBaseURL())
                .getTokenAccesoAServicio("admin_mono",
                        response -> {
                            Log.d(TAG,"admin_mono Token y Sign obtenidos");
                            String admin_monoToken = response.getToken();
                            String admin_monoSign = response.getSign();
                            MiAFIPLoginWS.getInstance(getActivity()).getServiceCookie(admin_monoToken, admin_monoSign, serviceMono.getServiceUrl(), s -> {
                                Log.d(TAG,"admin_mono Cookie obtenida");
                                onSuccess.devolver(s);

                            }, errorResponse -> {
                                Log.d(TAG, "updateMonotributo error " + errorResponse.getDescripcion() );
                                onError.run();
                            });
                        }, errorResponse -> {
                    errorResponse.getDescripcion();
                    Log.d(TAG, "updateMonotributo error " + errorResponse.getDescripcion() );
                    onError.run();
                });
    }
    /**
     * Uses the same token-and-sign step as getMonotributoCookie, but its second call is
     * getMonotributoCookie, which also sends userCuit, so it depends on updatePersonaCUIT having
     * stored the CUIT first.
     */
    private void getMonotributoCookieForReca(Servicios serviceMono,
                                                FunctionOneParameter<String> onSuccess,
                                                Runnable onError){
        AFIPPortalCFAuth.getInstance( getActivity(), MiAFIPSharedPreferences.getInstance(getActivity())
                .getPortalToken(getActivity()), Environment.getInstance(getActivity()).getPortalCFBaseURL())
                .getTokenAccesoAServicio("admin_mono",
                        response -> {
                    Log.d(TAG,"admin_mono Token y Sign obtenidos");
                    String admin_monoToken = response.getToken();
                    String admin_monoSign = response.getSign();
                    MiAFIPLoginWS.getInstance(getActivity()).getMonotributoCookie(admin_monoToken, admin_monoSign, userCuit, serviceMono.getServiceUrl(), s -> {
                        Log.d(TAG, "admin_mono Cookie for reca obtenida");
                        onSuccess.devolver(s);

                    }, errorResponse -> {
                        Log.d(TAG, "updateMonotributo error " + errorResponse.getDescripcion() );
                        onError.run();
                    });
                }, errorResponse -> {
            errorResponse.getDescripcion();
            Log.d(TAG, "updateMonotributo error " + errorResponse.getDescripcion() );
            onError.run();
        });
    }

    /**
     * Sets the visibility of the payment card's container, content block and spinner. Callers use
     * three patterns: loading (VISIBLE, GONE, VISIBLE), loaded (VISIBLE, VISIBLE, GONE) and hidden
     * (all GONE).
     */
    private void updatePagoBlock(int tarjetaPago, int pagoBlock, int pagoProgress){

        binding.tarjetaPagoMonotributo.tarjetaPagoMonotributoContainer.setVisibility(tarjetaPago);
        binding.tarjetaPagoMonotributo.tarjetaPagoMonotributoBlock.setVisibility(pagoBlock);
        binding.tarjetaPagoMonotributo.progressPagoMonotributo.setVisibility(pagoProgress);
    }

    /**
     * Same three-view pattern as updatePagoBlock, applied to the recategorization card.
     */
    private void updateRecategorizacionBlock(int tarjetaReca, int recaBlock, int recaProgress){
        binding.tarjetaRecategorizacionMonotributo.tarjetaRecategorizacionMonotributoContainer.setVisibility(tarjetaReca);
        binding.tarjetaRecategorizacionMonotributo.tarjetaRecategorizacionMonotributoBlock.setVisibility(recaBlock);
        binding.tarjetaRecategorizacionMonotributo.progressRecategorizacion.setVisibility(recaProgress);
    }

    /**
     * Shows the recategorization card only while the configured deadline is still ahead. The
     * config value is in seconds and is multiplied by 1000 so it can be compared with the current
     * time in milliseconds; for example, 86400 becomes 86400000.
     */
    private void updateRecategorizacionMonotributo( Servicios serviceMono, Context context){
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        long currentTime = calendar.getTimeInMillis();
        // The L suffix makes the product a long even if the getter returns an int, so large second
        // values do not wrap around.
        long recategorizacionTime = Environment.getInstance(context).getConfigParameters().getMonotributoRecategorizacionToTimestamp() *1000L;
        Log.d(TAG, "Recategorizacion Time to show : " + recategorizacionTime);
        // A deadline equal to or earlier than now falls to the else branch and hides the card.
        if(recategorizacionTime> currentTime) {
            calendar.setTimeInMillis(recategorizacionTime);
            Date date = calendar.getTime();
            Log.d(TAG, "Cal format: " + calendar.getTimeZone());

            // Day comes before month, and the date is formatted in the device's default time zone.
            SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
            String datevalue = mdformat.format(date);

            // The card is shown loaded: content visible, spinner hidden.
            updateRecategorizacionBlock(View.VISIBLE, View.VISIBLE, View.GONE);
            binding.tarjetaRecategorizacionMonotributo.recategorizacionTitle.setText("Recategorización - Hasta el " + datevalue);
            // The button gets a background whose border and fill share one color, with border
            // width 2 and radius 4 passed to CustomBorderBackground.
            CustomBorderBackground background = new CustomBorderBackground(context);
            background.setBorderColor(context.getColor(R.color.institucional_2024));
            background.setBorderWith(2);
            background.setBorderRadius(4);
            background.setSolidColor(context.getColor(R.color.institucional_2024));
            binding.tarjetaRecategorizacionMonotributo.irPortalLayout.setBackground(background);
            binding.tarjetaRecategorizacionMonotributo.irPortalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click puts the card back into loading state until the cookie request ends;
                    // if the request fails, the whole card is hidden.
                    updateRecategorizacionBlock(View.VISIBLE, View.GONE, View.VISIBLE);
                    getMonotributoCookieForReca(serviceMono, s -> {
                        // requireActivity throws IllegalStateException if the fragment has been
                        // detached by the time the cookie arrives.
                        Activity activity = requireActivity();
                        MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_INICIO_RECATREGORIZARME);
                        MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_TARJETA_RECATEGORIZACION);
                        String title = activity.getString(R.string.str_admin_mono);
                        // The card returns to its loaded state before the web view opens.
                        updateRecategorizacionBlock(View.VISIBLE, View.VISIBLE, View.GONE);
                        String url = Environment.getInstance(activity).getServiciosCF().getAdmin_mono();
                        Log.d(TAG, "Reca url: " + url);
                        WebViewConfig config = new WebViewConfig("admin_mono", null, mCookies, url, title);
                        InternalWebViewActivity.present(activity, config);
                    }, () -> updateRecategorizacionBlock(View.GONE, View.GONE, View.GONE));
                }
            });
            // Opens the categories page in whatever app handles ACTION_VIEW for that URL; no
            // cookie is involved.
            binding.tarjetaRecategorizacionMonotributo.verMontosLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = requireActivity();
                    MiAFIPFirebaseService.eventsWOParameters(TrackConstants.VALUE_INICIO_RECA_VERMONTOS);
                    String url = Environment.getInstance(activity).getMonoCategoriasURL();

                    Log.d(TAG, "Reca montos url: " + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
        }else{
            updateRecategorizacionBlock(View.GONE, View.GONE, View.GONE);
        }
    }

    /**
     * Fetches the monotributista profile with the service cookie and fills the payment card. It
     * takes the amount and period from whichever obligation proximoVencimiento names, refreshes
     * the recategorization card, and shows the payment card only when the amount is above zero and
     * the configured hide time has passed. Any error hides both cards.
     */
    private void invokeMonotributoWS(Servicios serviceMono, String cookie, Context context){
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // The configured value is in seconds and is turned into milliseconds, as in
        // updateRecategorizacionMonotributo.
        long tarjetaPagoTime = Environment.getInstance(context).getConfigParameters().getMonotributoHideDateToTimestamp() *1000L;
        Log.d(TAG, "Hide Tarjeta Pago Time to show : " + tarjetaPagoTime);
        String monotributoUrl = Environment.getInstance(context).getMonotributoBaseURL();
        MonotributoWS.getInstance(context,monotributoUrl,cookie).getInformacionDeMonostributista(monotributoUrl,perfil -> {
            FragmentActivity activity = getActivity();
            try {
                // If the fragment is detached, the result is ignored and the cards keep whatever
                // state they already had.
                if (activity != null) {
                    Log.d(TAG, "updateMonotributo : " + PerfilConverter.toJsonString(perfil));

                    // A missing persona or a user who is not a monotributista hides both cards.
                    if (perfil.getPersona() != null && perfil.getPersona().getEsMonotributista()) {

                        // The obligation name chooses the block to read; any other value leaves
                        // the amount at 0.00 and the period empty.
                        String currentObligacion = perfil.getProximoVencimiento().getObligacion();
                        String fechaObligacion = "";
                        Double montoObligacion = 0.00;
                        if ("obligacionActual".equals(currentObligacion)) {
                            montoObligacion = perfil.getObligacionActual().getPagoMensual();
                            fechaObligacion = perfil.getObligacionActual().getPeriodo();
                        }
                        if ("obligacionProximoPeriodo".equals(currentObligacion)) {
                            montoObligacion = perfil.getObligacionProximoPeriodo().getPagoMensual();
                            fechaObligacion = perfil.getObligacionProximoPeriodo().getPeriodo();
                        }

                        //update Recategorizacion
                        updateRecategorizacionMonotributo( serviceMono, context);

                        // If the amount is zero or below, the payment card is left as
                        // updateMonotributo set it.
                        if(montoObligacion>0) {
                            // Uses "." for grouping and "," for decimals with exactly two
                            // decimals, so 12345.6 is shown as "$ 12.345,60".
                            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
                            dfs.setDecimalSeparator(',');
                            dfs.setGroupingSeparator('.');

                            DecimalFormat formatter = new DecimalFormat("#,###,###,##0.00");
                            formatter.setDecimalSeparatorAlwaysShown(true);
                            formatter.setDecimalFormatSymbols(dfs);
                            formatter.setMinimumFractionDigits(2);

                            //show and config monotributo views
                            binding.tarjetaPagoMonotributo.tarjetaPagoMonotributoContainer.setVisibility(View.VISIBLE);
                            binding.tarjetaPagoMonotributo.tarjetaPagoMonotributoPeriodo.setText(TextHelper.formatMonotributoDate(fechaObligacion));
                            binding.tarjetaPagoMonotributo.tarjetaPagoMonotributoValue.setText("$ " + formatter.format(montoObligacion));
                            // The pay button opens the payment page with the same service cookie
                            // that fetched this profile.
                            binding.tarjetaPagoMonotributo.tarjetaPagoMonotributoBtn.setOnClickListener(view -> {
                                pagoMonotributo(serviceMono,cookie);
                            });
                            // The card is shown only once the hide time is in the past; for
                            // example, a hide time 1000 ms after now keeps it hidden.
                            if (tarjetaPagoTime < currentTime) {
                                updatePagoBlock(View.VISIBLE, View.VISIBLE, View.GONE);
                            } else {
                                updatePagoBlock(View.GONE, View.GONE, View.GONE);
                            }
                        }


                    } else {
                        updatePagoBlock(View.GONE, View.GONE, View.GONE);
                        updateRecategorizacionBlock(View.GONE, View.GONE, View.GONE);
                    }
                }
            } catch (IOException e) {
                // An IOException from any call inside the try hides both cards.
                Log.d(TAG, "updateMonotributo : " + e.getMessage());
                updatePagoBlock(View.GONE, View.GONE, View.GONE);
                updateRecategorizacionBlock(View.GONE, View.GONE, View.GONE);
            }
        }, error -> {
            // A profile request error also hides both cards.
            Log.d(TAG, " updateMonotributo Error: " + error);
            updatePagoBlock(View.GONE, View.GONE, View.GONE);
            updateRecategorizacionBlock(View.GONE, View.GONE, View.GONE);
        });
    }

    /**
     * Logs the payment metric and opens the payment URL in the internal web view under the
     * "padron-puc-consulta-internet" service ID.
     */
    private void pagoMonotributo(Servicios monoService, String monotributoCookie){
        MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_MONTHLY_PAY_MONOTRIBUTO);
        //Webview para pago Monotributo...
        String url = Environment.getInstance(getContext()).getPagosMonotributoURL();
        // invokeMonotributoWS passes the admin_mono service cookie, not the portal cookie.
        WebViewConfig config = new WebViewConfig("padron-puc-consulta-internet", null, monotributoCookie, url, "Pago Monotributo");
        InternalWebViewActivity.present(getActivity(),
                config);
    }




    /**
     * The host must implement OnFragmentInteractionListener; otherwise attaching throws a
     * RuntimeException whose message is the context's string followed by the exception_listener
     * text.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Drops the host reference so the fragment no longer holds the activity after it detaches.
        mListener = null;
        super.onDetach();
    }

    /**
     * Contract the host activity implements: navigation (see more, complaints, public home),
     * getting and setting the session cookie, and the message count shown outside this fragment.
     */
    public interface OnFragmentInteractionListener {

        void showVerMasFragment(List<ServiciosAuth> mServicios, boolean isAuthenticated);

        void showDenuncias(int authenticated);

        void setCallingFragment();

        String getCookie();

        void changeDfeMsgQty(long qty);

        void showHomePublicFragment();

        void setCookie(String cookie);
    }


    /**
     * Handles two types. TYPE_APLICATION launches the installed package, or opens the store
     * listing built from the application ID if no launch intent is found. TYPE_WEB treats the
     * application ID as a URL and opens it with ACTION_VIEW. Other types do nothing, and each
     * handled branch logs an app event first.
     */
    private void openApp(@NonNull Application app) {
        if (app.getType() == Application.TYPE_APLICATION) {
            Intent launchIntent = null;
            try {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity; an exception is logged and also leaves null, which leads
                // to the store page.
                launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(app.getApplicationId());

            } catch (Exception exception) {
                Log.d(TAG, "Lauch error " + exception.getMessage());
            }
            if (launchIntent == null) {
                MiAFIPFirebaseService.appEvent(app.getTrackConstant(), TrackConstants.VALUE_APP_STORE, true);
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getApplicationId())));
            } else {
                MiAFIPFirebaseService.appEvent(app.getTrackConstant(), TrackConstants.VALUE_APP_INSTALLED, true);
                startActivity(launchIntent);
            }
        }
        if (app.getType() == Application.TYPE_WEB) {
            MiAFIPFirebaseService.appEvent(app.getTrackConstant(), TrackConstants.VALUE_APP_WEB, true);
            String url = app.getApplicationId();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            this.startActivity(intent);
        }

    }


    /**
     * Turns the arrow another 180 degrees around its center on each call. Trace: first call
     * animates 0 to 180 and stores 180; second call animates 180 to 360 and stores 360; third call
     * folds 360 to 0 and animates 0 to 180 again.
     */
    private void rotateArrow() {

        mCurrRotation = mCurrRotation % 360;
        // The pivot is given in pixels at the view's center; integer division rounds down, so a
        // width of 25 gives a pivot of 12.
        RotateAnimation animation = new RotateAnimation(mCurrRotation, mCurrRotation + 180,
                binding.flechaLessMore.getWidth() / 2, binding.flechaLessMore.getHeight() / 2);
        // Set the animation's parameters
        animation.setDuration(1000);        // duration in ms
        // Fill-after keeps the arrow at its end angle instead of snapping back when the animation
        // ends.
        animation.setFillAfter(true);       // do not rotate back
        // Start animation
        mCurrRotation += 180;
        binding.flechaLessMore.startAnimation(animation);
    }

    /**
     * Shows the name spinner, then starts three independent requests (name, message count, agenda)
     * that can finish in any order.
     */
    private void updateUI() {
        hidePersona();
        upatePersonaNombre();
        updateDFEMsgQtyPortal();
        updateAgenda();
    }

    /**
     * Builds the greeting from nombre and apellido; if data or either part is missing, only the
     * greeting word is shown, and a request error shows "-". Both paths swap the spinner for the
     * text first.
     */
    private void upatePersonaNombre() {

        AFIPPortalCFAuth.getInstance(  getActivity(),
                MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
                Environment.getInstance(getActivity()).getPortalCFBaseURL())
                .getPersona(response -> {
                    try {
                        showPersona();
                        String nombreCompleto = "";
                        if (response.getData() != null &&
                                response.getData().getApellido() != null &&
                                response.getData().getNombre() != null) {
                            nombreCompleto = "¡Hola! " + response.getData().getNombre() + " " + response.getData().getApellido();
                        } else {
                            nombreCompleto = "¡Hola! ";
                        }
                        binding.personaNombre.setText(nombreCompleto);
                    } catch (Exception e) {
                        // An exception while setting the text is logged, and the spinner has
                        // already been hidden.
                        MiAFIPFirebaseService.logException(e);
                        e.printStackTrace();
                    }
                }, errorResponse -> {
                    MiAFIPFirebaseService.log("HomeAuthenticatedFragment  error: "
                            + errorResponse.getDescripcion());
                    showPersona();
                    binding.personaNombre.setText("-");

                });
    }

    /**
     * First request of the screen. Success stores userCuit, shows the formatted CUIT and calls
     * loadUI; if the CUIT is missing it shows "-" but still loads, with userCuit left empty. On
     * error a dialog is shown whose confirm action clears the host cookie and returns to the
     * public home; session expiry and other errors differ only in the message and in the context
     * the dialog is built with.
     */
    private void updatePersonaCUIT() {
        AFIPPortalCFAuth.getInstance(  getActivity(),
                MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
                Environment.getInstance(getActivity()).getPortalCFBaseURL())
                .getInfoCuit(response -> {
                    // A null context means the fragment is detached; the result is dropped and
                    // loadUI does not run.
                    Context context = getContext();
                   if(context!=null) {
                       try {
                           showCuit();
                           String cuit = "-";
                           if (response.getCuit() != null) {
                               userCuit = String.valueOf(response.getCuit());
                               cuit = TextHelper.formatCUIT(String.valueOf(response.getCuit()));

                           }
                           binding.personaCuit.setText(cuit);
                           loadUI(context);
                       } catch (Exception e) {
                           MiAFIPFirebaseService.logException(e);
                       }
                   }
                }, errorResponse -> {
                    MiAFIPFirebaseService.log("HomeAuthenticatedFragment  error: "
                            + errorResponse.getDescripcion());
                    // Session expiry gets its own message asking the user to sign in again.
                    if(errorResponse.getTipoError() == ErrorResponse.Tipo.SESSION_EXPIRE){
                        // No dialog is shown when the activity is gone or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        DialogHelper.createErrorDialog(getContext(),
                                "Portal Clave fiscal",
                                "Tu sesión expiró. Por favor ingresá nuevamente.",
                                () -> {
                                       mListener.setCookie(null);
                                       mListener.showHomePublicFragment();
                                },
                                () -> {});
                    }else {
                        if (getActivity() == null || getActivity().isFinishing()) return;
                        DialogHelper.createErrorDialog(getActivity(),
                                "Portal Clave fiscal",
                                "hubo un problema cargando el portal de clave fiscal. Intentelo nuevamente mas tarde",
                                () -> {

                                    mListener.setCookie(null);
                                    mListener.showHomePublicFragment();

                                },
                                () -> {
                                });
                    }

                });
    }

    /**
     * Hides the name and shows its spinner until the persona request ends; showPersona reverses
     * both.
     */
    private void hidePersona() {
        binding.personaNombre.setVisibility(View.GONE);
        binding.progressPersona.setVisibility(View.VISIBLE);
    }

    private void showPersona() {
        binding.personaNombre.setVisibility(View.VISIBLE);
        binding.progressPersona.setVisibility(View.GONE);
    }

    private void showCuit() {
        binding.personaCuit.setVisibility(View.VISIBLE);
    }

    private void hideCuit() {
        binding.personaCuit.setVisibility(View.GONE);
    }

    /**
     * Reads the message count from the portal summary and passes it to the host. Any exception,
     * such as a missing data block, is logged and no count is sent; a request error is only
     * logged, so the host keeps its previous count.
     */
    private void updateDFEMsgQtyPortal() {

        AFIPPortalCFAuth.getInstance(  getActivity(),
                        MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
                        Environment.getInstance(getActivity()).getPortalCFBaseURL())
                .getResumenVentanilla(response -> {
                       try {
                           long qty =  response.getData().getCantMensajes();
                           mListener.changeDfeMsgQty(qty);
                       } catch (Exception e) {
                           MiAFIPFirebaseService.logException(e);
                           e.printStackTrace();
                       }
                }, errorResponse -> {
                    MiAFIPFirebaseService.log("HomeAuthenticatedFragment  error updateDFEMsgQty: "
                            + errorResponse.getDescripcion());
                });
    }

    /**
     * Counts messages by another path: a token for "e-ventanilla", a login with it, the user
     * metadata to get the CUIT, then the communications from the last year. It counts those whose
     * estado is not 2 and sends that number to the host, and an error at any step is only logged.
     */
    private void updateDFEMsgQty(View view) {

        String url = Environment.getInstance(getActivity()).getDfeBaseURL();
        DFEWebServices dfews = new DFEWebServices(getActivity(), url);
        AFIPPortalCFAuth.getInstance(  getActivity(),
                MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
                Environment.getInstance(getActivity()).getPortalCFBaseURL())
                .getTokenAccesoAServicio("e-ventanilla", response -> {
                    dfews.login(response.getToken(), response.getSign(), s -> {
                        //Obtengo el numero de cuit
                        dfews.getUserMetadata(metadata -> {
                            //Proceso la respuesta del servicio para saber cuantos mensajes tiene de un año
                            String fechaHasta = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                            Calendar cal = Calendar.getInstance();
                            // Goes back one year from now; both dates use yyyy-MM-dd with
                            // Locale.US so the digits stay ASCII whatever the device locale.
                            cal.add(Calendar.YEAR, -1);
                            Date yearBefore = cal.getTime();
                            String fechaDesde = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yearBefore);

                            // Asks for communications between one year ago and today.
                            dfews.getUserCommunications(getContext(), String.valueOf(metadata.getUserInfo().getCuit()), fechaDesde, fechaHasta, new FunctionOneParameter<Comunicaciones>() {
                                @Override
                                public void devolver(Comunicaciones argumento) {
                                    int comunicationsNotRead = 0;
                                    for (Comunicacion comunicacion : argumento.getComunicaciones()) {
                                        // Every estado other than 2 is counted; for example,
                                        // estados 1, 2 and 3 give a count of 2.
                                        if (comunicacion.getEstado() != 2L) {
                                            comunicationsNotRead++;
                                        }
                                    }
                                    mListener.changeDfeMsgQty(comunicationsNotRead);
                                }
                            }, errorResponse -> Log.e(TAG, "updateDFEMsgQty error " + errorResponse.getDescripcion()));
                        }, errorResponse -> Log.e(TAG, "updateDFEMsgQty " + errorResponse.getDescripcion()));

                    }, errorResponse -> Log.e(TAG, "DFE login " + errorResponse.getDescripcion()));
                }, error -> {
                    Log.e(TAG, "getTokenAccesoAServicio " + error.getDescripcion());

                });
    }

    /**
     * Turns the portal's due-date records into Vencimiento items, sorts them by timestamp
     * (earliest first) and shows them in the horizontal agenda. The agenda and its title are
     * hidden when the data is null or empty, when building the list throws, or when the request
     * fails.
     */
    private void updateAgenda() {
        AFIPPortalCFAuth.getInstance(  getActivity(),
                MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
                Environment.getInstance(getActivity()).getPortalCFBaseURL())
                .getVencimientoMobile(response -> {

                                // JSON logging has its own try, so a conversion failure does not
                                // stop the list from being built.
                                try {
                                    Log.d(TAG, "Vencimientos Response: " + VencimientosConverter.toJsonString(response));
                                }catch(Exception ex){
                                    ex.printStackTrace();
                                }

                                    try {
                                        List<Vencimiento> vencimientos = new ArrayList<>();

                                        // A null or empty array hides the whole agenda section.
                                        if (response.getData() != null && response.getData().length > 0) {

                                            for (int i = 0; i < response.getData().length; i++) {
                                                Vencimiento vencimientoParse = new Vencimiento();
                                                PortalCFVencimientos localVencimiento = response.getData()[i];
                                                // The value is used as epoch milliseconds; day and
                                                // month are read in the device's default time zone.
                                                long dueDateMillis = localVencimiento.getVencimiento();
                                                Calendar dueDateCalendar = Calendar.getInstance();
                                                dueDateCalendar.setTimeInMillis(dueDateMillis);
                                                // Joins tax, concept and period: impuesto "X",
                                                // concepto "Y" and periodo 5 give "X Y Periodo 5".
                                                String title = localVencimiento.getDescImpuesto() + " " + localVencimiento.getDescConcepto() + " Periodo " + localVencimiento.getPeriodo();
                                                SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
                                                vencimientoParse.setFecha(mdformat.format(dueDateCalendar.getTime()));
                                                vencimientoParse.setTitulo(localVencimiento.getDescImpuesto());
                                                vencimientoParse.setDescripcion(title);
                                                vencimientoParse.setDia(dueDateCalendar.get(Calendar.DAY_OF_MONTH));
                                                // Calendar.MONTH is zero-based, so January is stored
                                                // as 0.
                                                vencimientoParse.setMes(dueDateCalendar.get(Calendar.MONTH));
                                                vencimientoParse.setPeriodo(String.valueOf(localVencimiento.getPeriodo()));
                                                vencimientoParse.setTipo(localVencimiento.getTipoOperacion());
                                                vencimientoParse.setVencimiento(dueDateMillis);
                                                vencimientos.add(vencimientoParse);
                                            }
                                            // Ordena los vencimientos por fecha ascendente
                                            Collections.sort(vencimientos, new Comparator() {
                                                // Raw Comparator, so both elements are cast to
                                                // Vencimiento; Long.compare orders the timestamps
                                                // without the overflow that subtracting them could
                                                // cause.
                                                public int compare(Object o1, Object o2) {
                                                    Vencimiento x = (Vencimiento) o1;
                                                    Vencimiento y = (Vencimiento) o2;
                                                    return Long.compare(x.getVencimiento(), y.getVencimiento());
                                                }
                                            });
                                            // A row's add-to-calendar request goes through the
                                            // permission check before any dialog appears.
                                            AgendaLogueadaRecyclerAdapter adapterAgenda = new AgendaLogueadaRecyclerAdapter(vencimientos, new AgendaLogueadaRecyclerAdapter.AgendaListener() {
                                                @Override
                                                public void AddToCalendar(Vencimiento task) {
                                                    checkCalendarPermitions(task);
                                                }
                                            });
                                            binding.agenda.setAdapter(adapterAgenda);
                                            if (vencimientos.isEmpty()) {
                                                binding.agenda.setVisibility(View.GONE);
                                                binding.scheduleTitle.setVisibility(View.GONE);
                                            }
                                        } else {
                                            binding.agenda.setVisibility(View.GONE);
                                            binding.scheduleTitle.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        MiAFIPFirebaseService.logException(e);
                                        e.printStackTrace();
                                        // Any failure while building the list hides the section
                                        // instead of leaving it half filled.
                                        binding.agenda.setVisibility(View.GONE);
                                        binding.scheduleTitle.setVisibility(View.GONE);
                                    }

                }, error -> {
                    MiAFIPFirebaseService.log("HomeAuthenticatedFragment  error updateAgenda: " + error.getDescripcion());
                    binding.agenda.setVisibility(View.GONE);
                    binding.scheduleTitle.setVisibility(View.GONE);
                });
    }

    /**
     * Asks for calendar read and write access before adding a due date.
     */
    private void checkCalendarPermitions(Vencimiento task) {

        // If a permission is missing, this only requests them. The task is not added in this pass.
        if (getActivity().checkSelfPermission(Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED
                || getActivity().checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested together under PERMISSIONS_REQUEST_WRITE_CALENDAR;
            // Android returns the user's answer through onRequestPermissionsResult with this code.
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMISSIONS_REQUEST_WRITE_CALENDAR);

        } else {
            // With both permissions already granted, the flow goes straight to the confirmation
            // dialog.
            askAddAgenda(task);
        }

    }

    /**
     * Logs the agenda interaction, then asks for confirmation. Confirming adds the due date
     * straight to the calendar through CalendarHelper; cancelling does nothing. No dialog is shown
     * if the activity is gone or finishing.
     */
    private void askAddAgenda(Vencimiento task) {
        MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_AGENDA_INTERACTION_AUTHENTICATED);
        if (getActivity() == null || getActivity().isFinishing()) return;
        DialogHelper.createErrorDialog(getContext(),
                "Agregar a agenda",
                "Desea agregar el vencimiento a su agenda?",
                () -> {

                    CalendarHelper.addToAgendaDirect(getActivity(), task);

                },
                () -> {
                });
    }
}
