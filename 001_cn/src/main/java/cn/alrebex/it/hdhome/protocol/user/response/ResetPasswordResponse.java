/*
 * Plain holder for the single token string of the reset reply; it is null until set.
 */
package cn.alrebex.it.hdhome.protocol.user.response;

/**
 * 重置密码的回复：同步密码用的token
 */
public class ResetPasswordResponse {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
