package com.alrebex.iot.request.shop.bean;

/**
 * One customer-service entry: the page it opens.
 */
public class CustomerServiceBean {
    private String name;
    private String url;

    public String getUrl() {
        return url;
    }
}
