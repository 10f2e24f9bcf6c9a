/*
 * Tests the payslip screen in three cases chosen by the sign-in used. A taxpayer with several
 * employers picks one from a list. A taxpayer with a single employer goes straight to the payslip.
 * Server errors appear as alert dialogs. start signs in and presents LiquidacionDigitalActivity
 * with the cookie and an employer; null means no employer is preselected. After an error the
 * screen either returns to the employer list or finishes, depending on the error.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias.DenunciasFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.MainActivityConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiquidacionDigitalActivityTest {

    private static LiquidacionDigitalActivity start(String cuit, String clave, String employer) throws Exception {
        String cookie = StandInSession.signIn(RuntimeEnvironment.getApplication(), cuit, clave);
        Activity source = StandInSession.source();
        LiquidacionDigitalActivity.present(source, cookie, employer);
        return StandInSession.started(source, LiquidacionDigitalActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the next error dialog, which is then accepted. */
    private static String acceptError() {
        // Captures the current dialog before waiting, so a dialog already on screen isn't mistaken
        // for the error. The message is read before the positive button is clicked, because
        // clicking starts the screen's follow-up.
        Object before = ShadowDialog.getLatestDialog();
        AppRun.await(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.message is the message view inside the AppCompat AlertDialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    @Test
    public void showsAnEmployersPayslipAndReportsTheEmployer() throws Exception {
        LiquidacionDigitalActivity liquidacion = start("27301234568", "Maria.2024", null);
        // Waits for the employer's row by its business name rather than a count. The click goes to
        // the inner empleador_item view, not the row itself.
        AppRun.await(() -> StandInSession.row(liquidacion.findViewById(R.id.list_empleadores_recycler),
                R.id.razon_social, "Comercial del Plata S.A.") != null);
        StandInSession.row(liquidacion.findViewById(R.id.list_empleadores_recycler), R.id.razon_social, "Comercial del Plata S.A.")
                .findViewById(R.id.empleador_item).performClick();

        AppRun.await(() -> liquidacion.findViewById(R.id.detalle_layout) != null
                && liquidacion.findViewById(R.id.detalle_layout).getVisibility() == View.VISIBLE);
        // Net is gross minus deductions: 1.250.000,00 minus 212.500,00 gives 1.037.500,00.
        assertEquals("$ 1.250.000,00", text(liquidacion, R.id.detalle_liquidacion_total_bruto));
        assertEquals("$ 212.500,00", text(liquidacion, R.id.detalle_liquidacion_total_descuentos));
        assertEquals("$ 1.037.500,00", text(liquidacion, R.id.detalle_liquidacion_total_neto));
        // Counts come from the adapters, so rows outside the visible area still count.
        assertEquals(2, ((RecyclerView) liquidacion.findViewById(R.id.conceptos_bruto_recycler)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) liquidacion.findViewById(R.id.conceptos_descuentos_recycler)).getAdapter().getItemCount());
        // The two employer contributions and their total.
        assertEquals(3, ((RecyclerView) liquidacion.findViewById(R.id.otros_conceptos_recycler)).getAdapter().getItemCount());

        // Reporting starts MainActivity on DenunciasFragment, with the CUIT of the employer whose
        // payslip is shown passed as service extra data.
        liquidacion.findViewById(R.id.denunciar_layout).performClick();
        Intent main = shadowOf(liquidacion).getNextStartedActivity();
        MainActivityConfig config = main.getParcelableExtra(MainActivity.CONFIGURATION);
        assertEquals(DenunciasFragment.class.getCanonicalName(), config.getInitialFragment());
        assertEquals("30712345671", config.getServiceExtraData());
    }

    @Test
    public void aSingleEmployerGoesStraightToItsPayslip() throws Exception {
        // This taxpayer has one employer, so the detail becomes visible without any row being
        // clicked.
        LiquidacionDigitalActivity liquidacion = start("27283456787", "Ana.2024", null);
        AppRun.await(() -> liquidacion.findViewById(R.id.detalle_layout) != null
                && liquidacion.findViewById(R.id.detalle_layout).getVisibility() == View.VISIBLE);
        assertEquals("$ 910.000,00", text(liquidacion, R.id.detalle_liquidacion_total_bruto));
    }

    @Test
    public void showsTheServersErrorCodes() throws Exception {
        // No payslip of that employer: back to the employers.
        LiquidacionDigitalActivity unknown = start("27301234568", "Maria.2024", "30700000001");
        // The error arrives while the screen loads, so acceptError waits for it. Accepting this
        // error returns to the employer list instead of closing the screen.
        assertEquals("No se encontraron liquidaciones del empleador para el CUIL consultado.", acceptError());
        AppRun.await(() -> unknown.findViewById(R.id.list_empleadores_recycler) != null);

        // No employers at all: the screen closes.
        LiquidacionDigitalActivity none = start("20245678917", "Clave2024", null);
        // The taxpayer used by the CBU tests has no employers here. After the positive button the
        // activity finishes, so the test waits for isFinishing.
        assertEquals("No se registran empleadores para el CUIL consultado.", acceptError());
        AppRun.await(none::isFinishing);
    }
}
