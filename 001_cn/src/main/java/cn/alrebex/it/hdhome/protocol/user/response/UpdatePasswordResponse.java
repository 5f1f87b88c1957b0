/*
 * Plain holder for the two token strings of the change-password reply. Each is set and read on its
 * own, and either stays null until its setter runs.
 */
package cn.alrebex.it.hdhome.protocol.user.response;

/**
 * 修改密码的回复：新的鉴权token和同步密码用的帐号token
 */
public class UpdatePasswordResponse {

    private String auth_token;
    private String account_token;

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getAccount_token() {
        return account_token;
    }

    public void setAccount_token(String account_token) {
        this.account_token = account_token;
    }
}
