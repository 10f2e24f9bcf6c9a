/*
 * Keeps service entries in the servicios table through Room and reads them back, keyed by
 * id_servicio. Inserts and updates go through entity adapters that share bindServicio for the nine
 * columns. The three whole-table or single-column updates are shared prepared statements run by
 * runStatement. Every read passes through one query helper, which builds each Servicios with its
 * nine-argument constructor from columns found by name.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO over the `servicios` table. Every write runs in its own transaction, and each method blocks
 * the calling thread.
 */
public final class ServicesDAO_Impl implements ServicesDAO {
    /**
     * Every statement is compiled against this database, and every transaction is opened on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Servicios> __insertionAdapterOfServicios;

    private final EntityDeletionOrUpdateAdapter<Servicios> __updateAdapterOfServicios;

    /**
     * The shared statements are compiled on the first acquire and reused after that; while one
     * caller holds a statement, another caller that acquires it gets a separate one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfMakeAllInvisible;

    private final SharedSQLiteStatement __preparedStmtOfIncreaseCount;

    public ServicesDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: inserting an array binds and executes the same compiled statement once
        // per element, in array order.
        this.__insertionAdapterOfServicios = new EntityInsertionAdapter<Servicios>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE keeps the stored row when the id is already there, so seeding the same
                // list twice, or a list that repeats an id, inserts each id once.
                return "INSERT OR IGNORE INTO `servicios` (`id_servicio`,`nombre_servicio`,`url_servicio`,`nombre_servicio_server`,`servicio_autenticado`,`cantidad_visitas`,`icono_default`,`visible`,`homologacion`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Servicios value) {
                bindServicio(stmt, value);
            }
        };
        // Update adapter: placeholders 1 to 9 rewrite every column from the object, so a visible
        // flag or a cantidad_visitas value changed elsewhere is overwritten with the object's own
        // value.
        this.__updateAdapterOfServicios = new EntityDeletionOrUpdateAdapter<Servicios>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation stop the statement and throw, and the
                // surrounding transaction is then rolled back.
                return "UPDATE OR ABORT `servicios` SET `id_servicio` = ?,`nombre_servicio` = ?,`url_servicio` = ?,`nombre_servicio_server` = ?,`servicio_autenticado` = ?,`cantidad_visitas` = ?,`icono_default` = ?,`visible` = ?,`homologacion` = ? WHERE `id_servicio` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Servicios value) {
                bindServicio(stmt, value);
                // The tenth placeholder is the WHERE key.
                if (value.getServiceId() == null) {
                    // With a null id, the WHERE clause compares against NULL and matches no row,
                    // so the update changes nothing.
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getServiceId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM servicios";
            }
        };
        this.__preparedStmtOfMakeAllInvisible = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE servicios SET visible = 0";
            }
        };
        this.__preparedStmtOfIncreaseCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE servicios SET cantidad_visitas = cantidad_visitas + 1 WHERE id_servicio = ?";
            }
        };
    }

    /**
     * Binds the nine columns in table order, 1-based.
     */
    private static void bindServicio(SupportSQLiteStatement stmt, Servicios value) {
        if (value.getServiceId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getServiceId());
        }
        // nombre_servicio is bound as an integer, matching the getInt used when the row is read
        // back.
        stmt.bindLong(2, value.getServiceName());
        if (value.getServiceUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getServiceUrl());
        }
        if (value.getServiceServerName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getServiceServerName());
        }
        // servicio_autenticado and visible are stored as ints; the filtered read keeps only rows
        // where both are exactly 1, so a value of 2 is left out.
        stmt.bindLong(5, value.getAuth());
        stmt.bindLong(6, value.getCantVisit());
        stmt.bindLong(7, value.getIcon());
        stmt.bindLong(8, value.getVisible());
        stmt.bindLong(9, value.getHomologacion());
    }

    @Override
    public void insertAll(final Servicios... servicios) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction covers the whole array, so a failure on any element rolls back the
            // elements inserted before it.
            __insertionAdapterOfServicios.insert(servicios);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Servicios servicio) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates the row whose id_servicio equals the object's id; when there is no such row,
            // nothing changes and no error is raised.
            __updateAdapterOfServicios.handle(servicio);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Empties the table inside a transaction; the count of deleted rows is discarded.
        runStatement(__preparedStmtOfDeleteAll);
    }

    @Override
    public void makeAllInvisible() {
        // Sets visible to 0 on every row, so the visible-only read returns an empty list until
        // rows are updated again.
        runStatement(__preparedStmtOfMakeAllInvisible);
    }

    @Override
    public void increaseCount(final String serviceId) {
        // Adds one to cantidad_visitas on the matching row; an unknown or null id changes no row.
        runStatement(__preparedStmtOfIncreaseCount, serviceId);
    }

    /**
     * Runs a shared UPDATE/DELETE in a transaction, binding the arguments from index 1.
     */
    private void runStatement(SharedSQLiteStatement preparedStmt, String... args) {
        // Arguments are bound before the transaction opens, and the statement is released only
        // after it closes, so the shared statement stays held for the whole run.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmt.acquire();
        // Placeholders are 1-based, hence _i + 1; a null argument becomes SQL NULL.
        for (int _i = 0; _i < args.length; _i++) {
            if (args[_i] == null) {
                _stmt.bindNull(_i + 1);
            } else {
                _stmt.bindString(_i + 1, args[_i]);
            }
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release happens in finally, so the shared statement is freed even when execution
            // throws.
            preparedStmt.release(_stmt);
        }
    }

    @Override
    public List<Servicios> get_all_services() {
        // With no ORDER BY, rows come back in whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM servicios", 0);
        return query(_statement);
    }

    @Override
    public Servicios getServiceByID(final String serviceId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM servicios WHERE id_servicio = ?", 1);
        // A null id binds NULL, which = never matches, so the result is then null.
        if (serviceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, serviceId);
        }
        // No row gives null.
        final List<Servicios> _result = query(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<Servicios> get_all_visible_fixed_authenticated_services(final int homologacion) {
        // With homologacion 1 and matching rows visited 5, 9 and 2 times, for example, the rows
        // come back in the order 9, 5, 2; rows with any other homologacion are left out.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM servicios WHERE servicio_autenticado = 1 AND visible = 1 AND homologacion = ? ORDER BY cantidad_visitas DESC", 1);
        _statement.bindLong(1, homologacion);
        return query(_statement);
    }

    /**
     * Runs a SELECT * and maps every row, locating the columns by name. The result is never null.
     */
    private List<Servicios> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are found by name before the loop, so a missing column throws before any row
            // is read.
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_servicio");
            final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_servicio");
            final int _cursorIndexOfServiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url_servicio");
            final int _cursorIndexOfServiceServerName = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre_servicio_server");
            final int _cursorIndexOfAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "servicio_autenticado");
            final int _cursorIndexOfCantVisit = CursorUtil.getColumnIndexOrThrow(_cursor, "cantidad_visitas");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icono_default");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfHomologacion = CursorUtil.getColumnIndexOrThrow(_cursor, "homologacion");
            final List<Servicios> _result = new ArrayList<Servicios>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Text columns are checked for NULL before reading; integer columns are read with
                // getInt and have no NULL check.
                final String _tmpServiceId = _cursor.isNull(_cursorIndexOfServiceId) ? null : _cursor.getString(_cursorIndexOfServiceId);
                final String _tmpServiceUrl = _cursor.isNull(_cursorIndexOfServiceUrl) ? null : _cursor.getString(_cursorIndexOfServiceUrl);
                final String _tmpServiceServerName = _cursor.isNull(_cursorIndexOfServiceServerName) ? null : _cursor.getString(_cursorIndexOfServiceServerName);
                // Constructor arguments follow the table's column order, and nombre_servicio goes
                // in as the second argument, an int.
                _result.add(new Servicios(_tmpServiceId, _cursor.getInt(_cursorIndexOfServiceName), _tmpServiceUrl,
                        _tmpServiceServerName, _cursor.getInt(_cursorIndexOfAuth), _cursor.getInt(_cursorIndexOfCantVisit),
                        _cursor.getInt(_cursorIndexOfIcon), _cursor.getInt(_cursorIndexOfVisible), _cursor.getInt(_cursorIndexOfHomologacion)));
            }
            return _result;
        } finally {
            _cursor.close();
            // Both the cursor and the pooled query are released here, so the statement must not be
            // used again after the call.
            _statement.release();
        }
    }

    /**
     * Every column maps to int or String, so no type converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
