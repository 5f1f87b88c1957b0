/*
 * Computes lowercase hexadecimal MD5 digests of strings and turns byte arrays into two-digit hex
 * text.
 */
package com.talveren.greeplus.sdk.util;

import java.security.MessageDigest;

public class MD5Util {


        /**
         * The two-argument form already catches its own errors and returns null, so that null is
         * what comes back here. This catch's "" fallback is not reached through that path.
         */
        public static final String MD5(String s) {
            String md5 = "";
            try {
                md5 = MD5(s, "UTF-8");
            } catch (Exception e) {
            }
            return md5;
        }

        /**
         * Each digest byte is masked to 0..255 and zero-padded, so 0x0A gives "0a" and the result
         * is always 32 characters. An unknown charset name gives null.
         */
        public static final String MD5(String s, String convertFormat) {
            String md5 = null;
            try {
                byte[] btInput = s.getBytes(convertFormat);
                MessageDigest mdInst = MessageDigest.getInstance("MD5");
                mdInst.update(btInput);
                byte[] md = mdInst.digest();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < md.length; i++) {
                    int val = ((int) md[i]) & 0xff;
                    if (val < 16) sb.append("0");
                    sb.append(Integer.toHexString(val));
                }
                md5 = sb.toString();
            } catch (Exception e) {
            }
            return md5;
        }

        /**
         * Converts the first dataLen bytes, so dataLen must not exceed data.length.
         */
        public static String parseData(byte[] data, long dataLen) {
            StringBuffer back16 = new StringBuffer();
            for (int i = 0; i < dataLen; i++) {
                byte b = data[i];
                back16.append(to16(b));
            }
            return back16.toString();
        }

        /**
         * A negative byte is sign-extended, so -1 becomes "ffffffff" and the last two characters
         * give "ff". Single digits are padded, so 5 becomes "05".
         */
        public static String to16(int s) {
            String temp = Integer.toHexString(s);

            int len = temp.length();
            if (len == 1) {
                temp = "0" + temp;
            }

            return (len > 2) ? temp.substring(len - 2, len).toString()
                    : temp.toString();
        }


}
