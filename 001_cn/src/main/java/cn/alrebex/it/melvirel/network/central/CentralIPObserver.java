/*
 * Parses broadcast UDP messages into a BroadcastSvr and reports its station IP and TCP server port
 * to subclasses through onIpReceived. A parse result without an attribute is reported as a failure
 * with a null host and port 0. Empty messages are ignored.
 */
package cn.alrebex.it.melvirel.network.central;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.udp.IMsgObserver;

/**
 * 当SDK返回IP时会将IP回调给该类
 *
 */

public abstract class CentralIPObserver implements IMsgObserver{


    @Override
    public void onUdpMsgReceived(String msg) {
        if(!TextUtils.isEmpty(msg)){

            // Anything after the last closing brace is cut off, so for `{...}xyz` only `{...}`
            // reaches the JSON parser.
            int lastIndex = msg.lastIndexOf("}");
            BroadcastSvr broadcastSvr = GsonUtil.jsonToObject(msg.substring(0, lastIndex + 1),
                    BroadcastSvr.class);
            if(broadcastSvr != null && broadcastSvr.getAttribute() != null){
                onIpReceived(true, broadcastSvr.getAttribute().getSta_ip(),
                        broadcastSvr.getAttribute().getTcp_svr_port());
            }else{
                onIpReceived(false, null, 0);
            }
        }
    }

    /**
     * 当SDK返回IP时会将IP回调给该方法
     * @param isSuccess     是否返回成功
     * @param host          返回IP
     * @param port          返回PORT
     */
    public abstract void onIpReceived(boolean isSuccess, String host, int port);
}
