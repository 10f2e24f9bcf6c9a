/*
 * Keeps received push messages in the push_notifications table through Room, keyed by message_id.
 * The constructor builds three statement adapters, and insert and update share one routine that
 * binds all nine columns. Insert, update and delete each commit only when their adapter call
 * returns normally. Lists and single-row reads go through one private helper that maps rows by
 * column name. The unread count is a LiveData whose callable reuses one statement for as long as
 * it lives.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the `push_notifications` table. Every write runs in its own transaction. The unread
 * count is a LiveData refreshed by the invalidation tracker after each write to the table.
 */
public final class PushNotificationsDAO_Impl implements PushNotificationsDAO {
    /**
     * Every statement is compiled against this database, and every transaction is opened on it; it
     * is set once in the constructor.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PushNotification> __insertionAdapterOfPushNotification;

    private final EntityDeletionOrUpdateAdapter<PushNotification> __deletionAdapterOfPushNotification;

    private final EntityDeletionOrUpdateAdapter<PushNotification> __updateAdapterOfPushNotification;

    public PushNotificationsDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: it binds through bindPushNotification, so placeholders 1 to 9 follow the
        // column list of its query.
        this.__insertionAdapterOfPushNotification = new EntityInsertionAdapter<PushNotification>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE: a message id already stored keeps its row, read flag included.
                return "INSERT OR IGNORE INTO `push_notifications` (`message_id`,`sender_id`,`title`,`description`,`received`,`read`,`data`,`message_type`,`click_action`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushNotification value) {
                bindPushNotification(stmt, value);
            }
        };
        // Delete adapter: only the key is bound, so rows match on message_id alone and the other
        // fields of the object passed in are ignored.
        this.__deletionAdapterOfPushNotification = new EntityDeletionOrUpdateAdapter<PushNotification>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `push_notifications` WHERE `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushNotification value) {
                bindNullableString(stmt, 1, value.getMessageId());
            }
        };
        // Update adapter: placeholders 1 to 9 rewrite every column, and placeholder 10 picks the
        // row. With OR ABORT, a constraint failure stops the statement and throws.
        this.__updateAdapterOfPushNotification = new EntityDeletionOrUpdateAdapter<PushNotification>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `push_notifications` SET `message_id` = ?,`sender_id` = ?,`title` = ?,`description` = ?,`received` = ?,`read` = ?,`data` = ?,`message_type` = ?,`click_action` = ? WHERE `message_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushNotification value) {
                bindPushNotification(stmt, value);
                // This is the same id that is written in SET, so the key keeps its value; an
                // object whose id has no row updates nothing.
                bindNullableString(stmt, 10, value.getMessageId());
            }
        };
    }

    /**
     * Nullable Strings are routed here so that a null becomes SQL NULL through bindNull instead of
     * being passed to bindString.
     */
    private static void bindNullableString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Binds the nine columns in table order, 1-based. read is stored as 0 or 1.
     */
    private static void bindPushNotification(SupportSQLiteStatement stmt, PushNotification value) {
        bindNullableString(stmt, 1, value.getMessageId());
        bindNullableString(stmt, 2, value.getSenderId());
        bindNullableString(stmt, 3, value.getTitle());
        bindNullableString(stmt, 4, value.getDescription());
        // The object's sent time is stored in the received column, which get_all_notifications
        // sorts on.
        stmt.bindLong(5, value.getSentTime());
        // The boolean becomes 1 or 0, matching the read = 0 test used by the unread count.
        stmt.bindLong(6, value.getRead() ? 1 : 0);
        bindNullableString(stmt, 7, value.getData());
        bindNullableString(stmt, 8, value.getMessageType());
        bindNullableString(stmt, 9, value.getClickAction());
    }

    @Override
    public void insert(final PushNotification pushNotification) {
        // Throws at once if the current thread is inside a suspending Room transaction, where a
        // blocking call like this one is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPushNotification.insert(pushNotification);
            // Success is marked only after the adapter returns; if it throws, endTransaction in
            // finally rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final PushNotification pushNotification) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds and runs the UPDATE for this one object; when no row matches, nothing
            // changes and no error is raised.
            __updateAdapterOfPushNotification.handle(pushNotification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final PushNotification pushNotification) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deleting an object that has no row changes nothing and does not throw.
            __deletionAdapterOfPushNotification.handle(pushNotification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PushNotification> get_all_notifications() {
        // No arguments are bound. Rows come back with the largest received value first, and ties
        // have no fixed order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_notifications ORDER BY received DESC", 0);
        return query(_statement);
    }

    @Override
    public PushNotification getNotification(final String messageId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push_notifications WHERE message_id = ?", 1);
        // A null id is bound as NULL, and = never matches NULL in SQL, so the lookup then returns
        // null.
        if (messageId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, messageId);
        }
        // No row gives null.
        final List<PushNotification> _result = query(_statement);
        // Only the first mapped row is returned; any further rows are dropped.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public LiveData<Integer> get_read_notifications() {
        // This one statement is reused by every re-run of call below and is released only when the
        // callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM push_notifications WHERE read = 0", 0);
        // The query runs again on Room's query executor whenever push_notifications changes while
        // the LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"push_notifications"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT(*) yields one row, so 0 is only a fallback for an empty or NULL
                    // result; three rows with read = 0, for example, give 3.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the statement to Room's pool once the callable is garbage collected,
                // because the LiveData may re-run the query any number of times before then.
                _statement.release();
            }
        });
    }

    /**
     * Runs a SELECT * and maps every row, locating the columns by name. The result is never null.
     */
    private List<PushNotification> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are found by name once, before the loop, so the column order in the table
            // does not matter; a missing column throws before any row is read.
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
            final int _cursorIndexOfClickAction = CursorUtil.getColumnIndexOrThrow(_cursor, "click_action");
            final List<PushNotification> _result = new ArrayList<PushNotification>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PushNotification _item = new PushNotification();
                _item.setMessageId(_cursor.getString(_cursorIndexOfMessageId));
                _item.setSenderId(_cursor.isNull(_cursorIndexOfSenderId) ? null : _cursor.getString(_cursorIndexOfSenderId));
                _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
                _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                // The received column is copied back into sentTime, the reverse of the bind done
                // when the row was written.
                _item.setSentTime(_cursor.getLong(_cursorIndexOfSentTime));
                // Any non-zero stored value counts as read.
                _item.setRead(_cursor.getInt(_cursorIndexOfRead) != 0);
                _item.setData(_cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData));
                _item.setMessageType(_cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getString(_cursorIndexOfMessageType));
                _item.setClickAction(_cursor.isNull(_cursorIndexOfClickAction) ? null : _cursor.getString(_cursorIndexOfClickAction));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled statement is released here, so callers must not use it again after query
            // returns.
            _statement.release();
        }
    }

    /**
     * Every column maps to a String, long, int or boolean, so no type converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
