/* Stand-in for the JVerification one-key login SDK (cn.jiguang.verifysdk): events of its login page. */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
