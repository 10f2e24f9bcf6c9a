/*
 * Wraps a set of HTTPS calls to a remote service on top of a Volley request queue whose TLS trust
 * comes from certificates bundled as app assets. A caller first runs login, which posts a signed
 * credential and receives a session cookie. The caller then uses the fetch methods for user
 * metadata, the list of communications, a single communication, its attachments and its events.
 * Each fetch builds a request wrapper with a success and an error listener, enqueues it, and later
 * reports through exactly one of the two callbacks. Typed models reach onSuccess, and
 * ErrorResponse values reach onFailure, tagged SERVER for transport errors and DATA for unreadable
 * or error payloads. All calls share one queue, one base URL and one Context per instance.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe;

import android.content.Context;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.communicationevents.CommunicationEventsConverter;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.communicationevents.CommunicationEventsResponse;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones.CommunicationsConverter;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones.Comunicaciones;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.CommunicationDataConverter;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.CommunicationResponse;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error.ErrorConverter;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error.ErrorEventsConverter;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error.XAppErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error.XAppEventsErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Metadata;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.MetadataConverter;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.runnable.FunctionOneParameter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca.CompositeX509TrustManager;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ByteArrayRequest;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ResponseListener;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.volley.StringRequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Each instance owns its own request queue. getInstance shares one process-wide instance, but the
 * public constructors can still create independent ones.
 */
public class DFEWebServices {

	private static final int FACEID_MAX_TIMEOUT = 300000;
	private static final String USER_AGENT = "User-Agent";
	private static final String COOKIE = "Cookie";
	private static final String DEVICE_TIMESTAMP_PARAM = "dts";
	/**
	 * Set only by the first getInstance call and never cleared, so later calls get this same
	 * object.
	 */
	private static DFEWebServices mRegisterWS = null;
	private static String TAG = DFEWebServices.class.getSimpleName();
	/**
	 * Built once in the constructor, and every request method enqueues onto it.
	 */
	private RequestQueue mRequestQueue;
	private Context mContext;
	private boolean mTrustAllCerts=false;
	/**
	 * Receives the cookie that the login success listener gets from the response.
	 */
	private String mCookie;
	/**
	 * Prefix that every DFEServicesURL builder receives to form the endpoint of a call.
	 */
	private String mUrlBase;
	private boolean isTimeOutRetry = false;

	private DateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Assigns mContext before setUpRequestQueue runs, because getHurlStack reads the field, not
	 * the parameter.
	 */
	public DFEWebServices(Context context, String urlBase) {
		mUrlBase = urlBase;
		mContext = context;
		setUpRequestQueue(context, false);
	}


	/**
	 * Same construction as the two-argument constructor, but it also records trustAllCerts in
	 * mTrustAllCerts. mContext is again set before the queue is built.
	 */
	public DFEWebServices(Context context, String urlBase, boolean trustAllCerts) {
		mUrlBase = urlBase;
		mContext = context;
		mTrustAllCerts=trustAllCerts;
		setUpRequestQueue(context, mTrustAllCerts);

	}


	/**
	 * Builds the TLS-aware stack and a new Volley queue from it, both using mContext. The
	 * constructors therefore must assign mContext before calling this.
	 */
	private void setUpRequestQueue(Context context, boolean trustAllCerts)  {
		HurlStack stack = getHurlStack(mContext);
		mRequestQueue = Volley.newRequestQueue(mContext, stack);
	}


	/**
	 * Synchronized so concurrent first calls cannot create two instances. The context and urlBase
	 * of the first call are kept, and the arguments of any later call have no effect.
	 */
	public static synchronized DFEWebServices getInstance(Context context, String urlBase) {
		if (mRegisterWS==null){
			mRegisterWS=new DFEWebServices(context, urlBase);
		}
		return mRegisterWS;
	}

