package com.smarthome.hdjsbridge;

/**
 * Answers a message for which no handler is registered with a plain acknowledgement.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
