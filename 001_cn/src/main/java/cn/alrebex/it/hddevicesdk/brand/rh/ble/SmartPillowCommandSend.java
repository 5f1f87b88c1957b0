/*
 * Holds one fixed eleven-byte command frame as a public static byte array.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

public class SmartPillowCommandSend {

    public static final byte[] back_adjust_up = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0x05, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x03, (byte) 0x97, (byte) 0x01};

}
