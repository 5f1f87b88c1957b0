package com.dorlavex.yaokansdk.manager;

/**
 * Stand-in for the IR-remote vendor SDK's request signer for its cloud (hidden under this name; its rule is
 * not known and the vendor cloud is not rebuilt): sign answers "" (unsigned).
 */
class LogUtil {

    String sign(String text) {
        return "";
    }
}
