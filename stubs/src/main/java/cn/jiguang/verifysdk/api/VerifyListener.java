/* Stand-in for the JVerification one-key login SDK (cn.jiguang.verifysdk): the token/login result callback. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
