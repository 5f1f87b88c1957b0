/*
 * Request body for the dm_set_user_scense_config call. It carries user, family and device ids, two
 * int switches and a content string. getRequestMethod returns the method name held by the nested
 * QueryAction, which sends the request and expects a NoMsgResponse, so the name is defined in one
 * place.
 */
package cn.alrebex.it.hdhome.protocol.auto.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 设置用户的场景（社交）配置
 */
public class SetUserScenseConfigRequest implements IGetMethod {

    private long user_id;
    private long family_id;
    private long device_id;
    /**
     * is_open and is_notice are stored and sent as ints, not booleans.
     */
    private int is_open;
    private int is_notice;
    private String content;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<SetUserScenseConfigRequest, NoMsgResponse> {
        /**
         * Both getMethod and the outer getRequestMethod read this value, so the call and the tag
         * on its result share one name.
         */
        public static String method = "dm_set_user_scense_config";

        @Override
        protected String getMethod() {
            return method;
        }

        /**
         * No node id is given for this request.
         */
        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
