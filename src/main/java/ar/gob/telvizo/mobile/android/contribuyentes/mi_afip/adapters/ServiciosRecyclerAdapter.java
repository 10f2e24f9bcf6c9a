/*
 * Shows a grid of service entries, giving each cell an icon and title from its service ID, and
 * turns a tap into navigation to a native screen, an internal web view or a host listener
 * callback. The constructor fixes the authenticated flag from whether a portal cookie was passed,
 * and for the home origin it splits the list into a visible head and an overflow tail. A tap swaps
 * the cell to a loading wheel, and each branch swaps it back through hideProgress, either at once
 * or inside asynchronous success and error callbacks. Portal services chain an access-token
 * request, a cookie or response exchange and then a web view, and failures at any step go to
 * showError.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.WSRenaper;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.RenaperFueraLinea;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.WSError;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio.PortalCFTokenAccesoServicio;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ConsultaDDJJActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DeclaracionCBUActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.LiquidacionDigitalActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.RecuperoClaveFiscalActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ValidarIdentidadActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.ServicesDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.LoginFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.LinkDialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.ServiciosAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.MainActivityConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPLoginWS;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.Serializable;
import java.util.List;

/**
 * Backs one RecyclerView of service cells. The same class serves both the home grid and the
 * ver_mas screen, and which one it serves is chosen only by the origin argument of the
 * constructor.
 */
public class ServiciosRecyclerAdapter extends RecyclerView.Adapter<ServiciosRecyclerAdapter.ViewHolder> implements Serializable {
    /**
     * Values stored in mAuthenticated and passed unchanged to both showDenunciasFragment
     * callbacks. AUTHENTICATED shares the value 1 with FROM_VER_MAS, but the two pairs belong to
     * different parameters and are never compared with each other.
     */
    public static final int AUTHENTICATED = 1;
    public static final int NOT_AUTHENTICATED = 0;
    /**
     * Values of the constructor's origin argument. With FROM_HOME a list longer than 8 is split
     * around a synthetic ver_mas entry. With FROM_VER_MAS the list is shown exactly as it was
     * given.
     */
    public static final int FROM_VER_MAS = 1;
    public static final int FROM_HOME = 2;
    /**
     * Rows that are actually bound and counted by getItemCount. With FROM_HOME and more than 8
     * entries this is a subList view of the caller's own list, not a copy, so it reflects that
     * backing list.
     */
    private List<ServiciosAuth> mServiciosAuthList;
    /**
     * Overflow entries handed to showVerMasFragment when the ver_mas cell is tapped. It is
     * assigned only in the FROM_HOME branch when the list has more than 8 entries, and it is a
     * view over index 8 onward of the same backing list as the head.
     */
    private List<ServiciosAuth> mServiciosAuthListVerMas;
    /**
     * Holds only the item from the most recent bind, because every call to onBindViewHolder
     * overwrites it. For that reason the click handler reads its item from the holder's position
     * instead of from this field.
     */
    private ServiciosAuth serviciosAuthItem;
    private Activity activity;
    /**
     * Resolved from the activity in the constructor. It supplies the fixed URLs of the public
     * pages and, through getServiciosCF, the landing URLs that the portal services open after a
     * successful login.
     */
    private Environment mEnvironment;
    private onAdapterInteractionListener mListener;
    private onAdapterSeeMoreNoAuthenticatesInteractionListener mSeeMoreListener;
    private onAdapterDenunciasInteractionListener mDenunciasListener;
    /**
     * Portal session cookie given to the CBU, DDJJ and liquidación screens and to the web views of
     * most portal services. Whether it is null at construction decides mAuthenticated.
     */
    private String mPortalCookie;
    /**
     * Assigned only in the constructor, so the denuncias branches keep the session state the
     * adapter was built with, even if the user logs in or out while this adapter is alive.
     */
    private int mAuthenticated = AUTHENTICATED;

    /**
     * Log tag. Several portal branches append the service name to it, so each service logs under a
     * tag of its own, such as the tag followed by the item's display name.
     */
    private String TAG = "ServiciosAdapter";

    /**
     * Takes the caller's list and, for FROM_HOME, changes it in place. The caller's list therefore
     * holds the synthetic ver_mas entry after this constructor returns.
     */
    public ServiciosRecyclerAdapter(Activity activity, List<ServiciosAuth> serviciosAuthList, String portalCookie, int origin) {
        this.activity = activity;
        mEnvironment = Environment.getInstance(activity);
        this.mPortalCookie = portalCookie;
        // Any non-null cookie counts as authenticated, including an empty string. Only a null
        // cookie yields NOT_AUTHENTICATED.
        if(mPortalCookie != null){
            mAuthenticated = AUTHENTICATED;
        } else {
            mAuthenticated = NOT_AUTHENTICATED;
        }
        if (origin == FROM_HOME) {
            // Label of the synthetic entry. It is read from resources, so it follows the device's
            // configured language like the other titles.
            String verMas = activity.getResources().getString(R.string.ver_mas);
            // The home grid shows 8 items; the last visible slot becomes "ver mas"
            if (serviciosAuthList.size() > 8) {
                // Inserting at index 7 shifts the original eighth entry and everything after it
                // one place to the right. Example with 10 services: the list grows to 11, indices
                // 0 to 6 hold the first seven services, index 7 holds ver_mas, and indices 8 to 10
                // hold what were the eighth to tenth services.
                serviciosAuthList.add(7, new ServiciosAuth("ver_mas", verMas, null, 0));
                // Both subList calls return views over the list that was just modified, not
                // copies. The head is the seven services plus ver_mas. The tail is what the
                // ver_mas screen lists, which is 3 entries in the 10-service example.
                this.mServiciosAuthList = serviciosAuthList.subList(0, 8);
                this.mServiciosAuthListVerMas = serviciosAuthList.subList(8, serviciosAuthList.size());

            } else {
                // Exactly 8 or fewer entries all fit on the home grid, so no ver_mas entry is
                // added and mServiciosAuthListVerMas is not assigned.
                this.mServiciosAuthList = serviciosAuthList;
            }
        }
        if (origin == FROM_VER_MAS) {
            // The ver_mas screen uses its list unchanged, so no second ver_mas entry is inserted,
            // however long the list is.
            this.mServiciosAuthList = serviciosAuthList;
        }
    }

