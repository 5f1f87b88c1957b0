/*
 * Net status codes that RouterStatusManager.checkFinalStatus turns into router status strings.
 */
package cn.alrebex.it.hdhome.base.helper;

public interface RouterNetStatus {


    int NETWORK_ERROR = 0;
    int NETWORK_NORMAL = 1;
    int CABLE_DISCONNECTED = 2;

}
