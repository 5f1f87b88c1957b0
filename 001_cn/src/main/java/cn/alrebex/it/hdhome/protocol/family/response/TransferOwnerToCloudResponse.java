/*
 * Holds a single token string from the reply; it is null until setToken is called.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

/**
 * 转让家庭管理员的回复：新管理员在路由器侧使用的token
 */
public class TransferOwnerToCloudResponse {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
