/*
 * Holds one BLE request: the packets to write, the write and notify characteristic UUIDs, and a
 * callback. Success and error results are posted to the main looper, so the callback runs on the
 * main thread whichever thread reports them. Subclasses such as X2Request override onAck to
 * rebuild the packets when an ack sequence number arrives.
 */
package com.tuya.smart.sdk.config.ble;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class BaseRequest2 {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback2 callback;
    private byte[][] payloads;
    private UUID writeUuid;
    private UUID notifyUuid;
    private ExecutionMode mode = ExecutionMode.NORMAL;
    private boolean blocking = false;


    public void onSuccess() {
        if (null != callback) {
            // The callback is copied into a final local so the posted Runnable can capture it, and
            // a later setCallback2 does not change which callback this post reaches.
            final Callback2 current = callback;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    current.onSuccess();
                }
            });

        }
    }


    /**
     * Does nothing here; subclasses override it to react to an incoming ack sequence number.
     */
    public void onAck(int ackSn) {
    }


    public void setCallback2(Callback2 callback) {
        this.callback = callback;
    }

    public void onError(final Exception error) {
        if (null != callback) {
            final Callback2 current = callback;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    current.onError(error);
                }
            });
        }
    }


    public void setNotifyUuid(UUID notifyUuid) {
        this.notifyUuid = notifyUuid;
    }

    public void setPayloads(byte[][] payloads) {
        this.payloads = payloads;
    }

    public UUID getNotifyUuid() {
        return notifyUuid;
    }

    public void setWriteUuid(UUID writeUuid) {
        this.writeUuid = writeUuid;
    }

    public byte[][] getPayloads() {
        return payloads;
    }

    public BaseRequest2.ExecutionMode getMode() {
        return mode;
    }


    public UUID getWriteUuid() {
        return writeUuid;
    }



    public boolean isBlocking() {
        return blocking;
    }


    @Override
    public String toString() {
        return "XRequest{" +
                '}';
    }

    public enum ExecutionMode {
        NORMAL,
        BLOCK;
    }
}
