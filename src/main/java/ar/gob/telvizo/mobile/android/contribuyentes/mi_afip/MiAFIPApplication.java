/*
 * Records itself as a static singleton and, on creation, runs start-up steps in a fixed order:
 * generating the encryption key, loading the database with default values, building the Volley
 * request queue over the custom trust manager, and initializing Firebase. The request queue and
 * the lazily created analytics tracker are then kept here for the rest of the app.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip;

import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.multidex.MultiDexApplication;

import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.seginfo.ProductionSslCertificateAuthority;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.VolleyServiceSingleton;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAfipKeystore;

import com.android.volley.RequestQueue;
import com.google.android.gms.analytics.Tracker;

import javax.net.ssl.X509TrustManager;

public class MiAFIPApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs setInstance.
     */
    private static MiAFIPApplication instance;

    public static MiAFIPApplication getInstance() {
        return instance;
    }

    MiAfipDB mDatabase;

    private RequestQueue mRequestQueue;

    private static final String TOKEN_TAG = "mi_afip_token_tag";

    public static void setInstance(MiAFIPApplication aInstance){
        instance  = aInstance;
    }

    /**
     * This class should contain all global values and initializations
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps, so getInstance returns this object from here on, including
        // while they run.
        setInstance(this);
        initKeystore();
        initDB();
        setupRequestQueue();
        initFirebase();
    }

    private void setLocaleTime(){
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("es-AR"));
    }

    /**
     * The key that encrypts the portal token and the environment in the preferences; without it
     * neither is stored.
     */
    private void initKeystore(){
        try {
            MiAfipKeystore.getInstance().generateKey(this);
        } catch (Exception e) {
            // A failure to generate the key is only logged; start-up continues with the remaining
            // steps.
            Log.e("MiAFIPApplication", "Keystore: " + e.getMessage());
        }
    }

    private void initDB(){
        mDatabase = MiAfipDB.getInstance(this);
        mDatabase.initDefaultValues(this);
    }

    private void setupRequestQueue(){
        X509TrustManager tm = ProductionSslCertificateAuthority.customTrustManager(this);
        VolleyServiceSingleton mVolleyService = VolleyServiceSingleton.getInstance(this, tm);
        mRequestQueue = mVolleyService.getRequestQueue();
        // Empties the queue's cache right after setup, so later requests are not answered from
        // entries stored before.
        mRequestQueue.getCache().clear();
    }

    private void initFirebase(){
        MiAFIPFirebaseService.init(this);
    }

    public RequestQueue getRequestQueue(){
        return mRequestQueue;
    }

    private Tracker mTracker;

    /**
     * Tracker of the screens built on kickstart's BaseAppCompatActivity.
     */
    synchronized public Tracker getDefaultTracker() {
        // Created on the first call; the synchronized method keeps concurrent first calls from
        // creating two trackers.
        if (mTracker == null) {
            mTracker = new Tracker(this);
        }
        return mTracker;
    }
}
