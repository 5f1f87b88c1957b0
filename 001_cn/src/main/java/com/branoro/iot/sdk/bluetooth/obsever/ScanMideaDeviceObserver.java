/*
 * Turns raw scan results into BleScanInfo objects for devices whose names match a fixed prefix
 * pattern. Each BleDeviceModel passes, in order, the result code, the name pattern, an optional
 * type in the name and an optional DeviceFilter; the scan record is then walked as length-prefixed
 * segments until a 0xFF segment carries a flags byte. Only unconfigured devices of the wanted
 * module type reach onDataChange, and the constructor's MAC is not used for filtering.
 */
package com.branoro.iot.sdk.bluetooth.obsever;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.branoro.iot.sdk.bluetooth.filter.DeviceFilter;
import com.branoro.iot.sdk.bluetooth.frame.BitUtils;
import com.branoro.iot.sdk.bluetooth.ienum.BLEModuleType;
import com.branoro.iot.sdk.bluetooth.model.BleDeviceModel;
import com.branoro.iot.sdk.bluetooth.model.BleScanInfo;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.util.Arrays;
import java.util.Observable;

public abstract class ScanMideaDeviceObserver extends BaseObserver<BleScanInfo>{

    private String mDeviceType;
    private DeviceFilter<BleDeviceModel> mFilter;
    private BLEModuleType mBleModuleType;

    /**
     * Without a module type, ALL is used, so bit 0 of the flags is not checked.
     */
    public ScanMideaDeviceObserver(String mac,String deviceType){
        super(mac);
        mDeviceType = deviceType;
        mBleModuleType = BLEModuleType.ALL;
    }

    public ScanMideaDeviceObserver(String mac,String deviceType,BLEModuleType type){
        super(mac);
        mDeviceType = deviceType;
        mBleModuleType = type;
    }

    public DeviceFilter getFilter() {
        return mFilter;
    }

    public void onError(int code,String msg){
        FileLogger.error("xxx",code+msg);
    }

    public void setFilter(DeviceFilter<BleDeviceModel> filter){
        mFilter = filter;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg != null && arg instanceof BleDeviceModel){
            BleDeviceModel model = (BleDeviceModel) arg;
            if (model.getCode() != 0){
                onError(model.getCode(),"scan failed");
                return;
            }
            BluetoothDevice device = model.getDevice();
            byte[] srcData = model.getScanRecord();
            // After lower-casing, the name must be one of the prefixes, two characters, an
            // underscore and four characters; a null or empty scan record also ends here.
            if (TextUtils.isEmpty(device.getName()) || (!device.getName().toLowerCase().matches("(midea_|bugu_).{2}_.{4}")) || srcData == null || srcData.length<=0){
                return;
            }
            if (!TextUtils.isEmpty(mDeviceType)){
                // The requested type replaces the two-character part, so a type of "ab" keeps only
                // names of a prefix, "ab_" and four characters.
                String type = "(midea_|bugu_)"+mDeviceType.toLowerCase()+"_.{4}";
                if (!device.getName().toLowerCase().matches(type)){
                    return;
                }
            }

            if (mFilter != null && !mFilter.accept(model)){
                return;
            }

            FileLogger.debug("scan device =", ByteUtils.bytesToString(srcData));
            int i = 0;
            int mScanRecordLenght = srcData.length;
            // 逐段解析广播数据：每段首字节为长度，0xFF 段为厂商数据
            while (mScanRecordLenght > i) {
                int lenght = srcData[i] & 0xff;
                // Stops when the length byte points past the record end; e.g. length 10 at i=3
                // needs a record of at least 14 bytes.
                if (mScanRecordLenght <= lenght || lenght > mScanRecordLenght - i - 1){
                    break;
                }
                byte[] manufacturerData = new byte[lenght];
                System.arraycopy(srcData, i + 1, manufacturerData, 0, lenght);
                // Skips the length byte and the segment, so with lengths 2 and 10 the segments
                // start at i=0 and i=3 and the next at i=14.
                i = i + lenght + 1;
                // A zero length byte gives an empty segment that is skipped, moving i on by one.
                if (manufacturerData.length <= 0) {
                    continue;
                }
                String typeCode = null;
                // Index 0 of the copy is the segment type, so the flags byte sits at index 4.
                if (manufacturerData[0] == (byte) 0xFF) {
                    if (manufacturerData.length >= 5) {
                        int deviceBleType = BitUtils.getBit(manufacturerData[4],0);
                        boolean isConfiged = BitUtils.isBitSet(manufacturerData[4], 1);
                        boolean isConfigable = BitUtils.isBitSet(manufacturerData[4], 2);
                        boolean isCanTranport = BitUtils.isBitSet(manufacturerData[4], 3);
                        // Devices already configured, with bit 1 set, are never reported.
                        if ((mBleModuleType == BLEModuleType.ALL || mBleModuleType.getValue() == deviceBleType) && isConfiged == false ) {
                            BleScanInfo bleScanInfo = new BleScanInfo();
                            try {
                                // The name passed the pattern, so part 1 of the split is the type,
                                // e.g. prefix_ab_cdef gives ab.
                                bleScanInfo.setDeviceType(device.getName().split("_")[1]);
                            }catch (Exception e){
                                e.printStackTrace();
                                FileLogger.error("扫描到的设备类型不对");
                            }
                            if (manufacturerData.length >= 7){
                                byte b[] = new byte[2];
                                System.arraycopy(manufacturerData,5,b,0,2);
                                // Bytes 5 and 6 are read little-endian: 0x34, 0x12 gives 0x1234,
                                // stored as the text 4660.
                                typeCode = String.valueOf((b[0]&0xff) | (b[1]<<8&0xff00));
                            }
                            bleScanInfo.setProVersion(manufacturerData[3]);
                            bleScanInfo.setDeviceBletype(deviceBleType);
                            bleScanInfo.setCanTranport(isCanTranport);
                            bleScanInfo.setConfigable(isConfigable);
                            bleScanInfo.setConfiged(isConfiged);
                            bleScanInfo.setDeviceId(null);
                            bleScanInfo.setRssi(model.getRssi());
                            bleScanInfo.setMac(device.getAddress());
                            bleScanInfo.setDeviceSubType(typeCode);
                            bleScanInfo.setName(device.getName());
                            if (manufacturerData.length >= 7) {
                                // Bytes 7 up to 14 decoded with the platform charset; a seven-byte
                                // segment gives an empty string.
                                bleScanInfo.setSn8(new String(Arrays.copyOfRange(manufacturerData, 7, Math.min(15, manufacturerData.length))));
                            }
                            FileLogger.debug("xxxxsn8",bleScanInfo.getSn8());
                            onDataChange(bleScanInfo);
                            // Returns after the first matching segment, so each notification
                            // yields at most one result.
                            return;
                        }
                    }
                }
            }
        }
    }

}
