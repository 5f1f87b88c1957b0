/*
 * Bean for a resume result. It holds the device id and whether playback resumed from pause, with
 * that flag stored as a String rather than a boolean.
 */
package cn.alrebex.it.audiodevice.response;

public class AudioResumeResponse {
    /**
     * 参数	          类型 	           描述
     * deviceId	     Long	        操作的设备id
     * isResume	     String	        是否从暂停中恢复播放
     */
    private long deviceId;
    private String isResume;

    public String getIsResume() {
        return isResume;
    }

    public void setIsResume(String isResume) {
        this.isResume = isResume;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
