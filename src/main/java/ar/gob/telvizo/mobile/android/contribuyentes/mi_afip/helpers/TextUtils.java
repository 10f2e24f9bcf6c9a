package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;

import java.text.Normalizer;

public class TextUtils {

  /**
   * Capitalizes the first letter of each space-separated word and lower-cases the rest, e.g.
   * "MARZO de 2021" gives "Marzo De 2021". Null or blank input gives "".
   */
  public static String toCamelCase(String s){
    if (s == null) {
      return "" ;
    }
    if (s.trim().isEmpty()) {
      return "";
    }
    try {
      // Splitting is on single spaces, so runs of spaces give empty parts that are kept as spaces.
      String[] parts = s.trim().split(" ");
      StringBuilder camelCaseString = new StringBuilder();
      if (parts[0].length() > 0) {
        camelCaseString.append(Character.toUpperCase(parts[0].charAt(0)));
        if (parts[0].length() > 1) {
          camelCaseString.append(
              parts[0].subSequence(1, parts[0].length()).toString().toLowerCase());
        }

        for (int i = 1; i < parts.length; i++) {
          camelCaseString.append(" ");
          if (parts[i].length() > 0) {
            camelCaseString.append(Character.toUpperCase(parts[i].charAt(0)));
            if (parts[i].length() > 1) {
              camelCaseString.append(
                  parts[i].subSequence(1, parts[i].length()).toString().toLowerCase());
            }
          }
        }
      }
      return camelCaseString.toString().trim();
    } catch (Exception e) {
      MiAFIPFirebaseService.log("toCamelCase: " + s);
      MiAFIPFirebaseService.logException(e);
      return s.trim();
    }
  }

  public static String formatCUIT(String cuit) {
    // Only 11-character input is hyphenated, e.g. "20123456786" gives "20-12345678-6". Anything
    // else is returned unchanged.
    if (cuit.length() == 11) {
      return cuit.substring(0, 2) + "-" + cuit.substring(2, 10) + "-" + cuit.substring(10);
    } else {
      return cuit;
    }
  }

  /**
   * Verifica si un cuit es válido. Se puede validar el cuit con o sin los - Si la longitud del cuit
   * no es de 13 caracteres con los guiones o 11 caracteres no se toma el cuit como válido.
   *
   * @param cuit El cuit con los guiones "-" separando los redgistros o el mismo cuit sin los
   *             guiones. De este último se valida que sean 11 caracteres
   * @return true si el cuit tiene el formato correcto y el digito verificador coincide con lo
   * esperado
   */
  public static boolean verifyCUIT(String cuit) {
    if (cuit == null) {
      return false;
    }
    // Hyphens are removed wherever they appear, so their position is not validated.
    String cuitWithoutHyphens = cuit.replace("-", "");
    int cuitCheckingLength = 11;
    if (cuitWithoutHyphens.length() != cuitCheckingLength) {
      return false;
    }
    // 11 caracteres
    int verifier = 0;
    int[] magic = { 5, 4, 3, 2, 7, 6, 5, 4, 3, 2 };// digitos numericos
    for (int verifierIndex = 0; verifierIndex < magic.length; verifierIndex++) {
      // Subtracting 48 ('0') turns each digit character into its value, which is weighted by the
      // matching position in magic.
      verifier += (((int) cuitWithoutHyphens.charAt(verifierIndex)) - 48) * magic[verifierIndex];
    }

    verifier = verifier % 11;
    // Remainder 0 gives digit 0 and remainder 1 gives 9, otherwise 11 minus the remainder. E.g.
    // for 2012345678 the weighted sum is 148, 148 % 11 = 5, so the check digit is 6.
    verifier = (verifier == 0) ? 0 : (verifier == 1) ? 9 : 11 - verifier;
    return (verifier == ((int) cuitWithoutHyphens.charAt(10)) - 48);
  }

  public static String toProperCase(String value) {
    if (android.text.TextUtils.isEmpty(value)) {
      return value;
    }
    // E.g. "hOLA mUNDO" gives "Hola mundo". Null or empty input is returned as is.
    return value.substring(0, 1).toUpperCase() + value.substring(1).toLowerCase();
  }

  /**
   * Lower-cases, strips accents, then keeps only ASCII letters and spaces, e.g. "Café Ñandú 2"
   * gives "cafe nandu".
   */
  public static String toQueryString(String s) {
    if (s == null) {
      return "";
    }
    String result = flattenToAscii(s.toLowerCase());
    result = result.replaceAll("[^a-zA-Z ]", "");
    result = result.trim();
    return result;
  }

  public static String flattenToAscii(String string) {
    char[] out = new char[string.length()];
    // NFD splits accented letters into a base letter plus combining marks. The marks are non-ASCII
    // and get dropped below.
    String norm = Normalizer.normalize(string, Normalizer.Form.NFD);
    int j = 0;
    for (int i = 0, n = norm.length(); i < n; ++i) {
      char c = norm.charAt(i);
      if (c <= '\u007F') out[j++] = c;
    }
    return new String(out, 0, j);
  }
}
