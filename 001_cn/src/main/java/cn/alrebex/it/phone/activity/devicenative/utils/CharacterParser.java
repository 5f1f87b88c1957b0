/*
 * Turns each Chinese character of a string into lowercase, toneless pinyin through pinyin4j, and
 * offers two static checks on strings. The static block configures the shared output format once,
 * when the class loads, so every getSelling call uses the same settings.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (给品牌列表按字母排序), 以及简单的字符判断
 */
public class CharacterParser {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * 把一个词的每个汉字换成它的(第一个)拼音, 其他字符原样保留, 如 "美的" 得 "meide"
     */
    public String getSelling(String chs) {
        // chs must not be null, since toCharArray would throw. An empty string gives an empty
        // result.
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            // Stays null when the character has no pinyin or the lookup throws, which sends it to
            // the else branch.
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format is fixed above
            }
            if (pinyins != null && pinyins.length > 0) {
                // A character with several readings keeps only the first one in the array.
                sb.append(pinyins[0]);
            } else {
                // Letters, digits and symbols have no pinyin and are kept as they are, e.g. "A1"
                // stays "A1".
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 是否以英文字母开头
     */
    public static boolean checkFirstEnglish(String str) {
        // Looks only at ASCII letters, so null, "" and a first character that is full-width or
        // Chinese all give false.
        return str != null && !str.isEmpty() && ((str.charAt(0) >= 'a' && str.charAt(0) <= 'z') || (str.charAt(0) >= 'A' && str.charAt(0) <= 'Z'));
    }

    /**
     * 是否全是数字
     */
    public static boolean isNumber(String str) {
        // The + needs at least one digit, so "" gives false. By default, \d in Java matches only
        // the ASCII digits 0-9.
        return str != null && str.matches("\\d+");
    }
}
