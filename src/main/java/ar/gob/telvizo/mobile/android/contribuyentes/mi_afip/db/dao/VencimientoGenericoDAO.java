/*
 * Declares Room access to the vencimientos table: a bulk insert that skips rows whose id already
 * exists, a delete of every row, and a lookup of one row by its integer id.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoGenerico;

import java.util.List;

/**
 * Vencimientos generales guardados en la tabla vencimientos.
 */
@Dao
public interface VencimientoGenericoDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<VencimientoGenerico> vencimientos);

    @Query("DELETE FROM vencimientos")
    void deleteAll();

    @Query("SELECT * FROM vencimientos WHERE id = :id")
    VencimientoGenerico getVencimientoById(int id);
}
