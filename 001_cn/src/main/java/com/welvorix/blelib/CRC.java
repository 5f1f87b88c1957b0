/*
 * Byte and string helpers for the frame protocol: CRC-16/XMODEM over a frame and appending it,
 * array concatenation, hex conversion both ways, an MD5 hex digest and removal of colons from a
 * MAC string.
 */
package com.welvorix.blelib;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class CRC {

    /**
     * The CRC is appended big-endian, using as many bytes as its hex text needs: 0x1A2B gives 1A
     * 2B, and 0x123 is padded to "0123" and gives 01 23.
     */
    public static byte[] getCrc16Bytes(byte[] data) {
        String crc16 = Integer.toHexString(CRC16_XMODEM(data));
        byte[] res = byteMerger(data, HexStringToBytes(crc16));
        return res;
    }

    /**
     * 将两个byte数组合并为一个byte数组
     */
    public static byte[] byteMerger(byte[] byte1, byte[] byte2) {
        byte[] byte3 = new byte[byte1.length + byte2.length];
        System.arraycopy(byte1, 0, byte3, 0, byte1.length);
        System.arraycopy(byte2, 0, byte3, byte1.length, byte2.length);
        return byte3;
    }

    /**
     * CRC-16/XMODEM: start 0, polynomial 0x1021, bits taken most significant first, no final XOR,
     * so the ASCII string "123456789" gives 0x31C3. Bits above 15 build up during the loop, but
     * only bit 15 is tested and the final mask removes them.
     */
    public  static int CRC16_XMODEM(byte[] buffer) {
        int wCRCin = 0x0000; // 初始值
        int wCPoly = 0x1021; // 多项式
        for (byte b : buffer) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((wCRCin >> 15 & 1) == 1);
                wCRCin <<= 1;
                if (c15 ^ bit)
                    wCRCin ^= wCPoly;
            }
        }
        wCRCin &= 0xffff;
        return wCRCin ^ 0x0;
    }




    /**
     * Odd-length input gets a leading zero, so "abc" becomes 0A BC; non-hex characters make
     * Integer.parseInt throw NumberFormatException.
     */
    public static byte[] HexStringToBytes(String src) {
        if (src.length() % 2 == 1) {
            src = "0" + src;
        }

        int len = src.length();
        byte[] ret = new byte[len / 2];
        for (int i = 0, j = 0; j < len; i++, j += 2) {
            int val = 0;
            val = Integer.parseInt(src.substring(j, j + 2), 16);
            ret[i] = (byte) val;
        }
        return ret;
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so (byte)0x9C gives "ffffff9c" and only the
     * last two characters are kept; values under 16 are zero-padded. Output is lowercase.
     */
    public static String BytesToHexString(byte[] src) {
        String res = "";
        for (int i = 0; i < src.length; i++) {
            String val = Integer.toHexString(src[i]);
            if (val.length() > 2) {
                val = val.substring(val.length() - 2, val.length());
            } else if (val.length() < 2) {
                val = "0" + val;
            }

            res = res + val;
        }

        return res;
    }

    /**
     * Lowercases the input before hashing its default-charset bytes and returns 32 lowercase hex
     * digits; if MD5 is unavailable the lowercased input is returned.
     */
    public static String getMD5EncryptedValue(String msg) {
        String md5code = msg.toLowerCase();
        byte[] defaultBytes = md5code.getBytes();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(defaultBytes);
            byte[] messageDigest = algorithm.digest();
            StringBuffer hexString = new StringBuffer();
            for (byte element : messageDigest) {
                String hex = Integer.toHexString(0xFF & element);
                if (hex.length() == 1) {
                    hexString.append(0);
                }
                hexString.append(hex);
            }
            md5code = "" + hexString;
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
        }

        return md5code;
    }

    /**
     * Any exception, including a null argument, yields an empty string instead of propagating.
     */
    public static String formatMacArr(String str) {
        String res = "";
        try {
            List<String> macStr = Arrays.asList(str.split(":"));

            for (int j = 0; j < macStr.size(); j++) {
                res = res + macStr.get(j);
            }
        } catch (Exception e) {
            res = "";
        }

        return res;
    }

}
