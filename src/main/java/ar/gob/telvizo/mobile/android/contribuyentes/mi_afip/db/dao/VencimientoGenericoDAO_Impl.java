/*
 * Writes and reads vencimientos rows through Room. The insert adapter binds five columns for each
 * entity, and deleteAll runs a shared prepared statement. getVencimientoById maps a single cursor
 * row into a VencimientoGenerico through its five-argument constructor.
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

import java.util.Collections;
import java.util.List;

/**
 * DAO over the `vencimientos` table. Every write runs in its own transaction, and each method
 * blocks the calling thread.
 */
public final class VencimientoGenericoDAO_Impl implements VencimientoGenericoDAO {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<VencimientoGenerico> __insertionAdapterOfVencimientoGenerico;

    /**
     * Compiled on first use and reused after that; deleteAll acquires it and releases it around
     * each run.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VencimientoGenericoDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVencimientoGenerico = new EntityInsertionAdapter<VencimientoGenerico>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE keeps an existing row when its id is already stored, so inserting the
                // same list again leaves the earlier rows as they were.
                return "INSERT OR IGNORE INTO `vencimientos` (`id`,`dia`,`numero`,`detalle`,`title`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VencimientoGenerico value) {
                // id is a primitive int and is always bound as a number, so an id of 0 is stored
                // as 0, not as NULL.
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
                // getTitulo is stored in the column named `title`.
                if (value.getTitulo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitulo());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM vencimientos";
            }
        };
    }

    @Override
    public void insertAll(final List<VencimientoGenerico> vencimientos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // List elements are bound and executed in order within one transaction, so a failure
            // partway through rolls back the whole list.
            __insertionAdapterOfVencimientoGenerico.insert(vencimientos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released after it ends, so
        // it stays held for the whole run.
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
    public VencimientoGenerico getVencimientoById(final int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM vencimientos WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // This check runs before the cursor opens, so a call from inside a suspending transaction
        // throws instead of running.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDia = CursorUtil.getColumnIndexOrThrow(_cursor, "dia");
            final int _cursorIndexOfNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "numero");
            final int _cursorIndexOfDetalle = CursorUtil.getColumnIndexOrThrow(_cursor, "detalle");
            // The title column feeds the titulo constructor argument, the reverse of the bind done
            // in insertAll.
            final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            // No row gives null.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Only the first row is mapped; text columns turn SQL NULL into Java null, while id is
            // read with getInt.
            return new VencimientoGenerico(_cursor.getInt(_cursorIndexOfId),
                    _cursor.isNull(_cursorIndexOfDia) ? null : _cursor.getString(_cursorIndexOfDia),
                    _cursor.isNull(_cursorIndexOfNumero) ? null : _cursor.getString(_cursorIndexOfNumero),
                    _cursor.isNull(_cursorIndexOfDetalle) ? null : _cursor.getString(_cursorIndexOfDetalle),
                    _cursor.isNull(_cursorIndexOfTitulo) ? null : _cursor.getString(_cursorIndexOfTitulo));
        } finally {
            _cursor.close();
            // The cursor is closed and the query goes back to Room's pool even when mapping
            // throws.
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
