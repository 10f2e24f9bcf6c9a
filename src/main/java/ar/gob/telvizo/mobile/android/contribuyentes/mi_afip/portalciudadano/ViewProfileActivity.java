/*
 * Shows the signed-in citizen's profile: name, tax address, assigned dependencia and its address,
 * the idPersona as formatted by TextUtils.formatCUIT, and the session's registered email and
 * phone. onCreate takes the Ciudadano and Dependencia from saved state first, then from the
 * launching intent, and falls back to the user's own dependencia. It finishes if either is still
 * missing, so loadUi can rely on both fields. Tapping the email or phone runs enterSystem, which
 * shows a spinner, starts a trust cycle on a background thread and opens the returned endpoint in
 * an in-app browser. Tapping the dependencia panel opens a map, but only when its address has a
 * valid position.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.portalciudadano;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.maps.DependenciaMapActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.IntentHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.SessionAwareActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Dependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.DomicilioDependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.DomicilioFiscal;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal.Ciudadano;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.Session;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPWS;

public class ViewProfileActivity extends SessionAwareActivity {

    /**
     * These keys serve as saved-state keys and as intent extras, both when this screen is launched
     * and when the dependencia is passed on to DependenciaMapActivity.
     */
    public static final String USER = "user";
    public static final String DEPENDENCIA = "dependencia";
    private Ciudadano mUser;
    private Dependencia mDependenciaUser;

    @Override
    public void onConnectionStatusChanged(boolean hasConnection) {
    }

    @Override
    public String screenName() {
        return "view_profile";
    }

    /**
     * Only non-null values are written, so a restored bundle can hold USER without DEPENDENCIA.
     * onCreate covers that case by falling back to mUser.getDependencia().
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUser != null) {
            outState.putParcelable(USER, mUser);
        }
        if (mDependenciaUser != null) {
            outState.putParcelable(DEPENDENCIA, mDependenciaUser);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // A source is used only if it carries USER, and saved state wins over the intent.
        // DEPENDENCIA is read from that same source and may still come back null.
        if (savedInstanceState != null && savedInstanceState.getParcelable(USER) != null) {
            mUser = savedInstanceState.getParcelable(USER);
            mDependenciaUser = savedInstanceState.getParcelable(DEPENDENCIA);
        } else if (getIntent() != null && getIntent().getParcelableExtra(USER) != null) {
            mUser = getIntent().getParcelableExtra(USER);
            mDependenciaUser = getIntent().getParcelableExtra(DEPENDENCIA);
        }
        // Returning right after finish keeps loadUi from dereferencing a null user.
        if (mUser == null) {
            finish();
            return;
        }
        if (mDependenciaUser == null) {
            mDependenciaUser = mUser.getDependencia();
        }
        if (mDependenciaUser == null) {
            finish();
            return;
        }
        // The empty defaults cover the case where there is no Session instance. The prompt strings
        // below then take their place.
        String registeredEmail = "";
        String registeredPhone = "";
        if (Session.getInstance() != null) {
            registeredEmail = Session.getInstance().getUserEmail();
            registeredPhone = Session.getInstance().getUserPhone();
        }

        // A missing email or phone is replaced with a prompt string, and the prompt stays
        // clickable like a real value.
        if (registeredEmail.isEmpty()) {
            registeredEmail = getString(R.string.ingresa_email);
        }
        if (registeredPhone.isEmpty()) {
            registeredPhone = getString(R.string.ingresa_telefono);
        }

        TextView userEmail = (TextView) findViewById(R.id.user_email);
        TextView userPhone = (TextView) findViewById(R.id.user_phone);

        // Both views call enterSystem with the same system id. The second argument becomes the
        // title of the in-app browser.
        userEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSystem("SRegistral", "Sistema Registral");
            }
        });

        userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSystem("SRegistral", "Sistema Registral");
            }
        });

        userEmail.setText(registeredEmail);
        userPhone.setText(registeredPhone);
        loadUi();
    }

    /**
     * Runs only from onCreate, after mUser and mDependenciaUser have both been checked as
     * non-null.
     */
    private void loadUi() {
        TextView nombre = (TextView) findViewById(R.id.nombre_contribuyente);
        nombre.setText(TextUtils.toCamelCase(mUser.getNombre()));

        TextView domicilioPresentation = (TextView) findViewById(R.id.address_textview);

        DomicilioFiscal domiciliFiscal = mUser.getDomicilioFiscal();
        // For example, direccion "SAN MARTIN 100" and localidad "SALTA" are camel-cased, joined
        // with ", " and placed into domicilio_details_label.
        if (domiciliFiscal != null && mUser.getDomicilioFiscal().hasDomicilioFiscal()) {
            String address = TextUtils.toCamelCase(mUser.getDomicilioFiscal().getDireccion()) + ", " + TextUtils.toCamelCase(mUser.getDomicilioFiscal().getLocalidad());
            domicilioPresentation.setText(getString(R.string.domicilio_details_label, address));
        } else {
            domicilioPresentation.setText(R.string.domicilio_no_declarado);
        }

        TextView dependenciaPresentation = (TextView) findViewById(R.id.dependencia_nro_textview);
        // IDs of zero or below count as unspecified, so the fallback string is shown instead of a
        // number.
        if (mDependenciaUser.getID() > 0) {
            dependenciaPresentation.setText(getString(R.string.dependencia_nro_label, String.valueOf(mDependenciaUser.getID())));
        } else {
            dependenciaPresentation.setText(R.string.dependencia_no_especificada);
        }

        // mDependenciaUser is non-null whenever loadUi runs, so in practice these views are always
        // made VISIBLE.
        findViewById(R.id.dependencia_details_direccion).setVisibility(mDependenciaUser != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.dependencia_details_localidad).setVisibility(mDependenciaUser != null ? View.VISIBLE : View.GONE);
        // When the dependencia address is valid and its direccion is non-empty, the number label
        // set above is overwritten with the description. Each detail text also depends on that
        // same non-empty direccion, so otherwise the layout's own text stays.
        if (mDependenciaUser != null && mDependenciaUser.getDomicilio() != null && mDependenciaUser.getDomicilio().isDomicilioValido()) {
            DomicilioDependencia dom = mDependenciaUser.getDomicilio();
            TextView dependenciaNro = (TextView) findViewById(R.id.dependencia_nro_textview);
            if (!dom.getDireccion().isEmpty()) {
                dependenciaNro.setText(TextUtils.toCamelCase(mDependenciaUser.getDescripcion()));
            }
            TextView dirView = (TextView) findViewById(R.id.dependencia_details_direccion);
            if (!dom.getDireccion().isEmpty()) {
                dirView.setText(TextUtils.toCamelCase(dom.getDireccion()));
            }

            TextView localidadView = (TextView) findViewById(R.id.dependencia_details_localidad);
            if (!dom.getDireccion().isEmpty()) {
                localidadView.setText(TextUtils.toCamelCase(dom.getLocalidad()) + ", C.P.:" + dom.getCodigoPostal());
            }
        }

        // A click without a valid position does nothing. The dependencia is passed as a Parcelable
        // extra under DEPENDENCIA.
        findViewById(R.id.dependencia_details_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDependenciaUser != null && mDependenciaUser.getDomicilio() != null && mDependenciaUser.getDomicilio().hasPosicionValida()) {
                    Intent mapsIntent = new Intent(ViewProfileActivity.this, DependenciaMapActivity.class);
                    mapsIntent.putExtra(DEPENDENCIA, mDependenciaUser);
                    startActivity(mapsIntent);
                }
            }
        });

        ((TextView) findViewById(R.id.cuit_textview)).setText(TextUtils.formatCUIT(String.valueOf(mUser.getIdPersona())));

    }

    /**
     * systemId goes to startTrustCycle, and name becomes the browser title on success.
     */
    private void enterSystem(final String systemId, final String name) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Ingresando al sistema...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        // Cancelling the dialog only hides it. The trust cycle keeps running, and its callback can
        // still open the browser or show the error toast.
        progress.setCancelable(true);
        progress.setProgressNumberFormat(null);
        progress.setProgress(0);
        progress.show();

        // startTrustCycle is called off the main thread.
        Thread taskThread = new Thread() {
            @Override
            public void run() {
                MiAFIPWS.getInstance(MiAFIPApplication.getInstance().getRequestQueue()).startTrustCycle(ViewProfileActivity.this, systemId, new MiAFIPWS.TrustListener() {
                    @Override
                    public void onTrustCompleted(boolean shouldFinish, boolean b) {
                        // The callback may arrive after the user has left the screen. These checks
                        // stop it from starting activities or showing a toast on a dying activity.
                        // isDestroyed exists only from API 17, hence the version check.
                        if (isFinishing()) {
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                            return;
                        }
                        if (progress.isShowing()) {
                            progress.cancel();
                        }
                        // Only the second flag decides success; shouldFinish is not used here. On
                        // success, the CES endpoint is opened with name as its title.
                        if (b) {
                            String url = MiAFIPConfig.getInstance().getCESEndpoint(ViewProfileActivity.this);
                            Intent intent = IntentHelper.viewURLInInternalBrowserIntent(ViewProfileActivity.this, url, name);
                            startActivity(intent);
                        } else {
                            Toast.makeText(ViewProfileActivity.this, "Ocurrió un error al ingresar al sistema", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };
        taskThread.start();
    }
}
