/*
 * Robolectric tests of DFEActivity, opened from StandInSession's source activity with a signed-in
 * cookie. The first goes from the message list to a message's detail and opens its text
 * attachment. It shares that attachment through the app's provider, goes back, and opens the PDF
 * attachment, which PdfiumStandIn renders. The second uses a taxpayer whose sign-in chain ends on
 * the incomplete-data panel. It then switches to the not-attached panel and checks that the new
 * list fragment replaced the old one. Text is read from the window's decor view, so views inside
 * fragments are found too.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.dfe.DFEListFragment;

import ar.gob.telvizo.mobile.android.host.PdfiumStandIn;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DFEActivityTest {

    /**
     * Returns only once the message list shows at least one row, so callers can read rows right
     * away.
     */
    private static DFEActivity start() throws Exception {
        String cookie = StandInSession.signIn(RuntimeEnvironment.getApplication(), "20245678917", "Clave2024");
        Activity source = StandInSession.source();
        DFEActivity.present(source, cookie);
        DFEActivity dfe = StandInSession.started(source, DFEActivity.class);
        AppRun.await(() -> dfe.findViewById(R.id.dfe_recycler_view) != null
                && ((RecyclerView) dfe.findViewById(R.id.dfe_recycler_view)).getChildCount() > 0);
        return dfe;
    }

    /**
     * The view must be a TextView and present, or the cast or the getText call throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    @Config(shadows = PdfiumStandIn.class)
    public void listsTheMessagesOpensOneAndItsAttachmentsAndSharesOne() throws Exception {
        DFEActivity dfe = start();
        // Child 0 is the newest message. It carries the attachment icon.
        View newest = ((RecyclerView) dfe.findViewById(R.id.dfe_recycler_view)).getChildAt(0);
        assertEquals("Notificaciones", text(newest, R.id.dfe_notification_list_title));
        assertEquals("Cobranzas", text(newest, R.id.dfe_notification_list_message_subject));
        assertEquals("De: Agencia tributaria", text(newest, R.id.dfe_notification_list_sender));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.dfe_notification_list_attach_icon).getVisibility());

        newest.performClick();
        // The detail shows once its answer is in.
        AppRun.await(() -> dfe.findViewById(R.id.dfe_notification_subject) != null
                && text(dfe.getWindow().getDecorView(), R.id.dfe_notification_subject).startsWith("Asunto: "));
        // The subject is awaited by its prefix first, then compared in full.
        assertEquals("Asunto: Cobranzas", text(dfe.getWindow().getDecorView(), R.id.dfe_notification_subject));
        // Two attachments: the row that opens their list.
        assertEquals(View.VISIBLE, dfe.findViewById(R.id.adjuntoslayout).getVisibility());

        // The click is made only once the attachments row is laid out with a height.
        AppRun.await(() -> dfe.findViewById(R.id.adjuntoslayout).getHeight() > 0);
        dfe.findViewById(R.id.adjuntoslayout).performClick();
        AppRun.await(() -> dfe.findViewById(R.id.dfe_notification_attach_recycler) != null
                && StandInSession.row(dfe.findViewById(R.id.dfe_notification_attach_recycler), R.id.dfe_notification_attach_txt, "detalle-deuda.txt") != null);
        StandInSession.row(dfe.findViewById(R.id.dfe_notification_attach_recycler), R.id.dfe_notification_attach_txt, "detalle-deuda.txt").performClick();
        // The text viewer must be visible and show the file's start before the full text is
        // compared.
        AppRun.await(() -> dfe.findViewById(R.id.txtViewer) != null && dfe.findViewById(R.id.txtViewer).getVisibility() == View.VISIBLE
                && text(dfe.getWindow().getDecorView(), R.id.txtViewer).startsWith("Detalle de la deuda de Monotributo"));
        // The whole attachment is two lines, and the PDF view stays GONE while text is shown.
        assertEquals("Detalle de la deuda de Monotributo\nPeríodos impagos: 2", text(dfe.getWindow().getDecorView(), R.id.txtViewer));
        assertEquals(View.GONE, dfe.findViewById(R.id.pdfView).getVisibility());

        assertEquals(View.VISIBLE, dfe.findViewById(R.id.img_share).getVisibility());
        dfe.findViewById(R.id.img_share).performClick();
        // The share click starts a chooser, and the send intent is in its EXTRA_INTENT.
        Intent chooser = shadowOf(dfe).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(dfe.getPackageName() + ".provider", stream.getAuthority());
        // The shared URI is served by the app's provider and ends with the attachment's file name.
        assertTrue(stream.getPath().endsWith("/detalle-deuda.txt"));

        // Back to the attachments; the PDF opens in its viewer with its page.
        dfe.onBackPressed();
        // After back, the attachment list is awaited again before the PDF row is looked for.
        AppRun.await(() -> StandInSession.row(dfe.findViewById(R.id.dfe_notification_attach_recycler), R.id.dfe_notification_attach_txt, "intimacion.pdf") != null);
        StandInSession.row(dfe.findViewById(R.id.dfe_notification_attach_recycler), R.id.dfe_notification_attach_txt, "intimacion.pdf").performClick();
        // The PDF counts as open once the viewer reports its one page.
        AppRun.await(() -> dfe.findViewById(R.id.pdfView) != null && ((PDFView) dfe.findViewById(R.id.pdfView)).getPageCount() == 1);
        assertEquals(View.VISIBLE, dfe.findViewById(R.id.pdfView).getVisibility());
    }

    @Test
    public void showsTheIncompleteDataAndNotAttachedPanelsInPlaceOfTheList() throws Exception {
        // This taxpayer's e-box has no contact phone: the sign-in chain ends on the incomplete-data panel.
        String cookie = StandInSession.signIn(RuntimeEnvironment.getApplication(), "27283456787", "Ana.2024");
        // The activity is built from the source activity's launch, and no list row is awaited
        // because this taxpayer ends on a panel instead of the list.
        Activity source = StandInSession.source();
        DFEActivity.present(source, cookie);
        DFEActivity dfe = StandInSession.started(source, DFEActivity.class);
        // The panel text must match the incomplete-data string resource, with the empty panel
        // visible and the list GONE.
        AppRun.await(() -> dfe.findViewById(R.id.dfe_error_text) != null && dfe.getString(R.string.dfe_incomplete_data_first)
                .equals(text(dfe.getWindow().getDecorView(), R.id.dfe_error_text)));
        assertEquals(View.VISIBLE, dfe.findViewById(R.id.empty_notifications_list).getVisibility());
        assertEquals(View.GONE, dfe.findViewById(R.id.dfe_recycler_view).getVisibility());

        // The not-attached case is reached by calling showDFEListFragment with META_NO_ADHERIDO.
        // The panel's text then changes to that string.
        dfe.showDFEListFragment(DFEActivity.META_NO_ADHERIDO);
        AppRun.await(() -> dfe.getString(R.string.dfe_not_attached_first)
                .equals(text(dfe.getWindow().getDecorView(), R.id.dfe_error_text)));
        // Each list replaces the one before.
        assertEquals(1, dfe.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DFEListFragment).count());
    }
}
