package ar.gob.telvizo.mobile.android.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's PDF renderer (android.graphics.pdf.PdfRenderer), whose native part
 * Robolectric does not have. It reads the document's page objects and their MediaBox sizes
 * (1 point = 1 pixel, as the platform reports them) and renders every page as a blank page: the
 * app's viewer can open, count, page through and show a PDF. Host part: tests register it with
 * {@code @Config(shadows = {PdfRendererStandIn.class, PdfRendererStandIn.PageStandIn.class})}.
 */
@Implements(PdfRenderer.class)
public class PdfRendererStandIn {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])([^>]*?/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\])?");

    @RealObject
    private PdfRenderer realRenderer;

    private final List<int[]> sizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        in.getChannel().position(0);
        Channels.newInputStream(in.getChannel()).transferTo(bytes);
        sizes.addAll(pageSizes(bytes.toByteArray()));
    }

    /** The document's pages, each as its width and height in points; fails on what is no PDF. */
    static List<int[]> pageSizes(byte[] document) throws IOException {
        String text = new String(document, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF document");
        }
        List<int[]> sizes = new ArrayList<>();
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int width = page.group(1) == null ? 612 : (int) (Double.parseDouble(page.group(4)) - Double.parseDouble(page.group(2)));
            int height = page.group(1) == null ? 792 : (int) (Double.parseDouble(page.group(5)) - Double.parseDouble(page.group(3)));
            sizes.add(new int[]{width, height});
        }
        return sizes;
    }

    @Implementation
    protected int getPageCount() {
        return sizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= sizes.size()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    /** A page of the document: its index and size; rendering leaves the bitmap as it is. */
    @Implements(PdfRenderer.Page.class)
    public static class PageStandIn {
        private int index;
        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.index = index;
            this.size = ((PdfRendererStandIn) Shadow.extract(renderer)).sizes.get(index);
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
