/*
 * Pairs a device uuid with a virtual device type, both fixed at construction, plus a mutable
 * integer result. Lists of these are sent in PlcUpdateDevicesRequest and come back in
 * PlcUpdateDevicesResponse.
 */
package com.alrebex.panel.panelshow.bean;

public class OpDevice {

    final String device_uuid;
    final int virtual_device_type;
    /**
     * Stays 0 until setResult is called or a decoded response fills it in.
     */
    int result;

    public OpDevice(String device_uuid, int virtual_device_type) {
        this.device_uuid = device_uuid;
        this.virtual_device_type = virtual_device_type;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public int getVirtual_device_type() {
        return virtual_device_type;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "OpDevice{" +
                "device_uuid='" + device_uuid + '\'' +
                ", virtual_device_type=" + virtual_device_type +
                ", result=" + result +
                '}';
    }
}
