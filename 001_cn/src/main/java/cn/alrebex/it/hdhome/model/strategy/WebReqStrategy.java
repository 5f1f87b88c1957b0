/*
 * Decides for each request whether it may go to the cloud, based on the channel fixed at
 * construction and the current cloud-login state. getStrategy starts from target -100, timeout 10
 * and error 0. Each known channel then sets target 1 or 6 when logged in, or sets one of three
 * error codes. An empty or unknown channel keeps the defaults.
 */
package cn.alrebex.it.hdhome.model.strategy;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.strategy.ITCPStrategy;
import cn.alrebex.it.melvirel.strategy.StrategyResult;

public class WebReqStrategy implements ITCPStrategy {
    public static final String REQ_CLOUD = "REQ_CLOUD"; //需要使用云端
    public static final String REQ_ROUTER = "REQ_ROUTER"; //需要使用路由器
    public static final String REQ_CLOUD_TRANS = "REQ_CLOUD_TRANS"; //云端转发的路由器
    public static final String REQ_CLOUD_THAN_ROUTER = "REQ_CLOUD_THAN_ROUTER"; //优先使用云端
    public static final String REQ_ROUTER_THAN_CLOUD = "REQ_ROUTER_THAN_CLOUD"; //优先使用路由器
    public static final String REQ_ROUTER_THAN_CLOUD_TRANS = "REQ_ROUTER_THAN_CLOUD_TRANS"; //优先使用云端转发的路由器

    /**
     * Read on every getStrategy call; TextUtils.isEmpty also covers null, so the switch never
     * receives a null string.
     */
    private String channel = "";

    public WebReqStrategy(String channel) {
        this.channel = channel;
    }

    @Override
    public StrategyResult getStrategy(String uri) {
        StrategyResult res = new StrategyResult();
        //目标主机
        res.setTarget(-100);
        res.setTimeout(getTimeout(uri));
        res.setErrorCode(0);
        if (!TextUtils.isEmpty(channel)) {
            // target 1: cloud, target 6: cloud-forwarded
            switch (channel) {
                // The router-only channel always yields -91011 and keeps target -100, whatever the
                // login state.
                case REQ_ROUTER:
                    res.setErrorCode(-91011);
                    break;
                case REQ_CLOUD:
                case REQ_CLOUD_TRANS:
                    if (LoginManager.getInstance().isCloudLogin()) {
                        res.setTarget(1);
                    } else {
                        res.setErrorCode(-91010);
                    }
                    break;
                case REQ_CLOUD_THAN_ROUTER:
                    if (LoginManager.getInstance().isCloudLogin()) {
                        res.setTarget(1);
                    } else {
                        res.setErrorCode(-91012);
                    }
                    break;
                case REQ_ROUTER_THAN_CLOUD:
                    // When logged in, this case sets target 1 and also error -91011, whereas
                    // REQ_CLOUD_THAN_ROUTER leaves the error at 0.
                    if (LoginManager.getInstance().isCloudLogin()) {
                        res.setErrorCode(-91011);
                        res.setTarget(1);
                    } else {
                        res.setErrorCode(-91012);
                    }
                    break;
                case REQ_ROUTER_THAN_CLOUD_TRANS:
                    if (LoginManager.getInstance().isCloudLogin()) {
                        res.setTarget(6);
                    } else {
                        res.setErrorCode(-91012);
                    }
                    break;

            }
        }

        return res;
    }

    @Override
    public int getTimeout(String uri) {
        // Same value for every uri; getStrategy copies it into the result.
        return 10;
    }

    @Override
    public void updateCloudLoginState(boolean isCloudLogin) {

    }
}
