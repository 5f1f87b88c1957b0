/*
 * Router-wide counterpart of the device speed request, holding only mode and subject strings with
 * no ids or MAC list. Its QueryAction also uses NoMsgResponse and shares a static method name with
 * getRequestMethod.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 订阅/取消订阅路由器的网速上报
 */
public class SubscribeRouterSpeedRequest implements IGetMethod {

    private String mode;
    private String subject;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<SubscribeRouterSpeedRequest, NoMsgResponse> {
        /**
         * Public, static and not final, so assigning it elsewhere would change both getMethod and
         * getRequestMethod.
         */
        public static String method = "dm_report_wan_speed";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
