/*
 * Caches reference lists as JSON strings in the private SharedPreferences file "app_preferences",
 * along with per-list update timestamps, the last installed version code, and the set of user ids
 * that have logged in. Each saveX call writes one entry per item under its prefix plus the item's
 * ID, and keeps a string-set index of those keys. Reads look items up by ID or, for dependencias
 * only, walk that index. One shared instance is handed out by getInstance. Every write uses apply,
 * so changes are visible in memory at once and reach disk asynchronously.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Actividad;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Categoria;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Concepto;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Dependencia;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.padron.Impuesto;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class AppPreferences {
    /**
     * A prefix is joined with an item ID; for example, dependencia 12 is stored under
     * "DEPENDENCIAS_PREFIX_12". These strings are the stored key names, so changing any of them,
     * including ACTIVIDAES_PREFIX as spelled, leaves previously saved data unreadable.
     */
    private static final String DEPENDENCIAS_PREFIX = "DEPENDENCIAS_PREFIX_";
    private static final String DEPENDENCIAS_DB_UPDATE_TIMESTAMP = "DEPENDENCIAS_DB_UPDATE_TIMESTAMP";
    private static final String ALL_DEPENDENCIAS_LIST_KEY = "DEPENDENCIAS_ALL_KEY";
    private static final String IMPUESTOS_PREFIX = "IMPUESTOS_PREFIX_";
    private static final String IMPUESTOS_DB_UPDATE_TIMESTAMP = "IMPUESTOS_DB_UPDATE_TIMESTAMP";
    private static final String ALL_IMPUESTOS_LIST_KEY = "ALL_IMPUESTOS_LIST_KEY";
    private static final String ACTIVIDAES_PREFIX = "ACTIVIDAES_PREFIX_";
    private static final String ACTIVIDADES_DB_UPDATE_TIMESTAMP = "ACTIVIDADES_DB_UPDATE_TIMESTAMP";

    private static final String ALL_ACTIVIDADES_LIST_KEY = "ALL_ACTIVIDADES_LIST_KEY";
    private static final String CONCEPTOS_PREFIX = "CONCEPTOS_PREFIX_";
    private static final String CONCEPTOS_DB_UPDATE_TIMESTAMP = "CONCEPTOS_DB_UPDATE_TIMESTAMP";
    private static final String ALL_CONCEPTOS_LIST_KEY = "ALL_CONCEPTOS_LIST_KEY";

    private static final String CATEGORIAS_PREFIX = "CATEGORIAS_PREFIX_";
    private static final String CATEGORIAS_DB_UPDATE_TIMESTAMP = "CATEGORIAS_DB_UPDATE_TIMESTAMP";

    private static final String ALL_CATEGORIAS_LIST_KEY = "ALL_CATEGORIAS_LIST_KEY";
    private static final String APP_PREFERENCES = "app_preferences";
    private static final String APP_LAST_INSTALLED_VERSION = "APP_LAST_INSTALLED_VERSION";
    private static final String APP_LAST_LOGGEDIN_USER_ID = "APP_LAST_LOGGEDIN_USER_ID";
    private static final String APP_ALL_LOGGEDIN_USERS_SET = "APP_ALL_LOGGEDIN_USERS_SET";

    private static AppPreferences instance;
    private final SharedPreferences mSharedPreferences;

    /**
     * Only the context passed to the first getInstance call is used; contexts from later calls are
     * ignored.
     */
    private AppPreferences(Context context) {
        this.mSharedPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Returns -1 when no update has ever been recorded. Every timestamp getter here uses the same
     * default.
     */
    public long lastDependenciasDBUpdateTimeStamp() {
        return mSharedPreferences.getLong(DEPENDENCIAS_DB_UPDATE_TIMESTAMP, -1);
    }

    public void setLastDependenciasDBUpdateTimeStamp(long timeStamp) {
        mSharedPreferences.edit().putLong(DEPENDENCIAS_DB_UPDATE_TIMESTAMP, timeStamp).apply();
    }

    /**
     * Only the index is replaced. Entries whose IDs are missing from the new list stay in storage,
     * where getDependenciaById can still reach them but getAllDependencias cannot.
     */
    public void saveDependencias(List<Dependencia> deps) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(ALL_DEPENDENCIAS_LIST_KEY);
        Set<String> ids = new HashSet<>();
        for (Dependencia dep : deps) {
            JSONObject depJSON = dep.toJSONObject();
            // An item whose toJSONObject returns null is neither stored nor indexed. With
            // duplicate IDs, the later item overwrites the earlier one and the key appears once in
            // the set.
            if (depJSON != null) {
                String prefKey = DEPENDENCIAS_PREFIX + dep.getID();
                editor.putString(prefKey, depJSON.toString());
                ids.add(prefKey);
            }

        }
        editor.putStringSet(ALL_DEPENDENCIAS_LIST_KEY, ids);
        editor.apply();
    }

    /**
     * Returns null when nothing is stored under that ID. A malformed stored string makes new
     * JSONObject throw, and the error surfaces as the declared Exception.
     */
    public Dependencia getDependenciaById(long dependenciaId) throws Exception {
        return getDependencia(DEPENDENCIAS_PREFIX + dependenciaId);
    }

    private Dependencia getDependencia(String key) throws Exception {
        String json = mSharedPreferences.getString(key, null);
        Dependencia dep = null;
        if (json != null) {
            dep = Dependencia.fromJSONObject(new JSONObject(json));
        }
        return dep;
    }

    /**
     * Order follows HashSet iteration, not the order of the saved list. The result is empty when
     * nothing has been saved, and a single unreadable entry aborts the whole read with an
     * exception.
     */
    public ArrayList<Dependencia> getAllDependencias() throws Exception {
        ArrayList<Dependencia> depenencias = new ArrayList<>();
        Set<String> ids = mSharedPreferences.getStringSet(ALL_DEPENDENCIAS_LIST_KEY, null);
        if (ids != null) {
            for (String prefKey : ids) {
                Dependencia currentDep = getDependencia(prefKey);
                if (currentDep != null) {
                    depenencias.add(currentDep);
                }
            }
        }
        return depenencias;
    }

    public long lastImpuestosDBUpdateTimeStamp() {
        return mSharedPreferences.getLong(IMPUESTOS_DB_UPDATE_TIMESTAMP, -1);
    }

    public void setLastImpuestosDBUpdateTimeStamp(long timeStamp) {
        mSharedPreferences.edit().putLong(IMPUESTOS_DB_UPDATE_TIMESTAMP, timeStamp).apply();
    }

    /**
     * Follows the same scheme as saveDependencias, with its own prefix and index key. Impuesto,
     * Categoria, Actividad and Concepto have lookups by ID only.
     */
    public void saveImpuestos(List<Impuesto> impuestos) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(ALL_IMPUESTOS_LIST_KEY);
        Set<String> ids = new HashSet<>();
        for (Impuesto imp : impuestos) {
            JSONObject impJSON = imp.toJSONObject();
            if (impJSON != null) {
                String prefKey = IMPUESTOS_PREFIX + imp.getID();
                editor.putString(prefKey, impJSON.toString());
                ids.add(prefKey);
            }

        }
        editor.putStringSet(ALL_IMPUESTOS_LIST_KEY, ids);
        editor.apply();
    }

    public Impuesto getImpuestoById(long impuestoId) throws Exception {
        return getImpuesto(IMPUESTOS_PREFIX + impuestoId);
    }

    private Impuesto getImpuesto(String key) throws Exception {
        String json = mSharedPreferences.getString(key, null);
        Impuesto imp = null;
        if (json != null) {
            imp = Impuesto.fromJSONObject(new JSONObject(json));
        }
        return imp;
    }

    public long lastActividadesDBUpdateTimeStamp() {
        return mSharedPreferences.getLong(ACTIVIDADES_DB_UPDATE_TIMESTAMP, -1);
    }

    public void setLastActividadesDBUpdateTimeStamp(long timeStamp) {
        mSharedPreferences.edit().putLong(ACTIVIDADES_DB_UPDATE_TIMESTAMP, timeStamp).apply();
    }

    public long lastConceptosDBUpdateTimeStamp() {
        return mSharedPreferences.getLong(CONCEPTOS_DB_UPDATE_TIMESTAMP, -1);
    }

    public void setLastConceptosDBUpdateTimeStamp(long timeStamp) {
        mSharedPreferences.edit().putLong(CONCEPTOS_DB_UPDATE_TIMESTAMP, timeStamp).apply();
    }

    public long lastCategoriasDBUpdateTimeStamp() {
        return mSharedPreferences.getLong(CATEGORIAS_DB_UPDATE_TIMESTAMP, -1);
    }

    public void setLastCategoriasDBUpdateTimeStamp(long timeStamp) {
        mSharedPreferences.edit().putLong(CATEGORIAS_DB_UPDATE_TIMESTAMP, timeStamp).apply();
    }

    public void saveCategorias(List<Categoria> categorias) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(ALL_CATEGORIAS_LIST_KEY);
        Set<String> ids = new HashSet<>();
        for (Categoria categoria : categorias) {
            JSONObject catJSONObject = categoria.toJSONObject();
            if (catJSONObject != null) {
                String prefKey = CATEGORIAS_PREFIX + categoria.getID();
                editor.putString(prefKey, catJSONObject.toString());
                ids.add(prefKey);
            }

        }
        editor.putStringSet(ALL_CATEGORIAS_LIST_KEY, ids);
        editor.apply();
    }

    public Categoria getCategoriaById(long categoriaId) throws Exception {
        return getCategoria(CATEGORIAS_PREFIX + categoriaId);
    }

    private Categoria getCategoria(String key) throws Exception {
        String json = mSharedPreferences.getString(key, null);
        Categoria cat = null;
        if (json != null) {
            cat = Categoria.fromJSONObject(new JSONObject(json));
        }
        return cat;
    }

    /**
     * Writes under ACTIVIDAES_PREFIX, the same constant that getActividadById reads, so the
     * spelling must stay the same in both places.
     */
    public void saveActividades(List<Actividad> actividades) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(ALL_ACTIVIDADES_LIST_KEY);
        Set<String> ids = new HashSet<>();
        for (Actividad act : actividades) {
            JSONObject actJSON = act.toJSONObject();
            if (actJSON != null) {
                String prefKey = ACTIVIDAES_PREFIX + act.getID();
                editor.putString(prefKey, actJSON.toString());
                ids.add(prefKey);
            }

        }
        editor.putStringSet(ALL_ACTIVIDADES_LIST_KEY, ids);
        editor.apply();
    }

    public Actividad getActividadById(long actividadId) throws Exception {
        return getActividad(ACTIVIDAES_PREFIX + actividadId);
    }

    private Actividad getActividad(String key) throws Exception {
        String json = mSharedPreferences.getString(key, null);
        Actividad act = null;
        if (json != null) {
            act = Actividad.fromJSONObject(new JSONObject(json));
        }
        return act;
    }

    public void saveConceptos(List<Concepto> conceptos) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(ALL_CONCEPTOS_LIST_KEY);
        Set<String> ids = new HashSet<>();
        for (Concepto con : conceptos) {
            JSONObject conJSON = con.toJSONObject();
            if (conJSON != null) {
                String prefKey = CONCEPTOS_PREFIX + con.getID();
                editor.putString(prefKey, conJSON.toString());
                ids.add(prefKey);
            }

        }
        editor.putStringSet(ALL_CONCEPTOS_LIST_KEY, ids);
        editor.apply();
    }

    public Concepto getConceptoById(long conceptoId) throws Exception {
        return getConcepto(CONCEPTOS_PREFIX + conceptoId);
    }

    private Concepto getConcepto(String key) throws Exception {
        String json = mSharedPreferences.getString(key, null);
        Concepto con = null;
        if (json != null) {
            con = Concepto.fromJSONObject(new JSONObject(json));
        }
        return con;
    }

    /**
     * Returns true on the first run and after any change of version code, whether an upgrade or a
     * downgrade, and records the new code. For example, stored -1 and current 42 writes 42 and
     * returns true; the next call then returns false.
     */
    public boolean firstStart(Context context) {
        int lastInstalledVersion = mSharedPreferences.getInt(APP_LAST_INSTALLED_VERSION, -1);
        int currentVersion = AppUtils.getAppVersionCode(context);
        if (currentVersion != lastInstalledVersion) {
            mSharedPreferences.edit().putInt(APP_LAST_INSTALLED_VERSION, currentVersion).apply();
            return true;
        }
        return false;
    }

    /**
     * Records the user as the last logged-in user and adds them to the set of all users. The set
     * size is then reported as an Answers custom event. Any exception, including one from
     * reporting, is swallowed, so callers never see a failure.
     */
    public void addNewUser(String user) {
        try {
            Set<String> allUsers = mSharedPreferences.getStringSet(APP_ALL_LOGGEDIN_USERS_SET, new HashSet<String>());
            // The set returned by getStringSet must not be modified, so it is copied before the
            // new user is added. Adding an existing user leaves the count unchanged.
            final Set<String> newAllUsers = new HashSet<>(allUsers);
            newAllUsers.add(user);
            mSharedPreferences.edit().putStringSet(APP_ALL_LOGGEDIN_USERS_SET, newAllUsers).putString(APP_LAST_LOGGEDIN_USER_ID, user).apply();
            //report user count
            Answers.getInstance().logCustom(new CustomEvent("Users per Installation").putCustomAttribute("Users", String.valueOf(newAllUsers.size())));
        } catch (Exception e) {
        }
    }

}
