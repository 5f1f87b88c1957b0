/*
 * Turns one raw BLE advertisement into a BLEScanBean, or into null when it matches no known
 * layout, and both scanners treat null as "ignore". parseScanResult pulls out the
 * manufacturer-specific AD structure with findAdStructure, reads a little-endian 16-bit company ID
 * from its first two bytes, and dispatches to one of four parse methods. Every branch except the
 * named one first requires isTargetVendor. The two encrypted layouts decrypt a 16-byte field with
 * AesUtils, using a key from BleKeyUtils.deriveKey over the device-id bytes as both key and IV.
 */
package com.tuya.smart.sdk.config.ble;

import android.text.TextUtils;

import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * BLE 扫描包解析
 */
public class BleScanPacketParser {

    /***
     * 解析广播包（发现设备）
     */
    public static BLEScanBean parseScanResult(String name, String mac, int rssi, byte[] scanRecord) {

        BLEScanBean result = null;

        // 0xFF: 厂商自定义数据
        byte[] mfsData = findAdStructure(255, scanRecord);
        // No manufacturer data, or fewer than the two company-ID bytes, returns null.
        if (mfsData == null || mfsData.length < 2) {
            return result;
        }

        // Little-endian: leading bytes 0x34, 0x12 give 0x1234.
        int companyId = ((mfsData[1] & 0xFF) << 8) | (mfsData[0] & 0xFF);

        BLEScanBean scanBean = new BLEScanBean(name, mac, rssi, scanRecord);

        switch (companyId) {

            case 22788:
            case 22916:
                // 命名文本广播包解析
                result = parseNamedAdvertisement(scanBean, mfsData);
                break;

            case 22786:
            case 22914:
                if (!isTargetVendor(scanRecord)) {
                    return result;
                }

                // 26 bytes cover the 2 company-ID bytes and the 8- and 16-byte fields that
                // parseServiceData reads; shorter data leaves result null.
                if (mfsData.length >= 26) {
                    result = parseServiceData(scanBean, mfsData, false);
                }

                break;

            // Same layout as the pair above; the true flag only switches the device type to
            // TYPE_SERVICE_DATA_BOUND.
            case 26882:
            case 27010:
                if (!isTargetVendor(scanRecord)) {
                    return result;
                }

                if (mfsData.length >= 26) {
                    result = parseServiceData(scanBean, mfsData, true);
                }

                break;

            case 601:
                if (!isTargetVendor(scanRecord)) {
                    return result;
                }

                // Exactly 28 bytes: 2 company-ID, 1 flag, 1 version, 8 device-id and 16 encrypted
                // bytes.
                if (mfsData.length == 28) {
                    result = parseSimpleEncrypted(scanBean, mfsData);
                }

                break;
            case 2000:
                if (!isTargetVendor(scanRecord)) {
                    return result;
                }

                // 解析加密的文本
                result = parseEncryptedAdvertisement(scanBean, mfsData, scanRecord);

                break;

            default:
                break;
        }
        return result;
    }


    /**
     * 文本广播包解析
     */
    private static BLEScanBean parseNamedAdvertisement(BLEScanBean bleScanBean, byte[] mfsData) {
        if (mfsData == null || mfsData.length < 18) {
            return null;
        }

        byte[] companyId = new byte[2];
        byte[] mac = new byte[6];
        // The product id takes everything after the 9 fixed bytes, so the 18-byte minimum leaves
        // at least 9.
        byte[] productid = new byte[mfsData.length - companyId.length - mac.length - 1];

        ByteBuffer byteBuffer = ByteBuffer.wrap(mfsData);
        byteBuffer.get(companyId);
        byteBuffer.get(mac);
        // A ninth byte equal to 1 gives category 200; any other value gives 300.
        boolean isMigration = (byteBuffer.get() & 0xFF) == 0x01;
        int category;
        if (isMigration) {
            category = 200;
        } else {
            category = 300;
        }
        byteBuffer.get(productid);

        int vendorId = AdvDataUtils.toInt(companyId);
        boolean isBind = vendorId == 22916;
        String macStr = AdvDataUtils.toMacAddress(mac);
        String productIdStr = AdvDataUtils.toText(productid);
        if (macStr != null) {
            macStr = macStr.replace(":", "").toLowerCase();
        }
        boolean isMigration2 = productIdStr.startsWith("key");

        // Only for product ids starting with "key" and a 12-character MAC string are the byte
        // pairs reversed, so "aabbccddeeff" becomes "ffeeddccbbaa"; other MACs stay in colon-free
        // lowercase form.
        if (isMigration2 && !TextUtils.isEmpty(macStr) && macStr.length() == 12) {
            // 按字节倒序排列 MAC 地址
            StringBuilder sb = new StringBuilder();
            List<char[]> strings = new ArrayList<char[]>(6);
            for (int i = 0; i < macStr.length(); i += 2) {
                strings.add(new char[]{macStr.charAt(i), macStr.charAt(i + 1)});
            }
            for (int i = strings.size() - 1; i >= 0; i--) {
                sb.append(strings.get(i));
            }
            macStr = sb.toString();
        }

        bleScanBean.setBLEDevBeanInfo(isBind, 1, productIdStr, productid, macStr, macStr, false, isMigration2, category, BleDeviceType.TYPE_NAMED);
        return bleScanBean;
    }


