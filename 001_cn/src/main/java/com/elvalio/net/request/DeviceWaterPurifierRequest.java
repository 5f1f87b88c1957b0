/*
 * Wraps a Volley JsonObjectRequest for the water purifier and heater endpoints and turns each JSON
 * reply into a ResponseWrapper that carries a DeviceService. The body comes from getPostJson or,
 * in the second constructor, from an object the caller built. The instance is both the success and
 * the error listener, so every outcome comes back here and is forwarded to
 * NetRequestLisenerManager with the wrapper's request type. RequestFactory returns getRequest() as
 * the Request to run, and this object only keeps requestWrapper and listener for the callbacks.
 */
package com.elvalio.net.request;

import android.util.Log;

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

public class DeviceWaterPurifierRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * Supplies the request type that every callback reports, and the data or params that make up
     * the body.
     */
    RequestWrapper requestWrapper;
    RequestListener listener;
    JsonObjectRequest request;

    public DeviceWaterPurifierRequest(String url, RequestWrapper requestWrapper, RequestListener listener) {
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        // Volley sends this as a POST when the body is non-null and as a GET when getPostJson
        // returns null.
        request = new JsonObjectRequest(url, getPostJson(requestWrapper), this, this) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                JSONObject obj = null;
                try {
                    // Decodes the body as UTF-8 whatever charset the response headers name.
                    String str = new String(response.data, "utf-8");
                    obj = new JSONObject(str);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A decode or parse failure still returns success with a null object, so
                // onResponse receives null and reports failure. onErrorResponse is reached only by
                // Volley errors such as timeouts or non-2xx status codes.
                return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));

            }
        };
    }

    public DeviceWaterPurifierRequest(String url, RequestWrapper requestWrapper, RequestListener listener, JSONObject jsonObj) {
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        // This constructor keeps Volley's default response parsing and sends jsonObj as given
        // instead of building a body from requestWrapper.
        request = new JsonObjectRequest(url, jsonObj, this, this) {
        };
    }

    public JsonObjectRequest getRequest() {
        return request;
    }

    /**
     * Static so a body can be built before any request exists. Data takes priority: it is
     * serialized with JsonUtil and parsed back. Otherwise getObjectParams() is used when params
     * are set. With neither, or when the serialized data is not a JSON object, the result is null.
     */
    public static JSONObject getPostJson(RequestWrapper requestWrapper) {
        JSONObject json = null;
        if (requestWrapper.getData() != null) {
            try {
                json = new JSONObject(JsonUtil.toJson(requestWrapper.getData()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (requestWrapper.getParams() != null)
                json = requestWrapper.getObjectParams();
        }
        return json;
    }


    @Override
    public void onResponse(JSONObject response) {

        if (response == null) {
            NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
        } else {
            Log.v("SuperRequest LH", response.toString());
            ResponseWrapper wrapper = new ResponseWrapper(requestWrapper.getRequestType());
            try{
                if(response.toString().equals("")){
                    NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
                }else {
                    wrapper.setReponseData(response.toString());
                    DeviceService deviceService = new DeviceService();
                    // A reply without a "result" object makes getJSONObject throw, which the catch
                    // reports as failure. A missing code or msg inside it becomes an empty string.
                    // For example, {"result":{"code":"0","msg":"ok"}} yields resultcode "0" and
                    // msg "ok".
                    String code = response.getJSONObject("result").optString("code");
                    String msg = response.getJSONObject("result").optString("msg");
                    deviceService.setResultcode(code);
                    deviceService.setMsg(msg);
                    wrapper.setDeviceService(deviceService);
                    NetRequestLisenerManager.getInstance().onRequestSucces(wrapper, listener);
                }
            }catch(Exception e){
                NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
    }
}
