/*
 * Bean for a pause result. It holds the device id and a pause flag that is stored as a String
 * rather than a boolean, so callers compare text.
 */
package cn.alrebex.it.audiodevice.response;

public class AudioPauseResponse {
    /**
     * 参数	类型 	     描述
     * deviceId	Long	操作的设备id
     * isPause	String	是否暂停
     */
    private long deviceId;
    private String isPause;

    public String getIsPause() {
        return isPause;
    }

    public void setIsPause(String isPause) {
        this.isPause = isPause;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
