package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.helpers;

import android.util.Patterns;

public class EMailUtils {

    /**
     * true si el texto tiene forma de dirección de correo (usuario@dominio.tld).
     */
    public static boolean isValid(String mail) {
        return mail != null && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }
}
