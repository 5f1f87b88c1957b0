package com.lorreno.opensdk.media;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the parameters
 * of a live stream. No camera device, stream or camera cloud is available; the stand-in answers
 * so.
 */

public class LCOpenSDK_ParamReal {
    public final String token;
    public final String deviceId;
    public final int channel;
    public final String psk;
    public final String playToken;
    public final int bateMode;
    public final boolean isOpt;
    public final boolean isOpenAudio;

    public LCOpenSDK_ParamReal(String token, String deviceId, int channel, String psk, String playToken,
                               int bateMode, boolean isOpt, boolean isOpenAudio) {
        this.token = token;
        this.deviceId = deviceId;
        this.channel = channel;
        this.psk = psk;
        this.playToken = playToken;
        this.bateMode = bateMode;
        this.isOpt = isOpt;
        this.isOpenAudio = isOpenAudio;
    }
}
