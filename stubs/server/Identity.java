// Stand-in for the tax agency's remote services: the identity API at mi_afip_v2_base_url (captcha,
// national ID check, gesture parameters, selfie check and the fiscal key). The key handshake is
// done for real: ECDH on P-256 with the app's public key, then AES-CBC with key = secret[0..16)
// and IV = secret[16..32); bodies travel as {"body": base64} both ways, each answer starts with
// 7 characters the app drops, and the session token goes in the Authorization header.
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * handshake opens a Flow stored in FLOWS under its random token, and every other call must bring
 * that token and a numeric dts header; it is then handled under that flow's lock. The steps build
 * on each other in order. A correct answer to the five-digit captcha allows the DNI check. That
 * check needs a matching gender, when one is sent, and the procedure number listed in
 * LATEST_COPIES, and it sets the person. The selfie check needs the same DNI and at least one
 * selfie with a non-empty imageType and a non-empty base64 file. Only after it does cf report the
 * level, or create (POST, no key yet) or reset (PUT, key exists) a key of at least eight
 * characters, which raises the level to at least 3. Each encrypted answer starts with the flow's
 * seven-digit answer counter, and the gesture list is either one named gesture or three in a row
 * starting at the DNI modulo five.
 */
final class Identity {

    /** One validation in progress: what the taxpayer has proven so far. */
    static final class Flow {
        final String token = HexFormat.of().formatHex(Data.randomBytes(20));
        final byte[] secret;
        final long expires = System.currentTimeMillis() + Data.SESSION_MS;
        int answers;
        String captcha;
        boolean captchaSolved, biometricsChecked;
        Data.Taxpayer persona;

        Flow(byte[] secret) {
            this.secret = secret;
        }
    }

