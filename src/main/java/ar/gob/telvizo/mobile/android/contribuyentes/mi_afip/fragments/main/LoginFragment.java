/*
 * Runs a sign-in screen that hands off at once to an external web login activity and, on success,
 * sends the user to a requested service. onViewCreated builds the launch intent from Environment
 * hosts and UI settings, then fires afipWebAuthResultLauncher. The result callback stores the
 * session cookie with the host and in preferences, syncs the local service table with the services
 * the portal returns, and only then calls selectRedirection. The service ID and optional extra
 * data come from the arguments read in onCreate. Failures along the way send the user to one of
 * the two home screens through the host listener.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.PortalCFServiciosClaveFiscalMobile;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.ServicesDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPLoginWS;
import ar.gob.telvizo.mobile.android.library.liblogin.activities.AFIPWebAuthActivity;
import ar.gob.telvizo.mobile.android.library.liblogin.model.LoginResponse;
import ar.gob.telvizo.mobile.android.library.liblogin.model.LoginUIConfiguration;


/**
 * The host activity must implement OnFragmentInteractionListener, since all navigation and cookie
 * storage go through it.
 */
public class LoginFragment extends Fragment {

	private static final String TAG = "LoginFragment";
	/**
	 * Bundle keys for the arguments written by newInstance and read back in onCreate.
	 */
	private static final String SERVICE = "SERVICE";
	private static final String SERVICE_EXTRA_DATA = "SERVICE_EXTRA_DATA";

	/**
	 * Set in onAttach from the host and cleared in onDetach.
	 */
	private OnFragmentInteractionListener mListener;

	/**
	 * The key matched by the switch in selectRedirection.
	 */
	private String mServiceID;
	/**
	 * Only the denuncias_qr branch reads this, using it as the page URL to open. It is null when
	 * the fragment is created through the one-argument newInstance.
	 */
	private String mServiceExtraData;

	/**
	 * Assigned only in the login result handler, before selectRedirection runs. Every branch of
	 * selectRedirection except denuncias and default reads it.
	 */
	ServicesDAO servicesDAO;

	public LoginFragment() {
		// Required empty public constructor
	}

