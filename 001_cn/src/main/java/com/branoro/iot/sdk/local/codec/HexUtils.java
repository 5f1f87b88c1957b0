/*
 * Converts between byte arrays and hex text and combines byte arrays element by element. The
 * methods are static and keep no state, and toHex and fromHex return null for null or empty input.
 */
package com.branoro.iot.sdk.local.codec;

import android.annotation.SuppressLint;

public class HexUtils {


    /**
     * Returns the character's position in the uppercase digit string, so 'A' gives 10, and returns
     * -1 for any other character, lowercase letters included.
     */
    private static byte hexValue(char ch) {
        return (byte) "0123456789ABCDEF".indexOf(ch);
    }


    public static String toHex(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            StringBuilder strHex = new StringBuilder("");
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF keeps negative bytes positive, so (byte) -1 becomes "ff" and
                // not a sign-extended value; letters in the output are lowercase.
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                // Single-digit values get a leading zero, so 10 becomes "0a" and every byte takes
                // two characters.
                if (hex.length() < 2) {
                    strHex.append(0);
                }
                strHex.append(hex);
            }
            return strHex.toString();
        }
        return null;
    }


    /*
     * 按 arr1 的长度逐字节比较
     */
    public static boolean bytesEqual(byte[] arr1, byte[] arr2) {
        boolean result = false;
        // Only arr1's length is checked, so arr2 must be at least as long or an
        // ArrayIndexOutOfBoundsException is thrown; any longer tail of arr2 is ignored, so {1}
        // equals {1, 2}.
        for (int i = 0; i < arr1.length; i++) {
            if (arr1[i] != arr2[i]) {
                return result;
            }
        }
        return true;
    }


    /*
     * 转换
     */
    @SuppressLint("DefaultLocale")
    public static byte[] fromHex(String hex) {
        if (hex != null && !hex.equals("")) {
            // Uppercasing lets lowercase input match hexValue's digit string.
            hex = hex.toUpperCase();
            // An odd-length string drops its last character: "0aF" gives len 1 and the single byte
            // 0x0A.
            int len = (hex.length() / 2);
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (hexValue(chars[pos]) << 4 | hexValue(chars[pos + 1]));
            }
            return bytes;
        }
        return null;
    }


    /*
     * 异或运算
     */
    public static byte[] xor(byte[] bA, byte[] bB) {
        if (bA != null && bB != null) {
            // The result takes bA's length, and bB must be at least that long.
            byte[] bytes = new byte[bA.length];
            for (int i = 0; i < bA.length; i++) {
                bytes[i] = (byte) (bA[i] ^ bB[i]);
            }
            return bytes;
        }
        return null;
    }
}
