package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

public class ServicesURL {

    /**
     * Devuelve la url de los vencimientos genéricos para la cuit
     *
     * @param context  The current context used to load the strings that represents the URL of the services
     * @return String con la URL del servicio
     */
    public static String getVencimientosDelMesURL(Context context) {
        return context.getString(R.string.home_vencimientos_mes_url);
    }

    /**
     * Devuelve la url de las denuncias por CUIT y mail del entorno guardado
     */
    public static String getDenunciaCUITMailURL(Context context) {
        return Environment.getInstance(context).getDenunciasCuitURL();
    }

}
