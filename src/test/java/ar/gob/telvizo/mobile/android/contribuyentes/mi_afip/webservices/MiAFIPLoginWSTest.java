/*
 * Exercises MiAFIPLoginWS against the test server. After a real sign-in and a cookie store set up
 * as after login, AFIPPortalCFAuth fetches a token and sign for each service. Those are exchanged
 * for the service cookie, the service page and the recategorization cookie, and a wrong sign must
 * come back as an ErrorResponse. Each asynchronous call goes through call, which runs the main
 * looper until exactly one callback fires.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices;

import static ar.gob.telvizo.mobile.android.host.StandIn.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio.PortalCFTokenAccesoServicio;
import ar.gob.telvizo.mobile.android.host.AndroidKeyStoreStandIn;
import ar.gob.telvizo.mobile.android.host.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiAFIPLoginWSTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signsOnToAServiceWithThePortalTicket() throws Exception {
        // Installed before anything signs in or builds a portal client.
        AndroidKeyStoreStandIn.install();
        // Posts the CUIT and key to the sign-in page and returns the name=value pair of the
        // session cookie set by its 302 redirect.
        String cookie = StandIn.signIn("20245678917", "Clave2024");
        // Resets the cookie handler singleton and leaves only this session cookie in the WebView
        // store, for both the base host and the portal host.
        StandIn.signedInCookieStore(cookie);
        AFIPPortalCFAuth portal = new AFIPPortalCFAuth(context, cookie, StandIn.PORTAL_API);
        MiAFIPLoginWS login = new MiAFIPLoginWS(context);

        // The service URLs are those of misServiciosClaveFiscalMobile, as ServiciosRecyclerAdapter uses them.
        String cbuUrl = StandIn.BASE + "/servicios/registracioncbu/";
        // Success and error callbacks both feed a::accept, so whichever answer arrives is
        // captured; a second answer or one of another type fails with its description.
        PortalCFTokenAccesoServicio cbu = call(PortalCFTokenAccesoServicio.class, a -> portal.getTokenAccesoAServicio("registracioncbu", a::accept, a::accept));
        assertTrue(call(String.class, a -> login.getServiceCookie(cbu.getToken(), cbu.getSign(), cbuUrl, a::accept, a::accept)).contains("SERVICIO_registracioncbu="));
        assertTrue(call(String.class, a -> login.getServiceResponse(cbu.getToken(), cbu.getSign(), cbuUrl, a::accept, a::accept))
                .contains("Juan Carlos Pérez - CUIT 20245678917"));

        // As HomeAuthenticatedFragment for the recategorization: the ticket with the user's CUIT.
        PortalCFTokenAccesoServicio mono = call(PortalCFTokenAccesoServicio.class, a -> portal.getTokenAccesoAServicio("admin_mono", a::accept, a::accept));
        // Unlike the generic service calls, the recategorization cookie request also carries the
        // user's CUIT.
        assertTrue(call(String.class, a -> login.getMonotributoCookie(mono.getToken(), mono.getSign(), "20245678917",
                StandIn.BASE + "/servicios/admin_mono/", a::accept, a::accept)).contains("SERVICIO_admin_mono="));

        // The real token with a wrong sign comes back through the error callback, so the typed
        // call expects ErrorResponse.
        ErrorResponse refused = call(ErrorResponse.class, a -> login.getServiceCookie(cbu.getToken(), "firma", cbuUrl, a::accept, a::accept));
        assertEquals("Error de autenticacion", refused.getDescripcion());
    }
}
