package com.dorlavex.yaokansdk.callback;

import com.dorlavex.yaokansdk.model.NetworkType;

/**
 * Told when the phone's network goes down or comes up.
 */
public interface NetStateChangeObserver {
    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
