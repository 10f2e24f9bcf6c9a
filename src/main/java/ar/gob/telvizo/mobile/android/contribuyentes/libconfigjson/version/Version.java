package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.version;

/**
 * Versión con formato de números separados por puntos ("3.7.3"). Se compara número a número;
 * una parte que falta vale 0, así "3.7" es igual a "3.7.0" y menor que "3.7.10".
 */
public class Version {
    private final int[] parts;

    public Version(String version) {
        parts = parse(version);
    }

    public boolean isLowerThan(String other) {
        return compareTo(parse(other)) < 0;
    }

    private int compareTo(int[] other) {
        for (int i = 0; i < Math.max(parts.length, other.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.length ? other[i] : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }

    private static int[] parse(String version) {
        String[] split = version.trim().split("\\.");
        int[] numbers = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            numbers[i] = Integer.parseInt(split[i]);
        }
        return numbers;
    }
}
