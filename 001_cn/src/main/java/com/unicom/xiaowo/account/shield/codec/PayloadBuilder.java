/*
 * Copies int data from PayloadTable chunk 0 into a 3854-int array, encodes it with IntArrayEncoder
 * and places the bytes at the start of a zeroed 15416-byte buffer; any exception makes it return
 * null.
 */
package com.unicom.xiaowo.account.shield.codec;

import com.unicom.xiaowo.account.shield.data.PayloadTable;

public class PayloadBuilder {
    public static byte[] buildPayload() {
        try {
            byte zero[] = new byte[15416];
            int[] payloadTable = new int[3854];
            int pos = 0;
            for (int i = 0; i < 1; i++) {
                int[] data = (int[]) PayloadTable.getChunk(i);
                System.arraycopy(data, 0, payloadTable, pos, data.length);
                pos += data.length;
            }
            byte[] payload = IntArrayEncoder.encode(payloadTable);
            System.arraycopy(payload, 0, zero, 0, payload.length);
            return zero;
        } catch (Exception ex) {
            return null;
        }
    }
}
