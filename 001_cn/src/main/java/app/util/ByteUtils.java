package app.util;

public class ByteUtils {

    /**
     * The first four bytes as a big-endian int, e.g. {0, 0x10, 0, 1} gives 0x00100001.
     */
    public static int bytesToInt(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }
}