    /***
     * 服务数据广播包解析
     */
    private static BLEScanBean parseServiceData(BLEScanBean bleScanBean, byte[] mfsData, boolean isBindDev) {
        if (mfsData == null || mfsData.length < 26) {
            return null;
        }

        // Bind is the top bit of the first company-ID byte: 0x82 yields 1 and 0x02 yields 0, with
        // & 0x01 removing the sign extension of >>.
        boolean bind = ((mfsData[0] >> 0x07) & 0x01) == 0x01;
        byte[] companyId = new byte[2];
        byte[] mac = new byte[8];
        byte[] productId = new byte[16];
        ByteBuffer byteBuffer = ByteBuffer.wrap(mfsData);
        byteBuffer.get(companyId);
        byteBuffer.get(mac);
        byteBuffer.get(productId);

        bleScanBean.setBLEDevBeanInfo(bind, 1, ByteUtils.toUtf8String(mac), mac, ByteUtils.toUtf8String(productId), 100, isBindDev ? BleDeviceType.TYPE_SERVICE_DATA_BOUND : BleDeviceType.TYPE_SERVICE_DATA);
        return bleScanBean;
    }

    /**
     * 简单加密广播包解析
     */
    private static BLEScanBean parseSimpleEncrypted(BLEScanBean bleScanBean, byte[] mfsData) {
        boolean bind = true;
        byte[] companyId = new byte[2];
        byte[] devIdBytes = new byte[8];
        byte[] encrypted = new byte[16];
        ByteBuffer byteBuffer = ByteBuffer.wrap(mfsData);
        byteBuffer.get(companyId);
        // The third byte's top bit is the bind flag; the fourth byte is the version, and only 2 is
        // accepted.
        if (((byteBuffer.get() >> 7) & 0x01) != 0x01) {
            bind = false;
        }
        int version = byteBuffer.get() & 0xFF;
        if (version != 2) {
            return null;
        }
        byteBuffer.get(devIdBytes);
        byteBuffer.get(encrypted);
        // 用设备 id 派生的密钥同时作为 IV 解密
        byte[] key = BleKeyUtils.deriveKey(devIdBytes);
        byte[] decrypted = AesUtils.decrypt(key, key, encrypted);
        // Decrypted bytes that fail ByteUtils.isValidString reject the whole advertisement.
        if (!ByteUtils.isValidString(decrypted)) {
            return null;
        }
        bleScanBean.setBLEDevBeanInfo(bind, version, ByteUtils.toUtf8String(devIdBytes), devIdBytes, ByteUtils.toUtf8String(decrypted), 100, BleDeviceType.TYPE_SIMPLE_ENCRYPTED);
        return bleScanBean;
    }

