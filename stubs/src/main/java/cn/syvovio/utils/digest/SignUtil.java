package cn.syvovio.utils.digest;

/**
 * Stand-in for the appliance vendor SDK's URL signing for its cloud. The vendor cloud is not rebuilt and
 * its signing rule is not known: the signature answers "" (unsigned).
 */
public final class SignUtil {

    private SignUtil() {
    }

    public static String signature(String text, int mode) {
        return "";
    }
}