	/**
	 * Builds a HurlStack whose socket factory trusts the bundled CA certificates. Each asset is
	 * parsed as an X.509 certificate, stored under its own alias in an in-memory key store, and
	 * the key store is turned into trust managers. The method returns null when any step throws,
	 * for example when an asset is missing or not a valid certificate.
	 */
	private static HurlStack getHurlStack(Context context){
		try {

			// Only used as an in-memory holder for certificate entries, which are added after the
			// load call below.
			KeyStore ks = KeyStore.getInstance("AndroidKeyStore");

			// CA certificate is used to authenticate server
			CertificateFactory cf = CertificateFactory.getInstance("X.509");

			// Each certificate is read from a file in the app's assets folder. A missing file
			// raises IOException, which the catch at the end turns into a null return.
			InputStream certInput = new BufferedInputStream(context.getAssets().open("portalcfhomo.pem"));
			Certificate ca = cf.generateCertificate(certInput);

			InputStream certInput2 = new BufferedInputStream(context.getAssets().open("portalcfhomo.telvizo.gob.ar"));
			Certificate ca2 = cf.generateCertificate(certInput2);


			InputStream certInput3 = new BufferedInputStream(context.getAssets().open("internethomo.pem"));
			Certificate ca3 = cf.generateCertificate(certInput3);

			InputStream certInput4 = new BufferedInputStream(context.getAssets().open("authhomo.pem"));
			Certificate ca4 = cf.generateCertificate(certInput4);

			InputStream certInput5 = new BufferedInputStream(context.getAssets().open("cloudhomo_afip_gob_ar.pem"));
			Certificate ca5 = cf.generateCertificate(certInput5);

			InputStream certInput6 = new BufferedInputStream(context.getAssets().open("_.cloudhomo.telvizo.gob.ar"));
			Certificate ca6 = cf.generateCertificate(certInput6);

			InputStream certInput7 = new BufferedInputStream(context.getAssets().open("_.afip.gob.ar.crt"));
			Certificate ca7 = cf.generateCertificate(certInput7);


			// A KeyStore must be loaded before entries can be set. load(null, null) initialises
			// this one empty. The trust managers are built from ks only after this load and
			// the entries below.
			ks.load(null, null);
			ks.setCertificateEntry("ca", ca);
			ks.setCertificateEntry("ca2", ca2);
			ks.setCertificateEntry("ca3", ca3);
			ks.setCertificateEntry("ca4", ca4);
			ks.setCertificateEntry("ca5", ca5);
			ks.setCertificateEntry("ca6", ca6);
			ks.setCertificateEntry("ca7", ca7);
			// Trust managers come from CompositeX509TrustManager, fed with the key store holding
			// all seven CA entries.
			TrustManager[] trustManagers = CompositeX509TrustManager.getTrustManagers(ks);
			// The streams are closed only once all certificates have been parsed and stored.
			certInput.close();
			certInput2.close();
			certInput3.close();
			certInput4.close();
			certInput5.close();
			certInput6.close();
			certInput7.close();

			Log.d(TAG,"Agrego certificados");

			// A null key-manager array means no client certificate is offered. A null SecureRandom
			// lets the provider choose its default source.
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trustManagers, null);

			SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
			// The null first argument means no URL rewriter, so request URLs are used as given.
			// Every HTTPS connection opened by this stack uses the custom socket factory.
			HurlStack stack = new HurlStack(null, sslSocketFactory);

			return stack;
		} catch (Exception e) {
			// Any failure is only logged, and the caller receives null in place of a stack.
			Log.d(TAG,"getHurlStack Exception:"+e.toString());
			return null;
		}

	}



	/**
	 * Posts the credential and its signature as a form body. On success it stores the cookie from
	 * the response and hands it to onSuccess. Any transport error becomes a SERVER ErrorResponse
	 * built from the localized cookie error text.
	 */
	public void login( String credential,String loginTicketResponse, final FunctionOneParameter<String> onSuccess , final FunctionOneParameter<ErrorResponse> onFailure){
	String url = DFEServicesURL.getLoginURL(mUrlBase);

		final StringRequest request = new StringRequest(Request.Method.POST, url,
				new ResponseListener<String>() {
					@Override
					public void onResponse(int statusCode, String response, List<Header> headers, String cookie ) {
						Log.d(TAG, "login StatusCode :" + statusCode);
						Log.d(TAG, "login Cookie :" + (cookie != null ? "[redacted]" : "null"));
						Log.d(TAG, "login Headers :" +  headers);
						Log.d(TAG, "login response :" +  response);
						// The cookie is stored before the callback runs, so code invoked by
						// onSuccess already sees the new value.
						mCookie=cookie;
						onSuccess.devolver(cookie);
					}

				}, new ResponseErrorListener() {
					@Override
					public void onErrorResponse(int status, VolleyError error) {
						Log.d(TAG, "login error :" +  error.getMessage());
						// Each failure gets a fresh random UUID string as its id, so two failures
						// never share an id.
						ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_cookie), ErrorResponse.Tipo.SERVER );
						onFailure.devolver(errorResponse);
					}

				});

		try {
			// Both values are URL-encoded as UTF-8 so that reserved characters survive the form
			// body. For example, "a+b=" becomes "a%2Bb%3D" and a space becomes "+". The catch
			// below only handles the checked exception, since every Java runtime supports UTF-8.
			request.setRequestBody("token="+URLEncoder.encode(credential, "UTF-8")+"&sign="+ URLEncoder.encode(loginTicketResponse, "UTF-8"));

			Map<String,String> headers = new HashMap<String,String>();
			// Declares the body as form-encoded, matching the key=value&key=value layout built
			// above.
			headers.put("Content-Type", "application/x-www-form-urlencoded");

			request.addHeaders(headers);

			addQueue(request);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Fetches the user's metadata with a GET and parses it into a Metadata object. A parse failure
	 * is reported as DATA and a transport failure as SERVER, each with the metadata error text.
	 */
	public void getUserMetadata(final FunctionOneParameter<Metadata> onSuccess , final FunctionOneParameter<ErrorResponse> onFailure){
		String	url = DFEServicesURL.getUserMetadataURL(mUrlBase);


		final StringRequest request = new StringRequest(Request.Method.GET, url,
				new ResponseListener<String>() {
					@Override
					public void onResponse(int statusCode, String response, List<Header> headers, String cookie) {
						try {
							Log.d(TAG, "UserMetadata StatusCode :" + statusCode);
							Log.d(TAG, "UserMetadata Cookie :" + (cookie != null ? "[redacted]" : "null"));
							Log.d(TAG, "UserMetadata Headers :" + headers);
							Log.d(TAG, "UserMetadata response :" + response);


							// Re-encodes the text as ISO-8859-1 bytes and decodes them as UTF-8.
							// If the body was decoded as Latin-1, this restores multi-byte
							// characters; for example, the UTF-8 bytes C3 B1 read as "Ã±" become
							// "ñ" again.
							String responseIso = new String(response.getBytes("ISO-8859-1"), "UTF-8");

							Metadata metadata = MetadataConverter.fromJsonString(responseIso);

							onSuccess.devolver(metadata);
						}catch (IOException ioException){
							ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_metadata), ErrorResponse.Tipo.DATA );
							onFailure.devolver(errorResponse);
						}

					}

				}, new ResponseErrorListener() {
					@Override
					public void onErrorResponse(int status, VolleyError error) {
						Log.d(TAG, "UserMetadata error :" + error.getMessage());
						ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_metadata), ErrorResponse.Tipo.SERVER );
						onFailure.devolver(errorResponse);
					}

				});

		try {

			// An empty map is passed, so no extra headers are added to this request.
			Map<String,String> headers = new HashMap<>();

			request.addHeaders(headers);
			// Enqueued directly instead of through addQueue. The surrounding catch only prints a
			// stack trace, so an exception here reaches neither callback.
			mRequestQueue.add(request.getVolleyRequest());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Lists the communications of a taxpayer id between two dates, with the dates passed as
	 * strings into the URL builder. When the body does not parse as a list, it is re-read as an
	 * error payload, so a server-side error message can still reach onFailure.
	 */
	public void getUserCommunications(Context context, String cuit, String fechaDesde, String fechaHasta,final FunctionOneParameter<Comunicaciones> onSuccess , final FunctionOneParameter<ErrorResponse> onFailure){
		String	url = DFEServicesURL.getUserCommunicationsURL(mUrlBase, cuit, fechaDesde, fechaHasta);

		final StringRequest request = new StringRequest(Request.Method.GET, url,
				new ResponseListener<String>() {
					@Override
					public void onResponse(int statusCode, String response, List<Header> headers, String cookie) {
						try {
							Log.d(TAG, "getUserCommunicationS StatusCode :" + statusCode);
							Log.d(TAG, "getUserCommunicationS Cookie :" + (cookie != null ? "[redacted]" : "null"));
							Log.d(TAG, "getUserCommunicationS Headers :" + headers);
							Log.d(TAG, "getUserCommunicationS response :" + response);

							String responseIso = new String(response.getBytes("ISO-8859-1"), "UTF-8");
							Comunicaciones comunicaciones = CommunicationsConverter.fromJsonString(responseIso);
							onSuccess.devolver(comunicaciones);
						}catch (IOException ioException){
							// Fallback for a body that is not a communications list: the same text
							// is parsed as an XAppErrorResponse.
							try {
								String responseIso = new String(response.getBytes("ISO-8859-1"), "UTF-8");
								XAppErrorResponse xAppErrorResponse = ErrorConverter.fromJsonString(responseIso);

								// Uses the server's message when the error object carries one.
								// Otherwise it falls back to the generic format error text.
								if (xAppErrorResponse.getXAppError().getMessage() != null) {
									ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), xAppErrorResponse.getXAppError().getMessage(), ErrorResponse.Tipo.DATA);
									onFailure.devolver(errorResponse);
								} else {
									onFailure.devolver(new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_communications), ErrorResponse.Tipo.DATA));
								}
							}catch (IOException xAppError){
								ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_communications), ErrorResponse.Tipo.DATA );
								onFailure.devolver(errorResponse);
							}
						}

					}

				}, new ResponseErrorListener() {
					@Override
					public void onErrorResponse(int status, VolleyError error) {
						Log.d(TAG, "getUserCommunication error :" + error.getMessage());
						ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_communications), ErrorResponse.Tipo.SERVER );
						onFailure.devolver(errorResponse);
					}

				});

		// The request is logged before it is enqueued, so the log entry exists even if the request
		// never completes.
		request.logToCurlRequest(request.getVolleyRequest());
		mRequestQueue.add(request.getVolleyRequest());
	}


	/**
	 * Fetches one communication by id, taxpayer id and dependency id. It follows the same
	 * parse-then-fallback flow as getUserCommunications.
	 */
	public void getCommunicationDetail(long id, String cuit, int idDependencia, final FunctionOneParameter<CommunicationResponse> onSuccess , final FunctionOneParameter<ErrorResponse> onFailure){
		String	url = DFEServicesURL.getCommunicationDetailURL(mUrlBase,id,cuit,idDependencia);

		final StringRequest request = new StringRequest(Request.Method.GET, url,
				new ResponseListener<String>() {
					@Override
					public void onResponse(int statusCode, String response, List<Header> headers, String cookie) {
						try {
							Log.d(TAG, "getCommunicationDetail StatusCode :" + statusCode);
							Log.d(TAG, "getCommunicationDetail Cookie :" + (cookie != null ? "[redacted]" : "null"));
							Log.d(TAG, "getCommunicationDetail Headers :" + headers);
							Log.d(TAG, "getCommunicationDetail response :" + response);

							String responseIso = new String(response.getBytes("ISO-8859-1"), "UTF-8");
							CommunicationResponse comunicaciones = CommunicationDataConverter.fromJsonString(responseIso);
							onSuccess.devolver(comunicaciones);
						}catch (Exception ioException){
							try {
								String responseIso = new String(response.getBytes("ISO-8859-1"), "UTF-8");
								XAppErrorResponse xAppErrorResponse = ErrorConverter.fromJsonString(responseIso);


								if (xAppErrorResponse.getXAppError().getMessage() != null) {
									ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), xAppErrorResponse.getXAppError().getMessage(), ErrorResponse.Tipo.DATA);
									onFailure.devolver(errorResponse);
								} else {
									onFailure.devolver(new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_communications), ErrorResponse.Tipo.DATA));
								}
							}catch (IOException xAppError){
								ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_communications), ErrorResponse.Tipo.DATA );
								onFailure.devolver(errorResponse);
							}						}

					}

				}, new ResponseErrorListener() {
					@Override
					public void onErrorResponse(int status, VolleyError error) {
						Log.d(TAG, "getCommunicationDetail error :" + error.getMessage());
						ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_communication), ErrorResponse.Tipo.SERVER );
						onFailure.devolver(errorResponse);
					}

				});

		request.logToCurlRequest(request.getVolleyRequest());
		mRequestQueue.add(request.getVolleyRequest());
	}

	/**
	 * Downloads an attachment as raw bytes, passing true to the URL builder. Before returning the
	 * bytes, it tries to read them as a JSON error payload, and only a payload with a message is
	 * treated as a failure.
	 */
	public void getCommunicationAttachPreview(long id, long idArchivo, final FunctionOneParameter<byte[]> onSuccess , final FunctionOneParameter<ErrorResponse> onFailure){
		String	url = DFEServicesURL.getAttachPreviewURL(mUrlBase,id,idArchivo,true);

		final ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET, url,
				new ResponseListener<byte[]>() {
					@Override
					public void onResponse(int statusCode, byte[]  response, List<Header> headers, String cookie) {
						try {
							// The bytes are decoded with the platform default charset before the
							// same ISO-8859-1 to UTF-8 round trip the string endpoints use.
							String result = new String(response);
							String responseIso = new String(result.getBytes("ISO-8859-1"), "UTF-8");
							XAppErrorResponse xAppErrorResponse = ErrorConverter.fromJsonString(responseIso);


							// A body that parses as an error object but has a null message is not
							// an error here, and control falls through to the success path.
							if (xAppErrorResponse.getXAppError().getMessage() != null) {
								ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), xAppErrorResponse.getXAppError().getMessage(), ErrorResponse.Tipo.DATA);
								onFailure.devolver(errorResponse);
								// Return here so that onSuccess is never called after onFailure
								// for the same response.
								return;
							}
						}catch (IOException xAppError){
							// Not an error payload: treat the bytes as the attachment
						}
						try {
							Log.d(TAG, "getCommunicationAtachPreview StatusCode :" + statusCode);
							Log.d(TAG, "getCommunicationAtachPreview Cookie :" + (cookie != null ? "[redacted]" : "null"));
							Log.d(TAG, "getCommunicationAtachPreview Headers :" + headers);
							Log.d(TAG, "getCommunicationAtachPreview response :" + response);

							// The bytes are handed over unchanged. The check above only decides
							// which callback runs and never alters the response.
							onSuccess.devolver(response);
						}catch (Exception exception){
							ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_attach), ErrorResponse.Tipo.DATA );
							onFailure.devolver(errorResponse);
						}
					}

				}, new ResponseErrorListener() {
					@Override
					public void onErrorResponse(int status, VolleyError error) {
						Log.d(TAG, "getCommunicationAtachPreview error :" + error.getMessage());
						ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_attach), ErrorResponse.Tipo.SERVER );
						onFailure.devolver(errorResponse);
					}

				});

		mRequestQueue.add(request.getVolleyRequest());
	}


	/**
	 * Identical flow to getCommunicationAttachPreview. The only difference is that false is passed
	 * to the same URL builder.
	 */
	public void getCommunicationAttach(long id, long idArchivo, final FunctionOneParameter<byte[]> onSuccess , final FunctionOneParameter<ErrorResponse> onFailure){
		String	url = DFEServicesURL.getAttachPreviewURL(mUrlBase,id,idArchivo,false);

		final ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET, url,
				new ResponseListener<byte[]>() {
					@Override
					public void onResponse(int statusCode, byte[]  response, List<Header> headers, String cookie) {
						try {
							String result = new String(response);
							String responseIso = new String(result.getBytes("ISO-8859-1"), "UTF-8");
							XAppErrorResponse xAppErrorResponse = ErrorConverter.fromJsonString(responseIso);


							if (xAppErrorResponse.getXAppError().getMessage() != null) {
								ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), xAppErrorResponse.getXAppError().getMessage(), ErrorResponse.Tipo.DATA);
								onFailure.devolver(errorResponse);
								return;
							}
						}catch (IOException xAppError){
							// Not an error payload: treat the bytes as the attachment
						}
						try {
							Log.d(TAG, "getCommunicationAtach StatusCode :" + statusCode);
							Log.d(TAG, "getCommunicationAtach Cookie :" + (cookie != null ? "[redacted]" : "null"));
							Log.d(TAG, "getCommunicationAtach Headers :" + headers);
							Log.d(TAG, "getCommunicationAtach response :" + response);

							onSuccess.devolver(response);
						}catch (Exception exception){
							ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_attach), ErrorResponse.Tipo.DATA );
							onFailure.devolver(errorResponse);
						}
					}

				}, new ResponseErrorListener() {
					@Override
					public void onErrorResponse(int status, VolleyError error) {
						Log.d(TAG, "getCommunicationAtach error :" + error.getMessage());
						ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_attach), ErrorResponse.Tipo.SERVER );
						onFailure.devolver(errorResponse);
					}

				});

		mRequestQueue.add(request.getVolleyRequest());
	}

	/**
	 * Fetches the event history of a communication for a taxpayer id. It follows the same
	 * parse-then-fallback flow, but uses the events error model instead of XAppErrorResponse.
	 */
	public void getCommunicationEvents(long id, String cuit, final FunctionOneParameter<CommunicationEventsResponse> onSuccess , final FunctionOneParameter<ErrorResponse> onFailure){
		String	url = DFEServicesURL.getCommunicationEventURL(mUrlBase,id,cuit);

		final StringRequest request = new StringRequest(Request.Method.GET, url,
				new ResponseListener<String>() {
					@Override
					public void onResponse(int statusCode, String response, List<Header> headers, String cookie) {
						try {
							Log.d(TAG, "getCommunicationAtach StatusCode :" + statusCode);
							Log.d(TAG, "getCommunicationAtach Cookie :" + (cookie != null ? "[redacted]" : "null"));
							Log.d(TAG, "getCommunicationAtach Headers :" + headers);
							Log.d(TAG, "getCommunicationAtach response :" + response);

							// As with the other string responses, the success path applies the
							// ISO-8859-1 to UTF-8 round trip. The error path
							// below does apply it too.
							String responseIso = new String(response.getBytes("ISO-8859-1"), "UTF-8");
							CommunicationEventsResponse communicationEventsResponse = CommunicationEventsConverter.fromJsonString(responseIso);
							onSuccess.devolver(communicationEventsResponse);
						}catch (Exception handlerException){
							try {
								String responseIso = new String(response.getBytes("ISO-8859-1"), "UTF-8");
								XAppEventsErrorResponse xAppErrorResponse = ErrorEventsConverter.fromJsonString(responseIso);
								// The text shown to the user is taken from the error's id field.
								// The error events model exposes no message field in this code.
								if (xAppErrorResponse.getXAppEventsError().getId() != null) {
									ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), xAppErrorResponse.getXAppEventsError().getId(), ErrorResponse.Tipo.DATA);
									onFailure.devolver(errorResponse);
								} else {
									onFailure.devolver(new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_event), ErrorResponse.Tipo.DATA));
								}
							}catch (IOException xAppError) {
								ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_event), ErrorResponse.Tipo.DATA);
								onFailure.devolver(errorResponse);
							}

						}

					}

				}, new ResponseErrorListener() {
					@Override
					public void onErrorResponse(int status, VolleyError error) {
						Log.d(TAG, "getCommunicationAtach error :" + error.getMessage());
						// Transport failures reuse the communication error text rather than the
						// event-specific one used for DATA errors.
						ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_communication), ErrorResponse.Tipo.SERVER );
						onFailure.devolver(errorResponse);
					}

				});

		request.logToCurlRequest(request.getVolleyRequest());
		mRequestQueue.add(request.getVolleyRequest());
	}


	/**
	 * Copies baseHeaders into a new mutable HashMap, so callers can add entries without changing
	 * the map they passed in.
	 */
	private HashMap<String, String> addAuthenticatedHeaders(Map<String, String> baseHeaders, String sessionCookie, Context context) throws AuthFailureError {
		return new HashMap<>(baseHeaders);
	}

	/**
	 * Unwraps the Volley request from the wrapper and puts it on the shared queue. Only login
	 * enqueues through this helper.
	 */
	private void addQueue(final StringRequest requestWrapper) {
		mRequestQueue.add(requestWrapper.getVolleyRequest());
	}
}
