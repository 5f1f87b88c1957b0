/*
 * Carries an error code and a comma-separated token string, plus the device and user ids. getToken
 * derives the single token from the first entry of that list.
 */
package com.dradafen.smart.manager.device.syconfig.model;

import java.io.Serializable;

public class SetPwdResult implements Serializable {
    public int errorCode;
    public String token;
    /**
     * A comma-separated list; the constructor and setTokens set it, and getToken reads its first
     * entry.
     */
    public String tokens;
    public String deviceId;
    public String userId;

    public SetPwdResult(int errorCode, String tokens) {
        this.errorCode = errorCode;
        this.tokens = tokens;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * For tokens "a1,b2" this stores and returns "a1". When tokens is null or empty, it returns
     * whatever token holds: null if no earlier call set it, otherwise the value cached by the last
     * successful call.
     */
    public String getToken() {
        if (tokens != null && !tokens.isEmpty()) {
            token = tokens.split(",")[0];
        }
        return token;
    }

    public String getTokens() {
        return tokens;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // token is printed as currently cached, so it reads null until getToken has run with a
        // non-empty list.
        final StringBuffer sb = new StringBuffer("SetPwdResult{");
        sb.append("errorCode=").append(errorCode);
        sb.append(", token='").append(token).append('\'');
        sb.append(", tokens='").append(tokens).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
