/*
 * Reads the vencimientos XML in one forward pass of a pull parser. parse opens the stream, moves
 * to the root and hands off to readVencimientos, which builds one VencimientoGenerico per
 * vencimiento element through readVencimiento. While doing so, readTerminaciones appends each
 * terminacion element to the shared terminaciones list, tagged with the id of the enclosing
 * element. That list is cleared at the start of every parse, so getTerminaciones must be read
 * after a parse and before the next one, and sharing one instance between concurrent parses would
 * mix their lists.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.parsers;

import android.util.Xml;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoGenerico;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.VencimientoTerminacion;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser del XML de vencimientos del mes:
 * <pre>
 * &lt;vencimientos&gt;
 *   &lt;vencimiento id="1"&gt;
 *     &lt;titulo&gt;IVA&lt;/titulo&gt; &lt;dia&gt;18/12/2026&lt;/dia&gt; &lt;numero&gt;18&lt;/numero&gt; &lt;detalle&gt;...&lt;/detalle&gt;
 *     &lt;terminaciones&gt;&lt;terminacion cuit="0" numero="18" dia="18/12/2026"/&gt;...&lt;/terminaciones&gt;
 *   &lt;/vencimiento&gt;
 * &lt;/vencimientos&gt;
 * </pre>
 * parse devuelve un VencimientoGenerico por cada vencimiento; las fechas por terminacion de CUIT
 * quedan en getTerminaciones, con el id del vencimiento al que pertenecen. Elementos desconocidos
 * se saltean.
 */
public class VencimientosGenericosXMLParser {

    /**
     * A null namespace lets require and getAttributeValue match on the plain name only, which fits
     * namespace processing being turned off in parse.
     */
    private static final String ns = null;

    /**
     * Filled by readTerminaciones as a side effect of parse; getTerminaciones returns this same
     * list rather than a copy, so its contents change on the next parse.
     */
    private final List<VencimientoTerminacion> terminaciones = new ArrayList<>();

    public List<VencimientoGenerico> parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the document itself.
            parser.setInput(in, null);
            // nextTag skips the prolog and whitespace up to the root start tag, and it throws if
            // it meets other content first.
            parser.nextTag();
            return readVencimientos(parser);
        } finally {
            // The stream is closed whether parsing succeeds or throws, so callers cannot reuse it
            // afterwards.
            in.close();
        }
    }

    /**
     * Terminaciones leidas por el ultimo parse.
     */
    public List<VencimientoTerminacion> getTerminaciones() {
        return terminaciones;
    }

    private List<VencimientoGenerico> readVencimientos(XmlPullParser parser) throws XmlPullParserException, IOException {
        List<VencimientoGenerico> entries = new ArrayList<>();
        // Clearing before reading limits terminaciones to this document; if parsing fails partway,
        // the list holds only what was read up to the failure.
        terminaciones.clear();
        // Throws XmlPullParserException unless the root element is vencimientos.
        parser.require(XmlPullParser.START_TAG, ns, "vencimientos");
        // Loops until the root's END_TAG and ignores text events. Each child handler leaves the
        // parser on that child's own end tag, so the only END_TAG this loop sees is the root's.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("vencimiento")) {
                entries.add(readVencimiento(parser));
            } else {
                skip(parser);
            }
        }
        return entries;
    }

    private VencimientoGenerico readVencimiento(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "vencimiento");
        // The id attribute is required: a missing one causes a NullPointerException on trim and a
        // non-numeric one a NumberFormatException, and either one ends the whole parse.
        int id = Integer.parseInt(parser.getAttributeValue(ns, "id").trim());
        String titulo = null;
        String dia = null;
        String numero = null;
        String detalle = null;
        // Child elements may come in any order. An absent one leaves its field null, and a
        // repeated one keeps the last value read.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "titulo":
                    titulo = readText(parser);
                    break;
                case "dia":
                    dia = readText(parser);
                    break;
                case "numero":
                    numero = readText(parser);
                    break;
                case "detalle":
                    detalle = readText(parser);
                    break;
                case "terminaciones":
                    // Passes the id so every terminacion inside this element is linked to this
                    // vencimiento; with id 1 and a terminacion with cuit "0" and numero "18", the
                    // result is VencimientoTerminacion(1, 0, 18, dia).
                    readTerminaciones(parser, id);
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
        return new VencimientoGenerico(id, dia, numero, detalle, titulo);
    }

    /**
     * Each terminacion element supplies cuit as the terminacion, numero as the day of the month
     * and dia as the full date; any other child is skipped.
     */
    private void readTerminaciones(XmlPullParser parser, int id) throws XmlPullParserException, IOException {
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("terminacion")) {
                // cuit and numero must be present and numeric or the parse fails, while dia is
                // kept as given and may be null.
                int terminacion = Integer.parseInt(parser.getAttributeValue(ns, "cuit").trim());
                int numero = Integer.parseInt(parser.getAttributeValue(ns, "numero").trim());
                String dia = parser.getAttributeValue(ns, "dia");
                terminaciones.add(new VencimientoTerminacion(id, terminacion, numero, dia));
            }
            // Also runs for a terminacion once its attributes are read, consuming that element up
            // to its own end tag, so the loop exits only on this container's END_TAG.
            skip(parser);
        }
    }

    /**
     * Returns the trimmed text of a simple element and leaves the parser on its end tag, so titulo
     * with text IVA gives "IVA". An empty element gives "" and leaves the parser on its end tag.
     */
    private String readText(XmlPullParser parser) throws XmlPullParserException, IOException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText().trim();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Saltea el elemento actual con todo su contenido.
     */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Must be called on a START_TAG, which counts as depth 1. Each nested start adds one and
        // each end subtracts one, so for a containing an empty b the depth goes 1, 2, 1, 0 and
        // stops on a's end tag.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
