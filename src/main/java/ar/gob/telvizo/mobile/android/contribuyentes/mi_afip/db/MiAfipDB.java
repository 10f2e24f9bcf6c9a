/*
 * Holds the app's single Room database of services, push notifications and two due-date tables,
 * and hands out one DAO per table. Callers get the shared instance through getDatabase or
 * getInstance. Both paths guard the same static field with the class lock and build the database
 * with the same settings. When the database file is first created, a callback seeds the servicios
 * table from Servicios on a background thread, and initDefaultValues repeats that seeding later if
 * the table is empty. Both builders allow queries on the main thread and drop all data when the
 * stored schema has no migration path to version 12.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.PushNotificationsDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.ServicesDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.VencimientoGenericoDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.VencimientoTerminacionDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoGenerico;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoTerminacion;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Base de Datos del proyecto. En esta DB se almacenan distintos tipos de objetos, cada uno mediante un objeto DAO
 */
@Database(entities = {Servicios.class, PushNotification.class, VencimientoGenerico.class, VencimientoTerminacion.class}, version = 12, exportSchema = false)
public abstract class MiAfipDB extends RoomDatabase {

    /**
     * Objetos DAO
     */
    public abstract ServicesDAO servicesDAO();

    public abstract PushNotificationsDAO pushNotificationsDAO();

    public abstract VencimientoGenericoDAO vencimientoGenericoDAO();

    public abstract VencimientoTerminacionDAO vencimientoTerminacionDAO();

    /**
     * Constantes
     */
    public static final String DB_NAME = "miafip_database";

    // Column names of the servicios table. They match the columns created for that table in
    // createAllTables, with id_servicio as its text primary key.
    public static final String TABLE_SERVICES = "servicios";
    public static final String KEY_SERVICE_ID = "id_servicio";
    public static final String KEY_SERVICE_NAME = "nombre_servicio";
    public static final String KEY_SERVICE_URL = "url_servicio";
    public static final String KEY_SERVICE_SERVER_NAME = "nombre_servicio_server";
    public static final String KEY_SERVICE_ENTRY_POINT = "entry_point";
    public static final String KEY_AUTH = "servicio_autenticado";
    public static final String KEY_CANT_VISIT = "cantidad_visitas";
    public static final String KEY_DEFAULT_ICON = "icono_default";
    public static final String KEY_VISIBLE = "visible";
    public static final String KEY_HOMOLOGACION = "homologacion";

    // Column names of push_notifications, whose primary key is message_id.
    public static final String TABLE_PUSH_NOTIFICATIONS = "push_notifications";
    public static final String KEY_MESSAGE_ID = "message_id";
    public static final String KEY_SENDER_ID = "sender_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_RECEIVED = "received";
    public static final String KEY_READ = "read";
    public static final String KEY_DATA = "data";
    public static final String KEY_MESSAGE_TYPE = "message_type";
    public static final String KEY_CLICK_ACTION = "click_action";

    // Names used by the two due-date tables. In vencimientos, dia and numero are text columns,
    // while vencimientos_terminaciones stores numero as an integer next to terminacion.
    public static final String TABLE_VENCIMIENTOS = "vencimientos";
    public static final String TABLE_VENCIMIENTOS_TERMINACIONES = "vencimientos_terminaciones";
    public static final String KEY_DIA_DIA = "dia";
    public static final String KEY_DIA_NUMERO = "numero";
    public static final String KEY_DETALLE = "detalle";
    public static final String KEY_DETALLE_RAW = "detalle_raw";
    public static final String KEY_IMPUESTO = "impuesto";
    public static final String KEY_TERMINACION = "terminacion";

    // id is the whole primary key of vencimientos and the first column of the composite key of
    // vencimientos_terminaciones.
    public static final String KEY_ID = "id";



    // Log tag for the creation message written by the seeding task in buildDatabase.
    private static String TAG = "MiAfipDB";

