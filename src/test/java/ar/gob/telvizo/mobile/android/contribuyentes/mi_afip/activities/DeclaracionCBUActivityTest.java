/*
 * Drives the CBU declaration screen under Robolectric, signing in through StandInSession and
 * opening DeclaracionCBUActivity from a source activity. The first test walks add, modify, delete
 * and history in one run, so each step depends on the account state the previous step left. The
 * second test checks the 22-digit length rule and the dialog shown for each lookup answer. The
 * third ends the session on the server before the screen opens. Dialog text is read through
 * ShadowDialog.getLatestDialog, so a new dialog is detected by comparing it with the one captured
 * before the click.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeclaracionCBUActivityTest {

    /** Taxpayer 20245678917's second account, not declared yet. */
    private static final String NEW_CBU = "0140045800098765432103";

    /**
     * Signs in first because the baja call needs the returned cookie. present receives only the
     * source activity, unlike the Deuda and payslip screens, whose present also takes the cookie.
     */
    private DeclaracionCBUActivity start(String cuit, String clave) throws Exception {
        String cookie = StandInSession.signIn(RuntimeEnvironment.getApplication(), cuit, clave);
        // The account starts undeclared, whatever an earlier run left.
        StandInSession.portal(cookie, "POST", "cbu/baja", "{\"cuit\":\"" + cuit + "\",\"cbu\":\"" + NEW_CBU + "\",\"tiposCbu\":[]}");
        Activity source = StandInSession.source();
        DeclaracionCBUActivity.present(source);
        return StandInSession.started(source, DeclaracionCBUActivity.class);
    }

    /**
     * Returns the view without waiting. Callers wrap it in AppRun.await because a list belonging
     * to another step is absent, and findViewById then gives null.
     */
    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The CBU dialog's title and message; the dialog is left open. */
    private static String dialog() {
        // Reads whatever dialog Robolectric recorded last, so a caller must wait for a new one
        // first or get the previous dialog's text. Title and message are joined with a colon, the
        // form used by the expected strings in the lookup test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.title)).getText() + ": " + ((TextView) dialog.findViewById(R.id.message)).getText();
    }

    @Test
    public void declaresModifiesAndDeletesACbuAndShowsTheHistory() throws Exception {
        // This taxpayer starts with exactly one declared account, the one looked for on the first
        // row, so the list must settle at one child before the add flow begins.
        DeclaracionCBUActivity cbu = start("20245678917", "Clave2024");
        AppRun.await(() -> list(cbu, R.id.list_cbu_recycler).getChildCount() == 1);
        assertNotNull(StandInSession.row(list(cbu, R.id.list_cbu_recycler), R.id.cbu_item_number, "0110123800045678901235"));

        // Add, step 1: the number is looked up and its bank named.
        cbu.findViewById(R.id.boton_agregar_otro).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.edt_cbu) != null);
        ((EditText) cbu.findViewById(R.id.edt_cbu)).setText(NEW_CBU);
        // Checks that the button was laid out with a nonzero height before clicking, since
        // performClick fires even on a view the user could not see.
        assertTrue(cbu.findViewById(R.id.btn_siguente).getHeight() > 0);
        cbu.findViewById(R.id.btn_siguente).performClick();
        // Step 2: the types still in force (3 of 4), one chosen.
        AppRun.await(() -> cbu.findViewById(R.id.tipos_recycler) != null && list(cbu, R.id.tipos_recycler).getChildCount() > 1);
        assertEquals(3, list(cbu, R.id.tipos_recycler).getAdapter().getItemCount());
        assertEquals("Banco de la Provincia de Buenos Aires", text(cbu, R.id.cbu_check_bank));
        ((CheckBox) list(cbu, R.id.tipos_recycler).getChildAt(0).findViewById(R.id.cbu_type_item_chk)).setChecked(true);
        // The same laid-out check as on step 1, now made after one type is checked.
        assertTrue(cbu.findViewById(R.id.add_cbu_step2_add).getHeight() > 0);
        cbu.findViewById(R.id.add_cbu_step2_add).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.success_title) != null);
        assertEquals(cbu.getString(R.string.cbu_add_success), text(cbu, R.id.success_title));

        // Back to the list, then modify the new account's types.
        cbu.findViewById(R.id.boton_modificar).performClick();
        // Waits for the new account's row by its number, not by a row count, because the list now
        // holds two accounts and their order isn't assumed.
        AppRun.await(() -> cbu.findViewById(R.id.list_cbu_recycler) != null
                && StandInSession.row(list(cbu, R.id.list_cbu_recycler), R.id.cbu_item_number, NEW_CBU) != null);
        StandInSession.row(list(cbu, R.id.list_cbu_recycler), R.id.cbu_item_number, NEW_CBU).findViewById(R.id.edit_cbu).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.eliminar_cbu) != null);
        // In the account detail, the same boton_modificar id opens the type editor instead of
        // returning to the list, so what a click does depends on which step is shown.
        cbu.findViewById(R.id.boton_modificar).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.tipos_recycler) != null && list(cbu, R.id.tipos_recycler).getChildCount() > 1);
        ((CheckBox) list(cbu, R.id.tipos_recycler).getChildAt(1).findViewById(R.id.cbu_type_item_chk)).setChecked(true);
        cbu.findViewById(R.id.add_cbu_step2_add).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.success_title) != null);
        assertEquals(cbu.getString(R.string.cbu_modify_success), text(cbu, R.id.success_title));
        // Two entries: the type chosen during the add plus the one checked during the modify.
        assertEquals(2, list(cbu, R.id.cbu_detail_for_recycler).getAdapter().getItemCount());

        // Delete it from its detail, confirming in the dialog.
        cbu.findViewById(R.id.boton_modificar).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.list_cbu_recycler) != null
                && StandInSession.row(list(cbu, R.id.list_cbu_recycler), R.id.cbu_item_number, NEW_CBU) != null);
        StandInSession.row(list(cbu, R.id.list_cbu_recycler), R.id.cbu_item_number, NEW_CBU).findViewById(R.id.edit_cbu).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.eliminar_cbu) != null);
        cbu.findViewById(R.id.eliminar_cbu).performClick();
        // The latest dialog is read right after the delete click without waiting, and action_ok
        // confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.success_title) != null);
        assertEquals(cbu.getString(R.string.cbu_delete_success), text(cbu, R.id.success_title));

        // The history lists the deletion.
        cbu.findViewById(R.id.refresh).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.cbu_history_list) != null
                && cbu.findViewById(R.id.cbu_history_list).getVisibility() == View.VISIBLE);
        RecyclerView history = list(cbu, R.id.list_cbu_recycler);
        // The deletion is expected as the last history entry. RecyclerView keeps view holders only
        // for laid-out positions, so it scrolls first and waits until
        // findViewHolderForAdapterPosition stops returning null.
        int end = history.getAdapter().getItemCount() - 1;
        history.scrollToPosition(end);
        AppRun.await(() -> history.findViewHolderForAdapterPosition(end) != null);
        View last = history.findViewHolderForAdapterPosition(end).itemView;
        assertEquals("Eliminaste una CBU", ((TextView) last.findViewById(R.id.cbu_item_action)).getText().toString());
        assertEquals("CBU " + NEW_CBU, ((TextView) last.findViewById(R.id.cbu_item_number)).getText().toString());
    }

    @Test
    public void checksTheLengthAndShowsEachLookupAnswer() throws Exception {
        DeclaracionCBUActivity cbu = start("20245678917", "Clave2024");
        AppRun.await(() -> list(cbu, R.id.list_cbu_recycler).getChildCount() == 1);
        cbu.findViewById(R.id.boton_agregar_otro).performClick();
        AppRun.await(() -> cbu.findViewById(R.id.edt_cbu) != null);
        EditText number = cbu.findViewById(R.id.edt_cbu);

        // 21 digits fail the local length check: the subtitle asks for 22 and no dialog appears,
        // unlike the lookup answers below.
        number.setText("011012380004567890123");
        cbu.findViewById(R.id.btn_siguente).performClick();
        assertEquals("Ingresá 22 números", text(cbu, R.id.txt_sub_title));
        assertNull(ShadowDialog.getLatestDialog());

        // Each pair is a number and the expected "title: message" text. The first number is the
        // account already declared for this taxpayer, and the screen rejects the other two with an
        // error.
        String[][] answers = {
                {"0110123800045678901235", "CBU propia: El CBU ya se encuentra declarado."},
                {"0110123800045678901234", "Error: El CBU ingresado no es válido."},
                {"0070321300011122233342", "Error: El CBU no pertenece a una cuenta de tu titularidad."}};
        for (String[] answer : answers) {
            number.setText(answer[0]);
            cbu.findViewById(R.id.btn_siguente).performClick();
            // Captures the current dialog so the await ends only when a different one appears.
            // Until the answer arrives, the previous iteration's dialog is still the latest.
            Dialog before = ShadowDialog.getLatestDialog();
            AppRun.await(() -> ShadowDialog.getLatestDialog() != before);
            assertEquals(answer[1], dialog());
            // Closing with action_ok leaves the screen on step 1, ready for the next number.
            ShadowDialog.getLatestDialog().findViewById(R.id.action_ok).performClick();
        }
        // Still on step 1.
        assertNotNull(cbu.findViewById(R.id.edt_cbu));
    }

    @Test
    public void anExpiredSessionShowsTheLostSessionScreen() throws Exception {
        // The session ends on the server while the app still holds it.
        StandIn.signOut(StandInSession.signIn(RuntimeEnvironment.getApplication(), "20245678917", "Clave2024"));
        Activity source = StandInSession.source();
        DeclaracionCBUActivity.present(source);
        DeclaracionCBUActivity cbu = StandInSession.started(source, DeclaracionCBUActivity.class);

        // The lost-session container appears instead of the list. boton_volver there must finish
        // the activity.
        AppRun.await(() -> cbu.findViewById(R.id.cbu_lost_sesion_container) != null);
        cbu.findViewById(R.id.boton_volver).performClick();
        assertTrue(cbu.isFinishing());
    }
}
