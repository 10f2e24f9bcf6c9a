// Stand-in for the tax agency's remote services: the portal API at portal_cf_base_url. Its
// "config" publishes the endpoint map below; every other endpoint answers for the taxpayer of the
// sign-in session cookie, and an unknown or expired cookie gets the HTML page the app reads as an
// expired session.
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Portal {

    private static final String B = StandInServer.BASE;

    /** api.endpoints: key, path under the API base ({cuit}, {cuil} and the others are filled in by the app). */
    static final String[][] ENDPOINTS = {
            {"infoCUIT", "cuit/info"}, {"estadoCUIT", "cuit/{cuit}/estado"}, {"cuitTipoCuit", "cuit/{cuit}/tipo"},
            {"deudaExigible", "deuda/exigible/{cuit}"}, {"deuda", "deuda/exigible/{cuit}"},
            {"deudaStrategy", "deuda/estrategia/{cuit}"}, {"intimaciones", "deuda/intimaciones/{cuit}"},
            {"serviciosClaveFiscal", "servicios/{cuit}"}, {"misServiciosClaveFiscal", "servicios/{cuit}/adheridos"},
            {"misServiciosClaveFiscalMobile", "servicios/{cuit}/mobile"},
            {"preferenciasServicios", "servicios/{cuit}/preferencias"},
            {"consultaAdhesionServicio", "servicios/{cuit}/adhesion/{serviceId}"},
            {"realizarAdhesionServicio", "servicios/{cuit}/adherir/{serviceId}"},
            {"tokenAccesoAServicio", "servicios/{cuit}/token/{serviceId}"},
            {"datosBiometricos", "persona/{cuit}/biometricos"}, {"poseeBiometricos", "persona/{cuit}/biometricos"},
            {"persona", "persona/{cuit}"}, {"domicilios", "persona/{cuit}/domicilios"},
            {"vencimientos", "vencimientos/{cuit}"}, {"vencimientosMobile", "vencimientos/{cuit}/mobile"},
            {"resumenVentanilla", "ventanilla/{cuit}"}, {"riesgoSIPER", "siper/{cuit}"},
            {"estadoClaveFiscal", "clave/{cuit}/nivel"}, {"changePassword", "clave/{cuit}/cambio"},
            {"impuestos", "impuestos/{cuit}"}, {"caracterizacion", "impuestos/{cuit}/caracterizacion"},
            {"actividades", "impuestos/{cuit}/actividades"}, {"ivaListo", "iva/{cuit}/listo"},
            {"saldoBilletera", "billetera/{cuit}"}, {"contactos", "contactos/{cuit}"},
            {"turnosWeb", "turnos/{cuit}"}, {"turnosWebModifyRedirectURL", "turnos/{cuit}/{turnoId}/modificar"},
            {"turnosWebDeleteRedirectURL", "turnos/{cuit}/{turnoId}/cancelar"},
            {"portalInformation", "informacion"}, {"dependenciaLocation", "dependencias/{dependencia}"},
            {"ley27541", "beneficios/{cuit}/ley27541"}, {"pyme", "beneficios/{cuit}/pyme"},
            {"cardATP", "beneficios/{cuit}/atp"}, {"alivioFiscal", "beneficios/{cuit}/alivio"},
            {"tls", "seguridad/tls"}, {"login", "seguridad/login"}, {"rules", "seguridad/reglas"},
            {"rulesDisable", "seguridad/reglas/deshabilitadas"}, {"requiereRevalidar", "seguridad/{cuit}/revalidar"},
            {"liquidacionDigitalEmpleadoresMobile", "liquidaciones/{cuil}"},
            {"liquidacionDigitalMobile", "liquidaciones/{cuil}/{cuit}"},
            {"liquidacionDigitalPdfMobile", "liquidaciones/{cuil}/{cuit}/pdf"},
            {"cbuTipos", "cbu/tipos"}, {"cbuAlta", "cbu/alta"}, {"cbuBaja", "cbu/baja"}, {"cbuModificar", "cbu/modificar"},
            {"cbuListar", "cbu/{cuit}"}, {"cbuHistorico", "cbu/{cuit}/historico"}, {"cbuEstadoBMA", "cbu/{cuit}/estado"},
            {"cbuConsultar", "cbu/{cuit}/consulta/{cbu}"}, {"cbuNombreBanco", "cbu/{cuit}/banco/{cbu}"},
            {"mobileVincular", "dispositivos/vincular"}, {"mobileDesvincular", "dispositivos/desvincular"},
            {"mobileListarDispositivos", "dispositivos"}, {"mobileActualizarToken", "dispositivos/token"},
            {"djTiene", "dj/tiene/{cuit}"}, {"djListado", "dj/listado/{cuit}"}, {"djPdf", "dj/pdf/{cuit}/{idTicket}"}};

    /** The services the portal lists: id, title, minimum key level. */
    static final String[][] SERVICES = {
            {"e-ventanilla", "Domicilio fiscal electrónico", "2"}, {"admin_mono", "Monotributo", "2"},
            {"registracioncbu", "Declaración de CBU", "3"}, {"setidj", "Presentación de DDJJ y pagos", "2"},
            {"mcmp", "Mis comprobantes", "2"}, {"nfact", "Comprobantes en línea", "2"}, {"pvel", "Puntos de venta", "2"},
            {"cuenta_corriente_contrib", "Cuenta corriente", "2"}, {"factusim", "Facturador", "2"},
            {"denuncias", "Denuncias", "2"}, {"altaya", "Alta ya", "2"}, {"siap_web_f762", "Bienes personales web", "2"},
            {"siap_web_gph", "Ganancias personas humanas", "2"}, {"radig", "SIRADIG - Trabajador", "2"},
            {"mis_retenciones", "Mis retenciones", "2"}, {"billetera_elec", "Billetera electrónica", "3"},
            {"cgpf", "Nuestra parte", "3"}, {"regdomestico", "Personal de casas particulares", "2"},
            {"pres_dig_ext", "Presentaciones digitales", "2"}, {"misoperaduv2", "Mis operaciones aduaneras", "3"},
            {"padron-puc-consulta-internet", "Sistema registral", "2"}, {"repro_ii", "REPRO II", "3"},
            {"reprodyr_cf", "REPRO DyR", "3"}};

    static StandInServer.Res handle(StandInServer.Req req, String path) {
        if (path.equals("config")) return config();
        for (String[] e : ENDPOINTS) {
            Map<String, String> p = match(e[1], path);
            if (p != null) return endpoint(req, e[0], p);
        }
        return StandInServer.Res.text(404, "application/json; charset=UTF-8", StandInServer.Json.write(error("404")));
    }

    /** Binds the {names} of a template to the segments of a path, or null when they differ. */
    private static Map<String, String> match(String template, String path) {
        String[] t = template.split("/"), s = path.split("/");
        if (t.length != s.length) return null;
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < t.length; i++) {
            if (t[i].startsWith("{")) params.put(t[i].substring(1, t[i].length() - 1), s[i]);
            else if (!t[i].equals(s[i])) return null;
        }
        return params;
    }

    private static StandInServer.Res config() {
        Map<String, Object> endpoints = new LinkedHashMap<>();
        for (String[] e : ENDPOINTS) endpoints.put(e[0], e[1]);
        Map<String, Object> systems = new LinkedHashMap<>();
        for (String[] s : new String[][]{{"dfe", "e-ventanilla", "Domicilio fiscal electrónico"},
                {"sistemaRegistral", "padron-puc-consulta-internet", "Sistema registral"}, {"monotributo", "admin_mono", "Monotributo"},
                {"ccma", "ccam", "Cuenta corriente de monotributistas y autónomos"}, {"riesgoSIPER", "siper", "Sistema de perfil de riesgo"},
                {"datosBiometricos", "biometria", "Datos biométricos"}, {"billetera", "billetera_elec", "Billetera electrónica"},
                {"sct", "cuenta_corriente_contrib", "Cuenta corriente"}}) {
            systems.put(s[0], StandInServer.obj("id", s[1], "title", s[2]));
        }
        return StandInServer.Res.json(StandInServer.obj(
                "help", StandInServer.obj("cf", B + "/web/ayuda-clave-fiscal", "riesgoSIPER", B + "/web/siper"),
                "logout", B + "/contribuyente/logout",
                "systems", systems,
                "api", StandInServer.obj("baseURL", B + "/portal/api/", "headers", StandInServer.obj(), "endpoints", endpoints),
                "services", StandInServer.obj(
                        "contacto", StandInServer.obj("nuevoReclamo", B + "/web/nuevo-reclamo", "nuevaConsultaWeb", B + "/web/consultas",
                                "nuevoTurnoWeb", B + "/web/turnos"),
                        "constancia", StandInServer.obj("inscripcion", B + "/web/constancia-de-inscripcion")),
                "requisitosTurnosURL", B + "/web/requisitos-turnos",
                "oldVersionURL", B + "/web/tienda",
                "contingencia", B + "/web/contingencia",
                "preferredSystems", StandInServer.list("e-ventanilla", "admin_mono", "registracioncbu"),
                "simuladorMoratoriaURL", B + "/web/simulador-moratoria"));
    }

    private static Map<String, Object> ok(Object data) {
        return StandInServer.obj("data", data, "errorId", null, "hideWidget", false, "fallback", false);
    }

    private static Map<String, Object> error(String id) {
        return StandInServer.obj("data", null, "errorId", id, "hideWidget", true, "fallback", false);
    }

    private static StandInServer.Res expired() {
        return StandInServer.Res.html(200, "Sesión expirada", "<p>Tu sesión expiró. Volvé a ingresar con tu clave fiscal.</p>");
    }

    private static StandInServer.Res endpoint(StandInServer.Req req, String key, Map<String, String> p) {
        if (key.equals("portalInformation")) {
            return StandInServer.Res.json(StandInServer.obj("versionName", "stand-in", "hostName", StandInServer.HOST, "host", req.header("Host")));
        }
        Data.Taxpayer t = Data.session(req.cookies.get(Data.PORTAL_COOKIE), "portal");
        if (t == null) return expired();
        // The session's own CUIT is {cuil} where there is one (payslips: {cuit} is the employer), else {cuit}.
        String own = p.containsKey("cuil") ? p.get("cuil") : p.get("cuit");
        if (own != null && !own.equals(String.valueOf(t.cuit))) {
            return StandInServer.Res.text(403, "application/json; charset=UTF-8", StandInServer.Json.write(error("403")));
        }
        synchronized (t) {
            return answer(req, key, p, t);
        }
    }

    private static StandInServer.Res answer(StandInServer.Req req, String key, Map<String, String> p, Data.Taxpayer t) {
        double debt = t.deudas.stream().mapToDouble(Data.Debt::importe).sum();
        switch (key) {
            case "infoCUIT":
                return StandInServer.Res.json(StandInServer.obj("cuit", t.cuit, "representados", StandInServer.list(),
                        "ultimoAcceso", System.currentTimeMillis(), "regMethod", 1, "authMethod", "CLAVE_FISCAL",
                        "uniqueId", t.cuit, "isContribuyenteAPOC", false));
            case "estadoCUIT":
                return StandInServer.Res.json(ok(StandInServer.obj("activa", true, "conLimitaciones", false, "estado", "ACTIVA")));
            case "cuitTipoCuit": // true for legal persons (CUIT starting with 30, 33 or 34)
                return StandInServer.Res.json(ok(String.valueOf(t.cuit).startsWith("3")));
            case "deudaExigible":
            case "deuda":
                return StandInServer.Res.json(ok(debt(t, debt)));
            case "deudaStrategy":
                return StandInServer.Res.json(ok(StandInServer.obj("hideHeader", debt == 0, "hideCard", debt == 0)));
            case "intimaciones": {
                Long first = t.deudas.isEmpty() ? null
                        : Data.epochMs(dueOfPeriod(t.deudas.stream().mapToInt(Data.Debt::monthsAgo).max().getAsInt()));
                return StandInServer.Res.json(ok(StandInServer.obj("comienzo", first, "montoTotal", debt)));
            }
            case "serviciosClaveFiscal":
            case "misServiciosClaveFiscal":
            case "misServiciosClaveFiscalMobile": {
                List<Object> list = new ArrayList<>();
                for (String[] s : SERVICES) {
                    if (key.equals("serviciosClaveFiscal") || t.servicios.contains(s[0])) list.add(service(s, t));
                }
                return StandInServer.Res.json(list);
            }
            case "consultaAdhesionServicio":
            case "realizarAdhesionServicio": {
                String[] s = serviceById(p.get("serviceId"));
                if (s != null && key.equals("realizarAdhesionServicio") && !t.servicios.contains(s[0])) t.servicios.add(s[0]);
                return StandInServer.Res.json(StandInServer.obj("adherido", s != null && t.servicios.contains(s[0]),
                        "servicio", s == null ? null : service(s, t)));
            }
            case "tokenAccesoAServicio": {
                String[] s = serviceById(p.get("serviceId"));
                if (s == null || !t.servicios.contains(s[0]) || t.nivel < Integer.parseInt(s[2])) {
                    return StandInServer.Res.text(403, "application/json; charset=UTF-8", StandInServer.Json.write(error("SERVICIO_NO_AUTORIZADO")));
                }
                String[] ticket = Data.ticket(t.cuit, s[0]);
                return StandInServer.Res.json(StandInServer.obj("token", ticket[0], "sign", ticket[1]));
            }
            case "datosBiometricos":
            case "poseeBiometricos":
                return StandInServer.Res.json(ok(t.nivel >= 3
                        ? StandInServer.obj("id", 1L, "accion", "NINGUNA", "descripcion", "Tus datos biométricos están registrados.")
                        : StandInServer.obj("id", 2L, "accion", "VALIDAR", "descripcion", "Validá tu identidad para registrar tus datos biométricos.")));
            case "persona":
                return StandInServer.Res.json(ok(StandInServer.obj("cuit", String.valueOf(t.cuit), "tipo", "FISICA",
                        "nombre", t.nombre, "apellido", t.apellido, "telefonos", t.telefono == null ? StandInServer.list() : StandInServer.list(t.telefono),
                        "emails", StandInServer.list(t.email), "domicilioFiscal", domicilio(t), "dependencia", dependencia(t.dependencia))));
            case "domicilios":
                return StandInServer.Res.json(ok(StandInServer.list(domicilio(t))));
            case "vencimientos":
            case "vencimientosMobile":
                return StandInServer.Res.json(ok(dueDates(t, key.equals("vencimientosMobile"))));
            case "resumenVentanilla": {
                long unread = t.mensajes.stream().filter(m -> m.leido == null).count();
                long oficio = t.mensajes.stream().filter(m -> m.oficio && m.leido == null).count();
                return StandInServer.Res.json(ok(StandInServer.obj("cantMensajes", unread, "cantNotificaciones", unread - oficio, "cantOficio", oficio)));
            }
            case "riesgoSIPER":
                return StandInServer.Res.json(ok(debt == 0 ? StandInServer.obj("id", 1L, "descripcion", "A - Riesgo muy bajo")
                        : StandInServer.obj("id", 3L, "descripcion", "C - Riesgo medio")));
            case "estadoClaveFiscal":
                return StandInServer.Res.json(ok(StandInServer.obj("nivel", (long) t.nivel)));
            case "changePassword": {
                String[] ticket = Data.ticket(t.cuit, "cambio-clave");
                return StandInServer.Res.json(StandInServer.obj("token", ticket[0], "url", B + "/web/cambio-de-clave?cuit=" + t.cuit));
            }
            case "impuestos": {
                List<Object> list = new ArrayList<>();
                for (long id : t.impuestos) {
                    list.add(StandInServer.obj("id", id, "periodo", 201801L, "descripcion", Data.IMPUESTOS.get(id), "estado", "ACTIVO", "activo", true));
                }
                return StandInServer.Res.json(ok(list));
            }
            case "caracterizacion":
                return StandInServer.Res.json(ok(t.mono == null ? StandInServer.list() : StandInServer.list(StandInServer.obj(
                        "id", 1L, "descripcionCaracterizacion", "Monotributista categoría " + t.mono.categoria(),
                        "descripcionImpuesto", "Monotributo", "ts", Data.epochMs(Data.today().withDayOfMonth(1))))));
            case "actividades":
                return StandInServer.Res.json(ok(t.mono == null ? StandInServer.list()
                        : StandInServer.list(StandInServer.obj("codigo", 620100L, "descripcion", "Servicios de consultores en informática"))));
            case "ivaListo":
                return StandInServer.Res.json(ok(t.impuestos.contains(30L)));
            case "saldoBilletera": // balance in favour left by the taxpayer's returns
                return StandInServer.Res.json(ok(StandInServer.obj("saldo", (long) t.ddjj.stream()
                        .flatMap(d -> d.presentaciones().stream()).mapToDouble(Data.Presentation::saldoContribuyente).sum())));
            case "contactos":
            case "turnosWeb":
                return StandInServer.Res.json(ok(StandInServer.list()));
            case "turnosWebModifyRedirectURL":
                return StandInServer.Res.json(StandInServer.obj("cuit", t.cuit, "turnoId", Data.parseLong(p.get("turnoId"), 0),
                        "redirectURL", B + "/web/turnos?cuil=" + t.cuit + "&turno=" + p.get("turnoId")));
            case "dependenciaLocation": {
                String[] d = Data.DEPENDENCIAS.get(Data.parseLong(p.get("dependencia"), -1));
                if (d == null) return StandInServer.Res.json(error("DEPENDENCIA_INEXISTENTE"));
                return StandInServer.Res.json(ok(StandInServer.obj("dependencia", dependencia(Long.parseLong(p.get("dependencia"))),
                        "mapURL", B + "/web/mapa?lat=" + d[3] + "&lon=" + d[4],
                        "latitud", Double.parseDouble(d[3]), "longitud", Double.parseDouble(d[4]))));
            }
            case "liquidacionDigitalEmpleadoresMobile": {
                List<Object> employers = new ArrayList<>();
                for (Data.Employer e : t.empleadores) employers.add(StandInServer.obj("cuit", String.valueOf(e.cuit()), "denominacion", e.razonSocial()));
                return StandInServer.Res.json(employers.isEmpty()
                        ? payslipAnswer(1, "No se registran empleadores para el CUIL consultado.", null)
                        : payslipAnswer(0, "OK", employers));
            }
            case "liquidacionDigitalMobile":
            case "liquidacionDigitalPdfMobile": {
                Data.Employer e = t.empleadores.stream().filter(x -> String.valueOf(x.cuit()).equals(p.get("cuit"))).findFirst().orElse(null);
                if (key.equals("liquidacionDigitalPdfMobile")) {
                    if (e == null) return StandInServer.Res.text(404, "text/plain; charset=UTF-8", "Liquidación inexistente");
                    return StandInServer.Res.bytes(200, "application/pdf", Dfe.pdf("Liquidacion de haberes " + payslipPeriod()
                            + "\n" + e.razonSocial() + "\nCUIL " + t.cuit + "\nNeto " + money(e.sueldoBruto() * 0.83)));
                }
                return StandInServer.Res.json(e == null
                        ? payslipAnswer(2, "No se encontraron liquidaciones del empleador para el CUIL consultado.", null)
                        : payslipAnswer(0, "OK", payslip(t, e)));
            }
            case "cbuTipos": {
                List<Object> list = new ArrayList<>();
                for (Object[] k : Data.TIPOS_CBU) list.add(StandInServer.obj("id", k[0], "descripcion", k[1], "vigencia", k[2]));
                return StandInServer.Res.json(ok(list));
            }
            case "cbuListar": {
                List<Object> list = new ArrayList<>();
                for (Data.DeclaredCbu c : t.cbus) list.add(cbuEntry(t, c.cbu, "VIGENTE", c.fecha, "ALTA", c.tipos));
                return StandInServer.Res.json(ok(list));
            }
            case "cbuHistorico": {
                List<Object> list = new ArrayList<>();
                for (Data.CbuEvent e : t.historicoCbu) list.add(cbuEntry(t, e.cbu(), e.accion().equals("BAJA") ? "BAJA" : "VIGENTE", e.fecha(), e.accion(), e.tipos()));
                return StandInServer.Res.json(ok(list));
            }
            case "cbuConsultar":
                return consultCbu(t, p.get("cbu"));
            case "cbuNombreBanco": {
                Data.Account a = Data.account(p.get("cbu"));
                if (a == null) return StandInServer.Res.json(ok(cbuResult(826, "El CBU ingresado no existe.", 404)));
                Data.Taxpayer holder = Data.byCuit(a.titular());
                return StandInServer.Res.json(ok(StandInServer.obj("nombre", holder == null ? String.valueOf(a.titular()) : holder.nombreCompleto(),
                        "banco", Data.BANCOS.getOrDefault(a.cbu().substring(0, 3), "Banco " + a.cbu().substring(0, 3)))));
            }
            case "cbuAlta":
            case "cbuModificar":
            case "cbuBaja":
                return StandInServer.Res.json(ok(writeCbu(t, key, StandInServer.Json.readObject(req.bodyText()))));
            case "djTiene":
                return StandInServer.Res.json(ok(!t.ddjj.isEmpty()));
            case "djListado":
                return StandInServer.Res.json(ok(returns(t)));
            case "djPdf":
                for (Data.Ddjj d : t.ddjj) {
                    for (Data.Presentation pr : d.presentaciones()) {
                        if (pr.fecha() != null && String.valueOf(pr.idTicket()).equals(p.get("idTicket"))) {
                            return StandInServer.Res.bytes(200, "application/pdf", Dfe.pdf("Declaracion jurada " + d.nombre() + "\nPeriodo "
                                    + pr.periodo() + "\nCUIT " + t.cuit + "\nPresentada el " + pr.fecha() + "\nImpuesto determinado " + money(pr.determinado())));
                        }
                    }
                }
                return StandInServer.Res.text(404, "text/plain; charset=UTF-8", "Declaración jurada inexistente");
            default:
                return StandInServer.Res.text(404, "application/json; charset=UTF-8", StandInServer.Json.write(error("NO_DISPONIBLE")));
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String[] serviceById(String id) {
        for (String[] s : SERVICES) if (s[0].equals(id)) return s;
        return null;
    }

    private static Map<String, Object> service(String[] s, Data.Taxpayer t) {
        return StandInServer.obj("borrable", !s[0].equals("e-ventanilla"), "buttontext", "Ingresar", "delegable", true,
                "descriptiontext", s[1], "dn", "cn=" + s[0] + ",o=stand-in", "hasFilter", false, "nivel", Long.parseLong(s[2]),
                "offline", null, "orgName", "Agencia tributaria", "pedible", true, "presencial", false, "publickey", "",
                "serviceName", s[0], "serviceType", "WEB", "ticketversion", "1.0",
                // The app derives setidj's receiver from the "/setiweb/" part of its address.
                "url", B + "/servicios/" + s[0] + (s[0].equals("setidj") ? "/setiweb/" : "/"),
                "visible", t.nivel >= Integer.parseInt(s[2]), "default", s[0].equals("e-ventanilla"));
    }

    private static Map<String, Object> domicilio(Data.Taxpayer t) {
        String[] d = Data.DEPENDENCIAS.get(t.dependencia);
        return StandInServer.obj("calle", t.calle, "numero", t.numero, "direccion", t.calle + " " + t.numero, "localidad", t.localidad,
                "codPostal", t.codPostal, "idProvincia", t.codPostal.startsWith("C") ? 0L : t.codPostal.startsWith("B") ? 1L : 3L,
                "nombreProvincia", t.codPostal.startsWith("C") ? "Ciudad Autónoma de Buenos Aires" : t.codPostal.startsWith("B") ? "Buenos Aires" : "Córdoba",
                "lat", Double.parseDouble(d[3]), "lon", Double.parseDouble(d[4]), "tipoDomicilio", 1L, "descTipoDomicilio", "FISCAL",
                "estadoDomicilio", 1L, "descEstadoDomicilio", "CONFIRMADO");
    }

    private static Map<String, Object> dependencia(long id) {
        String[] d = Data.DEPENDENCIAS.get(id);
        return StandInServer.obj("id", id, "descripcion", d[0], "domicilio", StandInServer.obj("direccion", d[1], "localidad", d[2],
                "lat", Double.parseDouble(d[3]), "lon", Double.parseDouble(d[4])));
    }

    /** Due date of the obligations of the period {@code monthsAgo} months back: the 20th of the month after it. */
    private static LocalDate dueOfPeriod(int monthsAgo) {
        return Data.today().withDayOfMonth(1).minusMonths(monthsAgo - 1L).withDayOfMonth(20);
    }

    private static Map<String, Object> debt(Data.Taxpayer t, double total) {
        Map<String, Map<String, List<Data.Debt>>> groups = new LinkedHashMap<>();
        for (Data.Debt d : t.deudas) {
            String period = Data.today().minusMonths(d.monthsAgo()).format(Data.YM);
            groups.computeIfAbsent(d.grupo(), g -> new TreeMap<>()).computeIfAbsent(period, x -> new ArrayList<>()).add(d);
        }
        List<Object> grupos = new ArrayList<>();
        groups.forEach((name, periods) -> {
            List<Object> periodos = new ArrayList<>();
            double groupTotal = 0;
            for (Map.Entry<String, List<Data.Debt>> e : periods.entrySet()) {
                List<Object> deudas = new ArrayList<>();
                double periodTotal = 0;
                for (Data.Debt d : e.getValue()) {
                    periodTotal += d.importe();
                    deudas.add(StandInServer.obj("cuitPrincipal", t.cuit, "cuit", t.cuit, "establecimiento", 0L, "impuesto", d.impuesto(),
                            "descImpuesto", d.descImpuesto(), "fechaVencimiento", dueOfPeriod(d.monthsAgo()).format(Data.DMY),
                            "concepto", d.concepto(), "descConcepto", d.descConcepto(), "subConcepto", d.concepto(),
                            "descSubconcepto", d.descConcepto(), "periodoFiscal", Long.parseLong(e.getKey()), "anticipocuota", "0",
                            "importe", money(d.importe()), "origenDeuda", "Obligación mensual", "exigible", true));
                }
                groupTotal += periodTotal;
                periodos.add(StandInServer.obj("periodo", e.getKey(), "total", periodTotal, "deudas", deudas));
            }
            grupos.add(StandInServer.obj("nombre", name, "total", groupTotal, "periodos", periodos));
        });
        return StandInServer.obj("periodo", Data.today().format(Data.YM), "Total", total,
                "fecha_de_calculo", Data.today().format(Data.DMY), "TieneDeuda", total > 0, "Grupos", grupos);
    }

    /** The taxpayer's due dates this month and next from the shared calendar; the mobile list keeps only those still ahead. */
    private static List<Object> dueDates(Data.Taxpayer t, boolean upcomingOnly) {
        List<Object> list = new ArrayList<>();
        int ending = (int) ((t.cuit / 10) % 10);
        LocalDate month = Data.today().withDayOfMonth(1);
        for (int m = 0; m < 2; m++, month = month.plusMonths(1)) {
            for (Data.Schedule s : Data.SCHEDULES) {
                if (!t.impuestos.contains(s.idImpuesto())) continue;
                LocalDate due = Data.dueDate(s, month, ending);
                if (upcomingOnly && due.isBefore(Data.today())) continue;
                list.add(StandInServer.obj("idImpuesto", s.idImpuesto(), "idConcepto", s.idConcepto(), "idSubConcepto", s.idConcepto(),
                        "periodo", Long.parseLong(month.minusMonths(1).format(Data.YM)), "anticipoCuota", 0L, "tipoOperacion", "PAGO",
                        "vencimiento", Data.epochMs(due), "formularios", "", "descImpuesto", Data.IMPUESTOS.get(s.idImpuesto()),
                        "descConcepto", s.detalle(), "descSubconcepto", s.detalle()));
            }
        }
        return list;
    }

    private static Map<String, Object> payslipAnswer(int code, String description, Object datos) {
        return StandInServer.obj("data", StandInServer.obj("EstadoTransaccion", StandInServer.obj("Codigo", code, "Descripcion", description),
                "Datos", datos), "errorId", null, "hideWidget", false, "fallback", false);
    }

    private static String payslipPeriod() {
        return Data.today().minusMonths(1).format(Data.YM);
    }

    /** Last month's payslip from the employer's gross salary with the usual employee deductions and employer contributions. */
    private static Map<String, Object> payslip(Data.Taxpayer t, Data.Employer e) {
        double gross = e.sueldoBruto();
        double[] deductions = {0.11, 0.03, 0.03};
        String[] deductionNames = {"Jubilación", "Ley 19032", "Obra social"};
        List<Object> bruto = StandInServer.list(concept("0100", "Sueldo básico", gross * 0.9, "C"), concept("0200", "Presentismo", gross * 0.1, "C"));
        List<Object> descuentos = new ArrayList<>();
        double totalDeductions = 0;
        for (int i = 0; i < deductions.length; i++) {
            descuentos.add(concept("05" + i + "0", deductionNames[i], gross * deductions[i], "D"));
            totalDeductions += gross * deductions[i];
        }
        List<Object> contribuciones = StandInServer.list(concept("0900", "Contribuciones patronales SIPA", gross * 0.18, "C"),
                concept("0910", "Contribución obra social", gross * 0.06, "C"));
        Map<String, Object> cabecera = StandInServer.obj("IDCabecera", e.cuit() + payslipPeriod(), "Cuil", String.valueOf(t.cuit),
                "CuitEmpleador", String.valueOf(e.cuit()), "RazonSocial", e.razonSocial(), "Periodo", payslipPeriod(),
                "Mensaje", "Liquidación mensual", "TotalNeto", money(gross - totalDeductions), "TotalBruto", money(gross),
                "TotalDescuentos", money(totalDeductions), "Mca_sin_conceptos", "N", "TotalContribuciones", money(gross * 0.24));
        return StandInServer.obj("Cabecera", cabecera, "ConceptosBruto", bruto, "ConceptosDescuentos", descuentos, "Contribuciones", contribuciones);
    }

    private static Map<String, Object> concept(String code, String description, double amount, String side) {
        return StandInServer.obj("Codigo", code, "Descripcion", description, "Importe", money(amount), "DebitoCredito", side);
    }

    private static Map<String, Object> cbuEntry(Data.Taxpayer t, String cbu, String estado, long fecha, String accion, List<Long> tipos) {
        return StandInServer.obj("descripcionBanco", Data.BANCOS.getOrDefault(cbu.substring(0, 3), "Banco " + cbu.substring(0, 3)),
                "cuit", t.cuit, "cuitDescripcion", t.nombreCompleto(), "codigo", cbu, "estado", estado, "sfecha", String.valueOf(fecha),
                "accion", accion, "_Tipo", "CUENTA", "motivos", tipos);
    }

    private static Map<String, Object> cbuResult(int code, String description, int httpStatus) {
        return StandInServer.obj("codigo", code, "descripcion", description, "httpStatusCode", httpStatus);
    }

    /** Checks a CBU for a new declaration: "00" when it is valid, active and the taxpayer's own; error 826 when it does not exist. */
    private static StandInServer.Res consultCbu(Data.Taxpayer t, String cbu) {
        if (!Data.validCbu(cbu)) return StandInServer.Res.json(ok(cbuResult(826, "El CBU ingresado no es válido.", 400)));
        Data.Account a = Data.account(cbu);
        if (a == null) return StandInServer.Res.json(ok(cbuResult(826, "El CBU ingresado no existe.", 404)));
        String[] answer;
        if (t.cbus.stream().anyMatch(c -> c.cbu.equals(cbu))) answer = new String[]{"27", "El CBU ya se encuentra declarado."};
        else if (a.titular() != t.cuit) answer = new String[]{"01", "El CBU no pertenece a una cuenta de tu titularidad."};
        else if (!a.activo()) answer = new String[]{"02", "La cuenta asociada al CBU no está activa."};
        else answer = new String[]{"00", "CBU válido."};
        return StandInServer.Res.json(ok(StandInServer.obj("cuit", String.valueOf(a.titular()), "cbu", cbu, "moneda", a.moneda(),
                "monedaDetalle", a.moneda().equals("USD") ? "Dólares estadounidenses" : "Pesos argentinos", "activo", a.activo(),
                "respuesta", StandInServer.obj("numero", answer[0], "descripcion", answer[1]))));
    }

    /** Declares (alta), changes the kinds of (modificar) or withdraws (baja) a CBU; code 200 on success. */
    private static Map<String, Object> writeCbu(Data.Taxpayer t, String key, Map<String, Object> body) {
        String cbu = String.valueOf(body.get("cbu"));
        List<Long> tipos = new ArrayList<>();
        if (body.get("tiposCbu") instanceof List<?> l) for (Object o : l) tipos.add(((Number) o).longValue());
        if (!String.valueOf(t.cuit).equals(String.valueOf(body.get("cuit")))) return cbuResult(403, "El CUIT no corresponde a la sesión.", 403);
        Data.DeclaredCbu declared = t.cbus.stream().filter(c -> c.cbu.equals(cbu)).findFirst().orElse(null);
        long now = System.currentTimeMillis() / 1000;
        if (key.equals("cbuAlta")) {
            Data.Account a = Data.account(cbu);
            if (!Data.validCbu(cbu) || a == null) return cbuResult(826, "El CBU ingresado no existe.", 404);
            if (declared != null) return cbuResult(827, "El CBU ya se encuentra declarado.", 409);
            if (a.titular() != t.cuit) return cbuResult(828, "El CBU no pertenece a una cuenta de tu titularidad.", 422);
        } else if (declared == null) {
            return cbuResult(829, "El CBU no se encuentra declarado.", 404);
        }
        if (!key.equals("cbuBaja")) {
            if (tipos.isEmpty()) return cbuResult(830, "Seleccioná al menos un destino para el CBU.", 422);
            for (long id : tipos) {
                if (Data.TIPOS_CBU.stream().noneMatch(k -> k[0].equals(id) && (Boolean) k[2])) {
                    return cbuResult(831, "El destino " + id + " no está vigente.", 422);
                }
            }
        }
        switch (key) {
            case "cbuAlta" -> t.cbus.add(new Data.DeclaredCbu(cbu, tipos, now));
            case "cbuModificar" -> {
                declared.tipos = tipos;
                declared.fecha = now;
            }
            default -> t.cbus.remove(declared);
        }
        String accion = key.equals("cbuAlta") ? "ALTA" : key.equals("cbuBaja") ? "BAJA" : "MODIFICACION";
        t.historicoCbu.add(new Data.CbuEvent(cbu, accion, now, key.equals("cbuBaja") ? declared.tipos : tipos));
        return cbuResult(200, "La operación se realizó correctamente.", 200);
    }

    private static List<Object> returns(Data.Taxpayer t) {
        List<Object> list = new ArrayList<>();
        for (Data.Ddjj d : t.ddjj) {
            List<Object> presentaciones = new ArrayList<>();
            for (Data.Presentation pr : d.presentaciones()) {
                presentaciones.add(StandInServer.obj("ultimaPresentacion", pr.periodo(), "idTicket", pr.idTicket(),
                        "mensaje", pr.fecha() == null ? "No se registra la presentación del período " + pr.periodo() + "." : "Presentada",
                        "detalle", pr.fecha() == null ? null : StandInServer.obj("periodo", pr.periodo(), "fechaPresentacion", pr.fecha(),
                                "secuencia", String.valueOf(pr.secuencia()), "saldoAFavorOrganismo", pr.saldoOrganismo(),
                                "saldoAFavorContribuyente", pr.saldoContribuyente(), "impuestoDeterminado", pr.determinado())));
            }
            list.add(StandInServer.obj("idImpuesto", d.idImpuesto(), "nombre", d.nombre(), "textoPresentacion", d.comoPresentar(),
                    "presentaciones", presentaciones));
        }
        return list;
    }

    private Portal() {
    }
}
