/*
 * Room data access for the vencimientos_terminaciones table: a bulk insert that skips rows
 * clashing with existing ones, a full wipe, and a lookup of the rows for one CUIT ending digit.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoGenerico;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoTerminacion;

import java.util.List;

/**
 * Vencimientos por terminacion de CUIT, tabla vencimientos_terminaciones.
 */
@Dao
public interface VencimientoTerminacionDAO {

    /**
     * Takes a VencimientoGenerico, so the row goes to that entity's table; with IGNORE a
     * conflicting row is skipped and Room returns -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(VencimientoGenerico vencimientoGenerico);

    /**
     * Rows whose key or unique constraint clashes with an existing row are skipped silently, and
     * the rest are still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<VencimientoTerminacion> vencimientosTerminaciones);

    /**
     * Removes every row of the table.
     */
    @Query("DELETE FROM vencimientos_terminaciones")
    void deleteAll();

    /**
     * Room returns an empty list, not null, when no row has that ending.
     */
    @Query("SELECT  * FROM vencimientos_terminaciones WHERE terminacion = :terminacion ")
    List<VencimientoTerminacion> getVencimientoByTermination(int terminacion);
}
