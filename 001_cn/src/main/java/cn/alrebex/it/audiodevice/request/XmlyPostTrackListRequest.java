/*
 * A plain bean that pairs a device id string with a track-records string. Unlike the other
 * requests it does not extend AbstractRequest and names no query method.
 */
package cn.alrebex.it.audiodevice.request;

public class XmlyPostTrackListRequest {

    /**
     * 设备唯一id
     */
    String device_id;

    /**
     * 播放列表
     */
    String track_records;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getTrack_records() {
        return track_records;
    }

    public void setTrack_records(String track_records) {
        this.track_records = track_records;
    }
}
