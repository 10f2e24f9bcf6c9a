package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;

/**
 * Vencimiento general del mes, tal como viene en cada elemento vencimiento del XML de
 * vencimientos. Se guarda en la tabla vencimientos; las fechas por terminacion de CUIT de la misma
 * entrada se guardan como VencimientoTerminacion con el mismo id.
 */
@Entity(tableName = MiAfipDB.TABLE_VENCIMIENTOS)
public class VencimientoGenerico {

    @PrimaryKey
    @ColumnInfo(name = MiAfipDB.KEY_ID)
    private int id;

    /**
     * Primera fecha de la entrada, dd/MM/yyyy.
     */
    @ColumnInfo(name = MiAfipDB.KEY_DIA_DIA)
    private String dia;

    /**
     * Dia del mes de esa fecha, como texto.
     */
    @ColumnInfo(name = MiAfipDB.KEY_DIA_NUMERO)
    private String numero;

    @ColumnInfo(name = MiAfipDB.KEY_DETALLE)
    private String detalle;

    @ColumnInfo(name = MiAfipDB.KEY_TITLE)
    private String titulo;

    public VencimientoGenerico(int id, String dia, String numero, String detalle, String titulo) {
        this.id = id;
        this.dia = dia;
        this.numero = numero;
        this.detalle = detalle;
        this.titulo = titulo;
    }

    public int getId() {
        return id;
    }

    public String getDia() {
        return dia;
    }

    public String getNumero() {
        return numero;
    }

    public String getDetalle() {
        return detalle;
    }

    public String getTitulo() {
        return titulo;
    }
}
