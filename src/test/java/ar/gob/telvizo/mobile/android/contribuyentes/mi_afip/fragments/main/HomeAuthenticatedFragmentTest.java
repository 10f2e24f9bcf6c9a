/*
 * Checks the signed-in home for two taxpayers and for an expired session. For the monotributo
 * taxpayer it reads the greeting, formatted CUIT, payment and recategorization cards, e-box badge,
 * agenda and header cards, then collapses the header and opens the debt screen from a card. The
 * text, visible and card helpers read views by id. card returns null until the recycler has bound
 * that position, so await keeps trying.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.resumenventanilla.PortalCFResumenVentanillaResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DeudaActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.host.Host;
import ar.gob.telvizo.mobile.android.host.StandIn;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeAuthenticatedFragmentTest {

    @Test
    public void monotributistaGetsCuitGreetingCardsBadgeAgendaAndHeaderCards() throws Exception {
        MainActivity main = AppRun.signedIn("20245678917", "Clave2024");
        assertEquals("¡Hola! Juan Carlos Pérez", text(main, R.id.persona_nombre));
        // The 11-digit CUIT is shown in groups of 2, 8 and 1 joined by dashes.
        assertEquals("20-24567891-7", text(main, R.id.persona_cuit));
        AppRun.await(() -> text(main, R.id.tarjeta_pago_monotributo_value).startsWith("$")
                && text(main, R.id.recategorizacion_title).startsWith("Recategorización - Hasta el "));
        // The amount uses a dot for thousands and a comma for decimals, after "$ ".
        assertEquals("$ 53.620,50", text(main, R.id.tarjeta_pago_monotributo_value));
        assertTrue(visible(main, R.id.tarjeta_pago_monotributo_block) && visible(main, R.id.tarjeta_recategorizacion_monotributo_block));
        // The e-box badge shows the portal's unread count (other runs may have read some messages).
        long unread = StandIn.call(PortalCFResumenVentanillaResponse.class, answer -> AFIPPortalCFAuth.getInstance(main, null, null)
                .getResumenVentanilla(answer::accept, answer::accept)).getData().getCantMensajes();
        // Zero unread hides the badge; any other count must appear as its text.
        AppRun.await(() -> unread == 0 ? !visible(main, R.id.dfe_qty) : String.valueOf(unread).equals(text(main, R.id.dfe_qty)));
        RecyclerView agenda = main.findViewById(R.id.agenda);
        AppRun.await(() -> agenda.getAdapter() != null && agenda.getAdapter().getItemCount() > 0);
        // For this taxpayer the tax-returns service stays hidden (0); the next test shows it
        // turning to 1 for another taxpayer.
        assertEquals(0, MiAfipDB.getInstance(main).servicesDAO().getServiceByID("consulta_ddjj").getVisible());

        RecyclerView header = main.findViewById(R.id.header_recycler);
        // Card 0 holds the level title and card 3 the amount, without the currency sign.
        AppRun.await(() -> "NIVEL 3".equals(card(header, 0, R.id.txt_title_layout)) && "53.620,50".equals(card(header, 3, R.id.label_item)));
        main.findViewById(R.id.btn_less_more).performClick();
        Host.run(1_000);
        // After the toggle and a second of Host.run, the bottom part of the header is GONE.
        assertEquals(View.GONE, main.findViewById(R.id.header_bottom).getVisibility());
        header.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_header).performClick();
        AppRun.await(() -> Host.front() instanceof DeudaActivity);
        // Tapping card 3 opens DeudaActivity, which gets the session cookie as its "cookie" extra.
        assertEquals(main.getCookie(), Host.front().getIntent().getStringExtra("cookie"));
    }

    @Test
    public void taxReturnsTileShowsForATaxpayerWithReturnsWithoutMonotributoCards() throws Exception {
        MainActivity main = AppRun.signedIn("27301234568", "Maria.2024");
        // A taxpayer with returns gets the tile made visible in the services table, and the
        // monotributo cards stay hidden.
        AppRun.await(() -> MiAfipDB.getInstance(main).servicesDAO().getServiceByID("consulta_ddjj").getVisible() == 1);
        AppRun.await(() -> !visible(main, R.id.tarjeta_pago_monotributo)
                && !visible(main, R.id.tarjeta_recategorizacion_monotributo));
    }

    @Test
    public void anExpiredSessionGoesBackToThePublicHomeWithItsDialog() throws Exception {
        MainActivity main = AppRun.signedIn("20245678917", "Clave2024");
        // Ending the session on the server while the app still holds the cookie means the next
        // home load finds it expired.
        StandIn.signOut(main.getCookie());

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.btn_inicio);
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tu sesión expiró. Por favor ingresá nuevamente.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Accepting the dialog returns to the public home and clears the cookie.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> main.getActiveFragment() instanceof HomePublicFragment);
        assertNull(main.getCookie());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String card(RecyclerView header, int position, int id) {
        RecyclerView.ViewHolder holder = header.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
