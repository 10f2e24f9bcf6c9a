/*
 * Signs in, asks the portal for an admin_mono ticket, swaps the ticket's token and sign for a
 * service cookie, and then reads the profile through MonotributoWS. Each call passes one consumer
 * as both its success and its error callback and names the class it expects back, which lets the
 * final step receive an ErrorResponse. The same service cookie is used again after the signed-in
 * cookie store is cleared.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo;

import static ar.gob.telvizo.mobile.android.host.StandIn.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil.Obligacion;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil.Perfil;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio.PortalCFTokenAccesoServicio;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPLoginWS;
import ar.gob.telvizo.mobile.android.host.AndroidKeyStoreStandIn;
import ar.gob.telvizo.mobile.android.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonotributoWSTest {

    /** Environment.getMonotributoBaseURL(): monotributo_base_url. */
    private static final String MONO_URL = StandIn.BASE + "/monotributo";

    private final Context context = RuntimeEnvironment.getApplication();

    /** As HomeAuthenticatedFragment: the admin_mono service cookie, then the profile and the month's payment. */
    @Test
    public void profileOfTheMonotributistaAndItsNextPayment() throws Exception {
        AndroidKeyStoreStandIn.install();
        String portalCookie = StandIn.signIn("20245678917", "Clave2024");
        // Sets the cookie store to the portal session; clearing it with null further down is the
        // only change between the successful request and the failing one.
        StandIn.signedInCookieStore(portalCookie);
        PortalCFTokenAccesoServicio ticket = call(PortalCFTokenAccesoServicio.class, a -> new AFIPPortalCFAuth(context, portalCookie, StandIn.PORTAL_API)
                .getTokenAccesoAServicio("admin_mono", a::accept, a::accept));
        String cookie = call(String.class, a -> new MiAFIPLoginWS(context).getServiceCookie(ticket.getToken(), ticket.getSign(),
                StandIn.BASE + "/servicios/admin_mono/", a::accept, a::accept));

        Perfil perfil = call(Perfil.class, a -> new MonotributoWS(context, MONO_URL, cookie).getInformacionDeMonostributista(MONO_URL, a::accept, a::accept));
        assertTrue(perfil.getPersona().getEsMonotributista());
        String due = perfil.getProximoVencimiento().getObligacion();
        // The profile names which obligation is due. The value obligacionActual selects the
        // current period, and any other value selects the next one, so obligacionProximoPeriodo
        // reads getObligacionProximoPeriodo.
        Obligacion obligacion = due.equals("obligacionActual") ? perfil.getObligacionActual() : perfil.getObligacionProximoPeriodo();
        // The third argument is the tolerance, so any amount within 0.001 of the expected one
        // passes.
        assertEquals(53620.50, obligacion.getPagoMensual(), 0.001);
        // Only the form of the period is checked, exactly six digits, not a specific value.
        assertTrue(obligacion.getPeriodo().matches("\\d{6}"));
        assertEquals("PÉREZ JUAN CARLOS", perfil.getNombre());

        // Without the service's session.
        StandIn.signedInCookieStore(null);
        // A new MonotributoWS with the same cookie and URL, so only the cleared cookie store
        // differs from the successful call.
        ErrorResponse expired = call(ErrorResponse.class, a -> new MonotributoWS(context, MONO_URL, cookie).getInformacionDeMonostributista(MONO_URL, a::accept, a::accept));
        assertEquals(ErrorResponse.Tipo.SERVER, expired.getTipoError());
    }
}
