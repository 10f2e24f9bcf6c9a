package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;

/**
 * Fecha de un vencimiento para una terminacion de CUIT (0 a 9). id es el del VencimientoGenerico
 * al que pertenece, que aporta el titulo y el detalle.
 */
@Entity(tableName = MiAfipDB.TABLE_VENCIMIENTOS_TERMINACIONES,
        primaryKeys = {MiAfipDB.KEY_ID, MiAfipDB.KEY_TERMINACION})
public class VencimientoTerminacion {

    @ColumnInfo(name = MiAfipDB.KEY_ID)
    private int id;

    @ColumnInfo(name = MiAfipDB.KEY_TERMINACION)
    private int terminacion;

    /**
     * Dia del mes de la fecha.
     */
    @ColumnInfo(name = MiAfipDB.KEY_DIA_NUMERO)
    private int diaNumero;

    /**
     * Fecha completa, dd/MM/yyyy.
     */
    @ColumnInfo(name = MiAfipDB.KEY_DIA_DIA)
    private String dia;

    public VencimientoTerminacion(int id, int terminacion, int diaNumero, String dia) {
        this.id = id;
        this.terminacion = terminacion;
        this.diaNumero = diaNumero;
        this.dia = dia;
    }

    public int getId() {
        return id;
    }

    public int getTerminacion() {
        return terminacion;
    }

    public int getDiaNumero() {
        return diaNumero;
    }

    public String getDia() {
        return dia;
    }
}
