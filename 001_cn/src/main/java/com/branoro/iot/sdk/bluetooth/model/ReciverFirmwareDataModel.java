/*
 * Plain holder for a parsed firmware reply; FirmwareParser sets cmd and, for cmd 0x01, version,
 * area, status and both revisions.
 */
package com.branoro.iot.sdk.bluetooth.model;

public class ReciverFirmwareDataModel extends BaseBleModel {

    private int cmd;

    private String version;
    /**
     * bootVersion and size are not set by FirmwareParser, so they stay null and 0 unless a caller
     * sets them.
     */
    private String bootVersion;
    private int status;

    private int size;

    /**
     * Kept as the raw signed byte from position 3 of the reply.
     */
    private byte area;

    /**
     * lRevision comes from six reply bytes and sRevision from three, both converted through
     * ByteUtils.bytesToString.
     */
    private String lRevision;
    private String sRevision;

    public byte getArea() {
        return area;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public int getCmd() {
        return cmd;
    }

    /**
     * Both mac overrides only call through to BaseBleModel.
     */
    @Override
    public String getMac() {
        return super.getMac();
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public String getlRevision() {
        return lRevision;
    }

    public String getsRevision() {
        return sRevision;
    }

    public void setArea(byte area) {
        this.area = area;
    }

    public void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    @Override
    public void setMac(String mac) {
        super.setMac(mac);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setlRevision(String lRevision) {
        this.lRevision = lRevision;
    }

    public void setsRevision(String sRevision) {
        this.sRevision = sRevision;
    }
}
