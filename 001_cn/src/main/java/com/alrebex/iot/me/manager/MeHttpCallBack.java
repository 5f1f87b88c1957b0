/*
 * Base HTTP callback that checks each response for a token failure before the subclass sees it. An
 * error whose body parses as JSON with a code equal to the token-invalid or token-expired value
 * posts a TokenFailedEvent and stops there. Any other error reaches onErrorBiz, including bodies
 * that are not JSON. Successful responses that are BaseTokenResponse instances get the same check.
 * Other response types and non-token codes go on to onSuccessBiz.
 */
package com.alrebex.iot.me.manager;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.hdhome.event.TokenFailedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.base.resp.BaseTokenResponse;
import com.alrebex.iot.base.resp.ResponseCodeEnum;
import com.alrebex.iot.login.manager.ILogin;

import org.json.JSONObject;

/**
 * 请求回到统一处理
 */
public abstract class MeHttpCallBack<M> extends HttpCallBack<M> {
    @Override
    public void onError(int stateCode, String errorInfo) {
        BHLog.i("MeHttpCallBack" + stateCode + " " + errorInfo);
        try {
            // A body that is not JSON throws here, and the empty catch swallows it, so control
            // still falls through to onErrorBiz.
            JSONObject jsonObject = new JSONObject(errorInfo);
            if (null != jsonObject && (jsonObject.opt("code") != null)) {
                String code = jsonObject.getString("code");
                if (code.equals(ResponseCodeEnum.TOKEN_INVALID.getValue()) || code.equals(ResponseCodeEnum.TOKEN_EXPIRED.getValue())) {
                    BHLog.e("MeHttpCallBack", "TokenFailureEvent code=" + code);
                    EventBusUtils.post(new TokenFailedEvent(ILogin.TOKEN_INVALID));
                    // Returning here means the subclass's onErrorBiz, and so the caller's
                    // callback, is never called for token failures.
                    return;
                }
            }
        } catch (Exception e) {
        }
        // 业务上的失败方法回调
        onErrorBiz(stateCode, errorInfo);
    }

    public abstract void onErrorBiz(int stateCode, String errorInfo);

    @Override
    public void onSuccess(M m) {
        if (m != null && m instanceof BaseTokenResponse) {
            BaseTokenResponse response = (BaseTokenResponse) m;
            if (response.code.equals(ResponseCodeEnum.TOKEN_INVALID.getValue()) ||
                    response.code.equals(ResponseCodeEnum.TOKEN_EXPIRED.getValue())) {
                BHLog.e("MeHttpCallBack", "TokenFailureEvent code=" + response.code);
                EventBusUtils.post(new TokenFailedEvent(ILogin.TOKEN_INVALID));
                return;
            }
            else if (response.code.equals(ResponseCodeEnum.TOKEN_ERROR.getValue())) {
                BHLog.e("MeHttpCallBack", "TokenFailureEvent code=" + response.code);
                onSuccessBiz(m);
                return;
            }
        }
        // 业务上的成功方法回调
        onSuccessBiz(m);
    }

    public abstract void onSuccessBiz(M m);
}
