/*
 * Parses a device information reply into version strings, a MAC, a uuid, a name and firmware
 * versions, and sets valid from BaseParser. A fixed 46-byte head is read first. Protocol 2.0 stops
 * there, other values below 3.0 are rejected, and 3.0 and above read a longer tail whose parts
 * depend on the protocol number and the flag bits. A read past the end of data throws; the
 * exception is caught and printed, and valid keeps its earlier value.
 */
package com.tuya.smart.sdk.config.ble;

import android.text.TextUtils;

import java.nio.ByteBuffer;

public class DeviceInfo2 extends BaseParser {
    public String deviceVersion;
    public String protocolVersion;
    public byte[] macAddress;
    public String uuidHex;
    public String deviceName;
    public String firmwareVersion;
    public String bootVersion;
    public boolean extended = false;

    @Override
    public void parse(byte[] data) {
        // Data shorter than 12 bytes is rejected at once; longer data still needs enough bytes for
        // every later read.
        if (data == null || data.length < 12) {
            this.valid = false;
            return;
        }

        try {
            byte[] deviceVersionBytes = new byte[2];
            byte[] protocolVersionBytes = new byte[2];
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);

            byteBuffer.get(deviceVersionBytes);
            byteBuffer.get(protocolVersionBytes);
            // Flag bit 0x04 selects the 3-byte device version from the tail, and bit 0x01 selects
            // the 3-byte protocol version.
            byte flags = byteBuffer.get();
            int capacityFlag = ((flags & 4) > 0 ? 1 : 0);
            int extendFlag = ((flags & 1) > 0 ? 1 : 0);
            // this byte is read but not used
            byteBuffer.get();

            byte[] mac = new byte[6];
            byteBuffer.get(mac);

            byte[] shortVersionBytes = new byte[2];
            byte[] uuidBytes = new byte[32];
            byteBuffer.get(shortVersionBytes);
            byteBuffer.get(uuidBytes);

            this.deviceVersion = toShortVersion(deviceVersionBytes);
            this.protocolVersion = toShortVersion(protocolVersionBytes);
            this.macAddress = mac;
            toShortVersion(shortVersionBytes);

            // Before protocol 3.3 the uuid bytes are turned into a string; from 3.3 on, their hex
            // form replaces it.
            uuidHex = ByteUtils3.bytesToString(uuidBytes);

            // Protocol bytes {3, 1} give 3*10+1 = 31. A value of 20 accepts the head alone, and
            // any other value below 30 is invalid.
            int ver = (protocolVersionBytes[0] & 0xFF) * 10 + (protocolVersionBytes[1] & 0xFF);

            if (ver != 20) {
                if (ver < 30) {
                    this.valid = false;
                    return;
                }

                byte[] extDeviceVersion = new byte[3];
                byte[] extProtocolVersion = new byte[3];
                byte[] statusBytes = new byte[2];

                byteBuffer.get(extDeviceVersion);
                byteBuffer.get(extProtocolVersion);
                byteBuffer.get(statusBytes);

                byteBuffer.get();

                byte[] nameBytes = new byte[22];

                byteBuffer.get(nameBytes);

                // Only the second status byte is checked: any of bits 0x20, 0x10 or 0x02 marks the
                // reply invalid.
                int status = statusBytes[1] & 0xFF;

                if ((status & 0x20) > 0 || (status & 0x10) > 0 || (status & 2) > 0) {
                    this.valid = false;
                    return;
                }

                if (capacityFlag != 0) {
                    this.deviceVersion = toVersionString(extDeviceVersion);
                }

                if (extendFlag != 0) {
                    this.protocolVersion = toVersionString(extProtocolVersion);
                }

                int nameLength;

                // The name ends at its first zero byte; for example, 'A', 'B', 0 gives a length of
                // 2.
                for (nameLength = 0; nameLength < nameBytes.length; nameLength++) {
                    if ((nameBytes[nameLength] & 0xFF) == 0) {
                        break;
                    }
                }
                // a name without a terminating zero is treated as empty
                if (nameLength >= nameBytes.length) {
                    nameLength = 0;
                }

                nameBytes = ByteUtils2.copyRange(nameBytes, 0, nameLength);

                // An empty or non-printable name becomes an empty string.
                if (nameBytes != null && nameBytes.length != 0
                        && ByteUtils.isPrintableAscii(nameBytes)) {
                    this.deviceName = ByteUtils3.bytesToString(nameBytes);
                } else {
                    this.deviceName = "";
                }

                // From 3.1 on, six more bytes carry the firmware and boot versions. A version of
                // 0.0.0 becomes empty.
                if (ver >= 31) {
                    byte[] firmwareBytes = new byte[3];
                    byte[] bootBytes = new byte[3];

                    byteBuffer.get(firmwareBytes);
                    byteBuffer.get(bootBytes);

                    this.firmwareVersion = toVersionString(firmwareBytes);
                    this.bootVersion = toVersionString(bootBytes);

                    if (TextUtils.equals(firmwareVersion, "0.0.0")) {
                        firmwareVersion = "";
                    }
                    if (TextUtils.equals(bootVersion, "0.0.0")) {
                        bootVersion = "";
                    }
                }

                // From 3.3 on, extended is set, and one trailing byte is consumed if present.
                if (ver >= 33) {
                    uuidHex = ByteUtils2.toHexString(uuidBytes);
                    extended = true;

                    if (byteBuffer.remaining() > 0) {
                        byteBuffer.get();
                    }
                }
            }
            this.valid = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats two unsigned bytes as major.minor; for example, {1, 2} gives "1.2".
     */
    private String toShortVersion(byte[] ver) {
        if (ver.length < 2) {
            return "";
        }

        int major = ver[0] & 0xFF;
        int minor = ver[1] &0xFF;

        return String.valueOf(major + "." + minor);
    }

    /**
     * Formats three unsigned bytes as major.minor.patch; for example, {1, 0, 3} gives "1.0.3".
     */
    private String toVersionString(byte[] ver) {
        if (ver.length < 3) {
            return "";
        }

        int major = ver[0] & 0xFF;
        int minor = ver[1] & 0xFF;
        int patch = ver[2] & 0xFF;

        return String.valueOf(major + "." + minor + "." + patch);
    }
}
