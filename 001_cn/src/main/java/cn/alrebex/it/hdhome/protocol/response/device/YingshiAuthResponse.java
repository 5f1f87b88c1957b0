/*
 * Carries one string, user_token, with a plain getter and setter for it.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

public class YingshiAuthResponse {
    private String user_token;

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
