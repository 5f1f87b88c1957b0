/*
 * Callback giving a channel number and a type code for IVS info.
 */
package com.alrebex.dahua.player;

public interface IControlListener {

    void onIVSInfo(int channel, int type);
}
