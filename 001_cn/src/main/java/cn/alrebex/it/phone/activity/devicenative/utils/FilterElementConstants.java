package cn.alrebex.it.phone.activity.devicenative.utils;

/**
 * Region codes kept as upper-case two-letter strings.
 */
public class FilterElementConstants {

    public static final String US = "US"; //美国
    public static final String RO = "RO"; //罗马尼亚
    public static final String AC = "AC"; //Ascension Island (British)
}