    /**
     * 加密文本广播包解析
     *
     * @param bleScanBean 扫描结果
     * @param mfsData     厂商自定义数据
     * @param scanRecord  完整广播数据
     * @return 解析结果，不符合格式时为 null
     */
    private static BLEScanBean parseEncryptedAdvertisement(BLEScanBean bleScanBean, byte[] mfsData, byte[] scanRecord) {
        byte[] macHash = new byte[2];
        byte[] intervalAndFlags = new byte[2];
        byte[] iV = new byte[16];

        // 24 bytes minimum: 2 company, 1 flag, 1 ad type, 1 message type, 2 interval/flags, 1
        // skipped and 16 encrypted bytes, read in that order.
        if (mfsData == null || mfsData.length < macHash.length + 3 + intervalAndFlags.length + 1 + iV.length) {
            return null;
        }

        ByteBuffer bb = ByteBuffer.wrap(mfsData);
        /**
         * 厂商ID
         */
        bb.get(macHash);

        /**
         * sys_flag
         */
        byte localByte = bb.get();
        int sys_flag = (localByte >> 7) & 0x1;
        // This top bit of the third byte is passed in the slot where the other parsers pass the
        // bind flag.
        boolean isOldProtocol = sys_flag == 1;


        /**
         * ADTYPE
         */
        int adType = bb.get() & 0xFF;
        if (adType != 0x03) {
            return null;
        }

        /**
         * 消息类型
         */
        int msgType = bb.get() & 0xFF;

        bb.get(intervalAndFlags);

        bb.get();

        boolean canRegister = true;
        // Type 0 must decrypt to valid text and is stored as UTF-8; type 3 skips that check and is
        // formatted by DeviceIdFormatter; any other type returns null.
        switch (msgType) {
            case 0:
                canRegister = false;
                break;
            case 3:
                canRegister = true;
                break;
            default:
                return null;
        }

        bb.get(iV);


        int broadcastType;
        int category;
        // Only the low 8 bits of the second interval byte are used as flags.
        int flags = 65535 & (intervalAndFlags[1] & 255);

        int bit0 = flags & 1;
        int bit2 = flags & 4;
        int bit3 = flags & 8;
        int bit3Flag;
        // Any of the values 2, 16 or 32 rejects the packet. Examples: 0x01 gives TYPE_ENCRYPTED
        // with category 100, 0x09 gives TYPE_ENCRYPTED_SECURE with category 100 and bit3Flag 1,
        // 0x04 gives TYPE_ENCRYPTED_GATEWAY with category 200, and 0x00 returns null.
        if ((flags & 32) <= 0 && (flags & 16) <= 0 && (flags & 2) <= 0) {
            bit3Flag = 0;
            if (bit3 > 0) {
                bit3Flag = 1;
            }
        } else {

            return null;
        }

        if (bit0 == 1) {
            if (bit2 <= 0 && bit3 <= 0) {
                broadcastType = BleDeviceType.TYPE_ENCRYPTED;
            } else {
                broadcastType = BleDeviceType.TYPE_ENCRYPTED_SECURE;
            }
            category = 100;
        } else {
            if (bit2 <= 0 && bit3 <= 0) {
                return null;
            }
            category = 200;
            broadcastType = BleDeviceType.TYPE_ENCRYPTED_GATEWAY;

        }
        // 0x16: 服务数据
        byte[] local = findAdStructure(22, scanRecord);

        if (local == null) {
            return null;
        }

        byte[] devIdBytes;
        // findAdStructure strips the type byte, so local.length + 1 is the record's length byte:
        // 12 means 11 data bytes (2 skipped, 1 vault flag, 8 id), 20 means 19 (2, 1, 16), and
        // other sizes return null.
        if (local.length + 1 == 12) {
            devIdBytes = new byte[8];
        } else if (local.length + 1 == 20) {
            devIdBytes = new byte[16];
        } else {
            return null;
        }

        bb = ByteBuffer.wrap(local);
        bb.get(new byte[2]);
        int vaultFlag = 255 & bb.get();
        bb.get(devIdBytes);

        boolean isValut = true;
        switch (vaultFlag) {
            case 0:
                isValut = false;
                break;
            case 1:
                isValut = true;
                break;
            default:
                return null;
        }

        byte[] key = BleKeyUtils.deriveKey(devIdBytes);
        // The 16-byte iV field from the manufacturer data is the ciphertext; it is exactly one AES
        // block, so NoPadding accepts it.
        byte[] decrypted = AesUtils.decrypt(key, key, iV);

        if (!canRegister && !ByteUtils.isValidString(decrypted)) {
            return null;
        }

        String name = canRegister ? DeviceIdFormatter.format(decrypted) : ByteUtils.toUtf8String(decrypted);
        bleScanBean.setBLEDevBeanInfo(isOldProtocol, adType, ByteUtils.toUtf8String(devIdBytes), devIdBytes, name, "", bit3Flag > 0, isValut, category, broadcastType);

        return bleScanBean;
    }

    /**
     * 通过 16 位服务 UUID 列表判断是否为目标厂商设备
     */
    private static boolean isTargetVendor(byte[] scanRecord) {
        // Tries AD type 2 first and falls back to type 3; the packet passes only if a list is
        // found and its short UUID equals 418.
        byte[] uuids = findAdStructure(2, scanRecord);
        if (uuids == null) {
            uuids = findAdStructure(3, scanRecord);
        }
        return uuids != null && UuidParser.toShortUuid(uuids) == 418;
    }

    /**
     * 在广播数据中查找指定类型的 AD 结构，返回其数据部分
     */
    public static byte[] findAdStructure(int type, byte[] scanRecord) {
        // Walks length-type-data records, where each length byte counts the type byte plus the
        // data. Example: 02 01 06 03 FF 34 12 searched for 255 skips the first record and returns
        // {0x34, 0x12}. A zero length byte ends the search with null, and the first matching
        // record wins. A length that runs past the array raises BufferUnderflowException, which is
        // caught, so null is returned.
        byte[] result = null;
        if (scanRecord != null) {
            ByteBuffer buffer = ByteBuffer.wrap(scanRecord);
            try {
                while (true) {
                    int length = buffer.get() & 0xFF;
                    if (length <= 0) {
                        return result;
                    }
                    int adType = buffer.get() & 0xFF;
                    length--;
                    byte[] data = new byte[length];
                    if (adType == type) {
                        buffer.get(data);
                        return data;
                    }
                    buffer.get(data);
                }
            } catch (BufferUnderflowException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


}
