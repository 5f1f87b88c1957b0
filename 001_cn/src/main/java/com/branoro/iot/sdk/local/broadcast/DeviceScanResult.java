/*
 * Decodes a device's broadcast reply bytes into a serializable record of its address, identity,
 * capability flags and status. The static parser walks the array with a running offset and reads
 * fixed-width fields in a set order, storing each one through its setter. A field is stored only
 * when enough bytes remain, so a short reply gives a partly filled record with the other fields
 * left at their defaults. The instance overload takes the bytes from a Datagram and hands them to
 * the static parser. The rest is plain getters and setters plus a toString summary.
 */
package com.branoro.iot.sdk.local.broadcast;

import com.branoro.iot.sdk.common.Datagram;
import com.branoro.iot.sdk.common.utils.ByteUtils;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Arrays;

public class DeviceScanResult implements Serializable {

    /**
     * Generation codes for device configuration, numbered from 0 upward.
     */
    public static final int CONFIGURATION_TYPE_FIRST_GENERATION = 0;
    public static final int CONFIGURATION_TYPE_SECOND_GENERATION = 1;
    public static final int CONFIGURATION_TYPE_THIRD_GENERATION = 2;
    public static final int CONFIGURATION_TYPE_FOUR_GENERATION = 3;

    /**
     * The only status byte that counts as connected; any other value, such as 0x00 or 0xFF, leaves
     * serverConnected false.
     */
    private static final byte IS_CONNECT_SERVER = 0x01;
    /**
     * Both counts come from two adjacent bytes of the reply, each read as a signed byte value.
     */
    private int maxTcpCount;
    private int currentTcpCount;
    /**
     * 设备SSID
     */
    private String deviceSSID;
    /**
     * 配网方式
     */
    private int identificationType = -1;
    /**
     * Low four bits of the identification byte, so 0 to 15. It stays 0 when that byte is absent,
     * while identificationType keeps -1 in the same case, which tells an absent byte apart from a
     * parsed 0.
     */
    private int identificationTimeOut = 0;
    /**
     * Raw byte that follows the identification byte.
     */
    private byte identificationReserve;
    /**
     * Single byte read right after the four-byte UDP version.
     */
    private byte protocolCode;
    /**
     * Built from two reply bytes placed in the first half of a four-byte array whose other two
     * bytes are zero.
     */
    private int manufacturerCode;
    /**
     * 设备序列号
     */
    private String deviceSN;
    /**
     * 设备通讯ID
     */
    private String deviceID;
    /**
     * Text of the form year-MM-dd HH:mm:ss:SSS built from eight bytes; stays null when fewer than
     * eight bytes remain.
     */
    private String timeStamp;
    /**
     * 协议版本号
     */
    private String protocolVersion;
    /**
     * True only when the status byte equals IS_CONNECT_SERVER.
     */
    private boolean serverConnected;
    /**
     * 广播协议版本号
     */
    private int udpVersion = 0;
    /**
     * The 16 random-code bytes, turned into a hex string by ByteUtils.
     */
    private String randomCode;
    /**
     * 设备IP
     */
    private String deviceIP;
    /**
     * 设备端口号
     */
    private int devicePort;
    /**
     * Decimal text of a two-byte field near the end of the reply, separate from devicePort, which
     * comes from four bytes at offset 4.
     */
    private String port;
    /**
     * 设备MAC地址
     */
    private byte[] deviceMAC;
    /**
     * 设备类型
     */
    private byte deviceType;
    /**
     * Taken from the first two bytes of a six-byte region.
     */
    private short deviceSubType;
    /**
     * The last four bytes the parser reads; any bytes after them are ignored.
     */
    private byte[] reserve;
    /**
     * The three bytes that follow protocolCode.
     */
    private byte[] functionReserve;
    /**
     * Two bytes decoded with the platform default charset.
     */
    private String environment;
    /**
     * These four flags come from one flags byte and stay false when that byte is absent.
     */
    private boolean enableExtra = false;
    private boolean isSupportExtraChannel = false;
    private boolean isSupportExtraAuth = false;
    private boolean isSupportExtraLastErrorCode = false;
    /**
     * Raw byte that directly follows the flags byte.
     */
    private byte extraHigh = 0;
    /**
     * One byte read as a signed value.
     */
    private int errorCode;

