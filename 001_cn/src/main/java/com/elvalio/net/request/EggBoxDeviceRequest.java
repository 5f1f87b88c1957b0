/*
 * Builds the Volley request for the egg box device and maps its reply onto a DeviceService inside
 * a ResponseWrapper. The constructor serializes the wrapper's data or params into the body, and
 * the overridden parser decodes the reply as UTF-8. onResponse or onErrorResponse then forwards
 * the result to NetRequestLisenerManager with the wrapper's request type.
 */
package com.elvalio.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elvalio.net.NetRequestLisenerManager;
import com.elvalio.net.RequestListener;
import com.elvalio.net.bean.DeviceService;
import com.elvalio.net.bean.RequestWrapper;
import com.elvalio.net.bean.ResponseWrapper;
import com.elvalio.net.utility.JsonUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蛋盒设备请求
 */
public class EggBoxDeviceRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    RequestWrapper requestWrapper;
    RequestListener listener;
    JsonObjectRequest request;


    public EggBoxDeviceRequest(String url, RequestWrapper requestWrapper, RequestListener listener) {
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        // getPostJson runs during construction, so requestWrapper must already hold the data or
        // params to send.
        request = new JsonObjectRequest(url, getPostJson(requestWrapper), this, this) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                JSONObject obj = null;
                try {
                    String str = new String(response.data, "utf-8");
                    obj = new JSONObject(str);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A parse failure arrives at onResponse as a successful null reply, not as a
                // Volley error.
                return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
    }

    public JsonObjectRequest getRequest() {
        return request;
    }

    /**
     * Data wins over params, and whichever is chosen goes through JsonUtil.toJson and back into a
     * JSONObject. If that text is not a JSON object the result is null, and Volley then sends the
     * request as a GET with no body.
     */
    JSONObject getPostJson(RequestWrapper requestWrapper) {
        String json = null;
        if (requestWrapper.getData() == null) {
            json = JsonUtil.toJson(requestWrapper.getParams());
        } else {
            json = JsonUtil.toJson(requestWrapper.getData());
        }

        JSONObject jsobj = null;
        try {
            jsobj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsobj;
    }

    @Override
    public void onResponse(JSONObject response) {
        ResponseWrapper wrapper = new ResponseWrapper(requestWrapper.getRequestType());
        // A null reply, which is what the parser yields on bad JSON, is still passed on as
        // success, with a wrapper that holds no DeviceService.
        if (response == null) {
            NetRequestLisenerManager.getInstance().onRequestSucces(wrapper, listener);
            return;
        }

        String resultcode = null;
        try {
            // The top-level "code" is read on its own and overrides whatever the mapped
            // DeviceService holds. If the key is missing, resultcode stays null and the mapped
            // value is kept.
            resultcode = response.getString("code");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        final DeviceService deviceService = JsonUtil.fromJson(response.toString(), DeviceService.class);
        if (deviceService != null) {
            if (resultcode != null) {
                deviceService.setResultcode(resultcode);
            }
            wrapper.setDeviceService(deviceService);
        }

        // Every path through onResponse reports success, even when the mapping gave null. Only
        // onErrorResponse reports failure.
        NetRequestLisenerManager.getInstance().onRequestSucces(wrapper, listener);

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
    }
}
