/*
 * Encodes one character and its position index as six bytes. Each half of the character is mixed
 * with the matching half of a ByteChecksum value computed over the character's low byte and the
 * index. toString renders those bytes as space-separated two-digit hex.
 */
package app.wifi.linker.core.udp;

import app.wifi.linker.core.codec.api.IndexCodec;
import app.wifi.linker.core.util.ByteChecksum;
import app.wifi.linker.core.util.ByteUtil;

public class UdpReceiver implements IndexCodec {

    public final byte index;
    public final byte charBytes0;
    public final byte charBytes1;
    public final byte hashBytes0;
    public final byte hashBytes1;

    /**
     * Indexes above 127 are rejected because the index is stored in a single signed byte.
     * Characters above 0xFF are rejected only after being split, since just the low byte feeds the
     * checksum.
     */
    public UdpReceiver(char ch, int index) {
        if (index > 127) {
            throw new RuntimeException("index > INDEX_MAX");
        }
        byte[] charBytes = ByteUtil.splitChar(ch);
        this.charBytes0 = charBytes[0];
        this.charBytes1 = charBytes[1];
        ByteChecksum adler = new ByteChecksum();
        if (ch > 0xFF) {
            throw new RuntimeException("Out of Boundary");
        }
        // checksum over the character and its index
        adler.update(new byte[]{(byte) (ch & 0xFF)}, 0, 1);
        byte[] indexByte = {(byte) index};
        adler.update(indexByte, 0, 1);
        // The char cast keeps only the low 16 bits of the checksum value before it is split into
        // two bytes.
        int hashC = (int) adler.getValue();
        byte[] hashBytes = ByteUtil.splitChar((char) hashC);
        this.hashBytes0 = hashBytes[0];
        this.hashBytes1 = hashBytes[1];
        this.index = indexByte[0];

    }

    /**
     * Layout is 0, hash byte 0 combined with char byte 0, 1, the index, 0, then hash byte 1
     * combined with char byte 1.
     */
    public byte[] toBytes() {
        return new byte[]{
                0,
                ByteUtil.combine(hashBytes0, charBytes0),
                1,
                index,
                0,
                ByteUtil.combine(hashBytes1, charBytes1),
        };
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        byte[] bytes = toBytes();
        for (byte aByte : bytes) {
            String hex = Integer.toHexString(ByteUtil.toUnsigned(aByte));

            sb.append("0x");
            // Pads single-digit values, so a byte of 10 prints as "0x0a ".
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex).append(" ");
        }
        return sb.toString();
    }


}
