/*
 * Checks the local database on a Robolectric application in two parts: the services table is
 * seeded to a fixed count even though seeding can run twice, and due dates parsed from an XML feed
 * are stored as generic rows plus rows per CUIT ending that can be looked up by ending. The
 * @Before step clears the singleton so each test builds its own database. The test then seeds,
 * polls until the seed lands, parses the inline XML and inserts both lists before querying them.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.ServicesDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoGenerico;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoTerminacion;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.parsers.VencimientosGenericosXMLParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiAfipDBTest {

    /**
     * The feed has two due dates: id 1 has endings 0 and 3, and id 2 has only ending 3. So ending
     * 3 yields two rows, ending 0 one and ending 5 none.
     */
    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<vencimientos>\n"
            + "  <vencimiento id=\"1\">\n"
            + "    <titulo>IVA</titulo><dia>18/12/2026</dia><numero>18</numero>\n"
            + "    <detalle>Declaracion jurada y pago mensual</detalle>\n"
            + "    <terminaciones>\n"
            + "      <terminacion cuit=\"0\" numero=\"18\" dia=\"18/12/2026\"/>\n"
            + "      <terminacion cuit=\"3\" numero=\"21\" dia=\"21/12/2026\"/>\n"
            + "    </terminaciones>\n"
            + "  </vencimiento>\n"
            + "  <vencimiento id=\"2\">\n"
            + "    <titulo>Ganancias</titulo><dia>11/12/2026</dia><numero>11</numero>\n"
            + "    <detalle>Anticipo</detalle>\n"
            + "    <terminaciones><terminacion cuit=\"3\" numero=\"12\" dia=\"12/12/2026\"/></terminaciones>\n"
            + "  </vencimiento>\n"
            + "</vencimientos>\n";

    /**
     * The database is a process-wide singleton; each test starts with its own.
     */
    @Before
    public void newDatabase() throws Exception {
        // Reflection nulls the private static INSTANCE field so getInstance builds a new database
        // instead of returning one left by an earlier test in the same JVM; otherwise seeded rows
        // and inserted due dates would carry over.
        Field instance = MiAfipDB.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void seedsTheServicesOnceAndKeepsTheDueDatesByCuitEnding() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As MiAFIPApplication.initDB: the database's onCreate callback seeds on its own thread and
        // initDefaultValues seeds again when it still finds the table empty.
        MiAfipDB db = MiAfipDB.getInstance(context);
        // Both seeding paths run here, so the count below also proves that the second pass adds no
        // duplicate rows.
        db.initDefaultValues(context);
        ServicesDAO services = db.servicesDAO();
        // The wait is bounded to ten seconds because the onCreate seed runs on another thread; the
        // loop sleeps 20 ms between checks and stops as soon as 36 rows exist.
        long deadline = System.currentTimeMillis() + 10_000;
        while (services.get_all_services().size() < 36 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // 21 authenticated and 16 public services, "denuncias" in both lists: the first one stays.
        assertEquals(36, services.get_all_services().size());
        // An auth value of 1 shows that the authenticated entry, inserted first, keeps the id
        // shared by both lists.
        assertEquals(1, services.getServiceByID(Servicios.DENUNCIAS_ID).getAuth());

        VencimientosGenericosXMLParser parser = new VencimientosGenericosXMLParser();
        List<VencimientoGenerico> genericos = parser.parse(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)));
        db.vencimientoGenericoDAO().insertAll(genericos);
        // getTerminaciones is read only after parse, since the parser collects the endings while
        // it walks the document.
        db.vencimientoTerminacionDAO().insertAll(parser.getTerminaciones());

        List<VencimientoTerminacion> terminacion3 = db.vencimientoTerminacionDAO().getVencimientoByTermination(3);
        assertEquals(2, terminacion3.size());
        // The test does not rely on the order of rows for one ending, so the IVA row is picked by
        // its id of 1.
        VencimientoTerminacion iva = terminacion3.get(0).getId() == 1 ? terminacion3.get(0) : terminacion3.get(1);
        assertEquals("21/12/2026", iva.getDia());
        // The day number comes from the ending's own numero attribute, 21, not from the generic
        // row's 18.
        assertEquals(21, iva.getDiaNumero());
        VencimientoGenerico generico = db.vencimientoGenericoDAO().getVencimientoById(iva.getId());
        assertEquals("IVA", generico.getTitulo());
        assertEquals("Declaracion jurada y pago mensual", generico.getDetalle());
        // The generic row keeps its own numero as text, "18", separate from the ending's day.
        assertEquals("18", generico.getNumero());
        assertEquals(1, db.vencimientoTerminacionDAO().getVencimientoByTermination(0).size());
        // No terminacion in the feed has cuit 5, so the lookup returns an empty list rather than
        // null.
        assertEquals(0, db.vencimientoTerminacionDAO().getVencimientoByTermination(5).size());
    }
}
