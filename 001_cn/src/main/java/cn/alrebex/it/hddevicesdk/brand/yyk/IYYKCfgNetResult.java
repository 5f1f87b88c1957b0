/*
 * Receives the outcome of a network-configuration attempt: a result bean on success, an error code
 * on failure.
 */
package cn.alrebex.it.hddevicesdk.brand.yyk;

/**
 * 操作要约客配网模块，成功与失败的信息返回
 */
public interface IYYKCfgNetResult {
    void onSuccess(final YYKResultBean result);

    void onFail(int errorCode);
}
