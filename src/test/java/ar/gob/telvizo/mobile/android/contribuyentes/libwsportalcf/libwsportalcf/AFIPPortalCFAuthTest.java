/*
 * Robolectric tests of AFIPPortalCFAuth against the portal that StandIn serves at
 * StandIn.PORTAL_API. Each test signs a taxpayer in through StandIn and builds the client with
 * that session cookie. Each client call takes success and failure callbacks. StandIn.call passes
 * the lambda a sink whose accept fills both callbacks and returns a value of the requested class.
 * So the same kind of call yields either a response model or an ErrorResponse. Server state such
 * as read messages and declared accounts carries over between tests, so some checks allow for it.
 * The last test covers how expired sessions, HTTP failures and service codes map to
 * ErrorResponse.Tipo.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf;

import static ar.gob.telvizo.mobile.android.host.StandIn.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.abm.CBUErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu.ConsultaBancoResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu.ConsultaCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado.CBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado.ListadoCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus.ListadoTiposCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj.ImpuestoDDJJResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj.ListadoImpuestosDDJJResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj.PresentacionImpuesto;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.tieneddjj.TieneDDJJResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple.PortalCFDeudaExigibleResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.domicilios.DomiciliosConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.domicilios.PortalCFDomiciliosResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadoclavefiscal.PortalCFEstadoClaveFiscalResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadocuit.PortalCFEstadoCUITResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.impuestos.ImpuestosConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.impuestos.PortalCFImpuestosResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.infoCuit.PortalCFInfoCuit;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.empleadores.EmpleadoresResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion.Cabecera;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion.LiquidacionDigital;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.persona.PortalCFPersonaResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.PortalCFServiciosClaveFiscalMobile;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.resumenventanilla.PortalCFResumenVentanilla;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.resumenventanilla.PortalCFResumenVentanillaResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.riesgosiper.PortalCFRiesgoSIPERResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.serviciosclavefiscal.ServiciosClaveFiscalConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio.PortalCFTokenAccesoServicio;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.vencimientos.PortalCFVencimientosResponse;
import ar.gob.telvizo.mobile.android.host.AndroidKeyStoreStandIn;
import ar.gob.telvizo.mobile.android.host.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The plain android Application runs instead of whatever class the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AFIPPortalCFAuthTest {

    /**
     * JUAN's data covers the account checks. MARIA has filed returns and two employers. JUAN has
     * no employers, which the last test relies on.
     */
    private static final String JUAN = "20245678917", MARIA = "27301234568";
    /**
     * This account is not in JUAN's own list, which has the one ending 0235. Changing its last
     * digit from 3 to 0 gives the number the invalid lookup uses.
     */
    private static final String OTHER_CBU = "0140045800098765432103";

    @Before
    public void deviceKeystore() {
        // Runs before each test body, so it is in place before any client is constructed.
        AndroidKeyStoreStandIn.install();
    }

    /** As the app builds it after the sign-in: the session cookie, Environment's portal URL. */
    private static AFIPPortalCFAuth signedIn(String cuit, String clave) throws Exception {
        String cookie = StandIn.signIn(cuit, clave);
        // The cookie goes both into the cookie store and to the constructor. The failure test
        // builds clients without the first of these steps.
        StandIn.signedInCookieStore(cookie);
        return new AFIPPortalCFAuth(RuntimeEnvironment.getApplication(), cookie, StandIn.PORTAL_API);
    }

    @Test
    public void endpointMapThenTheHomeCallsParsedForTheSignedInTaxpayer() throws Exception {
        AFIPPortalCFAuth auth = signedIn(JUAN, "Clave2024");

        // getConfig's answer is a list of endpoint names. Four of them, from different services,
        // are sampled.
        List<?> endpoints = call(List.class, a -> auth.getConfig(a::accept, a::accept));
        assertTrue(endpoints.containsAll(Arrays.asList("infoCUIT", "cbuAlta", "djPdf", "liquidacionDigitalMobile")));
        // The CUIT comes back as a number, so it is widened to long to compare it with JUAN's
        // digits.
        assertEquals(20245678917L, (long) call(PortalCFInfoCuit.class, a -> auth.getInfoCuit(a::accept, a::accept)).getCuit());
        assertEquals("Juan Carlos", call(PortalCFPersonaResponse.class, a -> auth.getPersona(a::accept, a::accept)).getData().getNombre());

        PortalCFServiciosClaveFiscalMobile[] services = call(PortalCFServiciosClaveFiscalMobile[].class,
                a -> auth.getMisServiciosClaveFiscalMobile(a::accept, a::accept));
        // admin_mono must be listed, with its URL under StandIn.BASE in /servicios/admin_mono/.
        assertTrue(Arrays.stream(services).anyMatch(s -> s.getServiceName().equals("admin_mono")
                && s.getURL().equals(StandIn.BASE + "/servicios/admin_mono/")));
        // The converters write the answers back as JSON that they read again.
        assertEquals(services.length, ServiciosClaveFiscalConverter.fromJsonString(ServiciosClaveFiscalConverter.toJsonString(services)).length);
        PortalCFDomiciliosResponse addresses = call(PortalCFDomiciliosResponse.class, a -> auth.getDomicilios(a::accept, a::accept));
        // Appending a copy of the first address means the round trip must carry 2 entries. That
        // holds only if the portal returns exactly one address, and it needs a non-empty, mutable
        // list.
        addresses.getData().add(addresses.getData().get(0));
        assertEquals(2, DomiciliosConverter.fromJsonString(DomiciliosConverter.toJsonString(addresses)).getData().size());
        PortalCFImpuestosResponse taxes = call(PortalCFImpuestosResponse.class, a -> auth.getImpuestos(a::accept, a::accept));
        assertEquals(taxes.getData().size(), ImpuestosConverter.fromJsonString(ImpuestosConverter.toJsonString(taxes)).getData().size());
        // The ticket for e-ventanilla needs both token and sign to be non-empty. The same call for
        // repro_ii fails in the last test.
        PortalCFTokenAccesoServicio ticket = call(PortalCFTokenAccesoServicio.class,
                a -> auth.getTokenAccesoAServicio("e-ventanilla", a::accept, a::accept));
        assertFalse(ticket.getToken().isEmpty() || ticket.getSign().isEmpty());

        // Unread messages (other tests read some): notifications and official letters add up to them.
        PortalCFResumenVentanilla eBox = call(PortalCFResumenVentanillaResponse.class, a -> auth.getResumenVentanilla(a::accept, a::accept)).getData();
        // The total must equal notifications plus official letters, for example 1 + 1 = 2. The
        // count never goes above 2.
        assertTrue(eBox.getCantMensajes() <= 2 && eBox.getCantMensajes() == eBox.getCantNotificaciones() + eBox.getCantOficio());
        PortalCFVencimientosResponse dueDates = call(PortalCFVencimientosResponse.class, a -> auth.getVencimientoMobile(a::accept, a::accept));
        // At least one Monotributo entry must have a vencimiento greater than zero.
        assertTrue(Arrays.stream(dueDates.getData()).anyMatch(v -> v.getDescImpuesto().equals("Monotributo") && v.getVencimiento() > 0));
        assertEquals(3L, (long) call(PortalCFEstadoClaveFiscalResponse.class, a -> auth.getEstadoClaveFiscal(a::accept, a::accept)).getData().getNivel());
        assertEquals("C - Riesgo medio", call(PortalCFRiesgoSIPERResponse.class, a -> auth.getRiesgoSIPER(a::accept, a::accept)).getData().getDescripcion());
        assertEquals("ACTIVA", call(PortalCFEstadoCUITResponse.class, a -> auth.getEstadoCUIT(a::accept, a::accept)).getData().getEstado());

        PortalCFDeudaExigibleResponse debt = call(PortalCFDeudaExigibleResponse.class, a -> auth.getDeudaExigible(a::accept, a::accept));
        // The total is a double, so it is compared with a tolerance of 0.001.
        assertEquals(53620.50, debt.getData().getTotal(), 0.001);
        // Periods are summed over every debt group. For example, one group of 2, or two groups of
        // 1, both give 2.
        assertEquals(2, debt.getData().getGrupos().stream().mapToInt(g -> g.getPeriodos().size()).sum());
    }

    @Test
    public void taxReturnsListedAndOneDownloadedAsPdf() throws Exception {
        AFIPPortalCFAuth auth = signedIn(MARIA, "Maria.2024");

        assertTrue(call(TieneDDJJResponse.class, a -> auth.getTieneDDJJ(a::accept, a::accept)).isTiene());
        ListadoImpuestosDDJJResponse list = call(ListadoImpuestosDDJJResponse.class, a -> auth.getListadoDDJJ(a::accept, a::accept));
        // Returns a filed presentation: the first one, across all taxes, whose detalle is set.
        // get() throws if none has one.
        PresentacionImpuesto filed = list.getImpuestoDDJJResponseList().stream()
                .map(ImpuestoDDJJResponse::getPresentaciones).flatMap(List::stream)
                .filter(p -> p.getDetalle() != null).findFirst().get();
        // The PDF comes back as raw bytes, and a PDF must start with the four ASCII bytes "%PDF".
        byte[] pdf = call(byte[].class, a -> auth.getDDJJPDF(filed.getIdTicket(), a::accept, a::accept));
        assertEquals("%PDF", new String(pdf, 0, 4));
    }

    @Test
    public void bankAccountLookedUpDeclaredChangedAndWithdrawn() throws Exception {
        AFIPPortalCFAuth auth = signedIn(JUAN, "Clave2024");
        // Starts from the account undeclared, whatever other tests left (200, or 829 when it was not declared).
        call(CBUErrorResponse.class, a -> auth.bajaCBU(OTHER_CBU, Arrays.asList(1), "10.0.2.15", a::accept, a::accept));

        // Four kinds of account are offered.
        ListadoTiposCBUResponse kinds = call(ListadoTiposCBUResponse.class, a -> auth.getListadoTiposCBU(a::accept, a::accept));
        assertEquals(4, kinds.getListadoTiposCBU().size());
        ListadoCBUResponse own = call(ListadoCBUResponse.class, a -> auth.getListadoCBUSPropias(a::accept, a::accept));
        assertTrue(own.getListaCBU().stream().anyMatch(c -> c.getCodigo().equals("0110123800045678901235")));

        // The lookup takes three callbacks. A valid account answers number "00".
        ConsultaCBUResponse check = call(ConsultaCBUResponse.class, a -> auth.getConsultaCBU(OTHER_CBU, a::accept, a::accept, a::accept));
        assertEquals("00", check.getRespuesta().getNumero());
        // The one-digit change makes this lookup fail with code 826, delivered as a
        // CBUErrorResponse.
        CBUErrorResponse invalid = call(CBUErrorResponse.class, a -> auth.getConsultaCBU("0140045800098765432100", a::accept, a::accept, a::accept));
        assertEquals(826, invalid.getCodigo());
        ConsultaBancoResponse bank = call(ConsultaBancoResponse.class, a -> auth.getNombreBanco(OTHER_CBU, a::accept, a::accept));
        assertEquals("Banco de la Provincia de Buenos Aires", bank.getBanco());
        assertEquals("Juan Carlos Pérez", bank.getNombre());

        // The order matters. The account is declared with kind [1], changed to [1, 4], then
        // withdrawn, and each step must answer 200. The withdrawal before the steps makes sure the
        // declaration is not a duplicate.
        assertEquals(200, call(CBUErrorResponse.class, a -> auth.altaCBU(OTHER_CBU, Arrays.asList(1), "10.0.2.15", a::accept, a::accept)).getCodigo());
        assertEquals(200, call(CBUErrorResponse.class, a -> auth.modificacionCBU(OTHER_CBU, Arrays.asList(1, 4), "10.0.2.15", a::accept, a::accept)).getCodigo());
        assertEquals(200, call(CBUErrorResponse.class, a -> auth.bajaCBU(OTHER_CBU, Arrays.asList(1, 4), "10.0.2.15", a::accept, a::accept)).getCodigo());

        ListadoCBUResponse history = call(ListadoCBUResponse.class, a -> auth.getListadoHistoricoCBU(a::accept, a::accept));
        List<CBUResponse> events = history.getListaCBU();
        // The three newest history entries, filtered to OTHER_CBU, must read ALTA, MODIFICACION,
        // BAJA. If any other account's event falls among them, the filtered list comes up short
        // and the check fails.
        assertEquals(Arrays.asList("ALTA", "MODIFICACION", "BAJA"), events.subList(events.size() - 3, events.size()).stream()
                .filter(e -> e.getCodigo().equals(OTHER_CBU)).map(CBUResponse::getAccion).collect(java.util.stream.Collectors.toList()));
        // The second-to-last entry is the change, and it records the kinds [1, 4].
        assertEquals(Arrays.asList(1, 4), events.get(events.size() - 2).getTiposCBU());
    }

    @Test
    public void payslipEmployersThenADetail() throws Exception {
        AFIPPortalCFAuth auth = signedIn(MARIA, "Maria.2024");

        EmpleadoresResponse employers = call(EmpleadoresResponse.class, a -> auth.getLiquidacionEmpleadores(a::accept, a::accept));
        assertEquals(2, employers.getData().getDatos().size());
        // The first employer's CUIT is the key for fetching its payslip.
        String employer = employers.getData().getDatos().get(0).getCuit();
        Cabecera payslip = call(LiquidacionDigital.class, a -> auth.getLiquidacion(employer, a::accept, a::accept)).getData().getDatos().getCabecera();
        assertEquals("Comercial del Plata S.A.", payslip.getRazonSocial());
        // The net total is a string with two decimals, compared as text.
        assertEquals("1037500.00", payslip.getTotalNeto());
    }

    @Test
    public void reportsExpiredSessionHttpErrorAndServerErrorCodes() throws Exception {
        // Passing null clears the cookie store. The cookie "SESION_CF=vencida" was never issued by
        // signIn, so the portal treats the session as expired.
        StandIn.signedInCookieStore(null);
        AFIPPortalCFAuth expired = new AFIPPortalCFAuth(RuntimeEnvironment.getApplication(), "SESION_CF=vencida", StandIn.PORTAL_API);
        assertEquals(ErrorResponse.Tipo.SESSION_EXPIRE, call(ErrorResponse.class, a -> expired.getPersona(a::accept, a::accept)).getTipoError());

        String cookie = StandIn.signIn(JUAN, "Clave2024");
        // The fresh session is not put in the cookie store. The infoCuit call first shows that the
        // session works, so the errors that follow come from the services themselves.
        AFIPPortalCFAuth auth = new AFIPPortalCFAuth(RuntimeEnvironment.getApplication(), cookie, StandIn.PORTAL_API);
        call(PortalCFInfoCuit.class, a -> auth.getInfoCuit(a::accept, a::accept));
        // Not adhered to the service: 403.
        assertEquals(ErrorResponse.Tipo.CONNECTION, call(ErrorResponse.class, a -> auth.getTokenAccesoAServicio("repro_ii", a::accept, a::accept)).getTipoError());
        // No employers: the payslip service's own code.
        ErrorResponse noEmployers = call(ErrorResponse.class, a -> auth.getLiquidacionEmpleadores(a::accept, a::accept));
        // A code from the payslip service itself maps to BUSINNES (spelled as in the enum), and
        // the server's message becomes the description.
        assertEquals(ErrorResponse.Tipo.BUSINNES, noEmployers.getTipoError());
        assertTrue(noEmployers.getDescripcion().startsWith("No se registran empleadores"));

        StandIn.signOut(cookie);
        // After signOut, the same cookie that worked above gets SESSION_EXPIRE, the same as the
        // cookie that was never valid.
        assertEquals(ErrorResponse.Tipo.SESSION_EXPIRE, call(ErrorResponse.class, a -> auth.getListadoCBUSPropias(a::accept, a::accept)).getTipoError());
    }
}
