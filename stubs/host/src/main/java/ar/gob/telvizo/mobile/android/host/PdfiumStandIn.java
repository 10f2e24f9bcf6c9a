package ar.gob.telvizo.mobile.android.host;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for pdfium's native core (com.shockwave.pdfium.PdfiumCore's native methods), the
 * renderer under barteksc's PDFView, whose native library does not load on the JVM. It opens a
 * document from its bytes, counts its pages and their sizes (as PdfRendererStandIn reads them) and
 * renders blank pages, so the app's PDFView loads and pages through a document. Host part: tests
 * register it with {@code @Config(shadows = PdfiumStandIn.class)}.
 */
@Implements(PdfiumCore.class)
public class PdfiumStandIn {

    /** The open documents' pages (width and height in points); a document's pointer is its index + 1. */
    private final List<List<int[]>> documents = new ArrayList<>();

    @Implementation
    protected long nativeOpenMemDocument(byte[] data, String password) throws IOException {
        documents.add(PdfRendererStandIn.pageSizes(data));
        return documents.size();
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        return documents.get((int) docPtr - 1).size();
    }

    /** A page's pointer holds its document's in the high half and its index in the low one. */
    @Implementation
    protected long nativeLoadPage(long docPtr, int pageIndex) {
        return (docPtr << 32) | pageIndex;
    }

    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        int[] points = documents.get((int) docPtr - 1).get(pageIndex);
        return new Size(points[0] * dpi / 72, points[1] * dpi / 72);
    }

    @Implementation
    protected long[] nativeGetPageLinks(long pagePtr) {
        return new long[0];
    }

    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, android.graphics.Bitmap bitmap, int dpi, int startX, int startY,
                                          int drawSizeHor, int drawSizeVer, boolean renderAnnot) {
    }

    @Implementation
    protected void nativeClosePage(long pagePtr) {
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) {
    }
}
