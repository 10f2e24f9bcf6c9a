/*
 * Shows a Google map centred either on one agency passed in the intent or on the user's position,
 * with orange markers for the other agencies that have a valid position and a red one for the
 * selected agency. onCreate reads the agency and a centre-on-user flag, fills a details panel,
 * builds a location client and requests the map, whose arrival in onMapReady wires info windows
 * and bottom-sheet actions, positions the camera and draws markers. The agency list comes from
 * saved state or from a database update whose callback draws it. A marker-id map lets marker taps
 * find their agency.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.maps;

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
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity;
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

/**
 * Muestra un mapa de google con las coordenadas de las dependencias
 */
public class DependenciaMapActivity extends BaseAppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Request code sent with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    public static final int ACCESS_LOCATION = 1;

    /**
     * Intent and bundle key for a boolean; when true, onMapReady centres on the user's last known
     * location instead of on the agency.
     */
    public static final String CENTER_MAP_ON_USER = "center_on_user";
    /**
     * Intent and bundle key for the selected agency as a Parcelable.
     */
    public static final String DEPENDENCIA = "dependencia";

    /**
     * Key used only in saved state; the intent never supplies the full list.
     */
    private static final String ALL_DEPENDENCIAS = "dependencias";

    private Dependencia mDependencia;
    /**
     * Map fragment from the layout; getMapAsync on it leads to onMapReady.
     */
    private SupportMapFragment mMaṕFragment;
    private GoogleMap mMap;
    /**
     * Options of the selected agency's red marker, created once by goToMyAgencyLocation; while
     * non-null, location callbacks remove updates instead of following the user.
     */
    private MarkerOptions mDependenciaMarker;
    /**
     * Set by any menu action, info-window tap or details-panel tap, and after the first location
     * fix has centred the map; once true, onLocationChanged stops moving the camera.
     */
    private boolean mShouldStopFollowingUserPosition;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private boolean mCenterMapOnUserOnStart;
    /**
     * Null until restored from saved state or loaded through Dependencia.updateDatabase; a
     * non-null value stops loadOtherDependencias from loading again.
     */
    private ArrayList<Dependencia> mAllDependencias;

    /**
     * Marker id to agency, filled by both places that add markers so dependenciaFromMarker can
     * resolve taps.
     */
    private HashMap<String, Dependencia> mMarkerDependencias;



    /**
     * The centre flag is always written, but onCreate reads it back only when a saved agency is
     * present.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mDependencia != null)
            outState.putParcelable(DEPENDENCIA, mDependencia);
        if (mAllDependencias != null)
            outState.putParcelableArrayList(ALL_DEPENDENCIAS, mAllDependencias);
        outState.putBoolean(CENTER_MAP_ON_USER, mCenterMapOnUserOnStart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dependencia_map);

        mShouldStopFollowingUserPosition = false;
        mMarkerDependencias = new HashMap<>();
        mMaṕFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // The flag comes from whichever source supplied the agency, so without an agency it stays
        // false.
        if (savedInstanceState != null && savedInstanceState.getParcelable(DEPENDENCIA) != null) {
            mDependencia = savedInstanceState.getParcelable(DEPENDENCIA);
            mCenterMapOnUserOnStart = savedInstanceState.getBoolean(CENTER_MAP_ON_USER, false);
        } else if (getIntent() != null && getIntent().getParcelableExtra(DEPENDENCIA) != null) {
            mDependencia = getIntent().getParcelableExtra(DEPENDENCIA);
            mCenterMapOnUserOnStart = getIntent().getBooleanExtra(CENTER_MAP_ON_USER, false);
        }

        // The list is restored only from saved state; otherwise onResume loads it.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList(ALL_DEPENDENCIAS) != null) {
            mAllDependencias = savedInstanceState.getParcelableArrayList(ALL_DEPENDENCIAS);
        }

        // No selected agency means the screen shows all agencies: a generic title, and loadUi
        // hides the details panel.
        if (mDependencia == null) {
            setTitle(getString(R.string.agencias));
        }

        loadUi();

        // The client must exist before onStart connects it.
        buildGoogleApiClient();

        // getMapAsync must run on the main thread, so the worker thread only posts the call back
        // to it; onMapReady therefore runs after onCreate has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMaṕFragment.getMapAsync(DependenciaMapActivity.this);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting leads to onConnected, which starts location updates.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Updates can be removed only while connected; the disconnect that follows releases the
        // client until onStart reconnects it.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_dependencia_map, menu);

        // Hides the item at index 1 of the inflated menu when there is no selected agency.
        if (mDependencia == null) {
            menu.getItem(1).setVisible(false);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume but only loads while the list is still null, so a failed or
        // unchanged update is retried on the next resume.
        loadOtherDependencias();
    }

    /**
     * Starts Dependencia.updateDatabase with true as its last argument; when the listener reports
     * reload, reads the whole list from AppPreferences and draws it. If reload is false the list
     * stays null. Exceptions from the start or the callback are logged to Crashlytics and not
     * shown.
     */
    private void loadOtherDependencias() {
        if (mAllDependencias == null) {
            try {
                Dependencia.updateDatabase((MiAFIPApplication) getApplication(), new Dependencia.DependenciasUpdateListener() {
                    @Override
                    public void updated(boolean reload, Exception exception) {
                        if (reload) {
                            try {
                                mAllDependencias = AppPreferences.getInstance(DependenciaMapActivity.this).getAllDependencias();
                                drawOtherDependencias();
                            } catch (Exception ignored) {
                                Crashlytics.logException(ignored);
                            }
                        }
                    }
                }, true);
            } catch (Exception ignored) {
                Crashlytics.logException(ignored);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();

        // Any menu action stops automatic recentring on the user.
        mShouldStopFollowingUserPosition = true;

        if (itemID == R.id.open_in) {
            // Builds a geo:lat,lng URI such as geo:-34.6,-58.4 from the selected agency; the
            // intent is started only if some installed app resolves it.
            Uri gmmIntentUri = Uri.parse("geo:" + mDependencia.getDomicilio().getLatitud() + "," + mDependencia.getDomicilio().getLongitud());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mapIntent);
            }
        } else if (itemID == R.id.search) {
            startActivity(new Intent(this, DependenciaSearchActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);

        // Returning null from getInfoWindow keeps the default frame and uses getInfoContents for
        // the body: the bold centred title above the snippet.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Use default InfoWindow frame
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            // Defines the contents of the InfoWindow
            @Override
            public View getInfoContents(Marker marker) {

                final LinearLayout v = new LinearLayout(DependenciaMapActivity.this);
                v.setOrientation(LinearLayout.VERTICAL);

                TextView addressText = new TextView(DependenciaMapActivity.this);
                addressText.setTextColor(Color.BLACK);
                addressText.setGravity(Gravity.CENTER);
                addressText.setTypeface(null, Typeface.BOLD);
                addressText.setText(marker.getTitle());
                TextView informationText = new TextView(DependenciaMapActivity.this);
                informationText.setText(marker.getSnippet());
                informationText.setTextColor(Color.DKGRAY);
                v.addView(addressText);
                v.addView(informationText);


                return v;

            }
        });

        // Tapping an info window opens a bottom sheet whose actions act on the agency behind that
        // marker.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(final Marker marker) {
                mShouldStopFollowingUserPosition = true;
                new BottomSheet.Builder(DependenciaMapActivity.this)
                        .setSheet(R.menu.dependencia_map_bottom_sheet_menu)
                        .setTitle(marker.getTitle())
                        .setListener(new BottomSheetListener() {
                            @Override
                            public void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object object) {
                            }

                            @Override
                            public void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem menuItem, @Nullable Object object) {
                                int itemId = menuItem.getItemId();

                                // A marker missing from mMarkerDependencias yields null, and the
                                // selected action is ignored.
                                Dependencia dependencia = dependenciaFromMarker(marker);
                                if (dependencia == null) {
                                    return;
                                }

                                if (itemId == R.id.share) {
                                    // Share text is the description, then the upper-cased
                                    // direccion label with the address, then the telefono label
                                    // with the number when present, concatenated directly.
                                    String message = dependencia.getDescripcion();
                                    if (dependencia.getDomicilio() != null) {
                                        message += getString(R.string.direccion).toUpperCase() + dependencia.getDomicilio().toString();
                                    }
                                    if (!TextUtils.isEmpty(dependencia.getTelefono())) {
                                        message += getString(R.string.telefono) + dependencia.getTelefono();
                                    }

                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, dependencia.getDescripcion());
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, message);


                                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.compartir_usando)));
                                } else if (itemId == R.id.view_map) {
                                    if (dependencia.getDomicilio() != null) {
                                        Uri gmmIntentUri = Uri.parse("geo:" + dependencia.getDomicilio().getLatitud() + "," + dependencia.getDomicilio().getLongitud());
                                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                        if (mapIntent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(mapIntent);
                                        }
                                    } else {
                                        showError(getString(R.string.no_se_puede_realizar_la_operacion_solicitada));
                                    }
                                } else if (itemId == R.id.call) {
                                    // Falls back to the default phone string when the agency has
                                    // none.
                                    String phone = getString(R.string.telefono_afip_default);
                                    if (!TextUtils.isEmpty(dependencia.getTelefono()))
                                        phone = dependencia.getTelefono();

                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // so no call permission is needed.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    DependenciaMapActivity.this.startActivity(intent);
                                }
                            }

                            @Override
                            public void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object object, int i) {
                            }
                        })
                        .show();
            }
        });

        // The flag picks the first camera target; goToUserLocation itself falls back to the agency
        // when no last location exists.
        if (mCenterMapOnUserOnStart) {
            goToUserLocation();
        } else {
            goToMyAgencyLocation();
        }
        // loadOtherDependencias may only start a load, while drawOtherDependencias draws a list
        // restored from saved state now; a draw from the load callback before the map existed
        // returned early, so this call covers it.
        loadOtherDependencias();
        drawOtherDependencias();

        // Without fine location permission the request is made, and the my-location layer is
        // enabled later in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    ACCESS_LOCATION);
        } else {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);

            // With no agency to show, the user's position is the only sensible centre.
            if (mDependencia == null) {
                goToUserLocation();
            }
        }
    }

    private void showError(String messages) {
        Toast.makeText(this, messages, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns null for markers not added by drawOtherDependencias or goToMyAgencyLocation.
     */
    private Dependencia dependenciaFromMarker(Marker marker) {
        return mMarkerDependencias.get(marker.getId());
    }

    /**
     * Adds an orange marker for each agency with a valid position, skipping the selected agency by
     * id since goToMyAgencyLocation draws it in red. Markers are only added here, never removed,
     * and each gets registered for tap lookups. Does nothing until both the list and the map
     * exist.
     */
    private void drawOtherDependencias() {
        if (mAllDependencias == null || mMap == null)
            return;

        for (Dependencia dependencia : mAllDependencias) {

            if (!dependencia.hasPosicionValida() || (mDependencia != null && (mDependencia != null && dependencia.getID() == mDependencia.getID()))) {
                continue;
            }
            MarkerOptions dependenciaMarker = getMarkerForDependencia(dependencia);
            Marker marker = mMap.addMarker(dependenciaMarker);
            mMarkerDependencias.put(marker.getId(), dependencia);
        }
    }

    /**
     * On a grant, enables the my-location layer and recentres: on the user when the flag is set or
     * there is no agency, otherwise on the agency. Then starts updates if already connected, or
     * connects the client if it is idle. A denial or empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case ACCESS_LOCATION: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (mMap != null) {
                        try {
                            mMap.setMyLocationEnabled(true);
                            mMap.getUiSettings().setMyLocationButtonEnabled(true);

                            if (mCenterMapOnUserOnStart) {
                                goToUserLocation();
                            } else if (mDependencia == null) {
                                goToUserLocation();
                            } else {
                                goToMyAgencyLocation();
                            }

                        } catch (SecurityException e) {
                            // setMyLocationEnabled throws SecurityException when the permission is
                            // missing; here it is only printed.
                            e.printStackTrace();
                        }
                    }
                    // mLocationRequest stays null until startLocationRequest has run with the
                    // permission granted.
                    if (mLocationRequest == null && mGoogleApiClient.isConnected()) {
                        startLocationRequest();
                    } else if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
                        mGoogleApiClient.connect();
                    }

                }
                return;
            }
        }
    }

    /**
     * Builds non-draggable marker options titled with the description. The selected agency gets a
     * red icon and a snippet of "Mi agencia", address, locality and postal code on separate lines.
     * Others get orange and the address's toString. The snippet is upper-cased, so "Mi agencia"
     * shows as "MI AGENCIA".
     */
    private MarkerOptions getMarkerForDependencia(Dependencia dependencia) {
        LatLng dependencyPosition = new LatLng(dependencia.getDomicilio().getLatitud(), dependencia.getDomicilio().getLongitud());
        DomicilioDependencia address = dependencia.getDomicilio();

        BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
        String snippet = dependencia.getDomicilio().toString();

        if (mDependencia != null && dependencia.getID() == mDependencia.getID()) {
            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);

            snippet = "Mi agencia" +
                    "\n" + address.getDireccion() +
                    "\n" + address.getLocalidad() +
                    "\n, C.P.: " + address.getCodigoPostal() + "";
        }
        MarkerOptions dependenciaMarker = new MarkerOptions()
                .position(dependencyPosition)
                .title(dependencia.getDescripcion())
                .draggable(false)
                .snippet(snippet.toUpperCase())
                .icon(icon);

        return dependenciaMarker;
    }

    /**
     * Returns false and does nothing until both a selected agency and the map exist. The red
     * marker is added only on the first call; later calls just move the camera to zoom 13 around
     * it. Once created, the marker also makes later location callbacks remove updates.
     */
    private boolean goToMyAgencyLocation() {
        if (mDependencia == null || mMap == null) {
            return false;
        }

        if (mDependenciaMarker == null) {
            mDependenciaMarker = getMarkerForDependencia(mDependencia);

            Marker marker = mMap.addMarker(mDependenciaMarker);
            mMarkerDependencias.put(marker.getId(), mDependencia);
        }
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mDependenciaMarker.getPosition(), 13));
        return true;
    }

    /**
     * Uses the platform LocationManager's last known fix from the best provider for an empty
     * Criteria, with false letting a disabled provider be chosen. Without permission it returns
     * silently; with no fix it falls back to the agency when there is one. Exceptions are printed
     * and swallowed.
     */
    private void goToUserLocation() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location location = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));
            if (location == null) {
                if (mDependencia != null) {
                    goToMyAgencyLocation();
                }
                return;
            }
            goToLocation(location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the details panel from the selected agency in camel case, with the locality followed
     * by ", C.P.:" and the postal code; tapping the panel recentres on the agency. Without an
     * agency the panel is hidden.
     */
    private void loadUi() {
        if (mDependencia != null) {
            DomicilioDependencia address = mDependencia.getDomicilio();
            ((TextView) findViewById(R.id.dependencia_nro_textview)).setText(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils.toCamelCase(mDependencia.getDescripcion()));
            ((TextView) findViewById(R.id.dependencia_details_direccion)).setText(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils.toCamelCase(address.getDireccion()));
            ((TextView) findViewById(R.id.dependencia_details_localidad)).setText(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils.toCamelCase(address.getLocalidad()) + ", C.P.:" + address.getCodigoPostal());


            findViewById(R.id.dependencia_details_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShouldStopFollowingUserPosition = true;
                    goToMyAgencyLocation();

                }
            });
        } else {
            findViewById(R.id.dependencia_details_view).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    private synchronized void buildGoogleApiClient() {
        // Registers this activity for connection results; the connection itself is made in
        // onStart.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Fires after each successful connect, so updates restart whenever onStart reconnects.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationRequest();
    }

    /**
     * Returns without permission. Once the agency marker exists it removes updates instead,
     * keeping the agency centred. Otherwise requests high-accuracy updates delivered to
     * onLocationChanged, and centres at once on the last fused location when one is available.
     */
    private void startLocationRequest() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (mDependenciaMarker != null) {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(
                        mGoogleApiClient, this);
            } catch (Exception ignore) {
            }
            return;
        }
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000); // Update location every 10 seconds
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (mLastLocation != null) {
            goToLocation(mLastLocation);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Follows the user for the first fix only: the stop flag is set before moving, so later fixes
     * are ignored. If the agency marker exists, updates are removed first.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (mDependenciaMarker != null) {
            try {
                LocationServices.FusedLocationApi.removeLocationUpdates(
                        mGoogleApiClient, this);
            } catch (Exception ignore) {
            }
            return;
        }
        if (mShouldStopFollowingUserPosition || mMap == null) {
            return;
        }
        mShouldStopFollowingUserPosition = true;

        try {
            goToLocation(location);
        } catch (Exception ignore) {
        }
    }

    /**
     * Moves the camera without animation to zoom 13 on the given fix; with no map yet the move is
     * skipped.
     */
    private void goToLocation(Location location) {
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);
        try {
            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(latLng, 13);
            if (mMap != null) {
                mMap.moveCamera(cameraPosition);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onConnectionStatusChanged(boolean isConnected) {

    }

    @Override
    public String screenName() {
        // Name reported for this screen, distinct from the other activity's "denuncia".
        return "view_map_dependencia";
    }

}
