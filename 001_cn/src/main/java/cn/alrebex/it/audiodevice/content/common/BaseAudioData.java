/*
 * Base class for the request classes in this package. A subclass's initData passes the callback
 * from getResultCallback to a MediaHelper request. When the result arrives, handleResult runs the
 * subclass's convert and hands the outcome to the caller's IAudioDataCallback, either as a list or
 * as a failure. checkNull stops a request when the parameter map mMap is absent, and getArray
 * pulls one JSON field out of a response body.
 */
package cn.alrebex.it.audiodevice.content.common;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.content.AbstractAudioData;
import cn.alrebex.it.audiodevice.interfaces.IAudioData;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.smartshell.database.model.Convertible;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

public abstract class BaseAudioData<T> extends AbstractAudioData implements Convertible<T> {


    /**
     * Error code 0 means success; any other code goes to fail with an ErrorMessage whose body is
     * the response text, or an empty string when response is null. On success a List result is
     * passed on as is, and any other result, including null, is wrapped in a one-element list.
     */
    protected void handleResult(int requestCode, int errorCode, String errorMsg, Object response, IAudioData.IAudioDataCallback callback) {
        if (errorCode == 0) {
            if (null != callback) {
                T t = convert(response.toString());
                if (t instanceof List) {
                    callback.callback(requestCode, (List) t);
                } else {
                    callback.callback(requestCode, Arrays.asList(t));
                }
            }
        } else {
            if (null != callback) {
                callback.fail(requestCode, new ErrorMessage(errorCode, errorMsg, null == response ? "" : response.toString()));
            }
        }
    }

    protected MediaHelper.IResultCallback getResultCallback(final int requestCode, final IAudioData.IAudioDataCallback callback) {
        return new MediaHelper.IResultCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, Object response) {
                handleResult(requestCode, errorCode, errorMsg, response, callback);
            }
        };
    }

    /**
     * Returns true when mMap is absent, after the failure has already been reported, so callers
     * issue their request only on false.
     */
    protected boolean checkNull(int requestCode, IAudioData.IAudioDataCallback callback) {
        boolean illegalAugments = mMap == null;
        if (illegalAugments) {
            if (null != callback)
                callback.fail(requestCode, "illegalAugments ！");
        }
        return illegalAugments;
    }

    /**
     * Yields null when the body does not parse to an object, when the key is missing, or when its
     * value is JSON null, so callers need only one null check.
     */
    protected JsonElement getArray(String key, String resultBody) {
        JsonElement resultEL = null;
        JsonObject resJo = GsonUtil.str2JsonObj(resultBody);
        if (resJo != null) {
            resultEL = resJo.get(key);
            if (resultEL != null) {
                if (resultEL instanceof JsonNull) {
                    resultEL = null;
                }
            }
        }
        return resultEL;
    }
}
