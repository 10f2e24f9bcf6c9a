// Stand-in for the tax agency's remote services: the data set the stand-in server answers from
// (three taxpayers with their keys, taxes, debt, returns, bank accounts, payslips and e-box
// messages), the due-date calendar, and the sessions and service tickets it hands out. Writes
// through the services (keys, CBUs, adhesions, read messages) change it while the server runs.
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Data {

    static final ZoneId ZONE = ZoneId.of("America/Argentina/Buenos_Aires");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyyMM");
    static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] TICKET_KEY = randomBytes(32);

    record Debt(long impuesto, String descImpuesto, long concepto, String descConcepto, String grupo, int monthsAgo, double importe) {}

    record Presentation(long periodo, long idTicket, String fecha, int secuencia, double determinado, double saldoOrganismo, double saldoContribuyente) {}

    record Ddjj(long idImpuesto, String nombre, String comoPresentar, List<Presentation> presentaciones) {}

    /** A bank account as the banks report it: CBU, holder and currency. */
    record Account(String cbu, long titular, String moneda, boolean activo) {}

    static final class DeclaredCbu {
        final String cbu;
        List<Long> tipos;
        long fecha;

        DeclaredCbu(String cbu, List<Long> tipos, long fecha) {
            this.cbu = cbu;
            this.tipos = tipos;
            this.fecha = fecha;
        }
    }

    record CbuEvent(String cbu, String accion, long fecha, List<Long> tipos) {}

    record Employer(long cuit, String razonSocial, double sueldoBruto) {}

    record Attachment(long id, String filename, byte[] content) {}

    static final class Message {
        final long id, sistema, tipo;
        final String asunto, texto;
        final int daysAgo;
        final boolean oficio;
        final List<Attachment> adjuntos;
        Long leido; // epoch ms of the first reading, null while unread

        Message(long id, long sistema, long tipo, String asunto, String texto, int daysAgo, boolean oficio, boolean read, List<Attachment> adjuntos) {
            this.id = id;
            this.sistema = sistema;
            this.tipo = tipo;
            this.asunto = asunto;
            this.texto = texto;
            this.daysAgo = daysAgo;
            this.oficio = oficio;
            this.adjuntos = adjuntos;
            this.leido = read ? published() + 24 * 60 * 60 * 1000L : null;
        }

        long published() {
            return today().minusDays(daysAgo).atTime(9, 30).atZone(ZONE).toInstant().toEpochMilli();
        }
    }

    /** Monthly monotributo amounts by component (impositivo, jubilación, obra social). */
    record Monotributo(String categoria, double impositivo, double jubilacion, double obraSocial) {
        double cuota() {
            return impositivo + jubilacion + obraSocial;
        }
    }

    static final class Taxpayer {
        final long cuit;
        final String nombre, apellido, dni, genero, email, telefono, calle, localidad, codPostal;
        final long numero, dependencia;
        String clave; // null: no key yet
        int nivel;
        final Monotributo mono;
        final List<Long> impuestos;
        final List<String> servicios;
        final List<Debt> deudas;
        final List<Ddjj> ddjj;
        final List<DeclaredCbu> cbus;
        final List<CbuEvent> historicoCbu = new ArrayList<>();
        final List<Employer> empleadores;
        final List<Message> mensajes;

        Taxpayer(long cuit, String nombre, String apellido, String dni, String genero, String clave, int nivel,
                 String email, String telefono, String calle, long numero, String localidad, String codPostal,
                 long dependencia, Monotributo mono, List<Long> impuestos, List<String> servicios, List<Debt> deudas,
                 List<Ddjj> ddjj, List<DeclaredCbu> cbus, List<Employer> empleadores, List<Message> mensajes) {
            this.cuit = cuit;
            this.nombre = nombre;
            this.apellido = apellido;
            this.dni = dni;
            this.genero = genero;
            this.clave = clave;
            this.nivel = nivel;
            this.email = email;
            this.telefono = telefono;
            this.calle = calle;
            this.numero = numero;
            this.localidad = localidad;
            this.codPostal = codPostal;
            this.dependencia = dependencia;
            this.mono = mono;
            this.impuestos = impuestos;
            this.servicios = servicios;
            this.deudas = deudas;
            this.ddjj = ddjj;
            this.cbus = cbus;
            this.empleadores = empleadores;
            this.mensajes = mensajes;
            for (DeclaredCbu c : cbus) historicoCbu.add(new CbuEvent(c.cbu, "ALTA", c.fecha, c.tipos));
        }

        String nombreCompleto() {
            return nombre + " " + apellido;
        }
    }

    /** Tax names by id, as the portal and the due-date calendar name them. */
    static final Map<Long, String> IMPUESTOS = Map.of(
            20L, "Monotributo", 21L, "Monotributo autónomo", 24L, "Monotributo obra social",
            30L, "IVA", 11L, "Ganancias personas humanas", 180L, "Bienes personales", 301L, "Empleador - aportes SS");

    static final Map<String, String> BANCOS = Map.of("011", "Banco de la Nación Argentina", "014", "Banco de la Provincia de Buenos Aires",
            "007", "Banco de Galicia y Buenos Aires", "072", "Banco Santander Argentina", "285", "Banco Macro");

    /** CBU kinds a taxpayer can declare an account for (id, description, still in force). */
    static final List<Object[]> TIPOS_CBU = List.of(
            new Object[]{1L, "Devoluciones y reintegros de impuestos", true},
            new Object[]{2L, "Cobro de beneficios y programas", true},
            new Object[]{3L, "Acreditación de planes sociales", false},
            new Object[]{4L, "Cobro de facturas a organismos públicos", true});

    static final List<Account> ACCOUNTS = List.of(
            new Account("0110123800045678901235", 20245678917L, "ARS", true),
            new Account("0140045800098765432103", 20245678917L, "ARS", true),
            new Account("0070321300011122233342", 27301234568L, "ARS", true),
            new Account("0720087800055566677786", 27301234568L, "USD", true),
            new Account("2850012600033344455564", 20359876549L, "ARS", false));

    static final List<Taxpayer> TAXPAYERS = List.of(
            new Taxpayer(20245678917L, "Juan Carlos", "Pérez", "24567891", "M", "Clave2024", 3,
                    "juan.perez@correo.example", "1145678901", "Av. Belgrano", 1234, "Ciudad Autónoma de Buenos Aires", "C1092AAO",
                    27L, new Monotributo("D", 12500.50, 21870.00, 19250.00), List.of(20L, 21L, 24L),
                    new ArrayList<>(List.of("e-ventanilla", "admin_mono", "registracioncbu", "setidj", "mcmp", "nfact", "pvel",
                            "cuenta_corriente_contrib", "factusim", "denuncias", "altaya")),
                    List.of(new Debt(20, "Monotributo impositivo", 19, "Obligación mensual", "Monotributo", 2, 12500.50),
                            new Debt(21, "Monotributo autónomo", 19, "Obligación mensual", "Monotributo", 2, 21870.00),
                            new Debt(24, "Monotributo obra social", 19, "Obligación mensual", "Monotributo", 1, 19250.00)),
                    List.of(),
                    new ArrayList<>(List.of(new DeclaredCbu("0110123800045678901235", new ArrayList<>(List.of(1L, 2L)), 1704103200L))),
                    List.of(),
                    new ArrayList<>(List.of(
                            new Message(900101, 71, 1, "Intimación de pago - Monotributo",
                                    "Se le informa que registra obligaciones de Monotributo impagas. Regularice su situación dentro de los 15 días.",
                                    3, false, false, List.of(new Attachment(1, "intimacion.pdf", Dfe.pdf("Intimación de pago - Monotributo")),
                                            new Attachment(2, "detalle-deuda.txt", Dfe.text("Detalle de la deuda de Monotributo\nPeríodos impagos: 2")))),
                            new Message(900102, 72, 2, "Recordatorio de vencimiento", "Le recordamos que el día 20 vence la cuota mensual del Monotributo.",
                                    20, false, true, List.of()),
                            new Message(900103, 73, 1, "Constancia de recategorización",
                                    "Adjuntamos la constancia de su recategorización en la categoría D.", 40, true, false,
                                    List.of(new Attachment(3, "constancia.pdf", Dfe.pdf("Constancia de recategorizacion - Categoria D"))))))),
            new Taxpayer(27301234568L, "María Laura", "Gómez", "30123456", "F", "Maria.2024", 2,
                    "maria.gomez@correo.example", "1152345678", "Calle 7", 850, "La Plata", "B1900TFM",
                    4L, null, List.of(11L, 180L),
                    new ArrayList<>(List.of("e-ventanilla", "registracioncbu", "siap_web_f762", "siap_web_gph", "radig", "mis_retenciones",
                            "setidj", "denuncias")),
                    List.of(),
                    List.of(new Ddjj(11, "Ganancias personas humanas", "Presentá la declaración jurada con el servicio Ganancias personas humanas.",
                                    List.of(new Presentation(2024, 771001, "12/06/2025", 0, 845000.00, 0, 12500.00),
                                            new Presentation(2025, 0, null, 0, 0, 0, 0))),
                            new Ddjj(180, "Bienes personales", "Presentá la declaración jurada con el servicio Bienes personales.",
                                    List.of(new Presentation(2024, 772001, "14/06/2025", 1, 215400.00, 3400.00, 0)))),
                    new ArrayList<>(List.of(new DeclaredCbu("0070321300011122233342", new ArrayList<>(List.of(1L)), 1711940400L))),
                    List.of(new Employer(30712345671L, "Comercial del Plata S.A.", 1250000.00),
                            new Employer(30709876542L, "Servicios Andinos S.R.L.", 480000.00)),
                    new ArrayList<>(List.of(new Message(900201, 74, 2, "Retenciones informadas",
                            "Su empleador informó retenciones de Ganancias del período anterior.", 10, false, true, List.of())))),
            new Taxpayer(20359876549L, "Carlos Alberto", "Díaz", "35987654", "M", null, 0,
                    "carlos.diaz@correo.example", "3514567890", "Bv. San Juan", 455, "Córdoba", "X5000ATE",
                    30L, null, List.of(), new ArrayList<>(List.of("e-ventanilla")), List.of(), List.of(),
                    new ArrayList<>(), List.of(), new ArrayList<>()),
            new Taxpayer(27283456787L, "Ana María", "Sosa", "28345678", "F", "Ana.2024", 2,
                    "ana.sosa@correo.example", null, "San Martín", 1020, "Mendoza", "M5500GAA",
                    30L, null, List.of(), new ArrayList<>(List.of("e-ventanilla")), List.of(), List.of(),
                    new ArrayList<>(), List.of(new Employer(30711122233L, "Bodegas del Oeste S.A.", 910000.00)), new ArrayList<>()));

    static final Map<Long, String[]> DEPENDENCIAS = Map.of(
            27L, new String[]{"Agencia N° 27", "Av. de Mayo 1317", "Ciudad Autónoma de Buenos Aires", "-34.6090", "-58.3870"},
            4L, new String[]{"Agencia La Plata", "Calle 45 N° 810", "La Plata", "-34.9170", "-57.9540"},
            30L, new String[]{"Agencia Córdoba", "Av. Colón 150", "Córdoba", "-31.4130", "-64.1880"});

    // ---- lookups ----

    static Taxpayer byCuit(long cuit) {
        for (Taxpayer t : TAXPAYERS) if (t.cuit == cuit) return t;
        return null;
    }

    static Taxpayer byDni(String dni) {
        for (Taxpayer t : TAXPAYERS) if (t.dni.equals(dni)) return t;
        return null;
    }

    static Account account(String cbu) {
        for (Account a : ACCOUNTS) if (a.cbu.equals(cbu)) return a;
        return null;
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static long epochMs(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** A CBU is 22 digits in two blocks, each closed by its check digit. */
    static boolean validCbu(String cbu) {
        if (cbu == null || !cbu.matches("\\d{22}")) return false;
        int[] w = {7, 1, 3, 9, 7, 1, 3, 9, 7, 1, 3, 9, 7, 1, 3};
        int s1 = 0, s2 = 0;
        for (int i = 0; i < 7; i++) s1 += (cbu.charAt(i) - '0') * w[i];
        for (int i = 0; i < 13; i++) s2 += (cbu.charAt(8 + i) - '0') * w[i + 2];
        return (10 - s1 % 10) % 10 == cbu.charAt(7) - '0' && (10 - s2 % 10) % 10 == cbu.charAt(21) - '0';
    }

    // ---- due-date calendar: the day of each obligation per CUIT ending, this month and next ----

    record Schedule(int id, long idImpuesto, long idConcepto, String titulo, String detalle, int baseDay, boolean byEnding) {}

    static final List<Schedule> SCHEDULES = List.of(
            new Schedule(1, 30, 19, "IVA", "Declaración jurada y pago mensual", 18, true),
            new Schedule(2, 301, 19, "Empleadores", "Declaración jurada F.931 y pago de aportes", 9, true),
            new Schedule(3, 20, 19, "Monotributo", "Pago mensual de la cuota", 20, false),
            new Schedule(4, 11, 23, "Ganancias personas humanas", "Anticipo", 13, true),
            new Schedule(5, 180, 23, "Bienes personales", "Anticipo", 13, true));

    /** Due date of a schedule in the month of {@code month} for a CUIT ending in {@code ending}, moved off weekends. */
    static LocalDate dueDate(Schedule s, LocalDate month, int ending) {
        LocalDate d = month.withDayOfMonth(s.baseDay + (s.byEnding ? ending / 2 : 0));
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.plusDays(1);
        return d;
    }

    // ---- sessions, service tickets ----

    record Session(long cuit, String service, long expires) {
        boolean valid() {
            return System.currentTimeMillis() < expires;
        }
    }

    /** Portal sessions (sign-in cookie), service sessions (sign-on cookies) and DFE sessions, by cookie value. */
    static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

    static final String PORTAL_COOKIE = "SESION_CF";
    static final long SESSION_MS = 60 * 60 * 1000L;

    static String openSession(long cuit, String service) {
        String token = HexFormat.of().formatHex(randomBytes(20));
        SESSIONS.put(token, new Session(cuit, service, System.currentTimeMillis() + SESSION_MS));
        return token;
    }

    /** The taxpayer whose session for {@code service} the cookie holds, or null when unknown or expired. */
    static Taxpayer session(String cookieValue, String service) {
        Session s = cookieValue == null ? null : SESSIONS.get(cookieValue);
        if (s == null || !s.valid() || !s.service.equals(service)) return null;
        return byCuit(s.cuit);
    }

    /** A service ticket: token = Base64(JSON with cuit, service and expiry), sign = HMAC-SHA256 of the token. */
    static String[] ticket(long cuit, String service) {
        String json = StandInServer.Json.write(StandInServer.obj("cuit", cuit, "servicio", service,
                "vence", System.currentTimeMillis() + 10 * 60 * 1000L));
        String token = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return new String[]{token, sign(token)};
    }

    /** The taxpayer a valid, unexpired ticket for {@code service} names, or null. */
    static Taxpayer checkTicket(String token, String sign, String service) {
        if (token == null || sign == null || !sign.equals(sign(token))) return null;
        Map<String, Object> t = StandInServer.Json.readObject(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8));
        if (!service.equals(t.get("servicio")) || (Long) t.get("vence") < System.currentTimeMillis()) return null;
        return byCuit((Long) t.get("cuit"));
    }

    private static String sign(String token) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TICKET_KEY, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(token.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private Data() {
    }
}
