/*
 * Bean for a seek result with the device id and an int named vol. vol is package-private and
 * defaults to zero.
 */
package cn.alrebex.it.audiodevice.response;

public class AudioSeekResponse {
    /**
     * 参数	      类型 	     描述
     * deviceId	Long	操作的设备id
     */
    private long deviceId;
    int vol;

    public int getVol() {
        return vol;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
