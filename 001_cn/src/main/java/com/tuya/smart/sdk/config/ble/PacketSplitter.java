/*
 * Splits data into packets of at most 20 bytes. Each packet starts with its index in a
 * variable-length encoding. The first packet also carries the total length and one byte holding
 * the type in its high nibble.
 */
package com.tuya.smart.sdk.config.ble;

import java.util.ArrayList;
import java.util.List;

public class PacketSplitter {
    /**
     * Uses seven bits per byte, low bits first, with the high bit set while more bytes follow. For
     * example, 300 gives 0xAC 0x02.
     */
    private static byte[] encodeLength(int length) {
        byte[] data = new byte[0];
        do {
            int b = length % 0x80;
            length /= 0x80;
            if (length > 0) {
                b |= 0x80;
            }

            data = ByteUtils2.concat(data, new byte[]{(byte) b});

        } while (length > 0);

        return data;
    }

    public static byte[][] splitPackets(int type, byte[] data, int mtu) {
        if (data == null || mtu < 0) {
            return new byte[0][];
        }

        // Only the first mtu bytes are sent. Empty data still yields one packet, because the loop
        // runs at least once.
        int length = (data.length <= mtu) ? data.length : mtu;
        byte[] content = ByteUtils2.subBytes(data, 0, length);

        List<byte[]> packets = new ArrayList<>();
        int packetIndex = 0;
        int contentIndex = 0;

        do {
            byte[] head = new byte[0];
            head = ByteUtils2.concat(head, encodeLength(packetIndex));
            if (packetIndex == 0) {
                head = ByteUtils2.concat(head, encodeLength(length));
                // Casting type << 4 to a byte keeps only the low four bits of type.
                head = ByteUtils2.concat(head, new byte[]{(byte) (type << 4)});
            }

            // each packet is at most 20 bytes including its header
            byte[] container = ByteUtils2.subBytes(content, contentIndex, 20 - head.length);
            packets.add(ByteUtils2.concat(head, container));

            contentIndex += container.length;
            packetIndex++;
        } while (contentIndex < length);

        return ByteUtils2.toByteArrays(packets);
    }

}
