/*
 * Describes one write: the bytes, the target uuid and whether it succeeded.
 */
package com.branoro.iot.sdk.bluetooth.model;

public class WriteDataModel extends BaseBleModel {

    private byte[] data;
    private String uuid;
    /**
     * Starts true, so a model never given setSuccess(false) reports success.
     */
    private boolean isSuccess = true;

    public byte[] getData() {
        return data;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
