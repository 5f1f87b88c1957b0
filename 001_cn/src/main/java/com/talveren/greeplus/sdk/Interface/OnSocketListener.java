/*
 * Socket receive callback: the data string, sender IP and port, and a flag marking TCP.
 */
package com.talveren.greeplus.sdk.Interface;

public interface OnSocketListener {
    public void ReceiveData(String data, String IP, int Port, boolean tcp);

}
