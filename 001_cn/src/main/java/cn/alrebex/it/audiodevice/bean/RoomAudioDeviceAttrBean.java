/*
 * Extends the base attribute bean with an audio device's uuid, IP address and three MAC address
 * strings, exposed through plain getters and setters.
 */
package cn.alrebex.it.audiodevice.bean;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

public class RoomAudioDeviceAttrBean extends BaseAttrBean {

    private String audio_uuid;
    private String ip;
    private String speech_mac;
    private String bt_mac;
    private String tv_mac;



    public String getAudio_uuid() {
        return audio_uuid;
    }

    public void setAudio_uuid(String audio_uuid) {
        this.audio_uuid = audio_uuid;
    }

    /**
     * The Audio_ip accessors read and write the field named ip, so anything that maps this bean by
     * field name sees ip, not audio_ip.
     */
    public String getAudio_ip() {
        return ip;
    }

    public void setAudio_ip(String audio_ip) {
        this.ip = audio_ip;
    }

    public String getSpeech_mac() {
        return speech_mac;
    }

    public void setSpeech_mac(String speech_mac) {
        this.speech_mac = speech_mac;
    }

    public String getBt_mac() {
        return bt_mac;
    }

    public void setBt_mac(String bt_mac) {
        this.bt_mac = bt_mac;
    }

    public String getTv_mac() {
        return tv_mac;
    }

    public void setTv_mac(String tv_mac) {
        this.tv_mac = tv_mac;
    }


}
