/*
 * Lazily created singleton that reads fields out of a 14-character hex device code: the first four
 * characters give the brand, characters 4 and 5 the wireless type, and fixed slices give type,
 * subtype and port hex strings. The type lookups return null when the length is not 14; the slice
 * getters return an empty string on bad input instead.
 */
package app.smart.sdk.device.udp.receive;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dradafen.smart.manager.cmd.type.WirelessType;
import com.dradafen.smart.manager.device.pid.BrandType;

public class UdpReceiver {
    public  int codeLength = 14;

    public static volatile UdpReceiver instance;

    @Nullable
    public WirelessType wirelessTypeOf(String subTypeHex) {
        if (subTypeHex == null || subTypeHex.length() != codeLength) {
            return null;
        }
        // For "00010A1F2B3C4D", "0A" parses to 10; non-hex characters here throw
        // NumberFormatException.
        int productId = Integer.parseInt(subTypeHex.substring(4, 6), 16);
        return WirelessType.getType(productId);
    }

    @Nullable
    public BrandType brandTypeOf(String id) {
        if (id == null || id.length() != codeLength) {
            return null;
        }
        int id_ = Integer.parseInt(id.substring(0, 4), 16);
        return BrandType.getType(id_);
    }

    public static UdpReceiver getInstance() {
        if (instance == null) {
            synchronized (UdpReceiver.class) {
                if (instance == null) {
                    instance = new UdpReceiver();
                }
            }
        }

        return instance;
    }


    // An endIndex of 0 means "up to the end of the string"
    public static String substringOrEmpty(String str, int beginIndex, int endIndex) {
        String r;
        // Bounds are checked against the trimmed length while substring works on the untrimmed
        // string; a beginIndex greater than endIndex still throws.
        if (TextUtils.isEmpty(str)
            || TextUtils.isEmpty(str.trim()) ||
            beginIndex < 0 ||
            endIndex > str.trim().length()) {
            r = "";
        } else {
            r = str.substring(beginIndex, endIndex == 0 ? str.length() : endIndex);
        }

        return r;
    }

    public String getPortHexOf(String id) {
        // With "00010A1F2B3C4D", the port is "2B3C", the type "1F" and the subtype "1F2B3C".
        return substringOrEmpty(id, 8, 12);
    }

    public String getTypeHexOf(String id) {
        return substringOrEmpty(id, 6, 8);
    }

    public String getSubTypeHexOf(String id) {
        return substringOrEmpty(id, 6, 12);
    }


}
