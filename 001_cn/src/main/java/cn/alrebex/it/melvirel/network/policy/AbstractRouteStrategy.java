package cn.alrebex.it.melvirel.network.policy;

import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.melvirel.strategy.ITCPStrategy;

/**
 * Base of the routing strategies, and the fixed mapping from a message type to a RemoteProxy
 * target: 1 the cloud, 2 the router, 6 the router through the cloud (MDP). Any other type gives 0,
 * which no remote answers to, so the strategy in force chooses the target.
 */
public abstract class AbstractRouteStrategy implements ITCPStrategy {

    public static int getTarget(NetworkMsg.MSG_TYPE msgType) {
        if (msgType == null) {
            return 0;
        }
        switch (msgType) {
            case TYPE_REQ_CLOUD:
                return 1;
            case TYPE_REQ_ROUTER:
                return 2;
            case TYPE_REQ_CLOUD_TRANS:
                return 6;
            default:
                return 0;
        }
    }
}