    /**
     * Instancia estática de esta base de datos
     */
    private static volatile MiAfipDB INSTANCE;

    /**
     * Obtiene la instancia de la base de datos
     *
     * @param context Contexto de la applicacion
     * @return MiAfipDB Instancia a la base de datos
     */
    public static MiAfipDB getDatabase(final Context context) {
        // The first check takes no lock, so later calls return the existing instance cheaply.
        // volatile on INSTANCE makes a fully built instance visible to other threads.
        if (INSTANCE == null) {
            // Locks MiAfipDB.class, the same monitor the static synchronized getInstance uses, so
            // the two entry points cannot both build an instance.
            synchronized (MiAfipDB.class) {
                // Checked again under the lock because another thread may have built the database
                // while this one waited.
                if (INSTANCE == null) {
                    // The builder receives the application context, so the singleton is not tied
                    // to the lifetime of the caller's context.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            MiAfipDB.class, DB_NAME)
                            .addCallback(new RoomDatabase.Callback() {
                                // Runs only when the database file is first created, not on every
                                // open. The seeding work is posted to a new single-thread
                                // executor, so it runs on that executor's thread instead of inside
                                // the callback.
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    super.onCreate(db);
                                    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                                    executor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Looks up the database through getInstance, which
                                            // returns INSTANCE once the build above has assigned
                                            // it. Authenticated services are inserted before the
                                            // non-authenticated ones.
                                            MiAfipDB.getInstance(context).servicesDAO().insertAll(Servicios.addAuthenticatedServices(context));
                                            MiAfipDB.getInstance(context).servicesDAO().insertAll(Servicios.addNonAuthenticatedServices(context));
                                        }
                                    });
                                    // shutdown lets the already queued seeding task finish but
                                    // accepts no new tasks, so the executor's thread ends after
                                    // that task.
                                    executor.shutdown();
                                }
                            })
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Construye la base de datos con sus objetos DAO
     *
     * @param appContext Contexto de la applicacion
     * @return Instancia a la base de datos
     */
    private static MiAfipDB buildDatabase(final Context appContext) {
        // Same configuration as getDatabase, except that the context is used as given and the
        // seeding task also logs a message. Only getInstance calls this.
        return Room.databaseBuilder(appContext, MiAfipDB.class, DB_NAME)
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "Create DB");
                                MiAfipDB.getInstance(appContext).servicesDAO().insertAll(Servicios.addAuthenticatedServices(appContext));
                                MiAfipDB.getInstance(appContext).servicesDAO().insertAll(Servicios.addNonAuthenticatedServices(appContext));
                            }
                        });
                        executor.shutdown();
                    }
                })
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Inicializa servicios por defecto.
     *
     * @param context Contexto de la applicacion
     */
    public void initDefaultValues(Context context) {
        // Uses the shared instance rather than this, then counts the stored services. A table with
        // 0 rows gets both default lists. Any nonzero count, even a partial set, leaves the table
        // as it is.
        int cantidadServicios = MiAfipDB.getInstance(context).servicesDAO().get_all_services().size();
        if (cantidadServicios == 0) {
            MiAfipDB.getInstance(context).servicesDAO().insertAll(Servicios.addAuthenticatedServices(context));
            MiAfipDB.getInstance(context).servicesDAO().insertAll(Servicios.addNonAuthenticatedServices(context));
        }
    }

    /**
     * Obtiene instancia a la base de datos (crea una nueva si es necesario)
     *
     * @param context Contexto de la applicacion
     * @return MiAfipDB
     */
    public static synchronized MiAfipDB getInstance(Context context) {
        // Synchronizing the whole static method locks MiAfipDB.class, so it excludes the
        // double-checked block in getDatabase. Whichever call runs first builds the instance, and
        // the other returns it.
        if (INSTANCE == null) {
            INSTANCE = buildDatabase(context);
        }
        return INSTANCE;
    }

}
