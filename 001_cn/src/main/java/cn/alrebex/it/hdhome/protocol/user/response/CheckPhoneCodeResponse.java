/*
 * Plain holder for the secret string of the code-check reply, with one getter and one setter.
 */
package cn.alrebex.it.hdhome.protocol.user.response;

/**
 * 校验手机验证码的回复：后续注册、重置密码用的凭证
 */
public class CheckPhoneCodeResponse {

    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
