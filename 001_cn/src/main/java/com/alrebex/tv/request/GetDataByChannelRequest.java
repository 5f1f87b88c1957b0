/*
 * Request bean for the per-channel query, holding a business name and a channel id. Its
 * getRequestMethod returns the string the nested QueryAction sends, so the bean and the query
 * agree on one server method.
 */
package com.alrebex.tv.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetDataByChannelRequest implements IGetMethod {

    private String bussiness_name;
    private String channelId;

    public static class QueryAction extends JsonAsyncQuery<GetDataByChannelRequest> {

        /**
         * Read by both getMethod and the outer getRequestMethod, so a reassignment changes both.
         */
        public static String method = "mm_tv_search_type";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    public GetDataByChannelRequest() {

    }

    public String getBussiness_name() {
        return bussiness_name;
    }

    /**
     * Stores its argument in the same field that getBussiness_name returns.
     */
    public void setBussiness_name(String landlord_bussiness_name) {
        this.bussiness_name = landlord_bussiness_name;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
