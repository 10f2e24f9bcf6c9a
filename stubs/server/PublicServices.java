// Stand-in for the tax agency's remote services: the public parts (remote configuration, due-date
// XML, plain web pages), the sign-in page and the service sign-on (token and sign exchanged for a
// service cookie).
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PublicServices {

    private static final String B = StandInServer.BASE;

    /** Web pages the configuration names, by config key. */
    private static final String[][] PAGES = {
            {"inscripcion_digital_url", "inscripcion-digital"}, {"ceta_url", "ceta"}, {"contactos_url", "contactos"},
            {"constatacion_de_comprobantes_url", "constatacion-de-comprobantes"},
            {"constancia_de_inscripcion_url", "constancia-de-inscripcion"}, {"biblioteca_url", "biblioteca"},
            {"micrositios_url", "micrositios"}, {"micrositios_denuncias_fiscales_url", "denuncias-fiscales"},
            {"denuncias_cuit_url", "denuncia-cuit"}, {"denuncia_etica_url", "canal-etico"},
            {"denuncia_domicilio_url", "denuncia-domicilio"}, {"guia_paso_a_paso_url", "guia-paso-a-paso"},
            {"aportes_en_linea_url", "aportes-en-linea"}, {"siper_url", "siper"}, {"cf_level_4_url", "clave-nivel-4"},
            {"consultas_url", "consultas"}, {"alta_ya_url", "alta-ya"}, {"simuladorRetenciones", "simulador-retenciones"},
            {"obras_arte_url", "obras-de-arte"}, {"buscador_dependencias_url", "buscador-dependencias"},
            {"linea_blanca_url", "linea-blanca"}, {"mono_categorias_url", "categorias-monotributo"}, {"tina_url", "tina"}};

    /** Services signed on with a ticket, by servicios_cf key (the key misoperaduv2 and its service share a name). */
    private static final String[][] SERVICES_CF = {
            {"misoperaduv2", "misoperaduv2/"}, {"siap_web_f762", "siap_web_f762/"}, {"siap_web_gph", "siap_web_gph/"},
            {"setidj", "setidj/"}, {"billetera_elec", "billetera_elec/"}, {"registracioncbu", "registracioncbu/"},
            {"admin_mono", "admin_mono/"}, {"cgpf", "cgpf/"}, {"regdomestico", "regdomestico/"}, {"pres_dig_ext", "pres_dig_ext/"},
            {"mis_retenciones", "mis_retenciones/"}, {"radig", "radig/"}, {"cuenta_corriente_contrib", "cuenta_corriente_contrib/"},
            {"mcmp", "mcmp/"}, {"nfact", "nfact/"}, {"pvel", "pvel/"}, {"reprodyr_cf", "reprodyr_cf/"}, {"repro_ii", "repro_ii/"},
            {"padron-puc-consulta-internet", "padron-puc-consulta-internet/"}, {"altaya", "altaya/"},
            {"denuncias_dom", "denuncias/domicilio"}, {"denuncias_cuit", "denuncias/cuit"}, {"factusim", "factusim/"}};

    /** GET /appMovil/app/config.2.json: the app's remote configuration, one "prod" environment on this host. */
    static StandInServer.Res config(StandInServer.Req req) {
        LocalDate today = Data.today();
        Map<String, Object> prod = StandInServer.obj(
                "id", "prod",
                "auth_url", B + "/contribuyente/",
                "serviceid", "portal",
                "system_host", StandInServer.SYSTEM_HOST,
                "system_host_cf", StandInServer.SYSTEM_HOST,
                "ws_url", B + "/portal/api/",
                "portal_cf_base_url", B + "/portal/api",
                "monotributo_base_url", B + "/monotributo",
                "pagos_monotributo_url", B + "/monotributo/ppv_online.aspx",
                "mi_afip_base_url", B + "/miafip/api/",
                "mi_afip_v2_base_url", B + "/miafip/api/v2",
                "show_blanqueo_compliance_alert", true,
                "dfe_base_url", B + "/dfe/",
                "turnos_web_url", B + "/web/turnos?cuil=",
                "vencimientos_url", B + "/vencimientos/vencimientos.xml");
        for (String[] p : PAGES) prod.put(p[0], B + "/web/" + p[1]);
        Map<String, Object> servicios = new LinkedHashMap<>();
        for (String[] s : SERVICES_CF) servicios.put(s[0], B + "/servicios/" + s[1]);
        prod.put("servicios_cf", servicios);
        // Recategorización open for 30 more days; the monthly payment card is no longer hidden.
        prod.put("parameters", StandInServer.obj(
                "monotributo_recategorizacion_fecha_hasta", today.plusDays(30).atStartOfDay(Data.ZONE).toEpochSecond(),
                "monotributo_ocultar_pago_fecha_hasta", today.minusDays(1).atStartOfDay(Data.ZONE).toEpochSecond()));
        Map<String, Object> platform = StandInServer.obj("package", "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip",
                "min-version", "3.7.0", "store-url", B + "/web/tienda");
        List<Object> deployments = StandInServer.list(StandInServer.obj("version", "3.7.3", "entorno", "prod"));
        return StandInServer.Res.json(StandInServer.obj(
                "app", StandInServer.obj("name", "Contribuyentes", "android", platform, "ios", platform),
                "versiones", StandInServer.obj("android", deployments, "ios", deployments),
                "entornos", StandInServer.list(prod)));
    }

    /** GET vencimientos_url: the due-date calendar of this month and the next, per CUIT ending (format in DECISIONS.md). */
    static StandInServer.Res dueDates(StandInServer.Req req) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<vencimientos>\n");
        LocalDate month = Data.today().withDayOfMonth(1);
        int id = 1;
        for (int m = 0; m < 2; m++, month = month.plusMonths(1)) {
            for (Data.Schedule s : Data.SCHEDULES) {
                LocalDate first = null;
                StringBuilder endings = new StringBuilder();
                for (int ending = 0; ending <= 9; ending++) {
                    LocalDate d = Data.dueDate(s, month, ending);
                    if (first == null || d.isBefore(first)) first = d;
                    endings.append("      <terminacion cuit=\"").append(ending).append("\" numero=\"").append(d.getDayOfMonth())
                            .append("\" dia=\"").append(d.format(Data.DMY)).append("\"/>\n");
                }
                xml.append("  <vencimiento id=\"").append(id++).append("\">\n    <titulo>").append(StandInServer.esc(s.titulo()))
                        .append("</titulo>\n    <dia>").append(first.format(Data.DMY)).append("</dia>\n    <numero>")
                        .append(first.getDayOfMonth()).append("</numero>\n    <detalle>").append(StandInServer.esc(s.detalle()))
                        .append("</detalle>\n    <terminaciones>\n").append(endings).append("    </terminaciones>\n  </vencimiento>\n");
            }
        }
        xml.append("</vencimientos>\n");
        return StandInServer.Res.text(200, "text/xml", xml.toString());
    }

    /**
     * The sign-in page at auth_url. GET shows the form; POST checks CUIT and key. A match opens a
     * portal session (cookie for the whole domain) and redirects to the system host, where the
     * login screen waits for it; anything else shows the form again with a message.
     */
    static StandInServer.Res signIn(StandInServer.Req req) {
        if (req.path.startsWith("/contribuyente/logout")) {
            String token = req.cookies.get(Data.PORTAL_COOKIE);
            if (token != null) Data.SESSIONS.remove(token);
            return StandInServer.Res.html(200, "Sesión cerrada", "<p>Cerraste tu sesión.</p>")
                    .header("Set-Cookie", Data.PORTAL_COOKIE + "=; Domain=tax-agency.example; Path=/; Max-Age=0; Secure");
        }
        String system = req.method.equals("POST") ? req.form("system") : req.query.get("system");
        if (system == null || system.isEmpty()) system = "portal";
        if (!req.method.equals("POST")) return loginForm(system, null);
        String cuitText = req.form("cuit") == null ? "" : req.form("cuit").replaceAll("[^0-9]", "");
        Data.Taxpayer t = Data.byCuit(Data.parseLong(cuitText, -1));
        if (t == null || t.clave == null || !t.clave.equals(req.form("clave"))) {
            String message = t != null && t.clave == null
                    ? "El CUIT ingresado no tiene clave fiscal. Podés obtenerla desde la app validando tu identidad."
                    : "El CUIT o la clave fiscal son incorrectos.";
            return loginForm(system, message);
        }
        String token = Data.openSession(t.cuit, "portal");
        StandInServer.Res res = StandInServer.Res.html(302, "Ingresando", "<p>Redirigiendo al portal.</p>");
        return res.header("Location", "https://" + StandInServer.SYSTEM_HOST + "/portal/app/?system=" + system)
                .header("Set-Cookie", Data.PORTAL_COOKIE + "=" + token + "; Domain=tax-agency.example; Path=/; Secure");
    }

    private static StandInServer.Res loginForm(String system, String message) {
        return StandInServer.Res.html(200, "Ingresá con tu clave fiscal",
                (message == null ? "" : "<p class=\"error\" id=\"error\">" + StandInServer.esc(message) + "</p>")
                        + "<form method=\"post\" action=\"/contribuyente/\">"
                        + "<input type=\"hidden\" name=\"system\" value=\"" + StandInServer.esc(system) + "\">"
                        + "<p><label>CUIT/CUIL <input name=\"cuit\" inputmode=\"numeric\" maxlength=\"13\"></label></p>"
                        + "<p><label>Clave fiscal <input name=\"clave\" type=\"password\"></label></p>"
                        + "<p><button type=\"submit\">Ingresar</button></p></form>");
    }

    /** GET /portal/app/ on the system host: the page the sign-in redirects to. */
    static StandInServer.Res landing(StandInServer.Req req) {
        Data.Taxpayer t = Data.session(req.cookies.get(Data.PORTAL_COOKIE), "portal");
        if (t == null) return StandInServer.Res.html(401, "Sesión no iniciada", "<p>Ingresá con tu clave fiscal.</p>");
        return StandInServer.Res.html(200, "Portal del contribuyente",
                "<p id=\"contribuyente\">" + StandInServer.esc(t.nombreCompleto()) + " - CUIT " + t.cuit + "</p>");
    }

    /**
     * /servicios/{service}/...: POST token and sign of a ticket for that service (from the portal's
     * token endpoint) opens the service session and answers with its cookie and first page; GET
     * shows the service page to the holder of that cookie.
     */
    static StandInServer.Res serviceSignOn(StandInServer.Req req) {
        String rest = req.path.substring("/servicios/".length());
        String service = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        String cookie = "SERVICIO_" + service;
        if (req.method.equals("POST")) {
            Data.Taxpayer t = Data.checkTicket(req.form("token"), req.form("sign"), service);
            if (t == null) {
                return StandInServer.Res.html(401, "Acceso denegado", "<p>El ticket de acceso es inválido o está vencido.</p>");
            }
            String detail = "";
            String serviceData = req.form("ServiceDataB64");
            if (serviceData != null) {
                Map<String, Object> data = StandInServer.Json.readObject(
                        new String(Base64.getDecoder().decode(serviceData), StandardCharsets.UTF_8));
                if (!String.valueOf(t.cuit).equals(String.valueOf(data.get("usuario")))) {
                    return StandInServer.Res.html(403, "Acceso denegado", "<p>El usuario no corresponde al ticket.</p>");
                }
                detail = "<p id=\"accion\">" + StandInServer.esc(String.valueOf(data.get("accion"))) + "</p>";
            }
            String token = Data.openSession(t.cuit, service);
            return servicePage(service, t, detail).header("Set-Cookie", cookie + "=" + token + "; Path=/; Secure");
        }
        Data.Taxpayer t = Data.session(req.cookies.get(cookie), service);
        if (t == null) return StandInServer.Res.html(401, "Sesión no iniciada", "<p>Ingresá al servicio desde el portal.</p>");
        return servicePage(service, t, "");
    }

    private static StandInServer.Res servicePage(String service, Data.Taxpayer t, String detail) {
        return StandInServer.Res.html(200, "Servicio " + service,
                "<p id=\"contribuyente\">" + StandInServer.esc(t.nombreCompleto()) + " - CUIT " + t.cuit + "</p>" + detail);
    }

    /** /web/{page}: the plain web pages the configuration points at (opened in the app's browser). */
    static StandInServer.Res webPage(StandInServer.Req req) {
        String page = req.path.substring("/web/".length());
        List<String> lines = new ArrayList<>();
        req.query.forEach((k, v) -> lines.add("<li>" + StandInServer.esc(k) + ": " + StandInServer.esc(v) + "</li>"));
        Data.Taxpayer t = Data.session(req.cookies.get(Data.PORTAL_COOKIE), "portal");
        if (t != null) lines.add("<li>Contribuyente: " + StandInServer.esc(t.nombreCompleto()) + "</li>");
        String title = page.isEmpty() ? "Inicio" : Character.toUpperCase(page.charAt(0)) + page.substring(1).replace('-', ' ');
        return StandInServer.Res.html(200, title, "<ul>" + String.join("", lines) + "</ul>");
    }

    private PublicServices() {
    }
}