	/**
	 * Builds a fragment that carries only the service ID, so onCreate reads SERVICE_EXTRA_DATA as
	 * null.
	 */
	public static LoginFragment newInstance(String serviceID) {
		LoginFragment fragment = new LoginFragment();
		Bundle args = new Bundle();
		args.putString(SERVICE, serviceID);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Adds extra data alongside the ID. For example, newInstance("denuncias_qr", pageUrl) makes
	 * that URL the page opened after login.
	 */
	public static LoginFragment newInstance(String serviceID, String serviceExtraData) {
		LoginFragment fragment = new LoginFragment();
		Bundle args = new Bundle();
		args.putString(SERVICE, serviceID);
		args.putString(SERVICE_EXTRA_DATA, serviceExtraData);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null only when the fragment was built without newInstance, and both fields
		// then stay null.
		if (getArguments() != null) {
			mServiceID = getArguments().getString(SERVICE);
			mServiceExtraData = getArguments().getString(SERVICE_EXTRA_DATA);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_login, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Login starts as soon as the view exists, so each view creation launches the web login
		// activity again.
		mListener.hideHeader();
		MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_LOGIN_ATTEMP);
		Intent afipWebAuthIntent = new Intent(getContext(), AFIPWebAuthActivity.class);
		Log.d(TAG, "SystemHost : " + Environment.getInstance(getActivity()).getSystemHost());
		Log.d(TAG, "AuthUrl : " + Environment.getInstance(getActivity()).getAuthBaseURL());
		//Setting system_host and auth_url
		afipWebAuthIntent.putExtra("system_host", Environment.getInstance(getActivity()).getSystemHost());
		afipWebAuthIntent.putExtra("auth_url", Environment.getInstance(getActivity()).getAuthBaseURL());
		// Resource URI built from the package path and the drawable's generated ID. The login UI
		// shows it as its spotlight image.
		Uri spotlightUri = Uri.parse("android.resource://ar.gob.telvizo.mobile.android.contribuyentes.mi_afip/" + R.drawable.img_token_mascara);
                // Masking with 0xFFFFFF drops the alpha byte so that %06X yields a six-digit RGB
                // string. For example, 0xFF1A2B3C becomes #1A2B3C.
                String colorHexa = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.institucional_2024)));
		LoginUIConfiguration loginUIConfiguration = new LoginUIConfiguration(false, colorHexa, spotlightUri);
                loginUIConfiguration.setTitleTextTxt(getString(R.string.arca_title));
		// The UI configuration travels to the activity as the login_config extra, next to the two
		// host values.
		afipWebAuthIntent.putExtra("login_config", loginUIConfiguration);
		// The result arrives in the afipWebAuthResultLauncher callback further down.
		afipWebAuthResultLauncher.launch(afipWebAuthIntent);
	}

	/**
	 * Runs after the service list sync and routes by mServiceID. The three denuncias_* branches
	 * all use the denuncias table row: they request its access token and sign from the portal,
	 * trade them at the row's URL for a service cookie, bump the use count, log an event and open
	 * an internal web view. Any failure in that chain, or an unmatched ID, falls back to the
	 * authenticated home.
	 */
	private void selectRedirection() {
		switch (mServiceID){
			case "denuncias":
				// Plain denuncias needs no token exchange, so the host navigates directly.
				mListener.goDenunciasFromlogin();
				break;
			case "denuncias_qr": {
				Servicios servicios;
				// The row is looked up by the shared denuncias ID, not by mServiceID, so the URL
				// stored for that row during the sync is the one used.
				servicios = servicesDAO.getServiceByID("denuncias");
				AFIPPortalCFAuth.getInstance(
								getActivity(),
								MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
								Environment.getInstance(getActivity()).getPortalCFBaseURL())
						.getTokenAccesoAServicio("denuncias", tokenAccesoServicio -> {
							Log.d(TAG+servicios.getServiceName(), "Token and sign received");
							String tokenServicio = tokenAccesoServicio.getToken();
							String signServicio = tokenAccesoServicio.getSign();
							// The result handler refreshed this URL from the portal just before
							// redirection.
							String uriServicio = servicios.getServiceUrl();

							Log.d(TAG+servicios.getServiceName(), "url : " + servicios.getServiceUrl());
							MiAFIPLoginWS.getInstance(getActivity())
									.getServiceCookie(tokenServicio, signServicio, uriServicio, serviceCookie -> {
										// The count goes up only after the cookie exchange
										// succeeds.
										servicesDAO.increaseCount(servicios.getServiceId());
										MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_DENUNCIA_QR_SERVICE);
										String titleHeader;
										String pageUrl;
										Log.d(TAG+servicios.getServiceName(), "Cookie received");
										titleHeader = getActivity().getString(R.string.header_top_view_denuncias);
										// The page comes from the caller's extra data rather than
										// from Environment.
										pageUrl = mServiceExtraData;
										// Passes the host's login cookie, while the altaya branch
										// passes the service cookie it just received.
										WebViewConfig webViewConfig = new WebViewConfig("denuncias_qr", null, mListener.getCookie(), pageUrl, titleHeader);
										InternalWebViewActivity.present(getActivity(), webViewConfig);
									}, error -> {
										mListener.showHomeAuthFragment();
									});
						}, error -> {
							mListener.showHomeAuthFragment();
						});
				break;
			}
			case "denuncias_cuit": {
				Servicios servicios;
				servicios = servicesDAO.getServiceByID("denuncias");
				AFIPPortalCFAuth.getInstance(
								getActivity(),
								MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
								Environment.getInstance(getActivity()).getPortalCFBaseURL())
						.getTokenAccesoAServicio("denuncias", tokenAccesoServicio -> {
							Log.d(TAG+servicios.getServiceName(), "Token and sign received");
							String tokenServicio = tokenAccesoServicio.getToken();
							String signServicio = tokenAccesoServicio.getSign();
							String uriServicio = servicios.getServiceUrl();

							Log.d(TAG+servicios.getServiceName(), "url : " + servicios.getServiceUrl());
							MiAFIPLoginWS.getInstance(getActivity())
									.getServiceCookie(tokenServicio, signServicio, uriServicio, serviceCookie -> {
										servicesDAO.increaseCount(servicios.getServiceId());
										MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_DENUNCIA_CUIT_SERVICE);
										String titleHeader;
										String pageUrl;
										Log.d(TAG+servicios.getServiceName(), "Cookie received");
										titleHeader = getActivity().getString(R.string.header_top_view_denuncias);
										// For this variant the page URL comes from the service
										// configuration in Environment.
										pageUrl = Environment.getInstance(getActivity()).getServiciosCF().getDenunciasCuit();
										WebViewConfig webViewConfig = new WebViewConfig("denuncias_cuit", null, mListener.getCookie(), pageUrl, titleHeader);
										InternalWebViewActivity.present(getActivity(), webViewConfig);
									}, error -> {
										mListener.showHomeAuthFragment();
									});
						}, error -> {
							mListener.showHomeAuthFragment();
						});
				break;
			}
			case "denuncias_dom": {
				Servicios servicios;
				servicios = servicesDAO.getServiceByID("denuncias");
				AFIPPortalCFAuth.getInstance(
								getActivity(),
								MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
								Environment.getInstance(getActivity()).getPortalCFBaseURL())
						.getTokenAccesoAServicio("denuncias", tokenAccesoServicio -> {
							Log.d(TAG+servicios.getServiceName(), "Token and sign received");
							String tokenServicio = tokenAccesoServicio.getToken();
							String signServicio = tokenAccesoServicio.getSign();
							String uriServicio = servicios.getServiceUrl();

							Log.d(TAG+servicios.getServiceName(), "url : " + servicios.getServiceUrl());
							MiAFIPLoginWS.getInstance(getActivity())
									.getServiceCookie(tokenServicio, signServicio, uriServicio, serviceCookie -> {
										servicesDAO.increaseCount(servicios.getServiceId());
										MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_DENUNCIA_CUIT_SERVICE);
										String titleHeader;
										String pageUrl;
										Log.d(TAG+servicios.getServiceName(), "Cookie received");
										titleHeader = getActivity().getString(R.string.header_top_view_denuncias);
										// Same flow as denuncias_cuit, tracking value and title
										// included. Only the page URL and the ID given to the web
										// view differ.
										pageUrl = Environment.getInstance(getActivity()).getServiciosCF().getDenunciaDomicilio();
										WebViewConfig webViewConfig = new WebViewConfig("denuncias_dom", null, mListener.getCookie(), pageUrl, titleHeader);
										InternalWebViewActivity.present(getActivity(), webViewConfig);
									}, error -> {
										mListener.showHomeAuthFragment();
									});
						}, error -> {
							mListener.showHomeAuthFragment();
						});
				break;
			}
			case "altaya": {
				Servicios servicios;
				// Unlike the denuncias cases, altaya looks up its row and requests tokens under
				// its own ID.
				servicios = servicesDAO.getServiceByID(mServiceID);
				AFIPPortalCFAuth.getInstance(
								getActivity(),
								MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
								Environment.getInstance(getActivity()).getPortalCFBaseURL())
						.getTokenAccesoAServicio(mServiceID, tokenAccesoServicio -> {
							Log.d(TAG+servicios.getServiceName(), "Token and sign received");
							String tokenServicio =tokenAccesoServicio .getToken();
							String signServicio = tokenAccesoServicio .getSign();
							String uriServicio = servicios.getServiceUrl();
							Log.d(TAG+servicios.getServiceName(), "url : " + servicios.getServiceUrl());
							MiAFIPLoginWS.getInstance(getActivity())
									.getServiceCookie(tokenServicio, signServicio, uriServicio, serviceCookie -> {
										servicesDAO.increaseCount(servicios.getServiceId());
										MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_ALTA_YA);
										String titleHeader;
										String pageUrl;
										Log.d(TAG+servicios.getServiceName(), "Cookie received");
										titleHeader = getActivity().getString(R.string.str_alta_ya);
										pageUrl = Environment.getInstance(getActivity()).getServiciosCF().getAlta_ya();
										// The web view gets the service cookie and the row's own
										// ID.
										WebViewConfig webViewConfig = new WebViewConfig(servicios.getServiceId(), null, serviceCookie, pageUrl, titleHeader);
										InternalWebViewActivity.present(getActivity(), webViewConfig);
									},error -> {
										// Only this branch logs the error descriptions before
										// falling back.
										Log.d(TAG,"Error en get service cookie : "+error.getDescripcion());
										mListener.showHomeAuthFragment();
									});
						}, errorServicios -> {
							Log.d(TAG,"Error en getTokenAccesoAServicio : "+errorServicios.getDescripcion());
							mListener.showHomeAuthFragment();
						});
				break;
			}
			default:
				// Unrecognized IDs still land on the authenticated home, because login has already
				// succeeded by this point.
				mListener.showHomeAuthFragment();
				break;
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Attaching fails at once if the host lacks the listener. The message joins the context's
		// string form with a resource text.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString() + this.getText(R.string.exception_listener));
		}
	}

	@Override
	public void onDetach() {
		// Cleared so the fragment keeps no reference to a detached host.
		mListener = null;
		super.onDetach();
	}


	/**
	 * Callbacks that the host activity provides. getCookie and setCookie keep the login session
	 * cookie on the host side.
	 */
	public interface OnFragmentInteractionListener {
		void showHomeAuthFragment();
		void showHomePublicFragment();
		void goDenunciasFromlogin();
		String getCookie();
		void setCookie(String cookie);
		void hideHeader();
	}

	//Login Result handler
	ActivityResultLauncher<Intent> afipWebAuthResultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult result) {
					// Any result other than RESULT_OK, such as a cancel, returns to the public
					// home.
					if (result.getResultCode() == Activity.RESULT_OK) {
						// There are no request codes
						Intent data = result.getData();
						MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_LOGIN_SUCCESS);

						String cookie;
                                                Bundle bundle = data.getExtras();

                                                // The login activity returns a LoginResponse under
                                                // the LOGIN_RESPONSE extra, and its cookies become
                                                // the session cookie.
                                                LoginResponse response = (LoginResponse) bundle.get("LOGIN_RESPONSE");
						cookie = response.getCookies();
						mListener.setCookie(cookie);

						Log.d(TAG,"Cookie received");
						Log.d(TAG,"PortalCFBaseURL : "+ Environment.getInstance(getActivity()).getPortalCFBaseURL());
						// Saved as the portal token before the portal client below reads it back
						// from preferences, so this order must hold.
						MiAFIPSharedPreferences.getInstance(getActivity()).savePortalToken(getActivity(), cookie);

						MiAfipDB miAfipDB = MiAfipDB.getInstance(getContext());
						// Assigned here so that selectRedirection can use it afterwards.
						servicesDAO = miAfipDB.servicesDAO();
						Servicios.refreshDBServices(getActivity(), servicesDAO);
						AFIPPortalCFAuth.getInstance(getActivity(),
										MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()),
										Environment.getInstance(getActivity()).getPortalCFBaseURL())
								.getMisServiciosClaveFiscalMobile(serviciosClaveFiscalMobile -> {
									// Every row is hidden first, so only services returned in this
									// response end up visible. Returned names with no local row
									// are skipped.
									servicesDAO.makeAllInvisible();
									for (PortalCFServiciosClaveFiscalMobile servicio :
											serviciosClaveFiscalMobile) {
										Servicios servicios = servicesDAO.getServiceByID(servicio.getServiceName());
										Log.d("HomeAuthenticatedFr","Servicio : "+servicio.getServiceName() + " url: " + servicio.getURL());
										if(servicios != null) {
											servicios.setVisible(Servicios.SERVICE_VISIBLE);
											// The portal's URL replaces the stored one, and
											// selectRedirection later uses it for the token
											// exchange.
											servicios.setServiceUrl(servicio.getURL());
											servicesDAO.update(servicios);
										}
									}
									// Redirection waits for the sync so that the rows and URLs it
									// reads are current.
									selectRedirection();
								}, (errorMisServiciosFiscalMobile) -> {
									// If the service list cannot be fetched, the user goes to the
									// public home even though login succeeded.
									mListener.showHomePublicFragment();
								});
					} else {
						mListener.showHomePublicFragment();
					}
				}
			});

}
