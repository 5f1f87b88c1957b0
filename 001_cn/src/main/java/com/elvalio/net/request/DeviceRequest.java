/*
 * Posts a body nested under a "phone" key and turns the reply's "server" object into a
 * DeviceService. The body comes from an instance method run inside the constructor, after both
 * fields it needs are assigned. Results flow to NetRequestLisenerManager with the caller's
 * listener; a reply without "server" counts as failure, and so does any VolleyError.
 */
package com.elvalio.net.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elvalio.net.NetRequestLisenerManager;
import com.elvalio.net.RequestListener;
import com.elvalio.net.bean.DeviceService;
import com.elvalio.net.bean.RequestWrapper;
import com.elvalio.net.bean.ResponseWrapper;
import com.elvalio.net.utility.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    RequestWrapper requestWrapper;
    JsonObjectRequest request;
    RequestListener listener;

    public DeviceRequest(String url, RequestWrapper requestWrapper, RequestListener listener) {
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        request = new JsonObjectRequest(url, getPostJson(requestWrapper), this, this);
    }

    public JsonObjectRequest getRequest() {
        return request;
    }

    JSONObject getPostJson(RequestWrapper requestWrapper) {
        String json;
        if (requestWrapper.getData() == null) {
            json = JsonUtil.toJson(requestWrapper.getParams());
        } else {
            json = JsonUtil.toJson(requestWrapper.getData());
        }
        JSONObject obj;
        JSONObject phone = new JSONObject();
        try {
            obj = new JSONObject(json);
            // Wrap the params under "phone" unless they already carry a phone value
            if (obj.optString("phone").equals("")) {
                phone.put("phone", obj);
            } else {
                phone = obj;
            }
        } catch (JSONException e) {
            // On a parse error the empty phone object is still returned, so Volley posts {} rather
            // than falling back to GET.
            e.printStackTrace();
        }
        return phone;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResponseWrapper responseWrapper = new ResponseWrapper(requestWrapper.getRequestType());
        Log.v("DeviceRequest", response.toString());
        String resultcode = null;
        try {
            // A missing or non-object "server" only prints here and leaves resultcode null; the
            // next block decides the outcome.
            resultcode = response.getJSONObject("server").optString("resultcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // getString coerces the object to JSON text for JsonUtil. The resultcode read above
            // then overrides the parsed field, but only when it is non-empty. Success is reported
            // even if no DeviceService was set.
            String json = response.getString("server");
            DeviceService deviceService = JsonUtil.fromJson(json, DeviceService.class);
            if (deviceService != null) {
                if (resultcode != null && !resultcode.equals("")) {
                    deviceService.setResultcode(resultcode);
                }
                responseWrapper.setDeviceService(deviceService);
            }
            NetRequestLisenerManager.getInstance().onRequestSucces(responseWrapper, listener);
        } catch (JSONException e) {
            NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
    }
}
