package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;

import java.util.List;

/**
 * Servicios (tiles) guardados en la tabla servicios.
 */
@Dao
public interface ServicesDAO {

    /**
     * Un servicio cuyo id ya esta guardado se deja como esta: las listas iniciales repiten
     * "denuncias" y la carga inicial puede correr dos veces.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(Servicios... servicios);

    @Update
    void update(Servicios servicio);

    @Query("DELETE FROM servicios")
    void deleteAll();

    @Query("SELECT * FROM servicios")
    List<Servicios> get_all_services();

    @Query("SELECT * FROM servicios WHERE id_servicio = :serviceId")
    Servicios getServiceByID(String serviceId);

    @Query("UPDATE servicios SET visible = 0")
    void makeAllInvisible();

    @Query("UPDATE servicios SET cantidad_visitas = cantidad_visitas + 1 WHERE id_servicio = :serviceId")
    void increaseCount(String serviceId);

    /**
     * Servicios autenticados visibles con el valor de homologacion dado, los mas visitados primero.
     */
    @Query("SELECT * FROM servicios WHERE servicio_autenticado = 1 AND visible = 1 AND homologacion = :homologacion ORDER BY cantidad_visitas DESC")
    List<Servicios> get_all_visible_fixed_authenticated_services(int homologacion);
}
