/*
 * Holds a family id and an app UUID for cancelling a message push subscription, matching
 * SubscribeMessagePushRequest field for field. It names its operation through its nested
 * QueryAction, which pairs the request with NoMsgResponse.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class UnSubscribeMessagePushRequest implements IGetMethod {

    private long family_id;
    private String app_uuid;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getApp_uuid() {
        return app_uuid;
    }

    public void setApp_uuid(String app_uuid) {
        this.app_uuid = app_uuid;
    }

    @Override
    public String getRequestMethod() {
        // Returns the action's static name, so the request and its action report the same
        // operation.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UnSubscribeMessagePushRequest, NoMsgResponse> {
        public static String method = "dr_unsubscibe_push";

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
