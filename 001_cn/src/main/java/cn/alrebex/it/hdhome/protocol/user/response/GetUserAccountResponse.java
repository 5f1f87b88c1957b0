/*
 * Plain holder for one token string, with a getter and setter and no checks.
 */
package cn.alrebex.it.hdhome.protocol.user.response;

/**
 * 用户帐号token
 */
public class GetUserAccountResponse {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
