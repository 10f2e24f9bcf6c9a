/*
 * Static string helpers used by the barcode parser on each field: one capitalizes each word for
 * names, the other strips whitespace from codes and dates.
 */
package ar.gob.telvizo.mobile.android.library.dnidigital.Helper;

public class TextUtils {
    /**
     * Splits on single spaces, so runs of spaces remain as empty parts: "ab  CD" gives "Ab  Cd".
     * Null or blank input gives "", never null.
     */
    public static String toCamelCase(String s){
        if (s == null) return "";
        if (s.trim().isEmpty()) return "";
        String[] parts = s.trim().split(" ");
        StringBuilder camelCaseString = new StringBuilder();
        if (parts[0].length() > 0) {
            camelCaseString.append(Character.toUpperCase(parts[0].charAt(0)));
            if (parts[0].length() > 1)
                camelCaseString.append(parts[0].subSequence(1, parts[0].length()).toString().toLowerCase());

            for (int i = 1; i < parts.length; i++) {
                camelCaseString.append(" ");
                if (parts[i].length() > 0) {
                    camelCaseString.append(Character.toUpperCase(parts[i].charAt(0)));
                    if (parts[i].length() > 1)
                        camelCaseString.append(parts[i].subSequence(1, parts[i].length()).toString().toLowerCase());
                }
            }
        }
        return camelCaseString.toString().trim();
    }

    public static String removeWhiteSpaces(String s)
    {
        // Unlike toCamelCase, null passes through as null.
        if (s == null) return null;

        return s.replaceAll("\\s", "")
                .replaceAll(" ", "")
                .replaceAll("\\t", "")
                .replaceAll("\\n", "");
    }
}
