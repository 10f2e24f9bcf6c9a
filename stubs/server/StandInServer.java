// Stand-in for the tax agency's remote services (not the real back-end). One HTTPS server on
// www.tax-agency.example:443 answers for every service the app reaches: the remote configuration,
// the due-date XML, the sign-in page, the service sign-on, the portal, DFE, identity and
// monotributo APIs. Answers are computed from the request and the data set in Data.java.
// Started by stubs/start-server.sh: java StandInServer <key store> [parent pid].
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    static final String HOST = "www.tax-agency.example";
    static final String BASE = "https://" + HOST;
    /** Host the sign-in page redirects to (the app's system_host); same server, second name. */
    static final String SYSTEM_HOST = "portal.tax-agency.example";
    /** Pids of the runs (Maven) that use the server; it ends when none of them is alive. */
    static final Path PARENTS = Path.of(System.getProperty("java.io.tmpdir"), "tax-agency-stand-in");

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("address", "127.0.0.1")), 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("Stand-in serving " + BASE);
        if (args.length > 1) {
            watchParents(server, Long.parseLong(args[1]));
        }
    }

    /** Ends the server once the given pid and every pid registered later by the script are gone. */
    static void watchParents(HttpsServer server, long firstParent) throws IOException {
        Files.createDirectories(PARENTS);
        Files.write(PARENTS.resolve(String.valueOf(firstParent)), new byte[0]);
        Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(() -> {
            boolean anyAlive = false;
            try (var files = Files.list(PARENTS)) {
                for (Path p : files.toList()) {
                    boolean alive = ProcessHandle.of(Long.parseLong(p.getFileName().toString()))
                            .map(ProcessHandle::isAlive).orElse(false);
                    if (alive) anyAlive = true; else Files.deleteIfExists(p);
                }
            } catch (Exception e) {
                anyAlive = true;
            }
            if (!anyAlive) {
                server.stop(0);
                System.exit(0);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    static void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = new Req(ex);
            String p = req.path;
            if (p.equals("/appMovil/app/config.2.json")) res = PublicServices.config(req);
            else if (p.startsWith("/vencimientos/")) res = PublicServices.dueDates(req);
            else if (p.startsWith("/contribuyente/")) res = PublicServices.signIn(req);
            else if (p.startsWith("/portal/app")) res = PublicServices.landing(req);
            else if (p.startsWith("/servicios/")) res = PublicServices.serviceSignOn(req);
            else if (p.startsWith("/web/")) res = PublicServices.webPage(req);
            else if (p.startsWith("/portal/api/")) res = Portal.handle(req, p.substring("/portal/api/".length()));
            else if (p.startsWith("/dfe/")) res = Dfe.handle(req, p.substring("/dfe/".length()));
            else if (p.startsWith("/miafip/api/")) res = Identity.handle(req, p.substring("/miafip/api/".length()));
            else if (p.startsWith("/monotributo/")) res = Monotributo.handle(req, p.substring("/monotributo/".length()));
            else res = Res.text(404, "text/plain; charset=UTF-8", "No encontrado: " + p);
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.text(500, "text/plain; charset=UTF-8", "Error del servidor: " + e);
        }
        for (Map.Entry<String, List<String>> h : res.headers.entrySet()) {
            ex.getResponseHeaders().put(h.getKey(), h.getValue());
        }
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    /** The parts of a request the services read. */
    static final class Req {
        final String method, path;
        final Map<String, String> query, cookies = new LinkedHashMap<>();
        final com.sun.net.httpserver.Headers headers;
        final byte[] body;
        private Map<String, String> form;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            query = parseForm(ex.getRequestURI().getRawQuery());
            headers = ex.getRequestHeaders();
            for (String line : headers.getOrDefault("Cookie", List.of())) {
                for (String c : line.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
            body = ex.getRequestBody().readAllBytes();
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** Fields of an application/x-www-form-urlencoded body. */
        String form(String name) {
            if (form == null) form = parseForm(bodyText());
            return form.get(name);
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** An answer: status, Content-Type, extra headers and body bytes. */
    static final class Res {
        int status = 200;
        String type;
        byte[] body = new byte[0];
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        static Res bytes(int status, String type, byte[] body) {
            Res r = new Res();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }

        static Res text(int status, String type, String body) {
            return bytes(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Res json(Object value) {
            return text(200, "application/json; charset=UTF-8", Json.write(value));
        }

        /** UTF-8 JSON with no charset named: the DFE and monotributo clients re-read it as UTF-8. */
        static Res jsonNoCharset(int status, Object value) {
            return text(status, "application/json", Json.write(value));
        }

        static Res html(int status, String title, String bodyHtml) {
            return text(status, "text/html; charset=UTF-8", "<!DOCTYPE html>\n<html lang=\"es\"><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                    + "</title></head><body><h1>" + esc(title) + "</h1>" + bodyHtml + "</body></html>");
        }

        Res header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Insertion-ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** List that may hold nulls. */
    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Minimal JSON writer and reader (objects as Map, arrays as List). */
    static final class Json {
        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(sb, v);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object v) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof Map<?, ?> m) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (v instanceof Iterable<?> it) {
                sb.append('[');
                boolean first = true;
                for (Object o : it) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, o);
                }
                sb.append(']');
            } else if (v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else {
                sb.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }

        static Object read(String s) {
            int[] pos = {0};
            return value(s, pos);
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> readObject(String s) {
            Object o = read(s);
            if (!(o instanceof Map)) throw new IllegalArgumentException("Se esperaba un objeto JSON");
            return (Map<String, Object>) o;
        }

        private static Object value(String s, int[] p) {
            skip(s, p);
            char c = s.charAt(p[0]);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                p[0]++;
                skip(s, p);
                if (s.charAt(p[0]) == '}') { p[0]++; return m; }
                while (true) {
                    String k = (String) value(s, p);
                    skip(s, p);
                    p[0]++; // ':'
                    m.put(k, value(s, p));
                    skip(s, p);
                    if (s.charAt(p[0]++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                p[0]++;
                skip(s, p);
                if (s.charAt(p[0]) == ']') { p[0]++; return l; }
                while (true) {
                    l.add(value(s, p));
                    skip(s, p);
                    if (s.charAt(p[0]++) == ']') return l;
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                p[0]++;
                while ((c = s.charAt(p[0]++)) != '"') {
                    if (c == '\\') {
                        c = s.charAt(p[0]++);
                        switch (c) {
                            case 'n' -> sb.append('\n');
                            case 't' -> sb.append('\t');
                            case 'r' -> sb.append('\r');
                            case 'b' -> sb.append('\b');
                            case 'f' -> sb.append('\f');
                            case 'u' -> { sb.append((char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16)); p[0] += 4; }
                            default -> sb.append(c);
                        }
                    } else {
                        sb.append(c);
                    }
                }
                return sb.toString();
            }
            int start = p[0];
            while (p[0] < s.length() && ",}] \n\r\t".indexOf(s.charAt(p[0])) < 0) p[0]++;
            String word = s.substring(start, p[0]);
            switch (word) {
                case "true": return true;
                case "false": return false;
                case "null": return null;
                default: return word.matches("-?\\d+") ? (Object) Long.parseLong(word) : (Object) Double.parseDouble(word);
            }
        }

        private static void skip(String s, int[] p) {
            while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) p[0]++;
        }
    }
}
