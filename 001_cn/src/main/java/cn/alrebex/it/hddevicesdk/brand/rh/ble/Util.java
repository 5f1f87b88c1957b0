/*
 * Builds identifiers from vendor, product and MAC hex text. Both genUuid overloads return a
 * product part of 10 hex digits, then six zeros, then the last 16 MAC digits; one hashes vendor
 * name plus id, the other pads a given product id. genDeviceId parses hex byte pairs into a long
 * through a static buffer that each call clears first.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class Util {

    private static final String PADDING_START_PRODUCT_ID = "0000000000";
    private static final String PADDING_START_MAC = "0000000000000000";

    private static final int SUPPORT_DEVICE_ID_BYTES = 8;
    private static final long[] id = new long[SUPPORT_DEVICE_ID_BYTES];

    /**
     * @return 10 hex digits of the product hash, 6 zero digits and the last 16 digits of the mac
     */
    public static String genUuid(String vendorName, String id, String macHexStr) {
        // hash masks its result to 31 bits, so %010X never gets a negative value and pads its at
        // most 8 hex digits to 10.
        int productId = hash(vendorName + id);
        // Prefixing 16 zeros lets the substring below take the last 16 digits even from a MAC
        // shorter than 16.
        String mac = PADDING_START_MAC + macHexStr;
        return String.format("%010X%06X", productId, 0)
                + mac.substring(mac.length() - 16, mac.length());
    }

    public static String genUuid(@NonNull String productId, @NonNull String macHexStr) {
        if (productId.length() != 10) {
            // Padding first and then taking the last 10 both lengthens short ids and trims long
            // ones; e.g. "AB" becomes "00000000AB".
            productId = PADDING_START_PRODUCT_ID + productId;
        }
        if (macHexStr.length() != 16) {
            macHexStr = PADDING_START_MAC + macHexStr;
        }
        return productId.substring(productId.length() - 10, productId.length()) + "000000"
                + macHexStr.substring(macHexStr.length() - 16, macHexStr.length());
    }

    private static int hash(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        long h = 0;
        long g = 0;

        for (int i = 0; i < str.length(); i++) {
            // Each char shifts in 4 bits; any bits from bit 28 upward are xored back in shifted
            // down 24 and then cleared, keeping h below 2^28.
            h = (h << 4) + str.charAt(i);

            g = h & ~0xFFFFFFFL;
            if (g != 0) {
                h ^= g >> 24;
                h &= ~g;
            }
        }
        return (int) (h & 0x7FFFFFFF);
    }

    /**
     * Packs up to 8 hex-encoded bytes (no separators) into a long: the first five bytes
     * in little-endian order, the last three xor-ed into the sixth byte.
     */
    public static long genDeviceId(String idStr) {
        long result = 0;

        if (TextUtils.isEmpty(idStr)) {
            return result;
        }

        // Two digits make one byte, so an odd trailing digit is ignored; more than 8 bytes returns
        // 0.
        int len = idStr.length() / 2;
        if (len > SUPPORT_DEVICE_ID_BYTES) {
            return result;
        }

        // Clearing matters because a shorter input than the previous call would otherwise reuse
        // its leftover bytes.
        resetId();

        for (int i = 0; i < len; i++) {
            char m = idStr.charAt(i * 2);
            char n = idStr.charAt(i * 2 + 1);
            id[i] = (hexChar2int(m) << 4) + hexChar2int(n);
        }

        // E.g. "0102" gives id[0]=1 and id[1]=2, so the result is 0x0201; non-hex digits count as
        // 0.
        result = (id[0])
                | (id[1] << 8)
                | (id[2] << 16)
                | (id[3] << 24)
                | (id[4] << 32)
                | ((id[5] ^ id[6] ^ id[7])) << 40;
        return result;
    }

    private static void resetId() {
        for (int i = 0; i < id.length; i++) {
            id[i] = 0;
        }
    }

    private static int hexChar2int(char c) {
        if (c >= 48 && c <= 57) {
            return c - 48;
        } else if (c >= 65 && c <= 70) {
            return c - 65 + 10;
        } else if (c >= 97 && c <= 102) {
            return c - 97 + 10;
        }

        return 0;
    }

}
