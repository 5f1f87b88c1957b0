/*
 * Bean for a play result that pairs the device id with a MusicMateDataBean for the track. That
 * bean stays null until setMateDataBean is called.
 */
package cn.alrebex.it.audiodevice.response;

import cn.alrebex.it.audiodevice.utils.bean.MusicMateDataBean;

public class AudioPlayResponse {
    /**
     * 参数	      类型 	描述
     * deviceId	Long	播放的设备id
     */
    private long deviceId;
    private MusicMateDataBean mateDataBean;
    public MusicMateDataBean getMateDataBean() {
        return mateDataBean;
    }

    public void setMateDataBean(MusicMateDataBean mateDataBean) {
        this.mateDataBean = mateDataBean;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
