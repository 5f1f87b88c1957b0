/*
 * Handles the device's replies during a firmware update. handleResponse reads the first byte of
 * each reply; on success it posts a numbered message to the handler, and the handler's looper runs
 * the next step. Progress goes to the listener as (status, stage, percent), with stage 1 for the
 * clear-data reply up to stage 5 for the final result. Any failure, and the final success,
 * releases the task: this quits the looper, resets the CRC and closes both streams.
 */
package com.branoro.iot.sdk.bluetooth.ota;

import android.os.Handler;
import android.os.Message;

import com.branoro.iot.sdk.bluetooth.callback.ProgressListener;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public class OtaTask {
    private DataInputStream dataStream;
    private FileInputStream firmwareStream;
    private int totalLength;
    private int writtenLength;
    private ProgressListener listener;

    private CRC32 crc = new CRC32();

    private Handler handler;

    /**
     * Reports the failure and then releases, so one error ends the update.
     */
    private void notifyError(int errCode, String errInfo) {
        if (listener != null) {
            listener.onFail(errCode, errInfo);
        }
        release();
    }

    private void notifySuccess() {
        if (listener != null) {
            listener.onSuccess(true);
        }
        release();
    }

    private void closeStreams() {
        try {
            if (dataStream != null) {
                dataStream.close();
            }
            if (firmwareStream != null) {
                firmwareStream.close();
            }
        } catch (IOException throwables) {
            throwables.printStackTrace();
        }
    }

    public void release() {
        if (handler != null) {
            // Pending steps are removed before the looper quits, so none of them runs afterwards.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
        }
        crc.reset();
        closeStreams();
    }

    public void handleResponse(byte[] bytes) {
        FileLogger.debug("BLEOTATask", ByteUtils.toHexString(bytes));
        // A version reply (first byte 5) always posts message 2.
        if (bytes[0] == 5) {
            byte[] versionByte = new byte[4];
            System.arraycopy(bytes, 1, versionByte, 0, versionByte.length);
            ByteUtils.toHexString(versionByte);
            Message msg = handler.obtainMessage(2);
            handler.sendMessage(msg);
        } else if (bytes[0] == 2) {
            byte[] versionByte = new byte[4];
            System.arraycopy(bytes, 1, versionByte, 0, versionByte.length);
            ByteUtils.toHexString(versionByte);
            // The status byte sits after the four version bytes. Zero posts message 0 and reports
            // stage 1.
            if (bytes[5] == (byte) 0x00) {
                Message msg = handler.obtainMessage(0);
                handler.sendMessage(msg);
                if (listener != null)
                    listener.onProgress(0, 1, 0);
            } else {
                notifyError(8112, "clear data fail");
                if (listener != null)
                    listener.onProgress(-1, 1, 0);
            }
        } else if (bytes[0] == 3) {
            // bytes[1] picks the sub-step: 0 is package info, 1 is a data packet, 2 is the
            // checksum. The status is in bytes[2], except for data packets, where it is in
            // bytes[10].
            if (bytes[1] == 0) {
                if (bytes[2] == (byte) 0x00) {
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessage(msg);
                    listener.onProgress(0, 2, 0);
                } else {
                    notifyError(8113, "write packageinfo fail");
                    listener.onProgress(-1, 2, 0);
                }
            } else if (bytes[1] == 1) {
                if (bytes[10] == (byte) 0x00) {
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessage(msg);
                    // Measures written bytes against totalLength minus 17. For example, 4983
                    // written of 10017 gives 49.83.
                    listener.onProgress(0, 3, writtenLength * 1.0f / (totalLength - 17) * 100);
                } else {
                    notifyError(8114, "write package data fail");
                    listener.onProgress(-1, 3, 0);
                }
            } else if (bytes[1] == 2) {
                if (bytes[2] == (byte) 0x00) {
                    Message msg = handler.obtainMessage(4);
                    handler.sendMessage(msg);
                    listener.onProgress(0, 4, 100);
                } else {
                    notifyError(8115, "checknum fail");
                    listener.onProgress(-1, 4, 100);
                }
            }
        } else if (bytes[0] == 4) {
            // A zero status reports stage 5 at 100 and then success; any other status fails with
            // 8115, the same code as a checksum failure.
            if (bytes[1] == (byte) 0x00) {
                listener.onProgress(0, 5, 100);
                notifySuccess();
            } else {
                listener.onProgress(-1, 5, 100);
                notifyError(8115, "update fail");
            }
        }
    }
}
