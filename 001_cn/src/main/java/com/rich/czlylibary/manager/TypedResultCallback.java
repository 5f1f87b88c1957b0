/*
 * Adapts the HTTP layer's string callback to a ResultCallback<T>. Each response body is decrypted
 * with a Decryptor keyed by the channel code and then parsed as JSON into the given Result
 * subclass. Start and finish events are logged and passed straight through. A transport failure is
 * passed on as "70000" with the exception's text, and a successful HTTP response goes through
 * handleResponse, where the server's resCode decides between success and failure.
 */
package com.rich.czlylibary.manager;

import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.callback.StringCallback;
import com.rich.czlylibary.http.model.Response;
import com.rich.czlylibary.http.request.base.Request;
import com.rich.czlylibary.sdk.ResultCallback;
import com.rich.czlylibary.util.Decryptor;
import com.rich.czlylibary.util.JsonUtil;
import com.rich.czlylibary.util.LogUtil;
import com.rich.czlylibary.util.Preconditions;
import com.rich.gson.JsonSyntaxException;

/**
 * Description: request result callback
 */

public class TypedResultCallback<T extends Result> extends StringCallback {

    private Class<T> resultClass;
    private ResultCallback<T> callback;
    private Decryptor decryptor;

    /**
     * resultClass must not be null, because it is the type that every response body is parsed
     * into. A failure to build the Decryptor leaves it null, so each response then ends as
     * "90000".
     */
    TypedResultCallback(ResultCallback<T> callback,
                                             Class<T> resultClass) {
        Preconditions.checkNotNull(resultClass, "Class");
        this.callback = callback;
        this.resultClass = resultClass;
        try {
            decryptor = new Decryptor(CzlyInit.getInstance().getChannelCode());
        } catch (Exception e) {
            e.printStackTrace();
            decryptor = null;
        }
    }

    /**
     * Only resCode "000000" counts as success. Other codes go to onFailed unchanged, with a
     * message such as "100001:(msg)". A body that does not decrypt, a null parse result or
     * malformed JSON becomes 90000.
     */
    private void handleResponse(Response<String> response) {
        try {
            String decryptResult;
            try {
                decryptResult = decryptor.decrypt(response.body());
            } catch (Exception e) {
                e.printStackTrace();
                // A failed decryption leaves an empty string, which is still passed to the JSON
                // parser below.
                decryptResult = "";
            }
            Result dResult = JsonUtil.fromJson(decryptResult,resultClass);
            if (dResult == null) {
                callback.onFailed("90000", "service data not applicable!");
            } else {
                if ("000000".equals(dResult.getResCode())) {
                    ((ResultCallback) callback).onSuccess(dResult);
                } else {
                    // The server's own resCode is passed to the caller unchanged, and the message
                    // joins that code with resMsg.
                    callback.onFailed(dResult.getResCode(),
                            describeResult(dResult));
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onFailed("90000", "service data not applicable!");
        }
    }

    private String describeResult(Result result) {
        return result.getResCode() + ":(" + result.getResMsg() + ")";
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
    public void onFailed(Response<String> response) {
        super.onFailed(response);
        LogUtil.log("onFailed");
        // Code "70000" marks a failure before any body was handled, and the message is the
        // exception's toString().
        callback.onFailed("70000", response.getException().toString());
    }

    @Override
    public void onSuccess(Response<String> response) {
        LogUtil.log("onSuccess");
        // Does not call super, so decryption, parsing and the resCode check in handleResponse make
        // up the whole success path.
        handleResponse(response);
    }
}
