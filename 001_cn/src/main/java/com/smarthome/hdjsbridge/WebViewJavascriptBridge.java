/*
 * Contract for sending string data across the bridge, optionally awaiting a reply.
 */
package com.smarthome.hdjsbridge;

/**
 * html调用java，或者java调用html的h5 bridge协议
 */
public interface WebViewJavascriptBridge {
    void send(String data);
    void send(String data, CallBackFunction responseCallback);
}
