/*
 * Holds four string attributes on top of BaseAttrBean, including two address strings named tv_mac
 * and bt_mac and an operation value. Each is stored and returned unchanged, with no null handling
 * or format checks.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

public class SoundBoxAttrBean extends BaseAttrBean {
    private String tv_mac;
    private String bt_mac;
    private String audio_uuid;
    private String operation;

    public String getTv_mac() {
        return tv_mac;
    }

    public void setTv_mac(String tv_mac) {
        this.tv_mac = tv_mac;
    }

    public String getBt_mac() {
        return bt_mac;
    }

    public void setBt_mac(String bt_mac) {
        this.bt_mac = bt_mac;
    }

    public String getAudio_uuid() {
        return audio_uuid;
    }

    public void setAudio_uuid(String audio_uuid) {
        this.audio_uuid = audio_uuid;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
