/*
 * Posts the wrapper's data or params as JSON and accepts a reply only when its "code" equals
 * "1000"; anything else is reported as failure before further parsing. On acceptance, the array at
 * data.data is placed in a ResponseWrapper and delivered through NetRequestLisenerManager with the
 * caller's listener. The caller obtains the built JsonObjectRequest via getRequest.
 */
package com.elvalio.net.request;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elvalio.net.NetRequestLisenerManager;
import com.elvalio.net.RequestListener;
import com.elvalio.net.bean.RequestWrapper;
import com.elvalio.net.bean.ResponseWrapper;
import com.elvalio.net.utility.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSecretRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    RequestWrapper requestWrapper;
    JsonObjectRequest request;
    RequestListener listener;

    public DeviceSecretRequest(String url, RequestWrapper requestWrapper, RequestListener listener) {
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        request = new JsonObjectRequest(url, getPostJson(requestWrapper), this, this);
    }

    /**
     * Data wins over params whenever it is non-null. Invalid JSON text prints the error and
     * returns null, which Volley sends as a GET without a body.
     */
    public static JSONObject getPostJson(RequestWrapper requestWrapper) {
        String json;
        if (requestWrapper.getData() == null) {
            json = JsonUtil.toJson(requestWrapper.getParams());
        } else {
            json = JsonUtil.toJson(requestWrapper.getData());
        }
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public JsonObjectRequest getRequest() {
        return request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is not forwarded; only the request type reaches the listener.
        NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
    }

    @Override
    public void onResponse(JSONObject response) {
        ResponseWrapper responseWrapper = new ResponseWrapper(requestWrapper.getRequestType());
        try {
            String codeStr = response.getString("code");
            // getString also coerces a numeric code, so 1000 and "1000" both pass. The return
            // stops the success path once failure is reported.
            if (!TextUtils.equals(codeStr, "1000")) {
                NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
                return;
            }
            JSONObject jsonObject = response.getJSONObject("data");
            // Both levels must exist, as in {"data":{"data":[...]}}; a missing key or wrong type
            // throws into the failure branch below.
            JSONArray json = jsonObject.getJSONArray("data");
            responseWrapper.setJsons(json);
            NetRequestLisenerManager.getInstance().onRequestSucces(responseWrapper, listener);

        } catch (JSONException e) {
            NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
            e.printStackTrace();
        }

    }

}
