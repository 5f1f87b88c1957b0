package com.branoro.iot.sdk.config;

import java.security.SecureRandom;

/**
 * The random code a config run hands the device with the router's Wi-Fi, so that the device found on the
 * router afterwards can be told to be the one just set up: 16 random byte values, and their hex text.
 */
public final class RandomCodeGenerator {

    private static final RandomCodeGenerator INSTANCE = new RandomCodeGenerator();
    private final SecureRandom random = new SecureRandom();

    private RandomCodeGenerator() {
    }

    public static RandomCodeGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * A fresh code for a run on this router (BSSID) with this password.
     */
    public int[] generate(String routerBssid, String routerPassword) {
        int[] code = new int[16];
        for (int i = 0; i < code.length; i++) {
            code[i] = random.nextInt(256);
        }
        return code;
    }

    public String encode(int[] code) {
        StringBuilder sb = new StringBuilder();
        for (int value : code) {
            sb.append(String.format("%02X", value & 0xFF));
        }
        return sb.toString();
    }
}
