/*
 * Stores due-date records in a Room SQLite database and reads them back. One generic due-date row
 * goes into `vencimientos`, and lists of terminal-digit rows go into `vencimientos_terminaciones`.
 * That second table can be emptied in one call or queried by terminal digit. Each write opens its
 * own transaction on the shared RoomDatabase, so a thrown error rolls back the whole call. Both
 * INSERT statements use OR IGNORE, so a row whose key already exists is skipped rather than
 * replaced or raising an error.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoGenerico;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoTerminacion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VencimientoTerminacionDAO_Impl implements VencimientoTerminacionDAO {
    /**
     * Database shared by both insertion adapters and the delete statement; every method calls
     * assertNotSuspendingTransaction on it before touching the database.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the `vencimientos` INSERT once and binds one VencimientoGenerico per execution.
     */
    private final EntityInsertionAdapter<VencimientoGenerico> __insertionAdapterOfVencimientoGenerico;

    private final EntityInsertionAdapter<VencimientoTerminacion> __insertionAdapterOfVencimientoTerminacion;

    /**
     * Reusable DELETE statement; deleteAll must pair every acquire with a release so the shared
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VencimientoTerminacionDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVencimientoGenerico = new EntityInsertionAdapter<VencimientoGenerico>(__db) {
            @Override
            public String createQuery() {
                // Because of OR IGNORE, a duplicate `id` inserts nothing, and insertAndReturnId
                // then reports -1 instead of a new row id.
                return "INSERT OR IGNORE INTO `vencimientos` (`id`,`dia`,`numero`,`detalle`,`title`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VencimientoGenerico value) {
                // Parameter positions follow the column list in createQuery: 1 id, 2 dia, 3
                // numero, 4 detalle, 5 title. Each nullable string is bound with bindNull, since
                // bindString does not accept null.
                stmt.bindLong(1, value.getId());
                if (value.getDia() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDia());
                }
                if (value.getNumero() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNumero());
                }
                if (value.getDetalle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDetalle());
                }
                // The `title` column is filled from getTitulo.
                if (value.getTitulo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitulo());
                }
            }
        };
        this.__insertionAdapterOfVencimientoTerminacion = new EntityInsertionAdapter<VencimientoTerminacion>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `vencimientos_terminaciones` (`id`,`terminacion`,`numero`,`dia`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VencimientoTerminacion value) {
                stmt.bindLong(1, value.getId());
                // terminacion and the numero column (from getDiaNumero) are bound as longs and
                // cannot be null. Only dia, at position 4, is checked for null.
                stmt.bindLong(2, value.getTerminacion());
                stmt.bindLong(3, value.getDiaNumero());
                if (value.getDia() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDia());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM vencimientos_terminaciones";
            }
        };
    }

    @Override
    public long insert(final VencimientoGenerico vencimientoGenerico) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfVencimientoGenerico.insertAndReturnId(vencimientoGenerico);
            // Marking success before endTransaction commits the insert. If insertAndReturnId
            // throws, this line is skipped and endTransaction in the finally block rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<VencimientoTerminacion> vencimientosTerminaciones) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure part-way leaves none of
            // it stored. Rows with duplicate keys are skipped one by one, and an empty list
            // commits nothing.
            __insertionAdapterOfVencimientoTerminacion.insert(vencimientosTerminaciones);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<VencimientoTerminacion> getVencimientoByTermination(final int terminacion) {
        // Example: terminacion 3 returns every row whose terminacion column equals 3, in whatever
        // order SQLite yields them.
        final String _sql = "SELECT  * FROM vencimientos_terminaciones WHERE terminacion = ? ";
        // Pooled query object sized for one argument; it is released in the finally block once the
        // cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, terminacion);
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied and no cancellation signal is passed, so rows are read straight
        // from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTerminacion = CursorUtil.getColumnIndexOrThrow(_cursor, "terminacion");
            final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
            final int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            // Pre-sized to the row count. When nothing matches, the loop never runs and an empty
            // list is returned, never null.
            final List<VencimientoTerminacion> _result = new ArrayList<VencimientoTerminacion>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VencimientoTerminacion _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpTerminacion;
                _tmpTerminacion = _cursor.getInt(_cursorIndexOfTerminacion);
                final int _tmpNumero;
                _tmpNumero = _cursor.getInt(_cursorIndexOfNumero);
                final String _tmpDia;
                // dia is the only column checked for NULL. The int columns use getInt, which would
                // read a NULL as 0.
                if (_cursor.isNull(_cursorIndexOfDia)) {
                    _tmpDia = null;
                } else {
                    _tmpDia = _cursor.getString(_cursorIndexOfDia);
                }
                // The constructor arguments are in the order id, terminacion, numero, dia,
                // matching the columns read above.
                _item = new VencimientoTerminacion(_tmpId,_tmpTerminacion,_tmpNumero,_tmpDia);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This DAO needs no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
