/*
 * Robolectric tests of ConsultaDDJJActivity, launched from StandInSession's source activity after
 * a StandInSession sign-in. The first walks from the tax list to a filed return's details and
 * downloads its PDF. The download shows up as an ACTION_VIEW intent whose file lands under
 * files/tmp. The second signs out before the load, so the failure dialog appears, and pressing its
 * positive button finishes the activity. Rows are found by their title text through
 * StandInSession.row, and every load is awaited with AppRun.await.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ConsultaDDJJActivityTest {

    /**
     * present() is called on the source activity. StandInSession.started then returns the
     * ConsultaDDJJActivity that this launch produced.
     */
    private static ConsultaDDJJActivity start() {
        Activity source = StandInSession.source();
        ConsultaDDJJActivity.present(source);
        return StandInSession.started(source, ConsultaDDJJActivity.class);
    }

    @Test
    public void listsTheTaxesAndOpensAFiledReturnsPdf() throws Exception {
        StandInSession.signIn(RuntimeEnvironment.getApplication(), "27301234568", "Maria.2024");
        ConsultaDDJJActivity ddjj = start();

        // The tax rows appear only after the list answer arrives. The row is looked up again after
        // the wait because the lambda keeps no result.
        AppRun.await(() -> StandInSession.row(ddjj.findViewById(R.id.tax_list_recycler), R.id.tax_title, "Ganancias personas humanas") != null);
        StandInSession.row(ddjj.findViewById(R.id.tax_list_recycler), R.id.tax_title, "Ganancias personas humanas")
                .findViewById(R.id.boton_modificar).performClick();
        // The presentations list exists only after the modify button is pressed, so both its
        // presence and its rows are awaited.
        AppRun.await(() -> ddjj.findViewById(R.id.presentations_list_recycler) != null
                && ((RecyclerView) ddjj.findViewById(R.id.presentations_list_recycler)).getChildCount() > 0);
        assertEquals("Ganancias personas humanas", ((TextView) ddjj.findViewById(R.id.title)).getText().toString());
        // The 2025 return is missing.
        assertEquals(View.VISIBLE, ddjj.findViewById(R.id.falta_presentacion_layout).getVisibility());

        // The filed 2024 return is found by its period title.
        View filed = StandInSession.row(ddjj.findViewById(R.id.presentations_list_recycler), R.id.period_title,
                "Ganancias personas humanas Período - 2024");
        // A height above zero shows the row is laid out before it is clicked.
        assertTrue(filed.findViewById(R.id.periodo_layout).getHeight() > 0);
        filed.findViewById(R.id.periodo_layout).performClick();
        // Clicking the period shows its detail with the filing date.
        assertEquals(View.VISIBLE, filed.findViewById(R.id.detalle_presentada_layout).getVisibility());
        assertEquals("12/06/2025", ((TextView) filed.findViewById(R.id.presentada_fecha)).getText().toString());

        filed.findViewById(R.id.download_layout).performClick();
        // peek waits without taking the intent, so getNextStartedActivity can take it on the next
        // line.
        AppRun.await(() -> shadowOf(ddjj).peekNextStartedActivity() != null);
        Intent view = shadowOf(ddjj).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The FileProvider's files-path "tmp" is the app's files/tmp.
        byte[] pdf = Files.readAllBytes(new File(ddjj.getFilesDir(), "tmp/" + view.getData().getLastPathSegment()).toPath());
        // The first four bytes must be the ASCII PDF header "%PDF".
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void aFailedLoadShowsTheFailureAndLeaves() throws Exception {
        // The session ends before the activity starts, so its first load fails.
        StandIn.signOut(StandInSession.signIn(RuntimeEnvironment.getApplication(), "27301234568", "Maria.2024"));
        ConsultaDDJJActivity ddjj = start();

        AppRun.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog failure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        // Pressing the positive button is what closes the activity, so isFinishing is awaited
        // afterwards.
        failure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(ddjj::isFinishing);
    }
}
