/*
 * Shows a signed-in citizen's dashboard: a profile card, debt, biometric-data status, SIPER risk,
 * fiscal-key and CUIT status, upcoming due dates, the assigned agency, and e-Ventanilla counters,
 * all inside a navigation-drawer layout. onCreate first draws every card from the session's
 * current Ciudadano through updateView, so cards still waiting for data show their loading
 * placeholders. It then starts three web-service requests whose listeners store results in member
 * fields and redraw their card. Debt and biometric requests retry on a Timer every 1.5 s while
 * their counters last. Buttons and drawer items open other screens, the internal browser, or a
 * trust-cycle login to a remote system.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.portalciudadano;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.navigation.NavigationView;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.pushnotifications.PushNotificationsActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.IntentHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.SessionAwareActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.DomicilioDependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal.Ciudadano;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal.VencimientoCiudadano;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.MiAFIPPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.Session;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPWS;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.ServicesURL;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.VencimientoCiudadanoListener;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PortalCiudadanoMainActivity extends SessionAwareActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Only a lost connection is reported; regaining it shows nothing.
     */
    @Override
    public void onConnectionStatusChanged(boolean hasConnection) {
        if (!hasConnection)
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or they would return
        // null.
        setContentView(R.layout.activity_portal_ciudadano_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);




        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's hamburger icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Fills the drawer header from the session. Both this call and updateView return early,
        // leaving the layout's defaults, when there is no current Ciudadano.
        updateNavigationView(navigationView);

        // Runs before the requests start, so the debt, biometric and due-date cards first render
        // their loading state from the still-null fields.
        updateView();


        // Both counters are set before the fetches below, because their onError retries decrement
        // them; each request gets up to 10 delayed retries.
        mDatosBiometricosRetries = 10;
        mDeudaRetries = 10;



        findViewById(R.id.enter_ventanilla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSystem("eVentanilla","Ventanilla Electrónica");
            }
        });

        // The CUIT and SIPER buttons both open the same system, "SRegistral".
        findViewById(R.id.enter_sistema_registral_cuit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSystem("SRegistral", "Sistema Registral");
            }
        });

        findViewById(R.id.enter_sistema_registral_siper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterSystem("SRegistral", "Sistema Registral");
            }
        });

        findViewById(R.id.enter_datos_biometricos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The three requests run independently; each listener redraws only its own card, so they
        // may finish in any order.
        getDeuda();
        getVencimientos();
        getDatosBiometricos();
    }

    private void updateNavigationView(NavigationView nv) {
        Ciudadano ciudadano = Session.getInstance().getCurrentCiudadano();

        // Without a Ciudadano in the session, the header keeps whatever text the layout defines.
        if (ciudadano == null) return;

        TextView displayName = (TextView) nv.getHeaderView(0).findViewById(R.id.displayName);
        TextView displayCUIT = (TextView) nv.getHeaderView(0).findViewById(R.id.displayCUIT);

        displayName.setText(TextUtils.toCamelCase(ciudadano.getNombre()));
        // The CUIT string resource takes the formatted CUIT as its format argument.
        displayCUIT.setText(getString(R.string.cuit_ciudadano, ciudadano.getCuitFormateado()));
    }


    private void getDeuda() {
        // Cleared on each attempt, including timer-driven retries.
        mDeudaError = false;
        MiAFIPWS.getInstance(MiAFIPApplication.getInstance().getRequestQueue()).getDeudaDelCiudadano(this, new MiAFIPWS.DeudaCiudadanoListener() {
            @Override
            public void onResult(JSONObject result) {
                // A missing "success" key counts as failure.
                boolean success = result.optBoolean("success", false);

                if (!success) {
                    mMensajeDeuda = "Ocurrió un error al obtener la deuda";
                } else {
                    // optString returns an empty string, never null, for a missing key. So when
                    // "mensaje" is empty, the text becomes "Actualizada al " followed by
                    // "fechaActualizada", or by nothing if that key is absent.
                    mMensajeDeuda = result.optString("mensaje", "");
                    if (mMensajeDeuda.isEmpty() && result.optString("fechaActualizada") != null)
                        mMensajeDeuda = "Actualizada al " + result.optString("fechaActualizada");

                }
                // The amount is set whether or not the call succeeded. For example, monto
                // "1500.00" gives "$ 1500.00", and a missing monto gives "$ -".
                mMontoDeuda = "$ " + result.optString("monto", "-");
                mDeudaError = success;
                // Posted with runOnUiThread so the TextViews are only touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateDeudaView();
                    }
                });
            }

            @Override
            public void onError(Exception exception, boolean cancelled, boolean retry) {
                // Retries only when the service says the error is retryable and the counter is
                // above zero. Otherwise nothing is scheduled and the card keeps its current text.
                if (retry && mDeudaRetries > 0) {
                    mDeudaRetries--;
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            getDeuda();
                        }
                    };
                    // A new Timer is created per retry; its task runs on the Timer's own thread
                    // and simply restarts the whole request after 1.5 s.
                    new Timer().schedule(task, 1500);
                }
            }
        });
    }



    /**
     * Null until the first response, which updateDatosBiometricosView shows as "Cargando ...".
     */
    private String mEstadoDatosBiometricos = null;
    private int mDatosBiometricosRetries;
    private void getDatosBiometricos() {
        MiAFIPWS.getInstance(MiAFIPApplication.getInstance().getRequestQueue()).getDatosBiometricosDelCiudadano(this, new MiAFIPWS.DatosBiometricosCiudadanoListener() {
            @Override
            public void onResult(JSONObject result) {
                boolean success = result.optBoolean("success", false);
                // The label shown on the card comes from the "estado" value, with "Sin Datos" when
                // the key is missing or the call failed.
                String estado = result.optString("estado", "Sin Datos");

                if (!success) {
                    estado = "Sin Datos";
                } else if ("wait".equals(estado)) {
                    estado = "Cargando...";
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            getDatosBiometricos();
                        }
                    };
                    new Timer().schedule(task, 1500);
                }

                mEstadoDatosBiometricos = estado;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateDatosBiometricosView();
                    }
                });

            }

            @Override
            public void onError(Exception exception, boolean cancelled, boolean retry) {
                // Network errors use the retry budget. Once it is spent, or the error is not
                // retryable, the card falls back to "Sin Datos" instead of staying on the loading
                // text.
                if (retry && mDatosBiometricosRetries > 0) {
                    mDatosBiometricosRetries--;
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            getDatosBiometricos();
                        }
                    };
                    new Timer().schedule(task, 1500);
                } else {
                    mEstadoDatosBiometricos = "Sin Datos";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateDatosBiometricosView();
                        }
                    });
                }

            }
        });
    }


    /**
     * Three states drive updateVenimientos: null with no error means still loading, the error flag
     * set means the request failed, and a list (possibly empty) means it loaded.
     */
    private List<VencimientoCiudadano> mVencimientoList = null;
    private boolean mVencimientoError = false;
    private void getVencimientos() {
        MiAFIPWS.getInstance(MiAFIPApplication.getInstance().getRequestQueue()).getVencimientosDelCiudadano(this, new VencimientoCiudadanoListener() {
            @Override
            public void onError(Exception exception, boolean expiredSession) {
                // An empty list is stored with the error flag so the list is no longer null. The
                // redraw then takes the error branch and hides the whole section.
                mVencimientoList = new ArrayList<VencimientoCiudadano>();
                mVencimientoError = true;
                updateVenimientos();
                // The section is redrawn before the session is closed, so the views are settled
                // first.
                if (expiredSession) {closeExpiredSession();}
            }

            @Override
            public void onSuccess(ArrayList<VencimientoCiudadano> ciudadanoList) {
                mVencimientoError = false;
                mVencimientoList = ciudadanoList;
                updateVenimientos();
            }
        });
    }

    /**
     * Redraws every card from the session Ciudadano plus the fields filled by the requests, so it
     * is safe to call before those fields are set.
     */
    private void updateView() {
        Ciudadano ciudadano = Session.getInstance().getCurrentCiudadano();
        if (ciudadano == null) return;

        updateProfileView(ciudadano);
        updateDeudaView();
        updateDatosBiometricosView();
        updateSIPERView(ciudadano);
        updateClaveFiscalView(ciudadano);
        updateVenimientos();
        updateDependenciaView(ciudadano);
        updateVentanilla(ciudadano);
    }

    private void updateVentanilla(Ciudadano ciudadano) {
        int avisos = ciudadano.getAvisosVentanilla();
        int send = ciudadano.getNotificacionesVentanilla();

        TextView avisosView = (TextView) findViewById(R.id.ventanilla_avisos_count);
        TextView sendView = (TextView) findViewById(R.id.ventanilla_notifications_count);

        // Counts of 10 or more are capped to the badge text "+9". For example, 12 becomes "+9" and
        // 7 becomes "7".
        if (avisos >= 10) {
            avisosView.setText("+9");
        } else {
            avisosView.setText("" + avisos);
        }

        if (send >= 10) {
            sendView.setText("+9");
        } else {
            sendView.setText("" + send);
        }
    }

    private void updateDependenciaView(Ciudadano ciudadano) {
        TextView title = (TextView) findViewById(R.id.dependencia_title);
        TextView details = (TextView) findViewById(R.id.dependencia_details_direccion);

        // The placeholder text stays unless the dependency has an address with a valid position.
        details.setText(R.string.aqui_podras_ver_datos_de_tu_agencia);

        boolean success = false;

        if (ciudadano.getDependencia() != null) {
            title.setText(ciudadano.getDependencia().getDescripcion());

            DomicilioDependencia domicilio = ciudadano.getDependencia().getDomicilio();
            // success also gates the view_my_agency button below, so the map is only offered when
            // a valid position exists.
            if (domicilio != null && domicilio.hasPosicionValida()) {
                success = true;
                // The address and the locality each add a line, joined by a newline only when text
                // is already present. For example, an address and a locality give two lines, the
                // second ending in ", C.P.:" and the postal code.
                String direccion = "";
                if (!domicilio.getDireccion().isEmpty()) {
                    if (!direccion.isEmpty()) direccion+= "\n";
                    direccion += TextUtils.toCamelCase(domicilio.getDireccion());
                }

                if (!domicilio.getLocalidad().isEmpty()) {
                    if (!direccion.isEmpty()) direccion+= "\n";
                    direccion += TextUtils.toCamelCase(domicilio.getLocalidad()) + ", C.P.:" + domicilio.getCodigoPostal();
                }
                details.setText(direccion);
            }
        }

        // Listeners re-read the Ciudadano from the session at click time instead of using the
        // parameter.
        findViewById(R.id.request_appointment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ServicesURL.getMicrositioTurnoWebAppURL(PortalCiudadanoMainActivity.this, String.valueOf(Session.getInstance().getCurrentCiudadano().getIdPersona()));
                viewURLInInternalBrowser(url, getString(R.string.obtener_turno_en_agencia));
            }
        });

        findViewById(R.id.view_my_agency).setEnabled(success);
        findViewById(R.id.view_my_agency).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewAgency(Session.getInstance().getCurrentCiudadano(), false);
            }
        });

        findViewById(R.id.search_agency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper may return null, in which case nothing is started.
                Intent intent = IntentHelper.searchAgencyForContribuyente(PortalCiudadanoMainActivity.this);
                if (intent != null) startActivity(intent);
            }
        });

        findViewById(R.id.show_me_on_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewAgency(Session.getInstance().getCurrentCiudadano(), true);
            }
        });
    }


    /**
     * view_my_agency passes false and show_me_on_map passes true; the flag is sent as the
     * "center_on_user" extra.
     */
    private void viewAgency(Ciudadano ciudadano, boolean showCurrentPosition) {
        Answers.getInstance().logCustom(new CustomEvent("View My Agency"));
        Intent intent = IntentHelper.viewAgencyForCiudadano(this, ciudadano);
        // When the helper returns null, no screen opens, but the analytics event has already been
        // logged.
        if (intent != null) {
            intent.putExtra("center_on_user", showCurrentPosition);
            startActivity(intent);
        }
    }

    @Override
    public void viewURLInInternalBrowser(String url, String title) {
        // Offline, only a toast is shown and no event is tracked.
        if (!hasInternetConnection()) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        trackCustomEvent("View Website", "Internal Browser", url, 1);
        Intent intent = IntentHelper.viewURLInInternalBrowserIntent(this, url, title);
        startActivity(intent);
    }

    /**
     * Called both from updateView and from the due-dates listener, so it must cope with every
     * state of the list and the error flag.
     */
    private void updateVenimientos() {
        // Still loading: the list is hidden and the base card with its spinner is shown.
        if (!mVencimientoError && mVencimientoList == null ) {
            findViewById(R.id.vencimientos_list).setVisibility(View.GONE);
            findViewById(R.id.vencimientos_baseview).setVisibility(View.VISIBLE);
            findViewById(R.id.vencimientos_loading).setVisibility(View.VISIBLE);
        } else if (mVencimientoError){
            findViewById(R.id.vencimientos_list).setVisibility(View.GONE);
            findViewById(R.id.vencimientos_baseview).setVisibility(View.GONE);
            findViewById(R.id.vencimientos_loading).setVisibility(View.GONE);
        } else if (mVencimientoList.isEmpty() ) {
            findViewById(R.id.vencimientos_list).setVisibility(View.GONE);
            findViewById(R.id.vencimientos_baseview).setVisibility(View.GONE);
            findViewById(R.id.vencimientos_loading).setVisibility(View.GONE);
        } else {
            LinearLayout list = (LinearLayout) findViewById(R.id.vencimientos_list);
            // Existing rows are cleared first; without this, each redraw would append duplicate
            // rows.
            list.removeAllViews();

            // Each row opens a calendar intent for its own VencimientoCiudadano, captured as a
            // final loop variable.
            for (final VencimientoCiudadano vc : mVencimientoList) {
                // Inflated with a null parent; the LayoutParams are supplied when the row is added
                // to the list.
                View view = LayoutInflater.from(this).inflate(R.layout.vencimiento_ciudadano_layout, null);
                TextView dayText = (TextView) view.findViewById(R.id.vencimiento_dayText);
                TextView day = (TextView) view.findViewById(R.id.vencimiento_day);
                TextView title = (TextView) view.findViewById(R.id.vencimiento_title);
                TextView month = (TextView) view.findViewById(R.id.vencimiento_month);
                TextView subtitle = (TextView) view.findViewById(R.id.vencimiento_subtitle);

                dayText.setText(dayOfWeekForDate(vc.getVencimiento()));
                day.setText(dayForDate(vc.getVencimiento()));
                month.setText(monthForDate(vc.getVencimiento()));
                title.setText(vc.getDescImpuesto());
                subtitle.setText(vc.getDescConcepto());

                list.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = IntentHelper.sendVencimientoCiudadanoToCalendarAppIntent(PortalCiudadanoMainActivity.this, vc);
                        startActivity(intent);

                    }
                });
            }

            findViewById(R.id.vencimientos_baseview).setVisibility(View.VISIBLE);
            findViewById(R.id.vencimientos_list).setVisibility(View.VISIBLE);
            findViewById(R.id.vencimientos_loading).setVisibility(View.GONE);
        }
    }


    private void updateClaveFiscalView(Ciudadano ciudadano) {
        TextView nivel = (TextView) findViewById(R.id.status_clave_fiscal);
        nivel.setText(ciudadano.getNivelClaveFiscal());


        TextView cuit = (TextView) findViewById(R.id.status_cuit);
        String estadoCUIT = ciudadano.getEstadoCUIT();
        // The CUIT line falls back to the fiscal-key state, then to "No disponible", when the CUIT
        // state is null or empty.
        if (estadoCUIT == null || estadoCUIT.isEmpty()) {
            if (ciudadano.getEstadoClaveFiscal() != null && !ciudadano.getEstadoClaveFiscal().isEmpty())
                cuit.setText(ciudadano.getEstadoClaveFiscal());
            else
                cuit.setText("No disponible");
        } else {
            cuit.setText(ciudadano.getEstadoCUIT());
        }

    }

    private void updateSIPERView(Ciudadano ciudadano) {
        TextView nivel = (TextView) findViewById(R.id.status_siper);
        nivel.setText(ciudadano.getRiesgoSIPER());
    }

    private void updateDatosBiometricosView() {
        TextView nivel = (TextView) findViewById(R.id.status_datos_biometricos);
        // Null means the biometric request has not answered yet.
        nivel.setText((mEstadoDatosBiometricos != null) ? mEstadoDatosBiometricos : "Cargando ...");
    }


    /**
     * Null until the first debt response; updateDeudaView uses null to show the loading state.
     */
    private String mMontoDeuda = null;
    private String mMensajeDeuda = null;
    private boolean mDeudaError;
    /**
     * Remaining delayed retries for the debt request, set to 10 in onCreate.
     */
    private int mDeudaRetries;
    private void updateDeudaView() {
        TextView monto = (TextView) findViewById(R.id.deuda_amount);
        TextView reference = (TextView) findViewById(R.id.deuda_message);
        View progress = findViewById(R.id.deuda_loading_group);
        // The block after this one always sets the same three views too, so the texts from that
        // later branch are the ones that remain.
        if (mDeudaError ) {
            reference.setText("Ocurrió un error al obtener la deuda");
            monto.setText("-");
            progress.setVisibility(View.GONE);
        }

        // Before any response: a loading message, an empty amount, and a visible spinner.
        if (mMontoDeuda == null) {
            reference.setText("obteniendo deuda...");
            monto.setText("");
            progress.setVisibility(View.VISIBLE);
        } else {
            monto.setText(mMontoDeuda);
            reference.setText(mMensajeDeuda != null ? mMensajeDeuda : "");
            progress.setVisibility(View.GONE);
        }
    }

    private void updateProfileView(Ciudadano ciudadano) {
        TextView nombre = (TextView) findViewById(R.id.profile_name);
        TextView cuit = (TextView) findViewById(R.id.profile_cuit);

        nombre.setText(TextUtils.toCamelCase(ciudadano.getNombre()));
        cuit.setText(getString(R.string.cuit_ciudadano, ciudadano.getCuitFormateado()));


        findViewById(R.id.enter_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterProfile();
            }
        });

        // The join prompt is shown only when getTieneDFE() is false, and the message below picks
        // the matching string.
        findViewById(R.id.adherirme_dfe).setVisibility(ciudadano.getTieneDFE() ? View.GONE : View.VISIBLE);

        findViewById(R.id.alert_dfe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        TextView dfeMessage = (TextView) findViewById(R.id.mensaje_dfe);
        dfeMessage.setText(ciudadano.getTieneDFE() ? R.string.estas_adherido : R.string.no_estas_adherido);
    }

    private String monthForDate(long date) {
        // Uses a Spanish short month name with dots removed, cut to at most 3 characters. For
        // example, a 4-letter abbreviation keeps only its first 3.
        String month = new SimpleDateFormat("MMM", new java.util.Locale("es")).format(date).replace(".","");
        if (month.length() > 3) month = month.substring(0, 3);
        return month;
    }

    /**
     * Despite the local variable name, this returns the Spanish short weekday name with dots
     * removed.
     */
    private String dayOfWeekForDate(long date) {
        String month = new SimpleDateFormat("EEE", new java.util.Locale("es")).format(date).replace(".","");
        return month;
    }

    private String dayForDate(long date) {
        // Two-digit day of month; the dot removal has no effect on this pattern.
        String month = new SimpleDateFormat("dd", new java.util.Locale("es")).format(date).replace(".","");
        return month;
    }



    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Otherwise it asks for confirmation before finishing
        // the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.title_activity_portal_ciudadano_main)
                    .setMessage(R.string.salir_de_portal_del_ciudadano)
                    .setPositiveButton("Sí", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("No", null).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.portal_ciudadano_main, menu);
        // The menu item uses a custom action view, so it gets its own click listener and badge;
        // taps on it do not reach onOptionsItemSelected.
        View view = MenuItemCompat.getActionView(menu.findItem(R.id.view_push_notifications));
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.notifications_count);
            // The badge is computed only when the menu is created.
            updateNotificationsCount(textView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNotifications();
                }
            });
        }
        return true;
    }

    private void showNotifications() {
        Intent intent = new Intent(this, PushNotificationsActivity.class);
        startActivity(intent);

        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("notificaciones").putContentType("screen"));
    }

    private void updateNotificationsCount(TextView textView) {
        if (textView == null) return;

        ArrayList<PushNotification> unreadNotifications = MiAFIPPreferences.getInstance(this).getUnreadPushNotificationsForUser(this, -1);
        // No unread notifications, or a null result, hides the badge.
        if (unreadNotifications == null || unreadNotifications.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }

        // More than 9 unread items show "+9". For example, 4 shows "4" and 15 shows "+9".
        if (unreadNotifications.size() > 9) {
            textView.setText("+9");
        } else {
            textView.setText(String.valueOf(unreadNotifications.size()));
        }
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        // The drawer items mirror the card buttons and call the same enterProfile and enterSystem
        // helpers.
        switch (item.getItemId()) {
            case R.id.enter_profile:
                enterProfile();
                break;
            case R.id.enter_ventanilla:
                enterSystem("eVentanilla","Ventanilla Electrónica");
                break;
            case R.id.enter_sistema_registral:
                enterSystem("SRegistral","Sistema Registral");
                break;
            case R.id.enter_monotributo: {
                // The helper builds an intent that opens the app named by the monotributo package
                // name resource, or installs it.
                startActivity(IntentHelper.intentForOpenningOrInstallApp(this, getString(R.string.monotributo_package_name)));
            }
            break;
            // Exit returns right away, so the drawer is not closed and the item is not unchecked.
            case R.id.exit_app:
                finish();
                return true;
        }

        // Unchecked so the chosen item does not stay highlighted.
        item.setChecked(false);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * host selects the system for the trust cycle; title becomes the internal browser's title.
     */
    private void enterSystem(final String host, final String title) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Ingresando al sistema...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        // The dialog can be dismissed by the user, but that does not stop the trust cycle.
        progress.setCancelable(true);
        progress.setProgressNumberFormat(null);
        progress.setProgress(0);

        progress.show();

        // The trust cycle is started from a background thread, and its result arrives in the
        // TrustListener.
        Thread thread = new Thread() {
            public void run() {
                MiAFIPWS.getInstance( MiAFIPApplication.getInstance().getRequestQueue()).startTrustCycle(PortalCiudadanoMainActivity.this, host,  new MiAFIPWS.TrustListener() {
                    @Override
                    public void onTrustCompleted(boolean trusted, boolean success) {
                        // Stops if the activity is closing. isDestroyed only exists from API 17
                        // (JELLY_BEAN_MR1), hence the version check.
                        if (isFinishing()) return;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) return;

                        // The dialog is only cancelled if it is still showing, since the user may
                        // have dismissed it already.
                        if (progress.isShowing()) progress.cancel();

                        if (success) {
                            // On success, the browser opens the endpoint from MiAFIPConfig, not
                            // the host argument, which only took part in the trust cycle.
                            String host = MiAFIPConfig.getInstance().getCESEndpoint(PortalCiudadanoMainActivity.this);
                            Intent intent = IntentHelper.viewURLInInternalBrowserIntent(PortalCiudadanoMainActivity.this, host, title);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PortalCiudadanoMainActivity.this, "Ocurrió un error al ingresar al sistema", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };

        thread.start();
    }


    private void enterProfile() {
        Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
        // The current session Ciudadano is passed to the profile screen under the "user" extra.
        intent.putExtra("user", Session.getInstance().getCurrentCiudadano());
        startActivity(intent);
    }

    @Override
    public String screenName() {
        return "portal_ciudadano";
    }
}
