/*
 * Send result codes given to ICallBackResult: zero for success, -1 for failure.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LongLinkState {

    int SEND_OK = 0;
    int SEND_FAIL = -1;

}
