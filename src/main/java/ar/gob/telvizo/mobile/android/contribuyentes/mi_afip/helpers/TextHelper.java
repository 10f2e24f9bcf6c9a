package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formatos de texto de las pantallas. toCamelCase y formatCUIT vienen de TextUtils.
 */
public class TextHelper extends TextUtils {

    private static final String[] MESES = {"Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};
    private static final String[] MESES_COMPLETOS = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
            "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};

    /**
     * Importe con punto de miles y coma decimal, siempre con dos decimales: 12345.6 da "12.345,60".
     */
    public static String formatDecimalString(double value) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
        dfs.setDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        DecimalFormat formatter = new DecimalFormat("#,##0.00", dfs);
        return formatter.format(value);
    }

    /**
     * Igual que formatDecimalString(double) para un importe en texto ("12345.6"). Un texto que no es
     * un numero se devuelve como esta; null da "".
     */
    public static String formatDecimalString(String value) {
        if (value == null) {
            return "";
        }
        try {
            return formatDecimalString(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Mes abreviado en español para un mes de Calendar (enero es 0): 11 da "Dic".
     */
    public static String getMonthString(int mes) {
        return MESES[mes];
    }

    /**
     * Numero de dos cifras como minimo: 5 da "05".
     */
    public static String formatDateNumbers(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    /**
     * Extension del nombre de archivo en minusculas, sin el punto: "Acta.PDF" da "pdf". Sin punto
     * da "".
     */
    public static String getExtension(String filename) {
        if (filename == null || filename.lastIndexOf('.') < 0) {
            return "";
        }
        return filename.substring(filename.lastIndexOf('.') + 1).toLowerCase(Locale.US);
    }

    /**
     * Fecha ISO (yyyy-MM-dd, con o sin hora) como dd/MM/yyyy: "2024-03-15T10:20:00" da
     * "15/03/2024". Otro texto se devuelve como esta.
     */
    public static String formatDate(String fecha) {
        if (fecha == null || !fecha.matches("^\\d{4}-\\d{2}-\\d{2}.*")) {
            return fecha;
        }
        return fecha.substring(8, 10) + "/" + fecha.substring(5, 7) + "/" + fecha.substring(0, 4);
    }

    /**
     * Periodo yyyyMM (o yyyy-MM) como MM/yyyy: "202403" da "03/2024". Otro texto se devuelve como
     * esta.
     */
    public static String formatDateString(String periodo) {
        String digits = periodoDigits(periodo);
        if (digits == null) {
            return periodo;
        }
        return digits.substring(4, 6) + "/" + digits.substring(0, 4);
    }

    /**
     * Periodo yyyyMM (o yyyy-MM) como mes y año: "202403" da "Marzo 2024". Otro texto se devuelve
     * como esta.
     */
    public static String formatMonotributoDate(String periodo) {
        String digits = periodoDigits(periodo);
        if (digits == null) {
            return periodo;
        }
        return MESES_COMPLETOS[Integer.parseInt(digits.substring(4, 6)) - 1] + " " + digits.substring(0, 4);
    }

    /**
     * yyyyMM de un periodo, o null si no lo es.
     */
    private static String periodoDigits(String periodo) {
        if (periodo == null) {
            return null;
        }
        String digits = periodo.replace("-", "");
        if (!digits.matches("^\\d{6}$") || Integer.parseInt(digits.substring(4, 6)) < 1
                || Integer.parseInt(digits.substring(4, 6)) > 12) {
            return null;
        }
        return digits;
    }
}
