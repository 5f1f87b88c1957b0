package com.branoro.iot.sdk.local.sst.crypto;

import com.branoro.iot.sdk.common.ErrorCodes;
import com.branoro.iot.sdk.local.sst.exception.SstException;

/**
 * Stand-in for the appliance vendor SDK's key and digest cipher of its secure LAN channel (its keys and
 * rules are the SDK's hidden content). No working cipher is written: decrypt fails with an SstException,
 * digest answers null and verifyDigest false ("not supported"), so no secure channel is opened.
 */
public final class AesUtils {

    private AesUtils() {
    }

    public static byte[] decrypt(byte[] data) throws SstException {
        throw new SstException(ErrorCodes.Code.CONNECT_FAILED);
    }

    public static byte[] digest(byte[] data) {
        return null;
    }

    public static boolean verifyDigest(byte[] data) {
        return false;
    }
}
