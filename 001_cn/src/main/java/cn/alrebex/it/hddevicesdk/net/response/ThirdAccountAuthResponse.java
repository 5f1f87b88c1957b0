/*
 * Gson target for the thr_account_auth answer. token maps by its own field name, while accessToken
 * and userId take the JSON keys access_token and user_id. The class has no setters, so Gson fills
 * the values.
 */
package cn.alrebex.it.hddevicesdk.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * The vendor account the cloud answers thr_account_auth with.
 */
public class ThirdAccountAuthResponse {
    private String token;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("user_id")
    private String userId;

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
