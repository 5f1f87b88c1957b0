/*
 * Bridges HttpClient's string callback to a caller's ResultCallback. Start and finish events are
 * forwarded. Transport failures become code 70000 with the exception text. A successful body is
 * decrypted with the channel-code Crypto, parsed into responseClass and routed by its result code:
 * only resCode 000000 reaches onSuccess, and every other outcome, including decrypt or parse
 * failure, goes to onFailed.
 */
package com.rich.czlylibary.manager;

import android.text.TextUtils;

import com.rich.czlylibary.util.Checks;
import com.rich.czlylibary.util.Crypto;
import com.rich.czlylibary.util.JsonUtil;
import com.rich.czlylibary.util.LogUtil;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.callback.AbstractCallback;
import com.rich.czlylibary.http.model.HttpResponse;
import com.rich.czlylibary.http.request.base.Request;
import com.rich.czlylibary.sdk.ResultCallback;
import com.rich.gson.JsonSyntaxException;

/**
 * 自己的接口回调 处理网络请求回调，解密并解析后转发给ResultCallback
 */
public class ResultCallbackAdapter<T extends Result> extends AbstractCallback {

    private Class<T> responseClass;
    private ResultCallback<T> callback;
    private Crypto crypto;

    ResultCallbackAdapter(ResultCallback<T> callback, Class<T> responseClass) {
        Checks.requireNonNull(responseClass, "Class");
        this.callback = callback;
        this.responseClass = responseClass;
        try {
            // Uses the same key that buildPostRequest encrypts with; it is read at construction,
            // so a later channel-code change does not affect this callback.
            crypto = new Crypto(CzlyInit.getInstance().getChannelCode());
        } catch (Exception e) {
            e.printStackTrace();
            crypto = null;
        }
    }

    //对服务端接口error（resCode!=000000）自拼接 error = “resCode:(resMsg)”
    private String formatResult(Result result) {
        // For example, code 100001 with message bad becomes 100001:(bad).
        return result.getResCode() + ":" + "(" + result.getResMsg() + ")";
    }

    //对返回数据包装统一处理
    private void handleResponse(HttpResponse<String> response) {
        try {
            String decryptBody = "";
            try {
                decryptBody = crypto.decrypt(response.getBody());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null or empty decrypted text, including the case where decrypt threw, is reported
            // as 90000.
            if (TextUtils.isEmpty(decryptBody)) {                 //解密失败
                callback.onFailed("90000", "decrypt failed!");
            } else {
                // A null parse result and a JsonSyntaxException both map to the same 90000
                // message.
                Result result = JsonUtil.parse(decryptBody, responseClass);
                if (result == null) {                                   //业务数据解析失败
                    callback.onFailed("90000", "service data not applicable!");
                } else if ("000000".equals(result.getResCode())) {      //业务成功
                    ((ResultCallback) callback).onSuccess(result);
                } else {                                                //业务失败
                    callback.onFailed(result.getResCode(), formatResult(result));
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onFailed("90000", "service data not applicable!");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LogUtil.log("onFinish");
        callback.onFinish();
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        callback.onStart();
        LogUtil.log("onStart");
    }

    @Override
    public void onFailed(HttpResponse<String> response) {
        super.onFailed(response);
        LogUtil.log("onFailed");
        // All transport-level errors share code 70000, and the message is the exception's
        // toString.
        callback.onFailed("70000", response.getException().toString());
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        // Does not call super.onSuccess; the reply is handled entirely by handleResponse.
        LogUtil.log("onSuccess");
        handleResponse(response);
    }
}
