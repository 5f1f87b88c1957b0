package cn.alrebex.it.melvirel.bean;

/**
 * The user id and token a remote logs in with. RemoteProxy holds one instance and hands the same
 * object to every remote it loads.
 */
public class LoginInfo {
    private long userId;
    private String token;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
