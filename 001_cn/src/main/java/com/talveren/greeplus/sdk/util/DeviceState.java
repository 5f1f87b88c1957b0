/*
 * Integer codes for device reachability: -1 offline, and 0 to 3 for discovery or control over the
 * local or wide-area network.
 */
package com.talveren.greeplus.sdk.util;

public class DeviceState {
    public static final int OFFLINE = -1; //离线
    public static final int LOCALFIND = 0;  //局域网单搜
    public static final int REMOTEFIND = 1; // 广域网单搜
    public static final int LOCAL = 2;  // 局域网控制
    public static final int REMOTE = 3; // 广域网控制
}
