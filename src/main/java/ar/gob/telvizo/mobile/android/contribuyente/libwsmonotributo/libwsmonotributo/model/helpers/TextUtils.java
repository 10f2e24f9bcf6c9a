/*
 * String helpers for display and search. They capitalize words, format and check 11-digit CUIT
 * strings, and reduce text to plain ASCII letters for queries. toQueryString builds on
 * flattenToAscii, and DateUtils uses toCamelCase.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.helpers;

import java.text.Normalizer;

public class TextUtils {

    /**
     * Returns space-separated title case: each space-delimited word gets an uppercase first letter
     * and a lowercase rest. For example, '  HOLA  mundo ' becomes 'Hola  Mundo', keeping the
     * double space because split yields an empty part there.
     */
    public static String toCamelCase(String s) {

        if (s == null) {
            return "";
        }
        if (s.trim().isEmpty()) {
            return "";
        }
        try {
            String[] parts = s.trim().split(" ");
            StringBuilder camelCaseString = new StringBuilder();
            if (parts[0].length() > 0) {
                camelCaseString.append(Character.toUpperCase(parts[0].charAt(0)));
                if (parts[0].length() > 1) {
                    camelCaseString.append(parts[0].subSequence(1, parts[0].length())
                            .toString().toLowerCase());
                }
                for (int i = 1; i < parts.length; i++) {
                    camelCaseString.append(" ");
                    if (parts[i].length() > 0) {
                        camelCaseString.append(Character.toUpperCase(parts[i].charAt(0)));
                        if (parts[i].length() > 1) {
                            camelCaseString.append(parts[i].subSequence(1, parts[i].length())
                                    .toString().toLowerCase());
                        }
                    }
                }
            }
            return camelCaseString.toString().trim();
        } catch (Exception e) {
            return s.trim();
        }
    }

    /**
     * Inserts hyphens after the 2nd and 10th characters, so 20123456786 becomes 20-12345678-6; any
     * other length is returned as is, and null throws.
     */
    public static String formatCUIT(String cuit) {
        if (cuit.length() == 11) {
            return cuit.substring(0, 2) + "-" + cuit.substring(2, 10) + "-" + cuit.substring(10);
        }
        return cuit;
    }

    /**
     * Checks the mod-11 check digit, weighting the first ten digits 5,4,3,2,7,6,5,4,3,2. For
     * 20123456786 the sum is 148, and 148 % 11 = 5; then 11 - 5 = 6 matches the last digit, so it
     * passes. Characters are not checked to be digits.
     */
    public static boolean verifyCUIT(String cuit) {
        if (cuit == null)
            return false;
        cuit = cuit.replace("-", "");
        if (cuit.length() != 11)
            return false;

        int[] mults = {5, 4, 3, 2, 7, 6, 5, 4, 3, 2};
        int total = 0;
        for (int i = 0; i < mults.length; i++) {
            total += (cuit.charAt(i) - '0') * mults[i];
        }
        int mod11 = total % 11;
        // A remainder of 0 expects 0, a remainder of 1 expects 9, and anything else expects 11
        // minus the remainder.
        int result = mod11 == 0 ? 0 : mod11 == 1 ? 9 : 11 - mod11;
        return result == cuit.charAt(10) - '0';
    }


    /**
     * Android's TextUtils is named in full because this class has the same simple name. Null or
     * empty input is returned unchanged; otherwise only the first character is uppercased and the
     * rest lowercased.
     */
    public static String toProperCase(String s) {
        return android.text.TextUtils.isEmpty(s) ?
                s : s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /**
     * Lowercases, strips accents, then removes everything but ASCII letters and spaces, so 'Café
     * 123!' gives 'cafe'; null gives an empty string.
     */
    public static String toQueryString(String s) {

        String newText = "";

        if (s == null) {
            return newText;
        }

        s = s.toLowerCase();
        return flattenToAscii(s).replaceAll("[^a-zA-Z ]", "").trim();
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, so ñ becomes n;
     * characters above 0x7F with no ASCII base are dropped entirely.
     */
    public static String flattenToAscii(String string) {
        char[] out = new char[string.length()];
        String norm = Normalizer.normalize(string, Normalizer.Form.NFD);
        int j = 0;
        for (int i = 0, n = norm.length(); i < n; ++i) {
            char c = norm.charAt(i);
            // Keep only ASCII characters, dropping the decomposed diacritical marks.
            if (c <= '\u007f') {
                out[j] = c;
                ++j;
            }
        }
        // Only the first j slots hold kept characters.
        return new String(out, 0, j);
    }
}
