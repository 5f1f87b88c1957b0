/*
 * A serializable wrapper for one access token. Its toString prints the token in quotes, e.g.
 * BaseTokenBean{access_token='abc'}.
 */
package com.alrebex.iot.base.req;

import java.io.Serializable;

public class BaseTokenBean implements Serializable {
    public String access_token;

    public BaseTokenBean(String access_token) {
        this.access_token = access_token;
    }

    @Override
    public String toString() {
        return "BaseTokenBean{" +
                "access_token='" + access_token + '\'' +
                '}';
    }
}
