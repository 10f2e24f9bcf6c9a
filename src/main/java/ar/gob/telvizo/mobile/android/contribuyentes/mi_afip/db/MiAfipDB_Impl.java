/*
 * Implements MiAfipDB on SQLite: it creates, drops and validates the four tables, opens them
 * through an open helper, tracks table changes for observers and supplies one lazily created DAO
 * per table. The open helper's delegate carries schema version 12 and an identity hash. The helper
 * compares that hash with the one stored in room_master_table to decide whether the file on disk
 * matches this schema, and it calls createAllTables, dropAllTables and onValidateSchema as needed.
 * Callbacks registered on the builder, such as the seeding callback in MiAfipDB, are forwarded
 * from onCreate, onOpen and dropAllTables.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.PushNotificationsDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.PushNotificationsDAO_Impl;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.ServicesDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.ServicesDAO_Impl;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.VencimientoGenericoDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.VencimientoGenericoDAO_Impl;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.VencimientoTerminacionDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.VencimientoTerminacionDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MiAfipDB_Impl extends MiAfipDB {
  // Each DAO field starts null and is set at most once, by its getter, under the lock on this
  // database. volatile lets the unlocked first check see a fully constructed DAO.
  private volatile ServicesDAO _servicesDAO;

  private volatile PushNotificationsDAO _pushNotificationsDAO;

  private volatile VencimientoGenericoDAO _vencimientoGenericoDAO;

  private volatile VencimientoTerminacionDAO _vencimientoTerminacionDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 12 must equal the version in the @Database annotation on MiAfipDB. The open helper
    // compares it with the file's stored version to decide between creating, opening and
    // migrating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only url_servicio and nombre_servicio_server may hold null. Every other column is NOT
        // NULL, and id_servicio is the text primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `servicios` (`id_servicio` TEXT NOT NULL, `nombre_servicio` INTEGER NOT NULL, `url_servicio` TEXT, `nombre_servicio_server` TEXT, `servicio_autenticado` INTEGER NOT NULL, `cantidad_visitas` INTEGER NOT NULL, `icono_default` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `homologacion` INTEGER NOT NULL, PRIMARY KEY(`id_servicio`))");
        // Keyed by message_id. received and read are NOT NULL integers, and the other text columns
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_notifications` (`message_id` TEXT NOT NULL, `sender_id` TEXT, `title` TEXT, `description` TEXT, `received` INTEGER NOT NULL, `read` INTEGER NOT NULL, `data` TEXT, `message_type` TEXT, `click_action` TEXT, PRIMARY KEY(`message_id`))");
        // Keyed by the integer id. dia, numero, detalle and title are nullable text columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vencimientos` (`id` INTEGER NOT NULL, `dia` TEXT, `numero` TEXT, `detalle` TEXT, `title` TEXT, PRIMARY KEY(`id`))");
        // The composite key (id, terminacion) lets one id hold several rows, one per terminacion.
        // For example, rows (5, 0) and (5, 1) can both exist, while a second (5, 0) conflicts with
        // the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vencimientos_terminaciones` (`id` INTEGER NOT NULL, `terminacion` INTEGER NOT NULL, `numero` INTEGER NOT NULL, `dia` TEXT, PRIMARY KEY(`id`, `terminacion`))");
        // room_master_table holds one row, with id 42, whose identity_hash is the same string
        // passed as the first hash to RoomOpenHelper below. A later open reads that row to check
        // that the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a014237c854852ff1479bf7eb0de2aa')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables, then tells each registered callback about the
        // destructive migration. This is the path the destructive fallback takes when no migration
        // reaches version 12.
        _db.execSQL("DROP TABLE IF EXISTS `servicios`");
        _db.execSQL("DROP TABLE IF EXISTS `push_notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `vencimientos`");
        _db.execSQL("DROP TABLE IF EXISTS `vencimientos_terminaciones`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to the callbacks in registration order. This is where MiAfipDB's seeding
        // callback runs, after createAllTables has built the tables in a new file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised before the user callbacks
        // run, so a callback that queries or observes the database finds it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration. None of the tables created
        // here uses full-text search.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Each expected column is described by its name, declared type, NOT NULL flag and
        // primary-key position. Position 0 means the column is not part of the key, and 1 means it
        // is the key's first column. No defaults, foreign keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsServicios = new HashMap<String, TableInfo.Column>(9);
        _columnsServicios.put("id_servicio", new TableInfo.Column("id_servicio", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicios.put("nombre_servicio", new TableInfo.Column("nombre_servicio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicios.put("url_servicio", new TableInfo.Column("url_servicio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicios.put("nombre_servicio_server", new TableInfo.Column("nombre_servicio_server", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicios.put("servicio_autenticado", new TableInfo.Column("servicio_autenticado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicios.put("cantidad_visitas", new TableInfo.Column("cantidad_visitas", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicios.put("icono_default", new TableInfo.Column("icono_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicios.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServicios.put("homologacion", new TableInfo.Column("homologacion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServicios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServicios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServicios = new TableInfo("servicios", _columnsServicios, _foreignKeysServicios, _indicesServicios);
        // TableInfo.read inspects the table as it exists in the file. The equality check covers
        // columns, keys and indices, so a missing column or a changed type or nullability makes it
        // fail.
        final TableInfo _existingServicios = TableInfo.read(_db, "servicios");
        // Tables are checked in a fixed order and the method returns at the first mismatch. The
        // message therefore names only that table, with its expected and found layouts, and a
        // false result makes the open helper reject the database.
        if (! _infoServicios.equals(_existingServicios)) {
          return new RoomOpenHelper.ValidationResult(false, "servicios(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios).\n"
                  + " Expected:\n" + _infoServicios + "\n"
                  + " Found:\n" + _existingServicios);
        }
        final HashMap<String, TableInfo.Column> _columnsPushNotifications = new HashMap<String, TableInfo.Column>(9);
        _columnsPushNotifications.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotifications.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotifications.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotifications.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotifications.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotifications.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotifications.put("message_type", new TableInfo.Column("message_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushNotifications.put("click_action", new TableInfo.Column("click_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushNotifications = new TableInfo("push_notifications", _columnsPushNotifications, _foreignKeysPushNotifications, _indicesPushNotifications);
        final TableInfo _existingPushNotifications = TableInfo.read(_db, "push_notifications");
        if (! _infoPushNotifications.equals(_existingPushNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "push_notifications(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification).\n"
                  + " Expected:\n" + _infoPushNotifications + "\n"
                  + " Found:\n" + _existingPushNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsVencimientos = new HashMap<String, TableInfo.Column>(5);
        _columnsVencimientos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVencimientos.put("dia", new TableInfo.Column("dia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVencimientos.put("numero", new TableInfo.Column("numero", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVencimientos.put("detalle", new TableInfo.Column("detalle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVencimientos.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVencimientos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVencimientos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVencimientos = new TableInfo("vencimientos", _columnsVencimientos, _foreignKeysVencimientos, _indicesVencimientos);
        final TableInfo _existingVencimientos = TableInfo.read(_db, "vencimientos");
        if (! _infoVencimientos.equals(_existingVencimientos)) {
          return new RoomOpenHelper.ValidationResult(false, "vencimientos(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoGenerico).\n"
                  + " Expected:\n" + _infoVencimientos + "\n"
                  + " Found:\n" + _existingVencimientos);
        }
        final HashMap<String, TableInfo.Column> _columnsVencimientosTerminaciones = new HashMap<String, TableInfo.Column>(4);
        _columnsVencimientosTerminaciones.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 mirror PRIMARY KEY(id, terminacion) in createAllTables. Swapping them,
        // or setting either to 0, would fail validation against a file created by that statement.
        _columnsVencimientosTerminaciones.put("terminacion", new TableInfo.Column("terminacion", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVencimientosTerminaciones.put("numero", new TableInfo.Column("numero", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVencimientosTerminaciones.put("dia", new TableInfo.Column("dia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVencimientosTerminaciones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVencimientosTerminaciones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVencimientosTerminaciones = new TableInfo("vencimientos_terminaciones", _columnsVencimientosTerminaciones, _foreignKeysVencimientosTerminaciones, _indicesVencimientosTerminaciones);
        final TableInfo _existingVencimientosTerminaciones = TableInfo.read(_db, "vencimientos_terminaciones");
        if (! _infoVencimientosTerminaciones.equals(_existingVencimientosTerminaciones)) {
          return new RoomOpenHelper.ValidationResult(false, "vencimientos_terminaciones(ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoTerminacion).\n"
                  + " Expected:\n" + _infoVencimientosTerminaciones + "\n"
                  + " Found:\n" + _existingVencimientosTerminaciones);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: no step runs after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "6a014237c854852ff1479bf7eb0de2aa", "4ecb3964ed510c786fe19ac01bef6fe0");
    // Binds the open callback to the configured file name, which is DB_NAME when MiAfipDB builds
    // the database, and lets the configured factory create the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker observes exactly the four entity tables
    // named here. A table left out of this list would not notify observers when it changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "servicios","push_notifications","vencimientos","vencimientos_terminaciones");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, as
    // both MiAfipDB builders do.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so they are kept together or rolled back together
      // if one throws before setTransactionSuccessful. The table structures and room_master_table
      // stay in place.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `servicios`");
      _db.execSQL("DELETE FROM `push_notifications`");
      _db.execSQL("DELETE FROM `vencimientos`");
      _db.execSQL("DELETE FROM `vencimientos_terminaciones`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back. The full WAL checkpoint then writes logged pages
      // back to the main file, and the cursor it returns is closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. Otherwise it rebuilds the file to release the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that every required converter was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ServicesDAO.class, ServicesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushNotificationsDAO.class, PushNotificationsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VencimientoGenericoDAO.class, VencimientoGenericoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VencimientoTerminacionDAO.class, VencimientoTerminacionDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the schema declares no auto-migration specs. getAutoMigrations below also
    // returns no migrations, so version changes rely on manual migrations or the destructive
    // fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList over an empty array gives a fixed-size empty list.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ServicesDAO servicesDAO() {
    // Fast path without locking once the DAO exists. Otherwise the check is repeated under the
    // lock on this database, so concurrent first calls create only one ServicesDAO_Impl, bound to
    // this instance.
    if (_servicesDAO != null) {
      return _servicesDAO;
    } else {
      synchronized(this) {
        if(_servicesDAO == null) {
          _servicesDAO = new ServicesDAO_Impl(this);
        }
        return _servicesDAO;
      }
    }
  }

  @Override
  public PushNotificationsDAO pushNotificationsDAO() {
    // Same double-checked creation as servicesDAO, for the push-notification DAO.
    if (_pushNotificationsDAO != null) {
      return _pushNotificationsDAO;
    } else {
      synchronized(this) {
        if(_pushNotificationsDAO == null) {
          _pushNotificationsDAO = new PushNotificationsDAO_Impl(this);
        }
        return _pushNotificationsDAO;
      }
    }
  }

  @Override
  public VencimientoGenericoDAO vencimientoGenericoDAO() {
    // Same double-checked creation, for the vencimientos DAO.
    if (_vencimientoGenericoDAO != null) {
      return _vencimientoGenericoDAO;
    } else {
      synchronized(this) {
        if(_vencimientoGenericoDAO == null) {
          _vencimientoGenericoDAO = new VencimientoGenericoDAO_Impl(this);
        }
        return _vencimientoGenericoDAO;
      }
    }
  }

  @Override
  public VencimientoTerminacionDAO vencimientoTerminacionDAO() {
    // Same double-checked creation, for the vencimientos_terminaciones DAO.
    if (_vencimientoTerminacionDAO != null) {
      return _vencimientoTerminacionDAO;
    } else {
      synchronized(this) {
        if(_vencimientoTerminacionDAO == null) {
          _vencimientoTerminacionDAO = new VencimientoTerminacionDAO_Impl(this);
        }
        return _vencimientoTerminacionDAO;
      }
    }
  }
}
