/*
 * Holds the details a hub reports: its mac, ip, name, led and voice fields, all strings read
 * through getters.
 */
package com.dorlavex.yaokansdk.model;

/**
 * What a hub reports of itself.
 */
public class HardInfo {

    private String mac;
    private String ip;
    private String name;
    private String led;
    private String voice_num;
    private String voiceModel;

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public String getLed() {
        return led;
    }

    public String getVoice_num() {
        return voice_num;
    }

    public String getVoiceModel() {
        return voiceModel;
    }

    /**
     * led is the only field with a setter, so after the object is filled it is the only one that
     * can change.
     */
    public void setLed(String led) {
        this.led = led;
    }
}
