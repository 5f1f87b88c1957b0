/*
 * Receives a request's outcome; ClientChannel passes code 0 with the reply's JSON text.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.net;

public interface ISendCallback {
    public void onSendResult(int resultCode, String info);
}
