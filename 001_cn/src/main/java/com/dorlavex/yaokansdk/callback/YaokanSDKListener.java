package com.dorlavex.yaokansdk.callback;

import com.dorlavex.yaokansdk.model.YkMessage;
import com.dorlavex.yaokansdk.model.e.MsgType;

/**
 * Receives every message the SDK reports.
 */
public interface YaokanSDKListener {
    void onReceiveMsg(MsgType msgType, YkMessage message);
}
