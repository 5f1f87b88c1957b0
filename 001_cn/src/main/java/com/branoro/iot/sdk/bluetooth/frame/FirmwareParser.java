/*
 * Turns a raw firmware reply into a ReciverFirmwareDataModel. Byte 0 is always stored as cmd, and
 * only cmd 0x01 fills the other fields; a null array gives null.
 */
package com.branoro.iot.sdk.bluetooth.frame;

import com.branoro.iot.sdk.bluetooth.model.ReciverFirmwareDataModel;
import com.branoro.iot.sdk.common.utils.ByteUtils;

public class FirmwareParser {

    public static ReciverFirmwareDataModel parse(byte srcData[]) {
        ReciverFirmwareDataModel model = null;
        if (srcData == null) {
            return model;
        }
        model = new ReciverFirmwareDataModel();
        // An empty array throws here, since byte 0 is read without a length check.
        model.setCmd(srcData[0]);
        // Layout for 0x01: bytes 1-2 version, 3 area, 4 status, 5-10 lRevision and 11-13
        // sRevision, so a reply shorter than 14 bytes makes arraycopy throw.
        if (srcData[0] == 0x01) {
            byte[] version = new byte[2];
            System.arraycopy(srcData, 1, version, 0, version.length);
            model.setVersion(ByteUtils.bytesToString(version));
            model.setArea(srcData[3]);
            model.setStatus(srcData[4]);
            byte[] lRevision = new byte[6];
            System.arraycopy(srcData, 5, lRevision, 0, lRevision.length);
            model.setlRevision(ByteUtils.bytesToString(lRevision));
            byte[] sRevision = new byte[3];
            System.arraycopy(srcData, 11, sRevision, 0, sRevision.length);
            model.setsRevision(ByteUtils.bytesToString(sRevision));
        } else if (srcData[0] == 0x07) {

        }
        return model;
    }

}
