/*
 * Checks that a string is non-empty and made only of characters that Character.isDigit accepts,
 * which includes digits of other scripts besides 0-9.
 */
package cn.alrebex.it.audiodevice.lyrics.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 是否全为数字（0-9），空串为false
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
