/*
 * Event that carries the uuid of the camera to refresh; the uuid is set when the event is built
 * and can be replaced later through the setter.
 */
package cn.alrebex.it.hdhome.event;

/**
 * 摄像头需要刷新
 */
public class CameraRefreshEvent {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public CameraRefreshEvent(String uuid) {
        this.uuid = uuid;
    }
}
