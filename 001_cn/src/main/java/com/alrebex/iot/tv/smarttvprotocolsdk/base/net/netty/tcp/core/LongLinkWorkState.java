package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-retained int constants for long-link states. -1 marks an invalid state, and 0 to 9 cover
 * the connection lifecycle.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LongLinkWorkState {

    int LONGLINK_INVALID_STATE = -1;

    /** long link connect state(Not connected state)*/
    int LONGLINK_DILE_STATE = 0;
    /** long link connect state(connecting state)*/
    int LONGLINK_CONNECTING_STATE = 1;
    /** long link connect state(connected state)*/
    int LONGLINK_CONNECTED_STATE = 2;
    /** long link connect state(Logining state)*/
    int LONGLINK_LOGINING_STATE = 3;
    /** long link connect state(Login successed state)*/
    int LONGLINK_LOGIN_COMPLETE_STATE = 4;
    /** long link connect state(underwork state)*/
    int LONGLINK_UNDERWORK_STATE = 5;
    /** long link connect state(disconnect state)*/
    int LONGLINK_DISCONNECT_STATE = 6;
    /** long link connect state(disconnect fail state)*/
    int LONGLINK_DISCONNECT_FAIL_STATE = 7;
    /** long link connect state(beatheart check state)*/
    int LONGLINK_BEATHEART_CHECK_STATE = 8;
    /** long link connect state(login time out)*/
    int LONGLINK_LOGIN_TIMEOUT_STATE = 9;

    /**
     * Router states form a separate group from 1000 upward, apart from the 0 to 9 lifecycle
     * values.
     */
    int ROUTER_LONGLINK_GET_UUID_STATE = 1000;
    int ROUTER_LONGLINK_STARTUP_CLOUD_STATE = 1001;

}
