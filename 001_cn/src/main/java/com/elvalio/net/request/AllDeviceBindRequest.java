/*
 * Wraps one Volley JSON call. The constructor turns the RequestWrapper into a body and builds a
 * JsonObjectRequest, with this object as both its success and its error listener. Nothing is sent
 * here; getRequest hands the built request out. Both outcomes go to the NetRequestLisenerManager
 * singleton along with the caller's RequestListener, and a success carries the full response in a
 * ResponseWrapper tagged with the request type.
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

import org.json.JSONException;
import org.json.JSONObject;

public class AllDeviceBindRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    RequestWrapper requestWrapper;
    JsonObjectRequest request;
    RequestListener listener;
    public AllDeviceBindRequest(String url, RequestWrapper requestWrapper, RequestListener listener){
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        request = new JsonObjectRequest(url,getPostJson(requestWrapper),this, this);
    }

    /**
     * Uses data first, then objectParams as is, then params; the two serialized cases round-trip
     * through JsonUtil text. A parse error only prints and leaves null, and Volley's
     * JsonObjectRequest treats a null body as a body-less GET instead of a POST.
     */
    public static JSONObject getPostJson(RequestWrapper requestWrapper){
        JSONObject jsonObject=null;
        if(requestWrapper.getData() != null){
            try {
                jsonObject = new JSONObject(JsonUtil.toJson(requestWrapper.getData())) ;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (requestWrapper.getObjectParams()!=null){
            jsonObject = requestWrapper.getObjectParams();
        }else{
            try {
                jsonObject = new JSONObject(JsonUtil.toJson(requestWrapper.getParams())) ;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public JsonObjectRequest getRequest(){
        return request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError itself is dropped; listeners receive only the request type.
        NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType() , listener);
    }

    @Override
    public void onResponse(JSONObject response) {
        ResponseWrapper responseWrapper = new ResponseWrapper(requestWrapper.getRequestType());
        Log.v("PH---" , "获取到的服务器绑定设备数据---  " + response.toString());
        // The reply is stored whole and unparsed, so reading its fields is left to the listener.
        responseWrapper.setJsonObject(response);
        NetRequestLisenerManager.getInstance().onRequestSucces(responseWrapper , listener);
    }
}
