/*
 * Request bean for the carousel query, holding only a business name. getRequestMethod reads the
 * nested QueryAction's static method field, so the bean and the query that carries it report one
 * server method.
 */
package com.alrebex.tv.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetCarouselRequest implements IGetMethod {

    private String bussiness_name;

    public static class QueryAction extends JsonAsyncQuery<GetCarouselRequest> {

        /**
         * Shared with getRequestMethod below, so any reassignment changes both.
         */
        public static String method = "mm_tv_carousel";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    public GetCarouselRequest() {

    }

    public String getBussiness_name() {
        return bussiness_name;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
