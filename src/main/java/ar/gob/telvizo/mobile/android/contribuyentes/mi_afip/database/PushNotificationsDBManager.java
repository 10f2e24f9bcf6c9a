package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import androidx.annotation.NonNull;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Singleton helper for stored push notifications. Lookups, updates and deletes use android_id, not
 * the row _ID, so android_id is the notification's real identity.
 */
public class PushNotificationsDBManager extends SQLiteOpenHelper {

    private static final String COMMA_SEP = ",";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String TEXT_TYPE = " TEXT";
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + Entry.TABLE_NAME + " (" +
                    Entry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    Entry.COLUMN_NAME_ANDROID_ID + INTEGER_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_USER_ID + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_DESCRIPTION + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_RECEIVED + INTEGER_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_READ + INTEGER_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_BROADCAST + INTEGER_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_ACTION_ID + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_ACTION_CONTENT + TEXT_TYPE + " )";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + Entry.TABLE_NAME;

    // Static database data
    private static final String DATABASE_NAME = "push_notifications.db";
    /**
     * Changing this number wipes the table on the next open, through onUpgrade or onDowngrade.
     */
    private static final int DATABASE_VERSION = 3;

    private static final String[] allProjection = {Entry._ID, Entry.COLUMN_NAME_ANDROID_ID, Entry.COLUMN_NAME_USER_ID,
            Entry.COLUMN_NAME_TITLE, Entry.COLUMN_NAME_DESCRIPTION,
            Entry.COLUMN_NAME_RECEIVED, Entry.COLUMN_NAME_READ, Entry.COLUMN_NAME_BROADCAST,
            Entry.COLUMN_NAME_ACTION_ID, Entry.COLUMN_NAME_ACTION_CONTENT};

    private static PushNotificationsDBManager ourInstance;

