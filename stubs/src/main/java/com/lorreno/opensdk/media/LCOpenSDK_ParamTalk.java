package com.lorreno.opensdk.media;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the parameters
 * of a two-way talk. No camera device, stream or camera cloud is available; the stand-in answers
 * so.
 */

public class LCOpenSDK_ParamTalk {
    public final String token;
    public final String deviceId;
    public final int channel;
    public final String psk;
    public final String playToken;
    public final boolean isOpt;

    public LCOpenSDK_ParamTalk(String token, String deviceId, int channel, String psk, String playToken, boolean isOpt) {
        this.token = token;
        this.deviceId = deviceId;
        this.channel = channel;
        this.psk = psk;
        this.playToken = playToken;
        this.isOpt = isOpt;
    }
}
