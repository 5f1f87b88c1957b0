package com.dorlavex.yaokansdk.esptouch;

/**
 * Part of the stand-in for the ESPTouch smart-config library bundled with the IR-remote vendor SDK (see
 * EsptouchTask): told of each device that answered.
 */
public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
