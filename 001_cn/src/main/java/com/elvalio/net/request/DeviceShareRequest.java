/*
 * Sends the wrapper's data or params as a JSON body and forwards any successful reply untouched to
 * NetRequestLisenerManager, inside a ResponseWrapper tagged with the request type. No field of the
 * reply is checked here, so only Volley errors are reported as failure. The built request is
 * reached through getRequest.
 */
package com.elvalio.net.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elvalio.net.NetRequestLisenerManager;
import com.elvalio.net.RequestListener;
import com.elvalio.net.bean.RequestWrapper;
import com.elvalio.net.bean.ResponseWrapper;
import com.elvalio.net.utility.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceShareRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    RequestWrapper requestWrapper;
    JsonObjectRequest request;
    RequestListener listener;
    public DeviceShareRequest(String url, RequestWrapper requestWrapper, RequestListener listener){
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        request = new JsonObjectRequest(url,getPostJson(requestWrapper),this, this);
    }

    /**
     * Params serve only when data is null. A parse error prints and yields null, which turns the
     * Volley call into a body-less GET.
     */
    public static JSONObject getPostJson(RequestWrapper requestWrapper){
        String json ;
        if (requestWrapper.getData() == null) {
            json = JsonUtil.toJson(requestWrapper.getParams());
        }else{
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

    public JsonObjectRequest getRequest(){
        return request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error details are discarded; only the request type is passed on.
        NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType() , listener);
    }

    @Override
    public void onResponse(JSONObject response) {
        ResponseWrapper responseWrapper = new ResponseWrapper(requestWrapper.getRequestType());
        responseWrapper.setJsonObject(response);
        NetRequestLisenerManager.getInstance().onRequestSucces(responseWrapper , listener);
    }

}
