/*
 * Concatenates any number of byte arrays into one new array, keeping argument order.
 */
package alrebex.allocate.lehua.lehuaallocate.util;

public class HexUtil {

    /**
     * The arrays one after the other.
     */
    public static byte[] hexMerge(byte[]... parts) {
        // The total length is summed first so the result is allocated once; a null part throws
        // here.
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] merged = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, merged, offset, part.length);
            offset += part.length;
        }
        return merged;
    }
}
