/*
 * Robolectric tests of PDFPagerViewActivity. Each test starts it with intents that carry a file
 * path and, in the first test, a title and a provider authority. The PdfRendererStandIn shadows
 * open the bytes the test writes. The first test pages through a two-page file and checks the
 * arrows and the share intent. The second checks that the adapter's count holds after a new intent
 * and after recreation. Label checks go through await because the page label changes only once
 * queued work has run.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ar.gob.telvizo.mobile.android.host.PdfRendererStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The shadows take the place of the platform PDF renderer and its page class, so the activity can
 * open the written file under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfRendererStandIn.class, PdfRendererStandIn.PageStandIn.class})
public class PDFPagerViewActivityTest {

    /** A two-page document, as the services hand them out. */
    private static final String PDF = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
            + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
            + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n"
            + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n"
            + "trailer << /Root 1 0 R >>\n%%EOF\n";

    // Polls at most 200 times. Each round advances the paused main looper by 20 ms, which runs
    // what was posted to it, and also sleeps 20 ms of real time so work on other threads can
    // progress. That gives about 4 seconds before giving up.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The condition is read once more after the loop, so a timeout fails here and is not
        // silently passed over.
        assertEquals(true, condition.getAsBoolean());
    }

    @Test
    public void showsTheDocumentsPagesAndSharesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "tmp/comprobante.pdf");
        // A fresh sandbox has no files/tmp yet, so the directory is made before the write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), PDF.getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(context, PDFPagerViewActivity.class)
                .putExtra(PDFPagerViewActivity.FILE_PATH, file.getPath())
                .putExtra(PDFPagerViewActivity.TITLE, "Comprobante")
                .putExtra(PDFPagerViewActivity.FILE_PROVIDER, context.getPackageName() + ".provider");
        // setup() runs create, start, resume and makes the activity visible, so the views exist by
        // the time await starts polling.
        ActivityController<PDFPagerViewActivity> controller = Robolectric.buildActivity(PDFPagerViewActivity.class, intent).setup();
        PDFPagerViewActivity viewer = controller.get();

        // The label reads "1 de 2": page 1 of the two /Page objects in PDF. The null check covers
        // the label's view not being found yet.
        await(() -> viewer.findViewById(R.id.page_x_of_y) != null
                && "1 de 2".equals(((TextView) viewer.findViewById(R.id.page_x_of_y)).getText().toString()));
        assertEquals("Comprobante", ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle().toString());
        // On the first page the previous arrow is INVISIBLE, and after moving to page 2 the next
        // arrow is too.
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.previous).getVisibility());
        viewer.findViewById(R.id.next).performClick();
        await(() -> "2 de 2".equals(((TextView) viewer.findViewById(R.id.page_x_of_y)).getText().toString()));
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.next).getVisibility());

        assertEquals(View.VISIBLE, viewer.findViewById(R.id.shareFAB).getVisibility());
        viewer.findViewById(R.id.shareFAB).performClick();
        // The share click starts a chooser. The send intent sits in its EXTRA_INTENT, so it is
        // unwrapped before its type and stream are checked.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority must match the FILE_PROVIDER extra given at launch.
        assertEquals(context.getPackageName() + ".provider", stream.getAuthority());

        // Back closes the viewer, which releases its document as it goes.
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(true, viewer.isFinishing());
        // Back only marks the activity as finishing, so the controller drives the rest of the
        // lifecycle through destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void keepsTheDocumentsANewIntentAddedWhenRecreated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both files share files/tmp, so one mkdirs covers them both. Both files get the same
        // two-page bytes.
        File first = new File(context.getFilesDir(), "tmp/uno.pdf"), second = new File(context.getFilesDir(), "tmp/dos.pdf");
        first.getParentFile().mkdirs();
        Files.write(first.toPath(), PDF.getBytes(StandardCharsets.US_ASCII));
        Files.write(second.toPath(), PDF.getBytes(StandardCharsets.US_ASCII));
        ActivityController<PDFPagerViewActivity> controller = Robolectric.buildActivity(PDFPagerViewActivity.class,
                new Intent(context, PDFPagerViewActivity.class).putExtra(PDFPagerViewActivity.FILE_PATH, first.getPath())).setup();
        // newIntent hands the second path to the running instance instead of building a new
        // activity.
        controller.newIntent(new Intent(context, PDFPagerViewActivity.class).putExtra(PDFPagerViewActivity.FILE_PATH, second.getPath()));
        assertEquals(2, controller.get().pagerAdapter.getItemCount());

        // recreate tears the activity down and rebuilds it from saved state, so controller.get()
        // now returns a new instance. The idle runs tasks posted during the restore before the
        // count is read.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, controller.get().pagerAdapter.getItemCount());
        controller.pause().stop().destroy();
    }
}
