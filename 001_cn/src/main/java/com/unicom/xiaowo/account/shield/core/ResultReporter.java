/*
 * Builds a JSON result and delivers it once to a ShieldClient.ResultCallback, either as a code
 * with a message and trace id or as code 0 with parsed data. The callback is dropped after the
 * first delivery, so later reports on the same instance are ignored.
 */
package com.unicom.xiaowo.account.shield.core;

import android.text.TextUtils;

import com.unicom.xiaowo.account.shield.codec.ShieldUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResultReporter {
    private ShieldClient.ResultCallback callback = null;

    public ResultReporter(ShieldClient.ResultCallback callback) {
        this.callback = callback;
    }

    public void reportResult(int code, String msg) {
        reportResultWithTrace(code, msg, "");
    }

    /**
     * reportResult passes an empty trace id. Any exception here is printed and swallowed, and if
     * it happens the callback stays set.
     */
    public void reportResultWithTrace(int code, String msg, String traceId) {
        try {
            if (callback != null) {
                JSONObject res = new JSONObject();
                res.put("resultCode", code);
                res.put("resultMsg", msg);
                res.put("resultData", "");
                res.put("traceId", traceId);
                res.put("operatorType", "CU");
                callback.onResult(res.toString());

                callback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A maskInfo that is not a JSON object makes the constructor throw JSONException to the caller
     * before anything is delivered.
     */
    public void reportSuccess(String msg, String maskInfo) throws JSONException {
        if(callback != null)
        {
            JSONObject res = new JSONObject();
            res.put("resultCode", 0);
            res.put("resultMsg", msg);
            if( !TextUtils.isEmpty(maskInfo) )
            {
                JSONObject dataObject = new JSONObject(maskInfo);
                dataObject.put("msgId", ShieldUtil.encode(System.currentTimeMillis()+""));
                // In org.json, putting null removes the key, so resultData carries no
                // operatorType.
                dataObject.put("operatorType", null);
                res.put("resultData", dataObject);
            }
            else
            {
                res.put("resultData", "");
            }

            res.put("operatorType", "CU");
            callback.onResult(res.toString());

            callback = null;
        }
    }
}
