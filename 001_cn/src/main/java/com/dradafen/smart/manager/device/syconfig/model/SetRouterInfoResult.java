/*
 * Pairs an error code with an optional nested RouterInfo that holds an SSID and password. toString
 * nests RouterInfo's own text form.
 */
package com.dradafen.smart.manager.device.syconfig.model;

import java.io.Serializable;

public class SetRouterInfoResult implements Serializable {
    public int errorCode;
    public RouterInfo routerInfo;

    public SetRouterInfoResult(int errorCode, RouterInfo routerInfo) {
        this.errorCode = errorCode;
        this.routerInfo = routerInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public RouterInfo getRouterInfo() {
        return routerInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRouterInfo(RouterInfo routerInfo) {
        this.routerInfo = routerInfo;
    }

    @Override
    public String toString() {
        // A null routerInfo is appended as the text null.
        return new StringBuilder()
                .append( "SetRouterInfoResult{")
                .append("errorCode=").append(errorCode)
                .append(", routerInfo=").append(routerInfo)
                .append('}')
                .toString();
    }

    /**
     * Must be Serializable itself: serializing the outer object writes this field, and a
     * non-serializable value there would throw NotSerializableException.
     */
    public static class RouterInfo implements Serializable {
        public String ssid;
        public String password;

        public RouterInfo(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }

        @Override
        public String toString() {
            // Prints both fields as given, the password included.
            return new StringBuilder()
                    .append("RouterInfo{")
                    .append("ssid='").append(ssid).append('\'')
                    .append(", password='").append(password).append('\'')
                    .append('}')
                    .toString();
        }
    }
}
