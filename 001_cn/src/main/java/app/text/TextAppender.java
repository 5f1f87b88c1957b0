package app.text;

public class TextAppender {

    public static StringBuilder newBuilder(String s) {
        // A null s appends the text "null".
        return new StringBuilder().append(s);
    }

    /**
     * Mutates and returns sb itself; null sb throws.
     */
    public static StringBuilder appendAll(StringBuilder sb, String prefix, char separator, String suffix) {
        return sb.append(prefix).append(separator).append(suffix);
    }

    /**
     * At least two digits, padded with a leading zero: 3 gives "03", 12 gives "12".
     */
    public static String format(int value) {
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }
}