    /**
     * Optional listener that is read only by the denuncia_data_fiscal tap branch.
     */
    public void setDenunciasListener(onAdapterDenunciasInteractionListener listener) {
        mDenunciasListener = listener;
    }

    /**
     * Second receiver of showDenunciasFragment. A denuncias tap calls it in addition to mListener
     * when both are set.
     */
    public void setSeeMoreListener(onAdapterSeeMoreNoAuthenticatesInteractionListener listener) {
        mSeeMoreListener = listener;
    }

    /**
     * Main host listener. It receives ver_mas taps with the overflow list and denuncias taps with
     * the authenticated flag.
     */
    public void setListener(onAdapterInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the row with attachToRoot false because the RecyclerView attaches the row
        // itself. The holder then caches the title, icon, content layout and loading wheel views.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.servicios_item, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The field keeps only this bind's item. The click handler below reads its item by
        // position instead, because later binds replace this value.
        serviciosAuthItem = mServiciosAuthList.get(position);
        // The model's name and icon are the defaults. The switch below replaces the icon, and for
        // some IDs the title too, whenever it recognises the service ID.
        holder.title.setText(serviciosAuthItem.getServiceName());
        holder.imgIcon.setImageResource(serviciosAuthItem.getResourceIconId());
        // Holders are recycled, so a tint applied for const_inscrip, biometria, blanqueo or
        // ver_mas on an earlier row has to be cleared from both the glyph and its background
        // before this row is styled.
        holder.imgIcon.clearColorFilter();
        holder.imgIcon.getBackground().clearColorFilter();

        // IDs without a case keep the model's icon and name. Some cases also replace the title
        // with a string resource. For example, misoperaduv2 shows str_sira instead of the service
        // name from the model.
        switch (serviciosAuthItem.getServiceId()) {
            case "constancia_comprobantes":
                holder.imgIcon.setImageResource(R.drawable.constatacion_de_comprobantes);
                break;
            case "obras_arte":
                holder.imgIcon.setImageResource(R.drawable.obras_de_arte);
                break;
            case "altaya":
            // The portal variant and the public variant of this service share one icon here, but
            // on tap they take different branches.
            case "alta_ya_publico":
                holder.imgIcon.setImageResource(R.drawable.alta_ya);
                break;
            case "denuncias":
                holder.imgIcon.setImageResource(R.drawable.denunciasnuevoicon);
                break;
            case "misoperaduv2":
                holder.imgIcon.setImageResource(R.drawable.sira);
                holder.title.setText(R.string.str_sira);
                break;
            case "factusim":
                holder.imgIcon.setImageResource(R.drawable.facturador);
                break;
            case "simulador_rg":
                holder.imgIcon.setImageResource(R.drawable.simuladorretenciones);
                break;
            case "productos_linea_blanca":
                holder.imgIcon.setImageResource(R.drawable.icono_productos_de_linea_blanca);
                break;
            case "consulta_ddjj":
                holder.imgIcon.setImageResource(R.drawable.icono_consulta_ddjj);
                break;
            case "const_inscrip":
                holder.imgIcon.setImageResource(R.drawable.ic_constancia_de_inscripcion);
                // SRC_IN keeps the glyph's shape and replaces all its colours with the
                // institutional colour. The background shape is left untouched.
                holder.imgIcon.setColorFilter(activity.getApplicationContext().getResources().getColor(R.color.institucional_2024), PorterDuff.Mode.SRC_IN);
                break;
            case "biblioteca":
                holder.imgIcon.setImageResource(R.drawable.ic_biblioteca);
                break;
            case "consultas":
                holder.imgIcon.setImageResource(R.drawable.consultas_negro);
                break;
            case "micrositios":
                holder.imgIcon.setImageResource(R.drawable.micrositios);
                break;
            case "liquidacion_digital":
                holder.imgIcon.setImageResource(R.drawable.mi_liquidacion);
                break;
            case "mis_retenciones":
                holder.imgIcon.setImageResource(R.drawable.ic_mis_retenciones);
                holder.title.setText(activity.getResources().getString(R.string.str_mis_retenciones));
                break;
            case "insc_digital":
                holder.imgIcon.setImageResource(R.drawable.ic_inscripcion_digital);
                break;
            case "benef_contrib":
                holder.imgIcon.setImageResource(R.drawable.ic_atp);
                break;
            case "admin_mono":
                holder.imgIcon.setImageResource(R.drawable.ic_m);
                holder.title.setText(activity.getResources().getString(R.string.str_admin_mono));
                break;
            case "reprodyr_cf":
                holder.imgIcon.setImageResource(R.drawable.ic_repro_1);
                holder.title.setText(activity.getResources().getString(R.string.str_reprodyr));
                break;
            case "repro_ii":
                holder.imgIcon.setImageResource(R.drawable.ic_repro_2);
                holder.title.setText(activity.getResources().getString(R.string.str_repro_ii));
                break;
            case "ceta":
                holder.imgIcon.setImageResource(R.drawable.ic_ceta);
                break;
            case "biometria":
                holder.imgIcon.setImageResource(R.drawable.datos_biom_tricos);
                // Here only the background is tinted, with SRC_IN, so the glyph keeps its own
                // colours and sits on an institutional-colour shape.
                holder.imgIcon.getBackground().setColorFilter(activity.getApplicationContext().getResources().getColor(R.color.institucional_2024), PorterDuff.Mode.SRC_IN);
                break;
            case "blanqueo":
                holder.imgIcon.setImageResource(R.drawable.solicitar_yo_recuperar_clave);
                // The single-argument setColorFilter uses SRC_ATOP, which paints the glyph white.
                // The background gets the institutional colour through SRC_IN.
                holder.imgIcon.setColorFilter(activity.getApplicationContext().getResources().getColor(R.color.blanco));
                holder.imgIcon.getBackground().setColorFilter(activity.getApplicationContext().getResources().getColor(R.color.institucional_2024), PorterDuff.Mode.SRC_IN);
                holder.title.setText(activity.getResources().getString(R.string.str_blanqueo_recycler));
                break;
            case "registracbu":
            // Two IDs map to the same icon and title, and on tap they map to the same native
            // declaration screen.
            case "registracioncbu":
                holder.imgIcon.setImageResource(R.drawable.ic_registracbu);
                holder.title.setText(activity.getResources().getString(R.string.str_registracbu));
                break;
            case "pres_dig_ext":
                holder.imgIcon.setImageResource(R.drawable.ic_presentacion_digitales);
                holder.title.setText(activity.getResources().getString(R.string.str_pres_dig_ext));
                break;
            case "setidj":
                holder.imgIcon.setImageResource(R.drawable.ic_presentaciones_dj_y_pagos);
                holder.title.setText(activity.getResources().getString(R.string.str_setidj));
                break;
            case "radig":
                holder.imgIcon.setImageResource(R.drawable.ic_radig);
                holder.title.setText(activity.getResources().getString(R.string.str_radig));
                break;
            case "siap_web_gph":
                holder.imgIcon.setImageResource(R.drawable.ic_ganancias_personas_humanas);
                holder.title.setText(activity.getResources().getString(R.string.str_siap_web_gph));
                break;
            case "siap_web_f762":
                holder.imgIcon.setImageResource(R.drawable.ic_bienes_personales_web);
                holder.title.setText(activity.getResources().getString(R.string.str_siap_web_f762));
                break;
            case "billetera_elec":
                holder.imgIcon.setImageResource(R.drawable.ic_billetera_elect);
                holder.title.setText(activity.getResources().getString(R.string.str_billetera_elec));
                break;
            case "contactos":
                holder.imgIcon.setImageResource(R.drawable.ic_contactos);
                break;
            case "regdomestico":
                holder.imgIcon.setImageResource(R.drawable.ic_regdomestico);
                holder.title.setText(activity.getResources().getString(R.string.str_regdomestico));
                break;
            case "nfact":
                holder.imgIcon.setImageResource(R.drawable.ic_nfact);
                holder.title.setText(activity.getResources().getString(R.string.str_nfact));
                break;
            case "pvel":
                holder.imgIcon.setImageResource(R.drawable.ic_pvel);
                holder.title.setText(activity.getResources().getString(R.string.str_pvel));
                break;
            case "guia_paso_paso":
                holder.imgIcon.setImageResource(R.drawable.ic_guia_paso_a_paso);
                break;
            case "ver_mas":
                // Styles the synthetic entry that the constructor inserts: a white plus glyph on a
                // background tinted with the institutional border colour.
                holder.imgIcon.setImageResource(R.drawable.ic_plus_services);
                holder.imgIcon.setColorFilter(activity.getApplicationContext().getResources().getColor(R.color.blanco));
                holder.imgIcon.getBackground().setColorFilter(activity.getApplicationContext().getResources().getColor(R.color.borde_institucional_2024), PorterDuff.Mode.SRC_IN);
                break;
            case "mcmp":
                holder.imgIcon.setImageResource(R.drawable.ic_comprobantes);
                holder.title.setText(activity.getResources().getString(R.string.str_mcmp));
                break;
            case "cgpf":
                holder.imgIcon.setImageResource(R.drawable.ic_nuestra_parte);
                holder.title.setText(activity.getResources().getString(R.string.str_cgpf));
                break;
            case "aportes_linea":
                holder.imgIcon.setImageResource(R.drawable.ic_aportes_en_linea);
                break;
            case "cuenta_corriente_contrib":
                holder.imgIcon.setImageResource(R.drawable.ic_pv);
                holder.title.setText(activity.getResources().getString(R.string.str_cuenta_corriente_contrib));
                break;
        }

        // A new listener is attached on every bind and replaces the one left from the row's
        // previous item.
        holder.itemView.setOnClickListener((view) -> {

            // getLayoutPosition gives the row's position at tap time, so the item matches what the
            // user saw even after serviciosAuthItem has been overwritten by later binds.
            final ServiciosAuth item = mServiciosAuthList.get(holder.getLayoutPosition());
            // Looked up on each tap. It is used to raise the stored count for the tapped ID and,
            // in the denuncias_locacion and denuncias_cuit branches, to read the denuncias record
            // whose URL drives the login.
            ServicesDAO servicesDAO = MiAfipDB.getInstance(activity).servicesDAO();
            // Starts from the model's URL and name. Public-page branches overwrite serviceUrl with
            // an environment URL, while portal branches read item.getServiceUrl() directly for the
            // login call.
            String serviceUrl = item.getServiceUrl();
            String serviceName = item.getServiceName();

            // Swaps the cell to its loading wheel before dispatch. Each branch below undoes this
            // through hideProgress, directly for local navigation or in the success and error
            // callbacks of asynchronous calls. A branch without that call would leave the cell
            // spinning.
            holder.mLoadingView.setVisibility(View.VISIBLE);
            holder.serviceLayout.setVisibility(View.GONE);

            switch (item.getServiceId()) {

                // Public pages follow one pattern: a URL from the environment, no response data,
                // no cookie, and the tapped item's name as the web view title. No token is
                // requested, so these open whether or not a session exists.
                case "obras_arte": {
                    serviceUrl = mEnvironment.getObrasArteURL();
                    Log.d(TAG, "url Obras de arte " + serviceUrl);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_OBRAS_ARTE_SERVICE);
                    hideProgress(holder);
                    // Argument order as used throughout: service ID, login response data (only
                    // misoperaduv2 passes any), cookie, URL to load and title.
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;

                }

                case "altaya": {
                    // Portal services chain two asynchronous calls. First the auth singleton,
                    // built from the stored portal token and the portal base URL, requests an
                    // access token and sign for this service ID. Then getServiceCookie sends both
                    // to the item's URL. Only after both succeed does the web view open, and a
                    // failure at either step goes to showError.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("altaya", (PortalCFTokenAccesoServicio pTokenServicio) -> {
                                Log.d(TAG + item.getServiceName(), "Token de acceso obtenido");
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                Log.d(TAG + item.getServiceName(), "url : " + item.getServiceUrl());
                                // The cookie returned by this call is not passed on. The web view
                                // receives mPortalCookie, the cookie the adapter was built with.
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (cookie) -> {
                                    // The stored count rises only inside the success callback, so
                                    // a failed token or cookie step leaves the count unchanged.
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_ALTA_YA);
                                    Log.d(TAG + item.getServiceName(), "Cookie obtenida");
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_alta_ya);
                                    // The landing URL comes from the environment's portal service
                                    // table rather than from the item, and the title is the fixed
                                    // str_alta_ya string rather than the item's name.
                                    String altaYaURL = mEnvironment.getServiciosCF().getAlta_ya();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, altaYaURL, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (err) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, err.getDescripcion(), holder);
                                });
                            }, (err) -> {
                                // Error al pedir token de portal.
                                showError(item, err.getDescripcion(), holder);
                            });

                    break;
                }

                case "regdomestico": {
                    Log.d(TAG + item.getServiceName(), "Casas Particulares");
                    // Same token-then-cookie chain for regdomestico. It logs the login URL, and on
                    // success it opens the environment's regdomestico landing URL under the
                    // str_regdomestico title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("regdomestico", (tokenAccesoServicio) -> {
                                String token = tokenAccesoServicio.getToken();
                                String sign = tokenAccesoServicio.getSign();
                                Log.d(TAG, "url de login :" + item.getServiceUrl());
                                String loginUrl = item.getServiceUrl();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, loginUrl, (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_CASAS_PARTICULARES_SERVICE);
                                    String urlService = mEnvironment.getServiciosCF().getRegdomestico();
                                    Log.d(TAG, "Url Service : " + urlService);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_regdomestico);
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, urlService, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    Log.d(TAG, "error de casas  : " + error.getDescripcion());
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }

                case "registracbu":
                case "registracioncbu":
                    // Opens the native CBU screen directly with the portal cookie. No token
                    // exchange happens here, and the count is raised before the screen starts.
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_CBU_SERVICE);
                    hideProgress(holder);
                    servicesDAO.increaseCount(item.getServiceId());
                    DeclaracionCBUActivity.present(activity, mPortalCookie);
                    break;

                case "consulta_ddjj":
                    // Same shape as the CBU branch: a tracking event, then the count, then the
                    // native DDJJ screen with mPortalCookie.
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_CONSULTA_DDJJ);
                    servicesDAO.increaseCount(item.getServiceId());
                    hideProgress(holder);
                    ConsultaDDJJActivity.present(activity, mPortalCookie);
                    break;

                case "blanqueo": {
                    // Takes the environment afresh here for the base URL of the handshake service,
                    // instead of reading the mEnvironment field.
                    Environment environment = Environment.getInstance(activity);

                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_BLANQUEO_CF);
                    // Requests handshake keys for the BLANQUEO_CF flow. The success callback
                    // receives the server key bytes together with availability data, and that data
                    // decides between an offline dialog and the recovery screen. The success
                    // metric is recorded as true before that decision.
                    WSRenaper.getInstance(activity, environment.getMiAfipV2BaseURL()).getHandshakeKeys("BLANQUEO_CF", new WSRenaper.getHandshakeKeysListener() {
                        @Override
                        public void getServerPublicKey(byte[] result, RenaperFueraLinea datosFueraLinea) {
                            hideProgress(holder);
                            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_MIAFIP_HANDSHAKE, true);

                            // The flag is compared as the exact string "false". Only that value
                            // shows the offline dialog; "true" or any other text, including
                            // "FALSE", opens RecuperoClaveFiscalActivity.
                            if (datosFueraLinea.getAltaBlanqueoStr().equals("false")) {
                                // se muestra pantalla fuera de linea
                                // inflo el dialog:
                                String title = datosFueraLinea.getFueraLineaTitleStr();
                                String message = datosFueraLinea.getFueraLineaMsgStr();
                                String linkExterno = datosFueraLinea.getFueraLineaLinkStr();

                                // The first callback has an empty body. The second opens the
                                // server-supplied link with ACTION_VIEW, which lets the system
                                // choose an app able to view that URI.
                                LinkDialogHelper linkDialogHelper = new LinkDialogHelper(activity, title, message, () -> {
                                    // continuar en mi afip;

                                }, () -> {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(linkExterno));
                                    activity.startActivity(intent);
                                });
                                linkDialogHelper.show();

                            } else {
                                // Availability allows the flow, so the native key-recovery screen
                                // opens with no arguments passed from this branch.
                                RecuperoClaveFiscalActivity.present(activity);
                            }
                        }

                        @Override
                        public void onError(WSError err) {
                            // Records the handshake failure in the remote log and as a false
                            // metric. showError then restores the cell and shows the generic
                            // dialog, and since hideProgress only sets visibility, calling it
                            // twice here changes nothing further.
                            hideProgress(holder);
                            MiAFIPFirebaseService.log("CaptchaFragment - error - KeyHandShake " + err.getMessage());
                            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_MIAFIP_HANDSHAKE, false);
                            showError(item, err.getMessage(), holder);
                        }

                    });
                    break;
                }

                case "biometria": {
                    Environment environment = Environment.getInstance(activity);

                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_DATOS_BIOMETRICOS);
                    // Same handshake pattern for the DATOS_BIOMETRICOS flow. It is keyed on the
                    // biometric validation flag and leads to ValidarIdentidadActivity instead of
                    // the recovery screen.
                    WSRenaper.getInstance(activity, environment.getMiAfipV2BaseURL()).getHandshakeKeys("DATOS_BIOMETRICOS", new WSRenaper.getHandshakeKeysListener() {
                        @Override
                        public void getServerPublicKey(byte[] result, RenaperFueraLinea datosFueraLinea) {
                            hideProgress(holder);
                            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_MIAFIP_HANDSHAKE, true);

                            // As in blanqueo, only the exact string "false" shows the dialog with
                            // the server's title, message and external link. Any other value goes
                            // on to identity validation.
                            if (datosFueraLinea.getValidarBiometricosStr().equals("false")) {
                                // se muestra pantalla fuera de linea
                                // inflo el dialog:
                                String title = datosFueraLinea.getFueraLineaTitleStr();
                                String message = datosFueraLinea.getFueraLineaMsgStr();
                                String linkExterno = datosFueraLinea.getFueraLineaLinkStr();

                                LinkDialogHelper linkDialogHelper = new LinkDialogHelper(activity, title, message, () -> {
                                    // continuar en mi afip;

                                }, () -> {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(linkExterno));
                                    activity.startActivity(intent);
                                });
                                linkDialogHelper.show();

                            } else {
                                ValidarIdentidadActivity.present(activity);
                            }
                        }

                        @Override
                        public void onError(WSError err) {
                            hideProgress(holder);
                            MiAFIPFirebaseService.log("CaptchaFragment - error - KeyHandShake " + err.getMessage());
                            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_MIAFIP_HANDSHAKE, false);
                            showError(item, err.getMessage(), holder);
                        }

                    });

                    break;
                }

                case "denuncias_eticas": {
                    // Public page loaded from the environment's ethics-complaint URL. It records a
                    // tracking event but no stored count.
                    serviceUrl = mEnvironment.getDenunciaEticaURL();
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_DENUNCIA_ETICA_SERVICE);
                    hideProgress(holder);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }

                case "constancia_comprobantes": {
                    // Public page loaded from the environment's receipt-verification URL. Progress
                    // is restored before the tracking event and the web view.
                    serviceUrl = mEnvironment.getConstatacionDeComprobantesURL();
                    hideProgress(holder);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_COMPROBANTES_SERVICE);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "alta_ya_publico": {
                    // Public counterpart of altaya. It needs no token, records no count, opens the
                    // public URL and, unlike most public pages here, sends no tracking event.
                    serviceUrl = mEnvironment.getAltaYaPublicURL();
                    Log.d(TAG, "url Alta Ya " + serviceUrl);
                    hideProgress(holder);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "consultas": {
                    // Public page loaded from the environment's queries URL, with a tracking event
                    // and the item's name as the title.
                    serviceUrl = mEnvironment.getConsultasURL();
                    hideProgress(holder);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_CONSULTAS);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "denuncias": {
                    // Delegates to whichever listeners are set and passes the flag fixed at
                    // construction. If both listeners are set, both are called; if neither is set,
                    // the tap only restores the cell.
                    hideProgress(holder);
                    if (mListener != null) {
                        mListener.showDenunciasFragment(mAuthenticated);
                    }
                    if (mSeeMoreListener != null) {
                        mSeeMoreListener.showDenunciasFragment(mAuthenticated);
                    }
                    break;
                }
                case "denuncias_locacion": {
                    // Progress is restored before the asynchronous chain starts, so the cell looks
                    // idle while the token and cookie calls are still running.
                    serviceUrl = mEnvironment.getDenunciaDomicilioURL();
                    Log.d(TAG, "url Denuncia Domicilio " + serviceUrl);
                    hideProgress(holder);
                    // The login URL comes from the stored denuncias record, not from the tapped
                    // item, and the token is requested for the denuncias ID. This sub-service
                    // therefore logs in through the parent service's portal entry.
                    Servicios services = servicesDAO.getServiceByID("denuncias");
                    // Uses the constructor's view of the session. Without a cookie, the user is
                    // sent to the main activity with the login fragment's class name and
                    // denuncias_dom as the third configuration value.
                    if (mAuthenticated == AUTHENTICATED) {
                        mEnvironment = Environment.getInstance(activity);
                        AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                                .getTokenAccesoAServicio("denuncias", (tokenAcceso) -> {
                                    String token = tokenAcceso.getToken();
                                    String sign = tokenAcceso.getSign();
                                    MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, services.getServiceUrl(), (serviceCookie) -> {
                                        MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_DENUNCIA_DOMICILIO_SERVICE);
                                        hideProgress(holder);

                                        String titulo = activity.getString(R.string.header_top_view_denuncias_domicilio);
                                        String urlDenunciaDomicilio = mEnvironment.getServiciosCF().getDenunciaDomicilio();
                                        // The web view ID is the literal denuncias_locacion rather
                                        // than the item's ID, and this branch records no stored
                                        // count on success.
                                        WebViewConfig webViewConfig = new WebViewConfig("denuncias_locacion", null, mPortalCookie, urlDenunciaDomicilio, titulo);
                                        InternalWebViewActivity.present(activity, webViewConfig);

                                    }, (error) -> {
                                        // Error al logearse en el servicio del portal
                                        showError(item, error.getDescripcion(), holder);
                                    });
                                }, (error) -> {
                                    // Error al pedir token de portal.
                                    showError(item, error.getDescripcion(), holder);
                                });

                    } else {
                        // requiere login
                        LoginFragment loginFragment = new LoginFragment();
                        MainActivityConfig mainActivityConfig = new MainActivityConfig(loginFragment.getClass().getCanonicalName(), null, "denuncias_dom", null);
                        MainActivity.present(activity, mainActivityConfig);
                    }
                    break;
                }
                case "denuncias_cuit": {
                    hideProgress(holder);
                    // Same structure as denuncias_locacion, also logging in through the denuncias
                    // record. On success, though, it raises the count for denuncias_cuit and loads
                    // the CUIT complaint URL.
                    Servicios services = servicesDAO.getServiceByID("denuncias");
                    if (mAuthenticated == AUTHENTICATED) {
                        AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                                .getTokenAccesoAServicio("denuncias", (tokenAcceso) -> {
                                    String token = tokenAcceso.getToken();
                                    String sign = tokenAcceso.getSign();
                                    MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, services.getServiceUrl(), (serviceCookie) -> {
                                        servicesDAO.increaseCount(item.getServiceId());
                                        MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_DENUNCIA_CUIT_SERVICE);
                                        hideProgress(holder);

                                        String titulo = activity.getString(R.string.header_top_view_denuncias_cuit);
                                        String urlDenunciasCuit = mEnvironment.getServiciosCF().getDenunciasCuit();
                                        WebViewConfig webViewConfig = new WebViewConfig("denuncias_cuit", null, mPortalCookie, urlDenunciasCuit, titulo);
                                        InternalWebViewActivity.present(activity, webViewConfig);

                                    }, (error) -> {
                                        // Error al logearse en el servicio del portal
                                        showError(item, error.getDescripcion(), holder);
                                    });
                                }, (error) -> {
                                    // Error al pedir token de portal.
                                    showError(item, error.getDescripcion(), holder);
                                });

                    } else {
                        // requiere login
                        LoginFragment loginFragment = new LoginFragment();
                        // Passes denuncias_cuit as the marker, while the address branch passes
                        // denuncias_dom, so the main activity is given a different value for each
                        // complaint type.
                        MainActivityConfig mainActivityConfig = new MainActivityConfig(loginFragment.getClass().getCanonicalName(), null, "denuncias_cuit", null);
                        MainActivity.present(activity, mainActivityConfig);
                    }
                    break;
                }
                case "insc_digital": {
                    // Public page for digital registration. Here the tracking event fires after
                    // the web view has been started instead of before it.
                    serviceUrl = mEnvironment.getInscripcionDigitalURL();
                    hideProgress(holder);

                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_INSCRIPCION_DIGITAL_SERVICE);
                    break;
                }
                case "simulador_rg": {
                    // Public page loaded from the environment's simulator URL, with a tracking
                    // event and the item's name as the title.
                    serviceUrl = mEnvironment.getSimuladorRGURL();
                    Log.d(TAG, "url Alta Ya " + serviceUrl);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_SIMULADOR_RG_SERVICE);
                    hideProgress(holder);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "const_inscrip": {
                    // Public page for the registration certificate. As in insc_digital, the
                    // tracking event comes after the web view is started.
                    serviceUrl = mEnvironment.getConstanciaDeInscripcionURL();
                    hideProgress(holder);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_CONSTANCIA_INSCRIPCION_SERVICE);
                    break;
                }
                case "biblioteca": {
                    // Public library page loaded from the environment, with the item's name as the
                    // title.
                    serviceUrl = mEnvironment.getBibliotecaURL();
                    hideProgress(holder);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_BIBLIOTECA_SERVICE);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "aportes_linea": {
                    // Public contributions page loaded from the environment; the tracking event
                    // fires before progress is restored.
                    serviceUrl = mEnvironment.getAportesEnLineaURL();
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_APORTES_LINEA_SERVICE);
                    hideProgress(holder);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "misoperaduv2":
                    // Differs from the other portal branches. getServiceResponse returns the login
                    // response itself, which goes into the web view config as data while the
                    // cookie slot stays null. The page loaded is the environment's sira_web URL.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("misoperaduv2", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceResponse(token, sign, item.getServiceUrl(), (serviceResponse) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_SIRA_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_sira);
                                    String serviceSIRA = mEnvironment.getServiciosCF().getSira_web();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), serviceResponse, null, serviceSIRA, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;

                case "nfact":
                    // Token-then-cookie chain for nfact. On success it raises the count and opens
                    // the environment's nfact landing URL under the str_nfact title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("nfact", (pTokenServicio) -> {
                                Log.d(TAG + item.getServiceName(), "Token de acceso obtenido");
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (cookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_AUTORIZACION_IMPRESION_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_nfact);
                                    String serviceNFACT = mEnvironment.getServiciosCF().getNfact();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceNFACT, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;

                case "ceta": {
                    // Public page loaded from the environment's ceta URL, with a tracking event.
                    serviceUrl = mEnvironment.getCetaURL();
                    hideProgress(holder);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_CETA_SERVICE);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "micrositios": {
                    // Public page loaded from the environment's microsites URL, with a tracking
                    // event.
                    serviceUrl = mEnvironment.getMicrositiosURL();
                    hideProgress(holder);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_MICROSITIOS_SERVICE);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }

                case "liquidacion_digital":
                    // Native screen opened with the portal cookie and a null third argument. It
                    // needs no token exchange and records no stored count.
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_LIQUIDACION_DIGITAL);
                    hideProgress(holder);
                    LiquidacionDigitalActivity.present(activity, mPortalCookie, null);
                    break;
                case "pres_dig_ext":
                    // Token-then-cookie chain for pres_dig_ext. On success it raises the count and
                    // opens the environment's pres_dig_ext landing URL under the str_pres_dig_ext
                    // title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("pres_dig_ext", (tokenAcceso) -> {
                                String token = tokenAcceso.getToken();
                                String sign = tokenAcceso.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_PRESENTACIONES_DIGITALES_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_pres_dig_ext);
                                    String urlServiceWS = mEnvironment.getServiciosCF().getPres_dig_ext();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, urlServiceWS, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                case "setidj": {
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("setidj", (tokenAcceso) -> {
                                String token = tokenAcceso.getToken();
                                String sign = tokenAcceso.getSign();
                                String linkService = item.getServiceUrl();
                                // Keeps everything before the first "/setiweb/" and appends
                                // "/setiweb/Receptor.do". For example, "host/app/setiweb/inicio"
                                // becomes "host/app/setiweb/Receptor.do". The item URL must
                                // contain "/setiweb/", since otherwise indexOf returns -1 and
                                // substring throws inside this callback.
                                String loginUrl = linkService.substring(0, linkService.indexOf("/setiweb/")) + "/setiweb/Receptor.do";
                                Log.d(TAG, "urlLogin setidj : " + loginUrl);

                                // The cookie call receives the item's URL exactly as stored. On
                                // success the branch opens the environment's setidj landing URL.
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_PRESENTACIONES_DDJJ_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_setidj);
                                    String urlServicio = mEnvironment.getServiciosCF().getSetidj();
                                    Log.d(TAG, "setidj urlService  : " + urlServicio);
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, urlServicio, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }
                case "radig":
                    // Token-then-cookie chain for radig. On success it raises the count and opens
                    // the environment's radig landing URL under the str_radig title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("radig", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_SIRADIG_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_radig);
                                    String serviceRadig = mEnvironment.getServiciosCF().getRadig();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceRadig, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                case "siap_web_gph":
                    // Token-then-cookie chain for siap_web_gph. On success it opens the matching
                    // environment URL under the str_siap_web_gph title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("siap_web_gph", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_GANANCIAS_PERSONAS_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_siap_web_gph);
                                    String serviceSiap = mEnvironment.getServiciosCF().getSiap_web_gph();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceSiap, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;

                case "siap_web_f762":
                    // Token-then-cookie chain for siap_web_f762. On success it raises the count
                    // and opens the matching environment landing URL.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("siap_web_f762", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (cookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_BIENES_PERSONALES_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_siap_web_f762);
                                    String servicioBP = mEnvironment.getServiciosCF().getSiap_web_f762();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, servicioBP, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                case "repro_ii": {
                    // Token-then-cookie chain for repro_ii. On success it raises the count and
                    // opens the environment's repro_ii landing URL under the str_repro_ii title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("repro_ii", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_REPRO_II);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_repro_ii);
                                    String serviceRepro = mEnvironment.getServiciosCF().getRepro_ii();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceRepro, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }
                case "cgpf": {
                    // Token-then-cookie chain for cgpf. On success it logs the landing URL before
                    // opening it under the str_cgpf title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("cgpf", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_NUESTRA_PARTE_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_cgpf);
                                    String serviceCgpf = mEnvironment.getServiciosCF().getCgpf();
                                    Log.d(TAG, "url Entry Point  " + serviceCgpf);
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceCgpf, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }
                case "mcmp": {
                    // Token-then-cookie chain for mcmp. On success it raises the count and opens
                    // the environment's mcmp landing URL under the str_mcmp title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("mcmp", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_MIS_COMPROBANTES_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_mcmp);
                                    String serviceMcmp = mEnvironment.getServiciosCF().getMcmp();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceMcmp, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }
                case "reprodyr_cf": {
                    // Token-then-cookie chain for reprodyr_cf. On success it opens the
                    // environment's reprodyr_cf landing URL under the str_reprodyr title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("reprodyr_cf", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_REPRO_DIARIOS_Y_REVISTAS);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_reprodyr);
                                    String serviceReprodyr = mEnvironment.getServiciosCF().getReprodyr_cf();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceReprodyr, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }
                case "billetera_elec":
                    // Token-then-cookie chain for billetera_elec. On success the tracking event
                    // fires before the count is raised, which is the reverse of the order used by
                    // the other portal branches.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("billetera_elec", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_BILLETERA_SERVICE);
                                    servicesDAO.increaseCount(item.getServiceId());
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_billetera_elec);
                                    String serviceBilletera = mEnvironment.getServiciosCF().getBilletera_elec();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceBilletera, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);

                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);

                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });

                    break;
                case "contactos": {
                    // Public contacts page loaded from the environment, with a tracking event.
                    serviceUrl = mEnvironment.getContactosURL();
                    hideProgress(holder);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_CONTACTOS_SERVICE);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "guia_paso_paso": {
                    // Public step-by-step guide loaded from the environment, with a tracking
                    // event.
                    serviceUrl = mEnvironment.getGuiaPasoAPasoURL();
                    hideProgress(holder);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_GUIA_PASO_PASO_SERVICE);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "productos_linea_blanca": {
                    // Public page loaded from the environment's white-goods URL. The URL is logged
                    // before the tracking event fires.
                    serviceUrl = mEnvironment.getLineaBlancaURL();
                    Log.d(TAG, "url linea Blanca " + serviceUrl);
                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_LINEA_BLANCA_SERVICE);
                    hideProgress(holder);
                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, null, serviceUrl, serviceName);
                    InternalWebViewActivity.present(activity, webViewConfig);
                    break;
                }
                case "pvel": {
                    // Token-then-cookie chain for pvel. On success it raises the count and opens
                    // the environment's pvel landing URL under the str_pvel title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("pvel", (pTokenServicio) -> {
                                Log.d(TAG + item.getServiceName(), "Token de acceso obtenido");
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (cookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_PUNTO_VENTA_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_pvel);
                                    String serviceURL = mEnvironment.getServiciosCF().getPvel();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceURL, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }
                case "mis_retenciones": {
                    // Token-then-cookie chain for mis_retenciones. On success it opens the
                    // matching landing URL under the str_mis_retenciones title.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("mis_retenciones", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_MIS_RETENCIONES_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_mis_retenciones);
                                    String serviceRetenciones = mEnvironment.getServiciosCF().getMis_retenciones();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceRetenciones, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }

                case "admin_mono": {
                    // Token-then-cookie chain for admin_mono. Unlike most portal branches, its
                    // success callback records a tracking event but no stored count.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("admin_mono", (tokenAcceso) -> {
                                String token = tokenAcceso.getToken();
                                String sign = tokenAcceso.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_MONOTRIBUTO_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_admin_mono);
                                    String serviceAdminMono = mEnvironment.getServiciosCF().getAdmin_mono();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, serviceAdminMono, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }
                case "factusim": {
                    // Token-then-cookie chain for factusim, logging the URL and each step. Like
                    // admin_mono, its success callback records no stored count.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("factusim", (pTokenServicio) -> {
                                Log.d(TAG + item.getServiceName(), "Token de acceso obtenido");
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                Log.d(TAG + item.getServiceName(), "url : " + item.getServiceUrl());
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (cookie) -> {
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_FACTUSIM);
                                    Log.d(TAG + item.getServiceName(), "Cookie obtenida");
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_factusim);
                                    String factusimURL = mEnvironment.getServiciosCF().getFactusim();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, factusimURL, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }
                case "cuenta_corriente_contrib": {
                    // Token-then-cookie chain for cuenta_corriente_contrib. On success it raises
                    // the count and opens the environment's current-account landing URL.
                    AFIPPortalCFAuth.getInstance(activity, MiAFIPSharedPreferences.getInstance(activity).getPortalToken(activity), Environment.getInstance(activity).getPortalCFBaseURL())
                            .getTokenAccesoAServicio("cuenta_corriente_contrib", (pTokenServicio) -> {
                                String token = pTokenServicio.getToken();
                                String sign = pTokenServicio.getSign();
                                MiAFIPLoginWS.getInstance(activity).getServiceCookie(token, sign, item.getServiceUrl(), (serviceCookie) -> {
                                    servicesDAO.increaseCount(item.getServiceId());
                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_CUENTAS_TRIBUTARIAS_SERVICE);
                                    hideProgress(holder);
                                    String titulo = activity.getString(R.string.str_cuenta_corriente_contrib);
                                    String servicioCC = mEnvironment.getServiciosCF().getCuenta_corriente_contrib();
                                    WebViewConfig webViewConfig = new WebViewConfig(item.getServiceId(), null, mPortalCookie, servicioCC, titulo);
                                    InternalWebViewActivity.present(activity, webViewConfig);
                                }, (error) -> {
                                    // Error al logearse en el servicio del portal
                                    showError(item, error.getDescripcion(), holder);
                                });
                            }, (error) -> {
                                // Error al pedir token de portal.
                                showError(item, error.getDescripcion(), holder);
                            });
                    break;
                }
                case "ver_mas": {
                    // Hands the overflow list built by the constructor to mListener, which
                    // receives every service that did not fit on the home grid.
                    hideProgress(holder);
                    mListener.showVerMasFragment(mServiciosAuthListVerMas);
                    break;
                }

                case "denuncia_data_fiscal": {
                    hideProgress(holder);
                    // This is the only branch that uses mDenunciasListener. It asks the host to
                    // open the QR scanning screen.
                    mDenunciasListener.showScanQRFragment();
                    break;
                }
                default:
                    // IDs without a tap case, benef_contrib among them, only restore the cell, so
                    // the tap has no effect beyond a brief flash of the loading wheel.
                    hideProgress(holder);
                    break;
            }
        });
    }

    /**
     * The server's error text goes only to the local log and the remote log. The user sees the
     * same fixed title and message for every service, and the dialog's callback has an empty body.
     */
    private void showError(ServiciosAuth item, String error, ViewHolder holder) {
        hideProgress(holder);
        Log.d(TAG + item.getServiceName(), "error " + error);
        MiAFIPFirebaseService.log("ServiciosRecyclerAdapter - " + item.getServiceName() + "- error: " + error);
        DialogHelper.createErrorDialog(activity, "Error", "Hubo un error al cargar el servicio", () -> {
        });
    }

    /**
     * Reverses the swap made at tap time by hiding the wheel and showing the content layout. It
     * only sets visibility, so repeated calls leave the cell in the same state.
     */
    private void hideProgress(final ViewHolder holder) {
        holder.mLoadingView.setVisibility(View.GONE);
        holder.serviceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // On the home grid with more than 8 services this is 8: the seven services of the head
        // view plus the ver_mas entry.
        return mServiciosAuthList.size();
    }

    /**
     * Host callbacks. showVerMasFragment receives the overflow list, and showDenunciasFragment
     * receives AUTHENTICATED or NOT_AUTHENTICATED as fixed in the constructor.
     */
    public interface onAdapterInteractionListener {
        void showVerMasFragment(List<ServiciosAuth> servicios);

        void showDenunciasFragment(int isAuthenticated);
    }

    /**
     * A host registered through setSeeMoreListener handles only denuncias taps and does not need
     * to provide the ver_mas callback.
     */
    public interface onAdapterSeeMoreNoAuthenticatesInteractionListener {
        void showDenunciasFragment(int isAuthenticated);
    }

    /**
     * showScanQRFragment is invoked for denuncia_data_fiscal taps through setDenunciasListener.
     */
    public interface onAdapterDenunciasInteractionListener {
        void showScanQRFragment();

        void showDenunciasSuccess();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. The adapter reads
     * the private mLoadingView field directly, which Java permits between a nested class and its
     * enclosing class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView imgIcon;
        public ConstraintLayout serviceLayout;
        private ProgressWheel mLoadingView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Looks up the children of servicios_item once per holder. serviceLayout and
            // mLoadingView are the two views that the tap handler and hideProgress toggle between.
            title = (TextView) itemView.findViewById(R.id.servicios_item_txt);
            imgIcon = (ImageView) itemView.findViewById(R.id.servicios_item_img);
            serviceLayout = (ConstraintLayout) itemView.findViewById(R.id.service_layout);
            mLoadingView = itemView.findViewById(R.id.loading_view);

        }
    }
}
