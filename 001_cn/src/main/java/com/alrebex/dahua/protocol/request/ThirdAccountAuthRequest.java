/*
 * Builds a third-party account authorization request. Callers set the family, category and
 * business name and may add free-form attributes. QueryAction sends the request under
 * thr_account_auth and expects a ThirdAccountAuthResponse, and getRequestMethod reads the same
 * static field so both report one name.
 */
package com.alrebex.dahua.protocol.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.dahua.protocol.response.ThirdAccountAuthResponse;

import java.util.HashMap;
import java.util.Map;

public class ThirdAccountAuthRequest implements IGetMethod {
    private long family_id;
    private int device_category_id;
    private String bussiness_name;
    /**
     * Starts as an empty map, so addAttr can put entries before any setter runs. A repeated key
     * replaces its earlier value.
     */
    private Map<String, Object> third_attribute = new HashMap<>();

    public void addAttr(String key, Object val) {
        third_attribute.put(key, val);
    }

    public String getBussiness_name() {
        return bussiness_name;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<ThirdAccountAuthRequest, ThirdAccountAuthResponse> {
        /**
         * Public, static and not final, so reassigning it changes the name that both getMethod and
         * the request's getRequestMethod return.
         */
        public static String method = "thr_account_auth";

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
