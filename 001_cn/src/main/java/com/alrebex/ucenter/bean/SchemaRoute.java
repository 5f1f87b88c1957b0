package com.alrebex.ucenter.bean;

/**
 * A jump that opens a page of another app by its scheme url.
 */
public class SchemaRoute extends RouteBean {
    String schema;

    public SchemaRoute(String appId, String token, String unionId, String h5Url, String schema) {
        super(appId, token, unionId, h5Url);
        this.schema = schema;
    }

    public String getSchema() {
        return schema;
    }
}
