package com.unicom.xiaowo.account.shield.codec;

/**
 * Stand-in for the quick-login shield SDK's hidden message-id masking. The masking is the SDK's hidden
 * content and is not rebuilt: encode answers null ("unknown"), which JSONObject.put drops.
 */
public final class ShieldUtil {

    private ShieldUtil() {
    }

    public static String encode(String value) {
        return null;
    }
}
