/*
 * Tests DFEWebServices end to end. Before each test, a sign-in yields a portal cookie, the portal
 * issues an e-ventanilla ticket, and login exchanges its token and sign for a session held in the
 * dfe field. One test walks through the metadata, the message list, one message's detail, its
 * attachment and its events, and each step feeds the next the CUIT, message id or file id it
 * returned. The other test checks the server's error descriptions and a login with an invalid
 * ticket.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe;

import static ar.gob.telvizo.mobile.android.host.StandIn.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.communicationevents.CommunicationEventsResponse;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones.Comunicacion;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones.Comunicaciones;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.AdjuntoAdjunto;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.CommunicationData;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.CommunicationResponse;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Metadata;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio.PortalCFTokenAccesoServicio;
import ar.gob.telvizo.mobile.android.host.AndroidKeyStoreStandIn;
import ar.gob.telvizo.mobile.android.host.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DFEWebServicesTest {

    private static final String DFE_URL = StandIn.BASE + "/dfe/";

    private final Context context = RuntimeEnvironment.getApplication();
    private DFEWebServices dfe;

    /** As DFEActivity starts: the portal's ticket for e-ventanilla exchanged for the DFE session. */
    @Before
    public void signedInToTheEBox() throws Exception {
        AndroidKeyStoreStandIn.install();
        String cookie = StandIn.signIn("20245678917", "Clave2024");
        StandIn.signedInCookieStore(cookie);
        AFIPPortalCFAuth portal = new AFIPPortalCFAuth(context, cookie, StandIn.PORTAL_API);
        PortalCFTokenAccesoServicio ticket = call(PortalCFTokenAccesoServicio.class,
                a -> portal.getTokenAccesoAServicio("e-ventanilla", a::accept, a::accept));
        dfe = new DFEWebServices(context, DFE_URL);
        String session = call(String.class, a -> dfe.login(ticket.getToken(), ticket.getSign(), a::accept, a::accept));
        // Only the presence of the session cookie name is checked, not its value.
        assertTrue(session.contains("DFE_SESION="));
    }

    @Test
    public void metadataMessagesDetailAttachmentAndEvents() {
        Metadata metadata = call(Metadata.class, a -> dfe.getUserMetadata(a::accept, a::accept));
        assertTrue(metadata.getDfe().getEstado());
        // String.valueOf because the later calls take the CUIT as text.
        String cuit = String.valueOf(metadata.getUserInfo().getCuit());
        assertEquals("20245678917", cuit);

        // As DFEListFragment: the CUIT, then the dates from and to.
        Comunicaciones list = call(Comunicaciones.class, a -> dfe.getUserCommunications(context, cuit,
                LocalDate.now().minusYears(1).toString(), LocalDate.now().toString(), a::accept, a::accept));
        // The range runs from one year before today up to today, and exactly three messages must
        // fall inside it.
        assertEquals(3, list.getComunicaciones().size());
        // The message is picked by id, not by position, so the list order does not matter; get()
        // throws if that id is absent.
        Comunicacion first = list.getComunicaciones().stream().filter(c -> c.getIDComunicacion() == 900101).findFirst().get();

        // As DFENotificationFragment: the message, the CUIT and the dependency of the first person.
        CommunicationData detail = call(CommunicationResponse.class, a -> dfe.getCommunicationDetail(first.getIDComunicacion(), cuit,
                (int) metadata.getPersonas().get(0).getDependencia(), a::accept, a::accept)).getComunicacion();
        assertTrue(detail.getMensaje().startsWith("Intimación de pago - Monotributo"));
        // Only the first attachment is used; its file id and declared content size drive the
        // download check below.
        AdjuntoAdjunto pdf = detail.getAdjuntos().get(0).getAdjunto();
        assertEquals("intimacion.pdf", pdf.getFilename());

        byte[] bytes = call(byte[].class, a -> dfe.getCommunicationAttach(first.getIDComunicacion(), pdf.getIDArchivo(), a::accept, a::accept));
        // The downloaded length must equal the size the detail declared, and the data must start
        // with the PDF signature.
        assertEquals(pdf.getContentSize(), bytes.length);
        assertEquals("%PDF", new String(bytes, 0, 4));

        CommunicationEventsResponse events = call(CommunicationEventsResponse.class,
                a -> dfe.getCommunicationEvents(first.getIDComunicacion(), cuit, a::accept, a::accept));
        // Only the last event in the returned list is checked, so the list must end with the read
        // event.
        assertEquals("Lectura", events.getEventos().get(events.getEventos().size() - 1).getTipoEvento().getDescripcion());
    }

    @Test
    public void reportsTheServerMessagesAndABadTicket() {
        // Message id 1 and attachment 99 of message 900101 are reported missing, so both calls end
        // in the error callback with the server's own description.
        ErrorResponse missing = call(ErrorResponse.class, a -> dfe.getCommunicationDetail(1, "20245678917", 1, a::accept, a::accept));
        assertEquals("La comunicación no existe.", missing.getDescripcion());
        ErrorResponse noFile = call(ErrorResponse.class, a -> dfe.getCommunicationAttach(900101, 99, a::accept, a::accept));
        assertEquals("El adjunto no existe.", noFile.getDescripcion());

        // A new client, so the session from the @Before login plays no part; the literal token and
        // sign are rejected as a SERVER error.
        ErrorResponse badTicket = call(ErrorResponse.class, a -> new DFEWebServices(context, DFE_URL).login("token", "firma", a::accept, a::accept));
        assertEquals(ErrorResponse.Tipo.SERVER, badTicket.getTipoError());
    }
}