    static final Map<String, Flow> FLOWS = new ConcurrentHashMap<>();
    /** RENAPER's latest copy of each person's DNI, by its procedure number (tramite). */
    static final Map<String, String> LATEST_COPIES = Map.of("24567891", "00498765432", "30123456", "00487654321",
            "35987654", "00512345678", "28345678", "00465432198");
    static final List<String> GESTURES = List.of("blinkLeft", "smile", "nodRight", "blinkRight", "nodLeft");
    private static final Object[][] GESTURE_PARAMS = {{"closedeyethreshold", 20}, {"facesizethreshold", 30},
            {"gesturedetectioninterval", 10}, {"maximumfacesize", 90}, {"maximumheadeulerangleychange", 15},
            {"minimumfacesize", 30}, {"nodleftthreshold", 25}, {"nodrightthreshold", 25}, {"smileprobability", 70},
            {"openedeyethreshold", 80}};
    private static final int[][] SEGMENTS = {{0, 0, 1, 0}, {1, 0, 1, 1}, {1, 1, 1, 2}, {0, 2, 1, 2}, {0, 1, 0, 2}, {0, 0, 0, 1}, {0, 1, 1, 1}};
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static StandInServer.Res handle(StandInServer.Req req, String path) throws Exception {
        while (path.startsWith("v2/")) path = path.substring(3);
        if (path.equals("handshake")) return handshake(req);
        Flow f = FLOWS.get(String.valueOf(req.header("Authorization")));
        if (f == null || f.expires < System.currentTimeMillis()) {
            return plain(401, StandInServer.obj("description", "La validación expiró. Volvé a empezar."), null);
        }
        if (req.header("dts") == null || !req.header("dts").matches("\\d+")) {
            return plain(400, StandInServer.obj("description", "Falta la marca de tiempo del dispositivo (dts)."), null);
        }
        synchronized (f) {
            switch (req.method + " " + path) {
                case "POST captcha": {
                    StringBuilder code = new StringBuilder();
                    for (int i = 0; i < 5; i++) code.append(Data.RANDOM.nextInt(10));
                    f.captcha = code.toString();
                    f.captchaSolved = false;
                    return encrypted(f, StandInServer.obj("image", Base64.getEncoder().encodeToString(captchaPng(f.captcha))));
                }
                case "PUT captcha": {
                    boolean solved = f.captcha != null && f.captcha.equals(String.valueOf(decrypt(f, req).get("solution")).trim());
                    f.captcha = null; // one answer per image
                    f.captchaSolved = solved;
                    return encrypted(f, StandInServer.obj("solved", solved));
                }
                case "POST renaper/dni": {
                    if (!f.captchaSolved) return plain(403, StandInServer.obj("description", "Resolvé el captcha antes de validar tu DNI."), f);
                    Map<String, Object> body = decrypt(f, req);
                    Data.Taxpayer t = Data.byDni(String.valueOf(body.get("dni")));
                    if (t != null && body.get("genero") != null && !t.genero.equalsIgnoreCase(String.valueOf(body.get("genero")))) t = null;
                    f.persona = t;
                    if (t != null && !String.valueOf(body.get("tramite")).equals(LATEST_COPIES.get(t.dni))) {
                        f.persona = null; // an earlier copy: RENAPER's error, with where to go (plain, as the client reads it)
                        return plain(200, StandInServer.obj("error", StandInServer.obj("link", "https://www.tax-agency.example/turnos",
                                "title", "Solicitá un turno", "message", "El DNI que escaneaste no es tu último ejemplar.")), f);
                    }
                    return encrypted(f, StandInServer.obj("validated", t != null, "persona", t == null ? StandInServer.obj()
                            : StandInServer.obj("cuil", String.valueOf(t.cuit), "nombre", t.nombre, "apellido", t.apellido, "genero", t.genero)));
                }
                case "GET parametros": {
                    String only = req.query.get("gesture");
                    String gestures;
                    if (only != null && GESTURES.contains(only)) {
                        gestures = only;
                    } else { // three gestures, starting at a place that depends on the person being checked
                        int start = f.persona == null ? 0 : Integer.parseInt(f.persona.dni) % GESTURES.size();
                        gestures = String.join(",", GESTURES.get(start), GESTURES.get((start + 1) % GESTURES.size()),
                                GESTURES.get((start + 2) % GESTURES.size()));
                    }
                    Map<String, Object> params = StandInServer.obj();
                    for (Object[] p : GESTURE_PARAMS) params.put((String) p[0], p[1]);
                    return encrypted(f, StandInServer.obj("GESTURES", gestures, "ANDROID", params, "IOS", params));
                }
                case "POST renaper/login": {
                    if (f.persona == null) return plain(403, StandInServer.obj("description", "Validá tu DNI antes de enviar las fotos."), f);
                    Map<String, Object> body = decrypt(f, req);
                    boolean match = f.persona.dni.equals(String.valueOf(body.get("number")))
                            && (body.get("gender") == null || f.persona.genero.equalsIgnoreCase(String.valueOf(body.get("gender"))))
                            && body.get("selfieList") instanceof List<?> selfies && !selfies.isEmpty()
                            && selfies.stream().allMatch(Identity::isImage);
                    f.biometricsChecked = match;
                    return encrypted(f, match
                            ? StandInServer.obj("code", 2003, "matchThreshold", true, "mensaje", "Validamos tu identidad.")
                            : StandInServer.obj("code", 2004, "matchThreshold", false, "mensaje", "No pudimos validar tu identidad con las fotos enviadas."));
                }
                case "GET cf":
                    return encrypted(f, f.biometricsChecked
                            ? StandInServer.obj("code", f.persona.nivel, "description", "Nivel de clave fiscal: " + f.persona.nivel)
                            : StandInServer.obj("code", -1, "description", "Primero validá tu identidad."));
                case "POST cf":
                case "PUT cf": {
                    if (!f.biometricsChecked) return encrypted(f, StandInServer.obj("code", -1, "description", "Primero validá tu identidad."));
                    Map<String, Object> body = decrypt(f, req);
                    Data.Taxpayer t = f.persona;
                    String password = String.valueOf(body.get("password"));
                    Map<String, Object> answer;
                    synchronized (t) {
                        if (!String.valueOf(t.cuit).equals(String.valueOf(body.get("cuil")))) {
                            answer = StandInServer.obj("code", -4, "description", "El CUIL no corresponde a la persona validada.");
                        } else if (req.method.equals("POST") && t.clave != null) {
                            answer = StandInServer.obj("code", -2, "description", "Ya tenés una clave fiscal; podés restablecerla.");
                        } else if (req.method.equals("PUT") && t.clave == null) {
                            answer = StandInServer.obj("code", -3, "description", "No tenés una clave fiscal para restablecer.");
                        } else if (password.length() < 8) {
                            answer = StandInServer.obj("code", -5, "description", "La clave debe tener al menos 8 caracteres.");
                        } else {
                            t.clave = password;
                            t.nivel = Math.max(t.nivel, 3);
                            answer = StandInServer.obj("code", 0, "description", "Clave fiscal de nivel " + t.nivel + " lista.");
                        }
                    }
                    return encrypted(f, answer);
                }
                default:
                    return plain(404, StandInServer.obj("description", "Recurso inexistente."), f);
            }
        }
    }

