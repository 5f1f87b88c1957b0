package com.branoro.iot.sdk.local.sst.crypto;

/**
 * Stand-in for the appliance vendor SDK's packet cipher of its secure LAN channel (hidden content). No
 * working cipher is written: both ways answer null ("not supported").
 */
public final class CipherHelper {

    private static final CipherHelper INSTANCE = new CipherHelper();

    private CipherHelper() {
    }

    public static CipherHelper getInstance() {
        return INSTANCE;
    }

    public byte[] encrypt(byte[] data, byte[] key) {
        return null;
    }

    public byte[] decrypt(byte[] data, byte[] key) {
        return null;
    }
}
