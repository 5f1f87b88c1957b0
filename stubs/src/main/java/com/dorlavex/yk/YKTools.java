package com.dorlavex.yk;

/**
 * Stand-in for the IR-remote vendor's payload codec (native, with a rule not known here) that wraps what the
 * SDK sends to its hubs and cloud and unwraps what they send back. No hub or vendor cloud is reached here:
 * both ways answer "" (not supported).
 */
public class YKTools {

    public String encode(int mode, String data) {
        return "";
    }

    public String decode(int mode, String data) {
        return "";
    }
}
