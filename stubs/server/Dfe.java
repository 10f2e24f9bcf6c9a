// Stand-in for the tax agency's remote services: the e-box (DFE) API at dfe_base_url. Its login
// takes the ticket of the "e-ventanilla" service and sets the DFE session cookie; the other calls
// answer for that session's taxpayer (metadata, communications, attachments, events). Reading a
// communication marks it read. A request the session may not serve (another CUIT, bad dates, no such
// message or attachment) is answered 200 with "_x-app-error", which is where the client reads it.
// Also makes the small PDF and text files the services hand out.
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

/**
 * handle checks the DFE cookie against Data's sessions. It then serves api/v1/metadata or
 * api/v1/communications[/id[/eventos|/attachmentId]] while holding the taxpayer's lock, so reading
 * a message and marking it read happen together, in turn with other code that locks the same
 * taxpayer. The list takes both dates inclusively, putting them in order itself, and gives each
 * message state 1 when unread or 2 when read, with a due date sixty days after publication, all as
 * epoch milliseconds; the detail gives those times as ISO text in Data.ZONE. An attachment is
 * described by its MD5 and size and served as PDF or plain text according to its file extension,
 * as a download unless disposition=inline is asked for. pdf removes accents and any character
 * outside printable ASCII or newline, then builds a one-page PDF 1.4, recording each object's byte
 * offset for the cross-reference table as it appends the object.
 */
final class Dfe {

