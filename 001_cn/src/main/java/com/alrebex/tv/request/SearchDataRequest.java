/*
 * Collects the mm_tv_search filters, the keyword and the paging values into one request whose
 * fields are set one by one and have no getters. The nested QueryAction extends JsonAsyncQuery and
 * names the method. String filters that are never set stay null, while pageSize and pageNo default
 * to 0.
 */
package com.alrebex.tv.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * Request for mm_tv_search; its fields are the request's params.
 */
public class SearchDataRequest implements IGetMethod {

    private String channelId;
    private String keyword;
    private String category;
    private String region;
    private String year;
    private String orderby;
    /**
     * Spelled bussiness_name as it stands, the same field name GetDetailRequest uses.
     */
    private String bussiness_name;
    private String cateId;
    private String regionId;
    private int pageSize;
    private int pageNo;

    public static class QueryAction extends JsonAsyncQuery<SearchDataRequest> {

        /**
         * getRequestMethod returns this same static field, so both give the same method name.
         */
        public static String method = "mm_tv_search";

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

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
