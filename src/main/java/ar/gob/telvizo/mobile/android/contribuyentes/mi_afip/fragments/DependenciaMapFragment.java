/*
 * Shows a map of Dependencia offices, with one chosen Dependencia drawn as a red marker and the
 * others in orange, and centers the camera on either the device location or that office. onCreate
 * reads the chosen office, the office list and a centering flag from saved state or fragment
 * arguments. onCreateView fills a details panel and asks the child SupportMapFragment for the map.
 * onMapReady then configures the map, draws markers and picks the first camera target. A
 * GoogleApiClient that connects in onStart feeds fused location updates, which move the camera at
 * most once, and two HashMaps link markers and Dependencia objects for the info-window actions and
 * select.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.maps.DependenciaSearchActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Dependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.DomicilioDependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.AppPreferences;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;

import java.util.ArrayList;
import java.util.HashMap;

public class DependenciaMapFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Key for the chosen Dependencia parcelable in both fragment arguments and saved instance
     * state; CENTER_MAP_ON_USER is the boolean read next to it from the same bundle.
     */
    public static final String DEPENDENCIA = "dependencia";
    /**
     * Used only for saved instance state; the list is never read from arguments.
     */
    private static final String ALL_DEPENDENCIAS = "dependencias";
    public static final String CENTER_MAP_ON_USER = "center_on_user";
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private SupportMapFragment mMapFragment;
    private GoogleMap mMap;
    /**
     * Options of the red marker for the chosen office. Non-null means goToMyAgencyLocation has
     * already added that marker, and startLocationRequest and onLocationChanged take it as the
     * signal to stop location updates.
     */
    private MarkerOptions mDependenciaMarker;
    /**
     * Keyed by Marker.getId(). Filled by drawOtherDependencias and goToMyAgencyLocation, and read
     * by dependenciaFromMarker when an info window is tapped.
     */
    private HashMap<String, Dependencia> mMarkerDependencias;
    /**
     * Keyed by Dependencia id and filled only by drawOtherDependencias, so the chosen office's red
     * marker is not in it; select uses it to open an info window.
     */
    private HashMap<Long, Marker> mMarkersByDependenciaID;
    private Dependencia mDependencia;
    private ArrayList<Dependencia> mAllDependencias;
    /**
     * Defaults to true; onMapReady and onRequestPermissionsResult use it to choose between the
     * user location and the chosen office as the first camera target.
     */
    private boolean mCenterMapOnUserOnStart;
    /**
     * Once true, onLocationChanged stops moving the camera. Menu items, info-window taps, the
     * details panel and the first handled location update all set it.
     */
    private boolean mShouldStopFollowingUserPosition;
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each value is stored only when non-null, which is why onCreate checks for presence
        // before reading it back.
        if (mDependencia != null) {
            outState.putParcelable(DEPENDENCIA, mDependencia);
        }
        if (mAllDependencias !=null) {
            outState.putParcelableArrayList(ALL_DEPENDENCIAS, mAllDependencias);
        }
        outState.putBoolean(CENTER_MAP_ON_USER, mCenterMapOnUserOnStart);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadUi depends on mDependencia, which onCreate has already set by this point.
        View v = inflater.inflate(R.layout.activity_dependencia_map, container, false);
        loadUi(v);
        mMapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
        // The map arrives later through onMapReady; mMap stays null until then, and the methods
        // that use it check for null.
        mMapFragment.getMapAsync(this);
        return v;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These defaults apply on every creation, before any saved or argument values replace
        // them.
        mCenterMapOnUserOnStart=true;
        mShouldStopFollowingUserPosition=false;
        mMarkerDependencias= new HashMap<>();
        mMarkersByDependenciaID= new HashMap<>();
        // Saved state takes priority over arguments, and the centering flag is restored only
        // together with a Dependencia. Example: a saved bundle holding just the list leaves
        // mDependencia null and the flag true, and the arguments are not read at all.
        if (savedInstanceState!= null) {
            if (savedInstanceState.getParcelable(DEPENDENCIA)!=null) {
                mDependencia = savedInstanceState.getParcelable(DEPENDENCIA);
                mCenterMapOnUserOnStart = savedInstanceState.getBoolean(CENTER_MAP_ON_USER, true);
            }
        } else if (getArguments() != null && getArguments().getParcelable(DEPENDENCIA) != null) {
            mDependencia = getArguments().getParcelable(DEPENDENCIA);
            mCenterMapOnUserOnStart = getArguments().getBoolean(CENTER_MAP_ON_USER, true);
        }
        // The list is restored only from saved state; otherwise loadOtherDependencias fetches it
        // in onResume or onMapReady.
        if (savedInstanceState!= null) {
            if (savedInstanceState.getParcelableArrayList(ALL_DEPENDENCIAS)!=null) {
                mAllDependencias = savedInstanceState.getParcelableArrayList(ALL_DEPENDENCIAS);
            }
        }
        // Built here so the client exists before onStart calls connect on it.
        buildGoogleApiClient();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connected in onStart and disconnected in onStop. onConnected then starts
        // location updates.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but loadOtherDependencias does nothing once mAllDependencias is
        // non-null.
        loadOtherDependencias();

    }

    /**
     * Reads the cached list from AppPreferences. Only when that read gives null or an empty list
     * does it call Dependencia.updateDatabase. The markers for a cached list are drawn by
     * onMapReady, not here.
     */
    private void loadOtherDependencias() {
        if (mAllDependencias==null) {
            try {
                mAllDependencias = AppPreferences.getInstance(getContext()).getAllDependencias();
                if ((mAllDependencias == null || mAllDependencias.isEmpty())) {
                    Dependencia.updateDatabase((MiAFIPApplication) getActivity().getApplication(), new Dependencia.DependenciasUpdateListener() {
                        @Override
                        public void updated(boolean success, Exception e) {
                            // On success the list is read again and drawn; drawOtherDependencias
                            // returns early if the map is not ready yet. On failure no other
                            // offices appear.
                            if (success) {
                                try {
                                    mAllDependencias = AppPreferences.getInstance(getContext()).getAllDependencias();
                                    drawOtherDependencias();
                                } catch (Exception ex) {
                                    Crashlytics.logException(ex);
                                }
                            }
                        }
                    }, true);
                }


            } catch (Exception e) {

            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Set for every menu item, including ones this method does not handle, so any menu use
        // stops the camera following the user.
        mShouldStopFollowingUserPosition =true;

        if (id==R.id.open_in){
            //open default map app with this location.
            Uri gmmIntentUri = Uri.parse("geo:"+mDependencia.getDomicilio().getLatitud()+","+mDependencia.getDomicilio().getLongitud());
            // The geo intent starts only if resolveActivity finds an app for it; with no map app,
            // nothing happens.
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Attempt to start an activity that can handle the Intent
            if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivity(mapIntent);
            }


        }
        else if (id==R.id.search){
            // Opens the search screen; this method does not read any result back from it.
            startActivity(new Intent(getContext(), DependenciaSearchActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        // Returning null from getInfoWindow keeps the default window frame and uses
        // getInfoContents for its body. The body stacks a bold, centered black title over a dark
        // gray snippet, and line breaks in the snippet, such as those in the red marker's text,
        // are shown.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
              return  null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                FragmentActivity context = getActivity();
                LinearLayout info = new LinearLayout(context);
                info.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(context);
                title.setTextColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                title.setTypeface(null, Typeface.BOLD);
                title.setText(marker.getTitle());
                TextView snippet = new TextView(context);
                snippet.setText(marker.getSnippet());
                snippet.setTextColor(Color.DKGRAY);

                info.addView(title);
                info.addView(snippet);
                return info;
            }
        });

        // Tapping an info window stops the camera following the user and opens a bottom sheet
        // titled with the marker's title. Its share, view_map and call items act on the
        // Dependencia linked to that marker.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(final Marker marker) {
                mShouldStopFollowingUserPosition =true;
                new BottomSheet.Builder(getContext()).setSheet(R.menu.dependencia_map_bottom_sheet_menu)
                        .setTitle(marker.getTitle()).setListener(new BottomSheetListener() {
                            @Override
                            public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object o) {

                            }

                            @Override
                            public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object o) {
                                int itemId = menuItem.getItemId();
                                // Returns null for a marker id that is not registered, and the
                                // tapped action is then ignored.
                                final Dependencia dependencia = dependenciaFromMarker(marker);
                                if (dependencia== null){ return;}
                                if (itemId == R.id.share)
                                {
                                    // The parts are joined with no added separators, so the
                                    // description, the upper-cased address label, the address, the
                                    // phone label and the number run together unless the string
                                    // resources supply spacing.
                                    String extraText=dependencia.getDescripcion();
                                    if(dependencia.getDomicilio() !=null) {
                                        extraText = extraText + getString(R.string.direccion).toUpperCase() + dependencia.getDomicilio().toString();

                                    }
                                    if(!TextUtils.isEmpty(dependencia.getTelefono())){
                                        extraText = extraText + getString(R.string.telefono) + dependencia.getTelefono() ;

                                    }
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, dependencia.getDescripcion());
                                    sendIntent.putExtra(Intent.EXTRA_TEXT,extraText);
                                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.compartir_usando)));
                                }
                                else if (itemId == R.id.view_map)
                                {
                                    // A Dependencia without a domicilio cannot give coordinates,
                                    // so a toast is shown instead of a map intent.
                                    if (dependencia.getDomicilio() !=null) {
                                        //open default map app with this location.
                                        Uri gmmIntentUri = Uri.parse("geo:" + dependencia.getDomicilio().getLatitud() + "," + dependencia.getDomicilio().getLongitud());
                                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                        // Attempt to start an activity that can handle the Intent
                                        if (mapIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                            startActivity(mapIntent);
                                        }
                                    }else{
                                        showError(getString(R.string.no_se_puede_realizar_la_operacion_solicitada));
                                    }
                                }
                                else if (itemId == R.id.call)
                                {
                                    //Dial the agency's phone if known, otherwise the default number
                                    String defaultTelefono=getString(R.string.telefono_afip_default);
                                    if (!TextUtils.isEmpty(dependencia.getTelefono())){
                                        defaultTelefono=dependencia.getTelefono();
                                    }
                                    // ACTION_DIAL only opens the dialer with the number filled in
                                    // and does not place the call.
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                    callIntent.setData(Uri.parse("tel:"+defaultTelefono ));
                                    startActivity(callIntent);
                                }
                            }

                            @Override
                            public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object o, int i) {

                            }
                        }).show();

            }
        });
        // Starts the fetch in case onResume ran before the map was ready, then draws whatever list
        // is already loaded. A list that arrives later is drawn by the update listener.
        loadOtherDependencias();
        drawOtherDependencias();
        // For showing a move to my location button
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                !=  PackageManager.PERMISSION_GRANTED){
            // The request code ACTION_LOCATION value is checked again in
            // onRequestPermissionsResult, which repeats the setup done in the else branch.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    ACCESS_LOCATION);
        }else{
            // With permission granted this shows the location dot and button. With no chosen
            // office it also centers on the user right away.
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            if (mDependencia==null)
                goToUserLocation();
        }

        // Runs whether or not permission was granted; without permission goToUserLocation returns
        // at once. With the flag false, goToMyAgencyLocation adds the red marker and moves the
        // camera to it.
        if (mCenterMapOnUserOnStart){
            goToUserLocation();
        }else{
            goToMyAgencyLocation();
        }
    }

    private void showError(String text) {
        Toast.makeText(getActivity(),text,Toast.LENGTH_LONG).show();

    }

    private Dependencia dependenciaFromMarker(Marker marker) {

        // Returns null for ids of markers not added through drawOtherDependencias or
        // goToMyAgencyLocation.
        return mMarkerDependencias.get(marker.getId());
    }



    /**
     * Skips offices without a valid position and the chosen office, compared by getID, because
     * goToMyAgencyLocation draws that one in red. Example: ids 5, 7 and 9 with the chosen id 7
     * give orange markers for 5 and 9 if their positions are valid.
     */
    private void drawOtherDependencias() {

        if (mAllDependencias== null || mMap==null) return;
        for (Dependencia d: mAllDependencias ) {
            if (d.hasPosicionValida() && (mDependencia==null || (mDependencia!=null&& d.getID()!=mDependencia.getID()))){
                MarkerOptions m = getMarkerForDependencia(d);
                Marker marker =   mMap.addMarker(m);
                mMarkerDependencias.put(marker.getId(),d);
                mMarkersByDependenciaID.put(d.getID(),marker);
            }
        }
    }

    /**
     * Handles only ACCESS_LOCATION, and only when the first result is a grant. It then applies the
     * same centering as onMapReady, but falls back to the user location when there is no chosen
     * office.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // For Android versions 23 and higher
        if (requestCode == ACCESS_LOCATION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mMap != null) {
                    try {
                        mMap.setMyLocationEnabled(true);
                        mMap.getUiSettings().setMyLocationButtonEnabled(true);
                        if (mCenterMapOnUserOnStart) {
                            goToUserLocation();
                        } else {
                            // Goes to the agency whenever there is one. Otherwise the user
                            // location is used.
                            if (mDependencia!=null){
                                goToMyAgencyLocation();
                            }else {
                                goToUserLocation();
                            }
                        }

                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
               // onConnected's startLocationRequest returned early while permission was missing,
               // so updates are started here once it is granted.
               if (mLocationRequest==null)
                   startLocationRequest();
            }
        }
    }
    /**
     * Dereferences d.getDomicilio(), so d must have one. The snippet is upper-cased, so the red
     * marker's text begins with "MI AGENCIA" followed by the street, locality and postal code on
     * separate lines.
     */
    private MarkerOptions getMarkerForDependencia(Dependencia d){
        LatLng dependenciaPosition = new LatLng(d.getDomicilio().getLatitud(), d.getDomicilio().getLongitud());
        DomicilioDependencia domicilio =  d.getDomicilio();
        BitmapDescriptor markerColor=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
        String snippet= d.getDomicilio().toString();
        if (mDependencia!=null && d.getID()==mDependencia.getID()){
             markerColor=BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
             snippet="Mi agencia\n"+domicilio.getDireccion()+"\n"+domicilio.getLocalidad()+"\n, C.P.: "+domicilio.getCodigoPostal();
        }
        return new MarkerOptions().position(dependenciaPosition).title(d.getDescripcion()).draggable(false).snippet(snippet.toUpperCase()).icon(markerColor);
    }
    /**
     * Returns false when there is no chosen office or the map is not ready yet. The red marker is
     * added only on the first call, because the cached mDependenciaMarker prevents duplicates. The
     * shown callers ignore the return value.
     */
    private boolean goToMyAgencyLocation() {
        if (mDependencia==null || mMap==null){
            return false;
        }else {
            //Draw center marker for Dependencia
            if (mDependenciaMarker == null) {
                mDependenciaMarker=getMarkerForDependencia(mDependencia);
                Marker marker =   mMap.addMarker(mDependenciaMarker);
                mMarkerDependencias.put(marker.getId(),mDependencia);
            }
            // Zoom 13 is the same level used by goToLocation and select, so every move centers at
            // the same scale.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom( mDependenciaMarker.getPosition(), 13));
            return true;
        }
    }

    /**
     * Uses the platform LocationManager's last known fix from the provider picked by an empty
     * Criteria. Passing false to getBestProvider lets it choose a disabled provider. Without
     * permission it returns at once; with no fix it falls back to the chosen office if there is
     * one.
     */
    private void goToUserLocation() {

        try {
            LocationManager locationManager =
                    (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    !=  PackageManager.PERMISSION_GRANTED){
                return ;
            }
            String bestProvider = locationManager.getBestProvider(criteria, false);
            Location location = locationManager.getLastKnownLocation(bestProvider);
            if (location==null){
                if (mDependencia!=null){
                    goToMyAgencyLocation();
                }
                return;
            }
            goToLocation(location);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    private void loadUi(View v) {
        // mDependencia comes from saved state or arguments here, because loadUi runs in onCreateView
        // after onCreate set it. Without an agency the details panel is hidden.
        if (mDependencia!= null) {
            // The helpers TextUtils is written out in full because android.text.TextUtils is
            // imported under the same simple name.
            DomicilioDependencia domicilio = mDependencia.getDomicilio();
            ((TextView) v.findViewById(R.id.dependencia_nro_textview)).setText(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils.toCamelCase(mDependencia.getDescripcion()));
            ((TextView) v.findViewById(R.id.dependencia_details_direccion)).setText(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils.toCamelCase(domicilio.getDireccion()));
            ((TextView) v.findViewById(R.id.dependencia_details_localidad)).setText(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils.toCamelCase(domicilio.getLocalidad()) + ", C.P.:" + domicilio.getCodigoPostal());
            (v.findViewById(R.id.dependencia_details_view)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the panel stops the camera following the user and moves it back to
                    // the office.
                    mShouldStopFollowingUserPosition=true;
                    goToMyAgencyLocation();
                }
            });

        }
        else {
            v.findViewById(R.id.dependencia_details_view).setVisibility(View.GONE);
        }

    }
    /**
     * Request code shared by requestPermissions in onMapReady and the check in
     * onRequestPermissionsResult.
     */
    public static final int ACCESS_LOCATION=1;




    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the LocationServices API.
     */
    private synchronized void buildGoogleApiClient() {
        // Registers this fragment for the connection callbacks; onConnected starts location
        // updates once onStart has connected the client.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }



    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Location updates start only after the client connects; disconnecting in onStop ends
        // them.
        startLocationRequest();
    }

    /**
     * Returns if coarse location is not granted. If the red office marker already exists, it
     * removes any updates and returns, so the camera stays on the office. Otherwise it requests
     * balanced-power updates and moves the camera to the last fused location without checking
     * mShouldStopFollowingUserPosition.
     */
    private void startLocationRequest() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                !=  PackageManager.PERMISSION_GRANTED){
            return;
        }
        if (mDependenciaMarker != null) {
            //no needed
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(
                        mGoogleApiClient, this);
            } catch (Exception ex) {
                // catch permissions
            }
            return;
        }

        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Interval in milliseconds: 10 * 1000 = 10000, so updates come about every 10 seconds.
        mLocationRequest.setInterval(10 * 1000l);

        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);

        // getLastLocation may return null when no fix exists yet; the camera is then left for
        // onLocationChanged.
        Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (location != null) {
            goToLocation(location);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {


        // Once the red office marker exists, updates are removed so the camera is not pulled away
        // from the office.
        if (mDependenciaMarker != null) {
            //no needed
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(
                        mGoogleApiClient, this);
            } catch (Exception ex) {
                // catch permissions
            }
            return;
        }
        if (!mShouldStopFollowingUserPosition) {
            if (mMap != null){
                // The flag is set before moving, so only the first update received while the map
                // is ready moves the camera. Later updates, about every 10 seconds, are ignored.
                mShouldStopFollowingUserPosition=true;
                try{
                    goToLocation(location);
                }catch(Exception e){

                }

            }

        }
    }

    /**
     * Centers at zoom 13 and does nothing while the map is not ready; exceptions from the camera
     * update are ignored.
     */
    private void goToLocation(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        LatLng latLng = new LatLng(latitude, longitude);
        try {

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13);
            if (mMap != null) {
                mMap.moveCamera(cameraUpdate);
            }
        }catch(Exception e){

        }
    }

    /**
     * Public entry point for moving to a Dependencia, which must have a domicilio; mMap must
     * already be ready. The MarkerOptions is built only to read its position and is never added.
     * Example: selecting id 42 moves the camera there at zoom 13 and opens the info window only if
     * drawOtherDependencias registered a marker for id 42.
     */
    public void select(Dependencia dependencia) {
        if (dependencia == null) return;

        MarkerOptions markerOpts = getMarkerForDependencia(dependencia);
        if (markerOpts !=null){
            mMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(markerOpts
                            .getPosition(), 13));
            Marker marker = mMarkersByDependenciaID.get(dependencia.getID());
            if (marker != null) {
                marker.showInfoWindow();
            }
        }
    }
}
