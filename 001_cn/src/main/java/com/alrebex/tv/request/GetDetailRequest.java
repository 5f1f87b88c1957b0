/*
 * Holds the vid, channelId and bussiness_name for mm_tv_detail and has setters only. Its nested
 * QueryAction extends JsonAsyncQuery with only the request type as a generic argument and names
 * the method.
 */
package com.alrebex.tv.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * Request for mm_tv_detail; its fields are the request's params.
 */
public class GetDetailRequest implements IGetMethod {

    private String vid;
    private String channelId;
    /**
     * Spelled bussiness_name as it stands; since the fields are the params, renaming the field
     * changes the param name.
     */
    private String bussiness_name;

    public static class QueryAction extends JsonAsyncQuery<GetDetailRequest> {

        public static String method = "mm_tv_detail";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // No node id is given for this method.
            return null;
        }
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
