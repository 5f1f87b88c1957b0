/*
 * Request bean for the keyword suggestion query, holding a business name and a keyword. Its
 * getRequestMethod returns the same string that the nested QueryAction sends, so the bean and its
 * query name one server method.
 */
package com.alrebex.tv.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class FuzzySearchRequest implements IGetMethod {

    private String bussiness_name;
    private String keyword;

    public static class QueryAction extends JsonAsyncQuery<FuzzySearchRequest> {

        /**
         * Both getMethod and the outer getRequestMethod read this field, so reassigning it changes
         * what both report.
         */
        public static String method = "mm_tv_suggest";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    public FuzzySearchRequest() {

    }

    public String getBussiness_name() {
        return bussiness_name;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
}
