package cn.alrebex.it.hdtoolkits.regex;

import java.util.regex.Pattern;

/**
 * The input rules of the app's forms (names, phone numbers).
 */
public class RegexUtils {

    /** Chinese characters only. */
    public static final String REGEX_ZH = "^[\\u4e00-\\u9fa5]+$";
    /** Digits and Chinese characters. */
    public static final String REGEX_NUM_ZH = "^[0-9\\u4e00-\\u9fa5]+$";
    /** Letters, underscore, digits and Chinese characters. */
    public static final String REGEX_US_NUM_ZH = "^[A-Za-z_0-9\\u4e00-\\u9fa5]+$";
    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    public static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /** Any 11 digits starting with 1. */
    public static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    /** Digits alone. */
    private static final String REGEX_DIGITS = "^\\d+$";

    public static boolean isZH(CharSequence input) {
        return isMatch(REGEX_ZH, input);
    }

    public static boolean isNUM_ZH(CharSequence input) {
        return isMatch(REGEX_NUM_ZH, input);
    }

    public static boolean isUS_NUM_ZH(CharSequence input) {
        return isMatch(REGEX_US_NUM_ZH, input);
    }

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }

    /**
     * A device name (its characters and length are checked before): it may hold digits but may
     * not be digits alone, which would read as a number rather than a name.
     */
    public static boolean isDeviceName(CharSequence input) {
        return input != null && input.length() > 0 && !isMatch(REGEX_DIGITS, input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
