package cn.alrebex.it.melvirel.request;

/**
 * Result of the um_auth login: the user's id and the token to log in with next time.
 */
public class LoginActionResponse {
    private long user_id;
    private String token;

    public long getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }
}