    /** POST handshake {key, process}: agrees the secret with the app's P-256 key and opens a flow (any process). */
    private static StandInServer.Res handshake(StandInServer.Req req) throws Exception {
        Map<String, Object> body = StandInServer.Json.readObject(req.bodyText());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair server = generator.generateKeyPair();
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(server.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(String.valueOf(body.get("key"))))), true);
        Flow f = new Flow(agreement.generateSecret());
        FLOWS.put(f.token, f);
        return StandInServer.Res.json(StandInServer.obj("body", Base64.getEncoder().encodeToString(server.getPublic().getEncoded()),
                "altaBlanqueoClaveFiscal", "true", "validarBiometricos", "true",
                "renaperTitleFueraLinea", "", "renaperMessageFueraLinea", "", "renaperlinkFueraLinea", ""))
                .header("Authorization", f.token);
    }

    private static StandInServer.Res plain(int status, Map<String, Object> body, Flow f) {
        StandInServer.Res res = StandInServer.Res.text(status, "application/json; charset=UTF-8", StandInServer.Json.write(body));
        return f == null ? res : res.header("Authorization", f.token);
    }

    private static StandInServer.Res encrypted(Flow f, Map<String, Object> answer) throws Exception {
        String text = String.format("%07d", ++f.answers) + StandInServer.Json.write(answer);
        String body = Base64.getEncoder().encodeToString(cipher(f, Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        return plain(200, StandInServer.obj("body", body), f);
    }

    private static Map<String, Object> decrypt(Flow f, StandInServer.Req req) throws Exception {
        String b64 = String.valueOf(StandInServer.Json.readObject(req.bodyText()).get("body"));
        byte[] plain = cipher(f, Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(b64));
        return StandInServer.Json.readObject(new String(plain, StandardCharsets.UTF_8));
    }

    private static Cipher cipher(Flow f, int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(f.secret, 0, 16, "AES"), new IvParameterSpec(Arrays.copyOfRange(f.secret, 16, 32)));
        return c;
    }

    /** A selfie entry carries its image in base64 and the gesture it shows. */
    private static boolean isImage(Object selfie) {
        if (!(selfie instanceof Map<?, ?> m) || !(m.get("file") instanceof String file)
                || !(m.get("imageType") instanceof String type) || type.isEmpty()) {
            return false;
        }
        try {
            return Base64.getDecoder().decode(file.replaceAll("\\s", "")).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The captcha digits drawn as seven-segment figures over noise lines (needs no fonts). */
    private static byte[] captchaPng(String digits) throws Exception {
        BufferedImage img = new BufferedImage(180, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 180, 60);
        g.setStroke(new BasicStroke(1));
        for (int i = 0; i < 12; i++) {
            g.setColor(new Color(150 + Data.RANDOM.nextInt(80), 150 + Data.RANDOM.nextInt(80), 150 + Data.RANDOM.nextInt(80)));
            g.drawLine(Data.RANDOM.nextInt(180), Data.RANDOM.nextInt(60), Data.RANDOM.nextInt(180), Data.RANDOM.nextInt(60));
        }
        g.setStroke(new BasicStroke(4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < digits.length(); i++) {
            int x = 16 + i * 32 + Data.RANDOM.nextInt(5), y = 10 + Data.RANDOM.nextInt(6), mask = DIGITS[digits.charAt(i) - '0'];
            g.setColor(new Color(Data.RANDOM.nextInt(90), Data.RANDOM.nextInt(90), 60 + Data.RANDOM.nextInt(100)));
            for (int s = 0; s < 7; s++) {
                int[] seg = SEGMENTS[s];
                if ((mask & (1 << s)) != 0) g.drawLine(x + seg[0] * 18, y + seg[1] * 18, x + seg[2] * 18, y + seg[3] * 18);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Identity() {
    }
}
