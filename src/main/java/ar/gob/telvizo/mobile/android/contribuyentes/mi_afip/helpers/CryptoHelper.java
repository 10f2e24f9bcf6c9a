package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash de datos del usuario que no deben salir del dispositivo en claro (por ejemplo el CUIL que
 * se usa como id de usuario en Crashlytics).
 */
public class CryptoHelper {

    private static CryptoHelper mInstance;

    private CryptoHelper() {
    }

    public static synchronized CryptoHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CryptoHelper();
        }
        return mInstance;
    }

    /**
     * SHA-256 del texto en UTF-8, en hexadecimal en minusculas (64 caracteres).
     */
    public String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Android and Java platform.
            throw new IllegalStateException(e);
        }
    }
}