    static final String COOKIE = "DFE_SESION";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Publishing systems (the messages' sistemaPublicador) and how the e-box classifies them. */
    private static final Object[][] SISTEMAS = {{71L, "Cobranzas", 1L}, {72L, "Vencimientos", 2L}, {73L, "Monotributo", 1L}, {74L, "Ganancias", 2L}};

    static StandInServer.Res handle(StandInServer.Req req, String path) {
        if (path.equals("login")) return login(req);
        Data.Taxpayer t = Data.session(req.cookies.get(COOKIE), "e-ventanilla");
        if (t == null) return appError(401, "La sesión expiró. Volvé a ingresar al domicilio fiscal electrónico.");
        String[] s = path.split("/");
        if (s.length < 3 || !s[0].equals("api") || !s[1].equals("v1")) return appError(404, "Recurso inexistente.");
        synchronized (t) {
            if (s.length == 3 && s[2].equals("metadata")) return StandInServer.Res.jsonNoCharset(200, metadata(t));
            if (!s[2].equals("communications")) return appError(404, "Recurso inexistente.");
            String cuit = req.query.get("cuit");
            if (cuit != null && !cuit.equals(String.valueOf(t.cuit))) return appError(200, "El CUIT no corresponde a la sesión.");
            if (s.length == 3) return list(t, req.query.get("fechaPublicacionSince"), req.query.get("fechaPublicacionTo"));
            Data.Message m = t.mensajes.stream().filter(x -> String.valueOf(x.id).equals(s[3])).findFirst().orElse(null);
            if (m == null) return appError(200, "La comunicación no existe.");
            if (s.length == 4) {
                if (m.leido == null) m.leido = System.currentTimeMillis();
                return StandInServer.Res.jsonNoCharset(200, StandInServer.obj("comunicacion", detail(t, m)));
            }
            if (s[4].equals("eventos")) return StandInServer.Res.jsonNoCharset(200, StandInServer.obj("eventos", events(t, m)));
            for (Data.Attachment a : m.adjuntos) {
                if (String.valueOf(a.id()).equals(s[4])) {
                    String disposition = "inline".equals(req.query.get("disposition")) ? "inline" : "attachment";
                    return StandInServer.Res.bytes(200, a.filename().endsWith(".pdf") ? "application/pdf" : "text/plain", a.content())
                            .header("Content-Disposition", disposition + "; filename=\"" + a.filename() + "\"");
                }
            }
            return appError(200, "El adjunto no existe.");
        }
    }

    /** POST login: token and sign of an "e-ventanilla" ticket; answers with the DFE session cookie. */
    private static StandInServer.Res login(StandInServer.Req req) {
        Data.Taxpayer t = req.method.equals("POST") ? Data.checkTicket(req.form("token"), req.form("sign"), "e-ventanilla") : null;
        if (t == null) return appError(401, "El ticket de acceso es inválido o está vencido.");
        return StandInServer.Res.jsonNoCharset(200, StandInServer.obj("cuit", t.cuit))
                .header("Set-Cookie", COOKIE + "=" + Data.openSession(t.cuit, "e-ventanilla") + "; Path=/dfe; Secure");
    }

    private static StandInServer.Res appError(int status, String message) {
        return StandInServer.Res.jsonNoCharset(status, StandInServer.obj("_x-app-error", StandInServer.obj("message", message)));
    }

    private static Map<String, Object> metadata(Data.Taxpayer t) {
        List<Object> sistemas = new ArrayList<>(), clasificacionesTT = new ArrayList<>();
        for (Object[] s : SISTEMAS) {
            sistemas.add(StandInServer.obj("sistema", s[0], "sistemaDesc", s[1]));
            clasificacionesTT.add(StandInServer.obj("tipo", s[2], "tema", s[0], "clasificacion", s[2]));
        }
        return StandInServer.obj(
                "userInfo", StandInServer.obj("cuit", t.cuit, "entidades", StandInServer.list(StandInServer.obj("cuit", t.cuit))),
                "personas", StandInServer.list(StandInServer.obj("dependencia", t.dependencia)),
                "sistemas", sistemas,
                "previewSupportedFiletypes", StandInServer.list("pdf", "txt", "jpg", "png", "html"),
                "redirectURL", StandInServer.BASE + "/web/domicilio-fiscal-electronico",
                "helpURL", StandInServer.BASE + "/web/ayuda-domicilio-fiscal-electronico",
                "applicationVersion", "stand-in",
                "tiposSuscripcion", StandInServer.list(StandInServer.obj("id", 1L, "descripcion", "Notificación"),
                        StandInServer.obj("id", 2L, "descripcion", "Comunicación informativa")),
                "tiposEmail", StandInServer.list(StandInServer.obj("id", 1L, "descripcion", "Personal")),
                "clasificacionesTT", clasificacionesTT,
                "clasificaciones", StandInServer.list(StandInServer.obj("id", 1L, "descripcion", "Notificaciones"),
                        StandInServer.obj("id", 2L, "descripcion", "Avisos")),
                "dfe", StandInServer.obj("adherido", true, "tieneCorreoDeContacto", t.email != null, "tieneTelefonoDeContacto", t.telefono != null));
    }

    /** The communications published between the two dates (yyyy-MM-dd, in either order). */
    private static StandInServer.Res list(Data.Taxpayer t, String since, String to) {
        LocalDate a, b;
        try {
            a = LocalDate.parse(since);
            b = LocalDate.parse(to);
        } catch (Exception e) {
            return appError(200, "Las fechas de publicación deben tener el formato aaaa-mm-dd.");
        }
        long from = Data.epochMs(a.isBefore(b) ? a : b), until = Data.epochMs((a.isBefore(b) ? b : a).plusDays(1));
        List<Object> list = new ArrayList<>();
        for (Data.Message m : t.mensajes) {
            if (m.published() < from || m.published() >= until) continue;
            list.add(StandInServer.obj("idComunicacion", m.id, "cuitDestinatario", t.cuit, "organismo", 1L,
                    "organismoDesc", "Agencia tributaria", "fechaPublicacion", m.published(), "fechaVencimiento", expiry(m),
                    "sistemaPublicador", m.sistema, "estado", m.leido == null ? 1L : 2L, "prioridad", m.oficio ? 1L : 2L,
                    "tieneAdjunto", !m.adjuntos.isEmpty(), "oficio", m.oficio, "fechaNotificacion", m.leido, "tipo", m.tipo));
        }
        return StandInServer.Res.jsonNoCharset(200, StandInServer.obj("paginacion",
                StandInServer.obj("pagina", 1L, "totalResultados", (long) list.size()), "comunicaciones", list));
    }

    private static long expiry(Data.Message m) {
        return m.published() + 60L * 24 * 60 * 60 * 1000;
    }

    private static String iso(Long epochMs) {
        return epochMs == null ? null : ISO.format(Instant.ofEpochMilli(epochMs).atZone(Data.ZONE));
    }

    private static Map<String, Object> detail(Data.Taxpayer t, Data.Message m) {
        List<Object> adjuntos = new ArrayList<>();
        for (Data.Attachment a : m.adjuntos) {
            adjuntos.add(StandInServer.obj("adjunto", StandInServer.obj("idArchivo", a.id(), "filename", a.filename(),
                    "compressed", false, "signed", false, "encrypted", false, "processed", true, "public", false,
                    "md5", md5(a.content()), "contentSize", (long) a.content().length)));
        }
        String sistema = "";
        for (Object[] s : SISTEMAS) if (s[0].equals(m.sistema)) sistema = (String) s[1];
        return StandInServer.obj("idComunicacion", m.id, "cuitDestinatario", t.cuit, "organismo", 1L,
                "fechaPublicacion", iso(m.published()), "fechaVencimiento", iso(expiry(m)), "sistemaPublicador", m.sistema,
                "sistemaPublicadorDesc", sistema, "estado", m.leido == null ? 1L : 2L, "estadoDesc", m.leido == null ? "No leída" : "Leída",
                "prioridad", m.oficio ? 1L : 2L, "prioridadDesc", m.oficio ? "Alta" : "Normal", "tieneAdjunto", !m.adjuntos.isEmpty(),
                "mensaje", StandInServer.esc(m.asunto) + "\n\n" + StandInServer.esc(m.texto), "tiempoDeVida", 60L,
                "fechaNotificacion", iso(m.leido), "adjuntos", adjuntos, "oficio", m.oficio, "tipo", m.tipo);
    }

    /** Publication, and reading once the taxpayer opened it. */
    private static List<Object> events(Data.Taxpayer t, Data.Message m) {
        List<Object> events = StandInServer.list(StandInServer.obj("fechaIngreso", m.published(), "id", m.id * 10 + 1,
                "usuarioCuit", t.cuit, "tipoEvento", StandInServer.obj("id", 1L, "descripcion", "Publicación")));
        if (m.leido != null) {
            events.add(StandInServer.obj("fechaIngreso", m.leido, "id", m.id * 10 + 2, "usuarioCuit", t.cuit,
                    "tipoEvento", StandInServer.obj("id", 2L, "descripcion", "Lectura")));
        }
        return events;
    }

    private static String md5(byte[] content) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(content));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] text(String content) {
        return content.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A one-page PDF (Helvetica, one line per text line), written by hand with its cross-reference table. */
    static byte[] pdf(String text) {
        String ascii = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E\\n]", "");
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 72 770 Td 18 TL");
        for (String line : ascii.split("\n")) {
            content.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        content.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private Dfe() {
    }
}
