/*
 * Response type listing customer service entries, built on BaseShopResponse. Its BaseShopBuilder
 * sends a GET to a shop-side path.
 */
package com.alrebex.iot.request.shop;

import com.alrebex.iot.base.resp.BaseShopResponse;
import com.alrebex.iot.request.shop.bean.CustomerServiceBean;

import java.util.List;

/**
 * @Description 获取客服链接
 */

public class CustomerServiceUrlRequest extends BaseShopResponse {
    /**
     * The payload is named data here, not result as in the other responses.
     */
    public List<CustomerServiceBean> data;

    public static class Builder extends BaseShopBuilder<CustomerServiceUrlRequest> {
        @Override
        protected String getPath() {
            return "api/ext/h5api/customer-service/list";
        }

        /**
         * The base URL comes from the iot.api.service_url system property, with a fixed default.
         */
        @Override
        protected String getBaseUrl() {
            return System.getProperty("iot.api.service_url", "http://service.example/");
        }

        /**
         * This is the only call in these builders that uses "get".
         */
        @Override
        protected String getMethod() {
            return "get";
        }
    }
}