    /**
     * synchronized so concurrent first calls create only one helper. The context from the first
     * call is the one kept.
     */
    public static synchronized PushNotificationsDBManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new PushNotificationsDBManager(context);
        }

        return ourInstance;
    }

    private PushNotificationsDBManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Columns are looked up by name, so the order of allProjection does not matter to this method.
     */
    private static PushNotification pushNotificationFromCursor(Cursor c) {
        PushNotification pushNotification = new PushNotification(
                c.getLong(c.getColumnIndex(Entry.COLUMN_NAME_ANDROID_ID)));

        pushNotification.setId(c.getLong(c.getColumnIndex(Entry._ID)));
        pushNotification.setUserId(c.getString(c.getColumnIndex(Entry.COLUMN_NAME_USER_ID)));
        pushNotification.setTitle(c.getString(c.getColumnIndex(Entry.COLUMN_NAME_TITLE)));
        pushNotification.setDescription(c.getString(c.getColumnIndex(Entry.COLUMN_NAME_DESCRIPTION)));
        pushNotification.setActionId(c.getString(c.getColumnIndex(Entry.COLUMN_NAME_ACTION_ID)));
        pushNotification.setActionContent(c.getString(c.getColumnIndex(Entry.COLUMN_NAME_ACTION_CONTENT)));
        pushNotification.setReceivedTimestamp(c.getLong(c.getColumnIndex(Entry.COLUMN_NAME_RECEIVED)));
        pushNotification.setReadTimestamp(c.getLong(c.getColumnIndex(Entry.COLUMN_NAME_READ)));
        pushNotification.setBroadcast(c.getLong(c.getColumnIndex(Entry.COLUMN_NAME_BROADCAST)) != 0);

        return pushNotification;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * Any version change drops the table and recreates it, so every stored notification is lost.
     * No data is carried over between versions.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }

    /**
     * SQLiteOpenHelper throws on downgrade by default. This routes it to the same
     * drop-and-recreate path instead.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Inserts only when no row with this android_id exists. For a duplicate, the argument is
     * returned as is and its id is not filled from the stored row. Returns null on any exception.
     */
    public PushNotification insertNotification(PushNotification pushNotification) {
        try {
            PushNotification registeredPushNotification =
                    notificationByAndroidID(pushNotification.getAndroidId());
            if (registeredPushNotification != null) {
                return pushNotification;
            }

            SQLiteDatabase db = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(Entry.COLUMN_NAME_ANDROID_ID, pushNotification.getAndroidId());
            values.put(Entry.COLUMN_NAME_USER_ID, pushNotification.getUserId());
            values.put(Entry.COLUMN_NAME_TITLE, pushNotification.getTitle());
            values.put(Entry.COLUMN_NAME_DESCRIPTION, pushNotification.getDescription());
            values.put(Entry.COLUMN_NAME_RECEIVED, pushNotification.getReceivedTimestamp());
            values.put(Entry.COLUMN_NAME_READ, pushNotification.getReadTimestamp());
            // The boolean is stored as 1 or 0. The queries below match broadcast = 1, and reading
            // treats any nonzero value as true.
            values.put(Entry.COLUMN_NAME_BROADCAST, pushNotification.isBroadcast());
            values.put(Entry.COLUMN_NAME_ACTION_ID, pushNotification.getActionId());
            values.put(Entry.COLUMN_NAME_ACTION_CONTENT, pushNotification.getActionContent());

            // db.insert returns the new rowid, or -1 when the insert fails, and that value becomes
            // the id.
            pushNotification.setId(db.insert(Entry.TABLE_NAME, null, values));

            return pushNotification;
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return null;
    }

    /**
     * Read state is the read timestamp, where 0 means unread. Id 0 means the notification was
     * never stored, so it is inserted with read = 0 instead. Returns null when no row matched or
     * on error.
     */
    public PushNotification markAsUnread(PushNotification pushNotification) {
        pushNotification.setReadTimestamp(0);

        if (pushNotification.getId() == 0) {
            return insertNotification(pushNotification);
        }

        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(Entry.COLUMN_NAME_READ, pushNotification.getReadTimestamp());

            if (db.update(Entry.TABLE_NAME, values,
                    Entry.COLUMN_NAME_ANDROID_ID + " = " + pushNotification.getAndroidId(), null) > 0) {
                return pushNotification;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return null;
    }

    /**
     * Returns the first matching row, or null when none matches or the query throws.
     */
    public PushNotification notificationByAndroidID(long ID) {
        try {
            SQLiteDatabase db = getReadableDatabase();

            String selection = Entry.COLUMN_NAME_ANDROID_ID + " = ? ";

            ArrayList<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(String.valueOf(ID));

            Cursor c = db.query(Entry.TABLE_NAME, allProjection,
                    selection, selectionArgs.toArray(new String[selectionArgs.size()]), null, null, null);

            if (c != null && c.moveToNext()) {
                return pushNotificationFromCursor(c);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return null;
    }

    /**
     * Same flow as markAsUnread, but read holds the current time in milliseconds. The update
     * matches every row with this android_id.
     */
    public PushNotification markAsRead(PushNotification pushNotification) {
        pushNotification.setReadTimestamp(System.currentTimeMillis());

        if (pushNotification.getId() == 0) {
            return insertNotification(pushNotification);
        }

        try {
            SQLiteDatabase db = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(Entry.COLUMN_NAME_READ, pushNotification.getReadTimestamp());

            if (db.update(Entry.TABLE_NAME, values,
                    Entry.COLUMN_NAME_ANDROID_ID + " = " + pushNotification.getAndroidId(), null) > 0) {
                return pushNotification;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return null;
    }

    /**
     * Removes every row with this android_id. Returns the argument if at least one row went,
     * otherwise null.
     */
    public PushNotification delete(PushNotification pushNotification) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            if (db.delete(Entry.TABLE_NAME,
                    Entry.COLUMN_NAME_ANDROID_ID + " = " + pushNotification.getAndroidId(), null) > 0) {
                return pushNotification;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return null;
    }

    @NonNull
    public ArrayList<PushNotification> getUnreadNotificationsForUserId(long userId) {
        // Keyed by android_id so rows sharing one collapse into a single entry. The last row read
        // wins.
        HashMap<Long, PushNotification> pnMap = new HashMap<>();

        try {
            SQLiteDatabase db = getReadableDatabase();

            String whereClause = "";
            if (userId > 0) {
                whereClause += " AND (" + Entry.COLUMN_NAME_BROADCAST + " = ? " +
                        " OR " + Entry.COLUMN_NAME_USER_ID + " = ? " + ")";
            } else {
                whereClause += " AND (" + Entry.COLUMN_NAME_BROADCAST + " = ? " + ")";
            }

            // Example: userId 42 gives "read = ? AND (broadcast = ? OR user_id = ?)" with args
            // ["0","1","42"]. userId <= 0 gives unread broadcasts only. The args must follow the
            // placeholder order.
            String selection = Entry.COLUMN_NAME_READ + " = ? " + whereClause;

            ArrayList<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(String.valueOf(0));
            selectionArgs.add(String.valueOf(1));
            if (userId > 0) {
                selectionArgs.add(String.valueOf(userId));
            }

            Cursor c = db.query(Entry.TABLE_NAME, allProjection,
                    selection, selectionArgs.toArray(new String[selectionArgs.size()]), null, null,
                    Entry.COLUMN_NAME_RECEIVED + " DESC");

            if (c != null) {
                while (c.moveToNext()) {
                    PushNotification pushNotification = pushNotificationFromCursor(c);
                    pnMap.put(pushNotification.getAndroidId(), pushNotification);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // HashMap values come back in no defined order, so the list does not keep the query's
        // received DESC order.
        return new ArrayList<>(pnMap.values());
    }

    @NonNull
    public ArrayList<PushNotification> getAllNotificationsForUserId(long userId) {
        HashMap<Long, PushNotification> pnMap = new HashMap<>();

        try {
            SQLiteDatabase db = getReadableDatabase();

            // There is no read filter here, so read and unread rows both match. userId <= 0 limits
            // the result to broadcasts.
            String selection = "";
            if (userId > 0) {
                selection = Entry.COLUMN_NAME_BROADCAST + " = ? "
                        + " OR " + Entry.COLUMN_NAME_USER_ID + " = ? ";
            } else {
                selection = Entry.COLUMN_NAME_BROADCAST + " = ? ";
            }

            ArrayList<String> selectionArgs = new ArrayList<>();
            selectionArgs.add(String.valueOf(1));
            if (userId > 0) {
                selectionArgs.add(String.valueOf(userId));
            }

            Cursor c = db.query(Entry.TABLE_NAME, allProjection,
                    selection, selectionArgs.toArray(new String[selectionArgs.size()]), null, null, null);

            if (c != null) {
                while (c.moveToNext()) {
                    PushNotification pushNotification = pushNotificationFromCursor(c);
                    pnMap.put(pushNotification.getAndroidId(), pushNotification);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Sorting happens after deduplication because the map gives no order. Collections.sort is
        // stable, so equal timestamps keep map iteration order.
        ArrayList<PushNotification> list = new ArrayList<>(pnMap.values());

        // Newest first
        Collections.sort(list, new Comparator<PushNotification>() {
            @Override
            public int compare(PushNotification o1, PushNotification o2) {
                // Explicit comparisons are used instead of subtracting two longs and casting to
                // int, which could overflow and flip the sign.
                if (o1.getReceivedTimestamp() < o2.getReceivedTimestamp()) {
                    return 1;
                } else if (o1.getReceivedTimestamp() > o2.getReceivedTimestamp()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        return new ArrayList<>(list);
    }

    /**
     * Returns the database file name "push_notifications.db".
     */
    public String getTableName() {
        return DATABASE_NAME;
    }

    public int getVersion() {
        return DATABASE_VERSION;
    }

    private static class Entry implements BaseColumns {

        static final String TABLE_NAME = "push_notifications";
        static final String COLUMN_NAME_ANDROID_ID = "android_id";
        static final String COLUMN_NAME_USER_ID = "user_id";
        static final String COLUMN_NAME_TITLE = "title";
        static final String COLUMN_NAME_DESCRIPTION = "desc";
        static final String COLUMN_NAME_RECEIVED = "received";
        static final String COLUMN_NAME_READ = "read";
        static final String COLUMN_NAME_BROADCAST = "broadcast";
        static final String COLUMN_NAME_ACTION_ID = "action_id";
        static final String COLUMN_NAME_ACTION_CONTENT = "action_content";
    }
}
