/*
 * Sends the wrapper's data, or its params when data is null, as a Volley JSON body and expects a
 * reply holding a "dataList" array. Success is reported only once that array is found, and the
 * array alone is handed on through NetRequestLisenerManager in a ResponseWrapper. getRequest
 * exposes the built request, which this class never queues itself.
 */
package com.elvalio.net.request;

import android.util.Log;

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

public class DeviceListALLRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    RequestWrapper requestWrapper;
    JsonObjectRequest request;
    RequestListener listener;

    public DeviceListALLRequest(String url, RequestWrapper requestWrapper, RequestListener listener) {
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        request = new JsonObjectRequest(url, getPostJson(requestWrapper), this, this);
    }

    public JsonObjectRequest getRequest() {
        return request;
    }

    /**
     * objectParams is never consulted here. If the JsonUtil text is not a JSON object, the error
     * is printed and null returned, so Volley issues a GET with no body.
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

    @Override
    public void onResponse(JSONObject response) {
        ResponseWrapper responseWrapper = new ResponseWrapper(requestWrapper.getRequestType());
        Log.v("DeviceListALLRequest", response.toString());
        JSONArray json = null;
        try {
            // getJSONArray throws when the key is missing or not an array, for example
            // {"dataList":{}}, so such replies report failure instead of success.
            json = response.getJSONArray("dataList");
            responseWrapper.setJsons(json);
            NetRequestLisenerManager.getInstance().onRequestSucces(responseWrapper, listener);
        } catch (JSONException e) {
            NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
            e.printStackTrace();
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any Volley error maps to a failure carrying only the request type.
        NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
    }

}
