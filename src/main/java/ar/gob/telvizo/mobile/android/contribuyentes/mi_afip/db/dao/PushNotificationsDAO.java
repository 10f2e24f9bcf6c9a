package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;

import java.util.List;

/**
 * Mensajes push guardados en la tabla push_notifications.
 */
@Dao
public interface PushNotificationsDAO {

    /**
     * Un mensaje con un message id ya guardado no se vuelve a guardar.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(PushNotification pushNotification);

    @Update
    void update(PushNotification pushNotification);

    @Delete
    void delete(PushNotification pushNotification);

    /**
     * Los mas recientes primero.
     */
    @Query("SELECT * FROM push_notifications ORDER BY received DESC")
    List<PushNotification> get_all_notifications();

    @Query("SELECT * FROM push_notifications WHERE message_id = :messageId")
    PushNotification getNotification(String messageId);

    /**
     * Cantidad de mensajes sin leer; se actualiza con cada cambio de la tabla.
     */
    @Query("SELECT COUNT(*) FROM push_notifications WHERE read = 0")
    LiveData<Integer> get_read_notifications();
}
