/*
 * Holds a user id and a token and returns them as given, with user_id defaulting to 0 and token to
 * null.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response.login;

/**
 * 登录成功的回复：用户id和鉴权token
 */
public class LoginResultBean {

    private long user_id;
    private String token;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
