/*
 * Defines the frame used by the discovery exchange: an 11-byte header, a payload whose bytes are
 * negated, and two trailing bytes. getBytes builds a frame from the fields, and the byte-array
 * constructor parses one. The constructor marks the frame invalid when it is shorter than 13 bytes
 * or lacks the two leading bytes of value 10.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.discover;

import java.util.Arrays;

public class UDPModel {
    /**
     * Header bytes 0 to 10 hold two markers, a version byte of 1, and then total, id, op and the
     * whole-frame length, each as a big-endian 16-bit value.
     */
    public static final int HEAD_LENGTH = 11;
    public static final int DISCOVER = 0x10;
    public static final int SHOW_BIND = 0x20;
    public static final int CLOSE_BIND = 0x21;
    public static final int FOUND_TV = 0x22;

    private boolean isValid;
    private int total;
    private int id;
    private int op;
    private String msg;


    public UDPModel(int op, int id, int total, String msg) {
        this.id = id;
        this.op = op;
        this.total = total;
        this.msg = msg;
        isValid = true;
    }

    public UDPModel(byte[] data) {
        // Only the low byte of id, total and op is read, as a signed byte, so a stored 0x80 comes
        // back as -128.
        if (data != null && data.length >= HEAD_LENGTH + 2 && data[0] == 10 && data[1] == 10) {
            id = data[6];
            total = data[4];
            op = data[8];
            // Payload sits between the header and the two trailing bytes
            byte[] realData = Arrays.copyOfRange(data, HEAD_LENGTH, data.length - 2);
            decodeData(realData);
            // The payload is decoded with the platform default charset, matching msg.getBytes on
            // the sending side.
            msg = new String(realData);
            isValid = true;
        } else {
            isValid = false;
        }
    }

    public static UDPModel from(byte[] data) {
        return new UDPModel(data);
    }

    public byte[] getBytes() {
        byte[] data = msg.getBytes();
        encodeData(data);
        // For example, an empty msg gives a length of 13, so bytes 9 and 10 hold 0x00 and 0x0D.
        int length = data.length + HEAD_LENGTH + 2;
        byte[] buff = new byte[length];

        buff[0] = 10;
        buff[1] = 10;
        buff[2] = 1;
        buff[3] = (byte) ((total >> 8) & 0xff);
        buff[4] = (byte) (total & 0xff);
        buff[5] = (byte) ((id >> 8) & 0xff);
        buff[6] = (byte) (id & 0xff);
        buff[7] = (byte) ((op >> 8) & 0xff);
        buff[8] = (byte) op;
        buff[9] = (byte) ((length >> 8) & 0xff);
        buff[10] = (byte) (length & 0xff);

        System.arraycopy(data, 0, buff, HEAD_LENGTH, data.length);
        buff[length - 2] = (byte) 0;
        // The last byte is the negation of op's low byte; for DISCOVER (0x10) it is 0xF0.
        buff[length - 1] = (byte) (~buff[8] + 1);

        return buff;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    // Negates each byte in place (two's complement)
    public void encodeData(byte[] data) {
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (~data[i] + 1);
            }
        }
    }

    /**
     * Inverse of encodeData: ~(b - 1) equals -b, so 0xF0 decodes back to 0x10.
     */
    public void decodeData(byte[] data) {
        if (data != null && data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (~(data[i] - 1));
            }
        }
    }
}
