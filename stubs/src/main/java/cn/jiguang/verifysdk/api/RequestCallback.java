/* Stand-in for the JVerification one-key login SDK (cn.jiguang.verifysdk), not on Maven Central:
 * the result callback of its init and dismiss calls. */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