    /**
     * Returns null only for null input; otherwise it returns a record, possibly empty. With an
     * SSID of n bytes, the offsets are: IP at 0, port at 4, SN at 8, SSID length at 40, SSID from
     * 41, identification byte at 41+n, flags at 43+n, UDP version at 45+n, MAC at 63+n, timestamp
     * at 99+n and reserve at 107+n. A complete reply is therefore 111+n bytes.
     */
    public static DeviceScanResult parseDataBytes(byte[] data) {
        if (data == null) {
            return null;
        }

        DeviceScanResult deviceInfo = new DeviceScanResult();
        // Any exception thrown while decoding is caught and its stack trace printed, and the
        // record is returned with whatever fields were set before the failure.
        try {
            int len = data.length;
            int index = 0;

            // IP address is sent in reverse byte order
            if (len >= index + 4) {
                // Bytes b0 b1 b2 b3 become the address b3.b2.b1.b0.
                byte[] ipBytes = new byte[]{data[index + 3], data[index + 2], data[index + 1], data[index]};
                InetAddress ip = InetAddress.getByAddress(ipBytes);
                deviceInfo.setDeviceIP(ip.getHostAddress());
            }
            // The offset advances even when a field was skipped, so each field keeps its fixed
            // position; once the data runs out, every later check fails too.
            index = index + 4;

            if (len >= index + 4) {
                byte[] portBytes = Arrays.copyOfRange(data, index, index + 4);
                // The byte order of the four port bytes is decided by ByteUtils.bytesToInt.
                deviceInfo.setDevicePort(ByteUtils.bytesToInt(portBytes));
            }
            index = index + 4;

            if (len >= index + 32) {
                byte[] snBytes = Arrays.copyOfRange(data, index, index + 32);
                // Decoded with the platform default charset; any zero padding bytes stay in the
                // string as NUL characters.
                deviceInfo.setDeviceSN(new String(snBytes));
            }
            index = index + 32;

            int ssidLen = 0;
            if (len >= index + 1) {
                // One-byte length prefix of the SSID; ssidLen stays 0 when this byte is missing.
                ssidLen = Byte.valueOf(data[index]).intValue();
            }
            index = index + 1;
            // With ssidLen 0 the copied range is empty, so the SSID becomes an empty string rather
            // than staying null.
            if (len >= index + ssidLen) {
                byte[] ssidBytes = Arrays.copyOfRange(data, index, index + ssidLen);
                deviceInfo.setDeviceSSID(new String(ssidBytes));
            }
            index = index + ssidLen;

            if (len >= index + 1) {
                // Example: the byte 0x1A gives type (0x1A >> 4) & 1 = 1 and timeout 0x1A & 15 =
                // 10; bits 5 to 7 are not read.
                int identificationType = (data[index] >> 4) & 1;
                deviceInfo.setIdentificationType(identificationType);
                deviceInfo.setIdentificationTimeOut(data[index] & 15);
                // From here on each field is read only inside the previous field's length check,
                // so the first short field stops all parsing after it.
                index = index + 1;
                if (len >= index + 1) {
                    deviceInfo.setIdentificationReserve(data[index]);
                    index = index + 1;

                    if (len >= index + 1) {

                        byte c = data[index];
                        // Masking with 0xff gives 0 to 255, so the shift below does not drag in
                        // sign bits.
                        int common = c & 0xff;
                        // (common >> 6) & 0x02 tests bit 7 alone. Example: 0x85 gives 0x85 >> 6 =
                        // 2, so enableExtra is true; bit 0 set gives auth true, bit 1 clear gives
                        // channel false and bit 2 set gives last-error-code true. Bits 3 to 6 are
                        // not read.
                        if (((common >> 6) & 0x02) == 2) {
                            deviceInfo.setEnableExtra(true);
                        } else {
                            deviceInfo.setEnableExtra(false);
                        }

                        if ((common & 0x01) == 1) {
                            deviceInfo.setSupportExtraAuth(true);
                        } else {
                            deviceInfo.setSupportExtraAuth(false);
                        }

                        if ((common & 0x02) == 2) {
                            deviceInfo.setSupportExtraChannel(true);
                        } else {
                            deviceInfo.setSupportExtraChannel(false);
                        }

                        if ((common & 0x04) == 4) {
                            deviceInfo.setSupportExtraLastErrorCode(true);
                        } else {
                            deviceInfo.setSupportExtraLastErrorCode(false);
                        }
                        index = index + 1;

                        if (len >= index + 1) {
                            deviceInfo.setExtraHigh(data[index]);
                            index = index + 1;

                            // Four bytes turned into an int by ByteUtils.bytesToInt.
                            if (len >= index + 4) {
                                byte[] udpVer = Arrays.copyOfRange(data, index, index + 4);
                                index = index + 4;
                                deviceInfo.setUdpVersion(ByteUtils.bytesToInt(udpVer));

                                if (len >= index + 1) {
                                    deviceInfo.setProtocolCode(data[index]);
                                    index = index + 1;
                                    // These three bytes are kept raw as functionReserve.
                                    if (len >= index + 3) {
                                        byte[] protocolBytes = Arrays.copyOfRange(data, index, index + 3);
                                        index = index + 3;

                                        deviceInfo.setFunctionReserve(protocolBytes);

                                        // The two manufacturer bytes go in front of two zero
                                        // bytes, so the resulting int depends on the byte order of
                                        // ByteUtils.bytesToInt. From this field on, index advances
                                        // whether or not the field was read.
                                        if (len >= index + 2) {
                                            byte[] manufactor = new byte[4];
                                            manufactor[0] = data[index];
                                            manufactor[1] = data[index + 1];
                                            manufactor[2] = 0x00;
                                            manufactor[3] = 0x00;
                                            deviceInfo.setManufacturerCode(ByteUtils.bytesToInt(manufactor));
                                        }
                                        index = index + 2;
                                        if (len >= index + 2) {
                                            // The check covers two bytes, but only the first is
                                            // stored and the second is skipped.
                                            deviceInfo.setDeviceType(data[index]);
                                        }
                                        index = index + 2;

                                        // The check needs all six bytes of the region, yet only
                                        // the first two are turned into the subtype through
                                        // ByteUtils.bytesToShort.
                                        if (len >= index + 6) {
                                            byte[] subType = new byte[2];
                                            subType[0] = data[index];
                                            subType[1] = data[index + 1];
                                            deviceInfo.setDeviceSubType(ByteUtils.bytesToShort(subType));
                                        }
                                        index = index + 6;

                                        if (len >= index + 6) {

                                            byte[] macBytes = Arrays.copyOfRange(data, index, index + 6);

                                            // The copied six bytes are stored as the MAC without
                                            // any conversion.
                                            deviceInfo.setDeviceMAC(macBytes);
                                        }
                                        index = index + 6;

                                        if (len >= index + 6) {
                                            byte[] protocolVersion = Arrays.copyOfRange(data, index, index + 6);
                                            // Six bytes turned into text by
                                            // ByteUtils.bytesToVersionString.
                                            deviceInfo.setProtocolVersion(ByteUtils.bytesToVersionString(protocolVersion));
                                        }
                                        index = index + 6;

                                        if (len >= index + 1) {
                                            // The byte is widened with its sign, and the result is
                                            // compared to 0x01 only.
                                            int isConnectServer = (int) data[index];
                                            deviceInfo.setServerConnected(isConnectServer == IS_CONNECT_SERVER);

                                        }
                                        index = index + 1;

                                        if (len >= index + 2) {
                                            // Both bytes are widened with their sign.
                                            int maxTcpCount = (int) data[index];
                                            int currentTcpCount = (int) data[index + 1];
                                            deviceInfo.setMaxTcpCount(maxTcpCount);
                                            deviceInfo.setCurrentTcpCount(currentTcpCount);
                                        }
                                        index = index + 2;

                                        if (len >= index + 16) {
                                            byte[] randomCode = Arrays.copyOfRange(data, index, index + 16);
                                            String randomCodeStr = ByteUtils.bytesToHexString(randomCode);
                                            deviceInfo.setRandomCode(randomCodeStr);
                                        }
                                        index = index + 16;

                                        if (len >= index + 2) {
                                            // Two bytes decoded with the platform default charset.
                                            String environment = new String(Arrays.copyOfRange(data, index, index + 2));
                                            deviceInfo.setEnvironment(environment);
                                        }
                                        index = index + 2;

                                        if (len >= index + 2) {
                                            // Two bytes turned into an int and then into its
                                            // decimal text.
                                            int port = ByteUtils.bytesToInt(Arrays.copyOfRange(data, index, index + 2));
                                            deviceInfo.setPort(String.valueOf(port));
                                        }
                                        index = index + 2;

                                        if (len >= index + 1) {
                                            int errorCode = (int) data[index];
                                            deviceInfo.setErrorCode(errorCode);
                                        }
                                        index = index + 1;

                                        // Layout of the eight bytes: byte 0 and the low 2 bits of
                                        // byte 1 form the millisecond pair, byte 2 is the minute,
                                        // byte 3 the hour, byte 4 the day, byte 5 the month, byte
                                        // 6 the year within its century and byte 7 the century.
                                        if (len >= index + 8) {
                                            // the second byte holds the seconds in its upper 6 bits
                                            // and part of the milliseconds in its lower 2 bits
                                            byte second = ByteUtils.binaryStringToByte("00" + ByteUtils.byteToBinaryString(data[index + 1]).substring(0, 6));
                                            // The millisecond pair is byte 0 followed by a byte
                                            // that holds only the low two bits of byte 1, and
                                            // ByteUtils.bytesToInt combines them.
                                            byte[] millisecondBytes = new byte[2];
                                            millisecondBytes[0] = data[index];
                                            millisecondBytes[1] = ByteUtils.binaryStringToByte("000000" + ByteUtils.byteToBinaryString(data[index + 1]).substring(6, 8));
                                            int millisecond = ByteUtils.bytesToInt(millisecondBytes);
                                            byte minute = data[index + 2];
                                            byte hour = data[index + 3];
                                            byte day = data[index + 4];
                                            // month is sent zero-based
                                            int month = data[index + 5] + 1;
                                            // A century byte c and a year byte y give the year
                                            // c*100+y.
                                            int century = data[index + 7] * 100;
                                            int year = data[index + 6] + century;

                                            // The year is printed without padding, the other parts
                                            // are zero-padded to two digits and the milliseconds
                                            // to three. Example: month byte 0 and day byte 5 print
                                            // as 01-05.
                                            String ts = year + "-" + String.format("%02d-%02d %02d:%02d:%02d:%03d",
                                                    month, day, hour, minute, second, millisecond);
                                            deviceInfo.setTimeStamp(ts);
                                        }
                                        index = index + 8;

                                        if (len >= index + 4) {
                                            byte[] reserve = Arrays.copyOfRange(data, index, index + 4);
                                            deviceInfo.setReserve(reserve);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

            return deviceInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception; the record holds the fields stored before the
        // failure.
        return deviceInfo;

    }

    /**
     * Returns -1 when the identification byte was absent, otherwise 0 or 1.
     */
    @Deprecated
    public int getIdentificationType() {
        return identificationType;
    }

    @Deprecated
    public void setIdentificationType(int identificationType) {
        this.identificationType = identificationType;
    }

    /**
     * Returns 0 to 15, or 0 when the identification byte was absent.
     */
    @Deprecated
    public int getIdentificationTimeOut() {
        return identificationTimeOut;
    }

    @Deprecated
    public void setIdentificationTimeOut(int identificationTimeOut) {
        this.identificationTimeOut = identificationTimeOut;
    }

    @Deprecated
    public byte getIdentificationReserve() {
        return identificationReserve;
    }

    @Deprecated
    public void setIdentificationReserve(byte identificationReserve) {
        this.identificationReserve = identificationReserve;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceSSID() {
        return deviceSSID;
    }

    public void setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
    }

    public byte getProtocolCode() {
        return protocolCode;
    }

    public void setProtocolCode(byte protocolCode) {
        this.protocolCode = protocolCode;
    }

    public int getManufacturerCode() {
        return manufacturerCode;
    }

    public void setManufacturerCode(int manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    public byte[] getFunctionReserve() {
        return functionReserve;
    }

    public void setFunctionReserve(byte[] functionReserve) {
        this.functionReserve = functionReserve;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    /**
     * The port taken from the four bytes at offset 4.
     */
    public int getDevicePort() {
        return devicePort;
    }

    public void setDevicePort(int devicePort) {
        this.devicePort = devicePort;
    }

    /**
     * The two-byte port as decimal text, or null when the reply ended before it.
     */
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isServerConnected() {
        return serverConnected;
    }

    public void setServerConnected(boolean serverConnected) {
        this.serverConnected = serverConnected;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public short getDeviceSubType() {
        return deviceSubType;
    }

    public void setDeviceSubType(short deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Returns the stored array itself, so changes made by the caller change this record.
     */
    public byte[] getDeviceMAC() {
        return deviceMAC;
    }

    public void setDeviceMAC(byte[] deviceMAC) {
        this.deviceMAC = deviceMAC;
    }

    public byte[] getReserve() {
        return reserve;
    }

    public void setReserve(byte[] reserve) {
        this.reserve = reserve;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public int getCurrentTcpCount() {
        return currentTcpCount;
    }

    public void setCurrentTcpCount(int currentTcpCount) {
        this.currentTcpCount = currentTcpCount;
    }

    public int getMaxTcpCount() {
        return maxTcpCount;
    }

    public void setMaxTcpCount(int maxTcpCount) {
        this.maxTcpCount = maxTcpCount;
    }

    public int getUdpVersion() {
        return udpVersion;
    }

    public void setUdpVersion(int udpVersion) {
        this.udpVersion = udpVersion;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public boolean isEnableExtra() {
        return enableExtra;
    }

    public void setEnableExtra(boolean enableExtra) {
        this.enableExtra = enableExtra;
    }

    public byte getExtraHigh() {
        return extraHigh;
    }

    public void setExtraHigh(byte extraHigh) {
        this.extraHigh = extraHigh;
    }

    public boolean isSupportExtraChannel() {
        return isSupportExtraChannel;
    }

    public void setSupportExtraChannel(boolean supportExtraChannel) {
        isSupportExtraChannel = supportExtraChannel;
    }

    public boolean isSupportExtraAuth() {
        return isSupportExtraAuth;
    }

    public void setSupportExtraAuth(boolean supportExtraAuth) {
        isSupportExtraAuth = supportExtraAuth;
    }

    public boolean isSupportExtraLastErrorCode() {
        return isSupportExtraLastErrorCode;
    }

    public void setSupportExtraLastErrorCode(boolean supportExtraLastErrorCode) {
        isSupportExtraLastErrorCode = supportExtraLastErrorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Does not use or change this instance; it returns a new record decoded from
     * datagram.getData(), or null when that data is null.
     */
    public DeviceScanResult parseDataBytes(Datagram datagram) {
        return parseDataBytes(datagram.getData());
    }

    @Override
    public String toString() {
        // Prints only some of the fields, with the MAC shown as hex through ByteUtils, and ends
        // with Object's default toString, which is the class name and hash code.
        return "DeviceScanResult{"
                + ", deviceSN='" + deviceSN + '\''
                + ", deviceID='" + deviceID + '\''
                + ", deviceSSID='" + deviceSSID + '\''
                + ", deviceType=" + deviceType
                + ", deviceSubType=" + deviceSubType
                + ", protocolVersion=" + protocolVersion
                + ", deviceMAC='" + ByteUtils.bytesToHexString(deviceMAC) + '\''
                + ", udpVersion='" + udpVersion + '\''
                + ", randomCode='" + randomCode + '\''
                + ", deviceIP=" + deviceIP
                + ", devicePort=" + devicePort
                + ", identificationReserve=" + identificationReserve
                + ", enableExtra=" + enableExtra
                + ", isSupportExtraAuth=" + isSupportExtraAuth
                + ", isSupportExtraChannel=" + isSupportExtraChannel
                + ", isSupportExtraLastErrorCode=" + isSupportExtraLastErrorCode
                + ", extraHigh=" + extraHigh
                + "} " + super.toString();
    }
}
