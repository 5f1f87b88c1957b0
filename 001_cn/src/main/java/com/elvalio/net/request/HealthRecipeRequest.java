/*
 * Sends health recipe requests and maps the JSON reply onto HealthRecipeData inside a
 * ResponseWrapper that also carries the original action. RequestFactory first calls the static
 * getPostJson to sign the body into the URL, and this constructor then calls getPostJson again to
 * build the body from the same requestWrapper. Replies are decoded as UTF-8 and reported to
 * NetRequestLisenerManager. A null reply or a null mapping counts as failure.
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
import com.elvalio.net.bean.HealthRecipeData;
import com.elvalio.net.bean.RequestWrapper;
import com.elvalio.net.bean.ResponseWrapper;
import com.elvalio.net.utility.JsonUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthRecipeRequest implements Response.Listener<JSONObject>,Response.ErrorListener {
    RequestWrapper requestWrapper;
    RequestListener listener;
    JsonObjectRequest request;
    public HealthRecipeRequest(String url, RequestWrapper requestWrapper, RequestListener listener) {
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        // Always a POST, since getPostJson never returns null.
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
                // Returns success with null when decoding or parsing fails, which onResponse
                // treats as failure.
                return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));

            }
        };
    }
    public JsonObjectRequest getRequest() {
        return request;
    }

    /**
     * Static so RequestFactory can sign the body before the request is built. Data wins over
     * params, and the serialized text is parsed back. On a parse error the initial empty object is
     * returned, so the result is never null.
     */
    static JSONObject getPostJson(RequestWrapper requestWrapper) {
        String json = null;
        if (requestWrapper.getData() == null) {
            json = JsonUtil.toJson(requestWrapper.getParams());
        } else {
            json = JsonUtil.toJson(requestWrapper.getData());
        }
        Log.d("quest",json);
        JSONObject request = new JSONObject();
        try {
            request = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }
    @Override
    public void onResponse(JSONObject response) {
        ResponseWrapper wrapper = new ResponseWrapper(requestWrapper.getRequestType());
        // Copies the action into the wrapper so the listener can see which health call the reply
        // answers.
        wrapper.setAction(requestWrapper.getAction());
        if (response != null) {
            // If JsonUtil maps the reply to null, the listener gets a failure instead of a wrapper
            // with no recipe data.
            final HealthRecipeData healthRecipeData = JsonUtil.fromJson(response.toString(), HealthRecipeData.class);
            if (healthRecipeData == null) {
                NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
            } else {
                wrapper.setHealthRecipeData(healthRecipeData);
                NetRequestLisenerManager.getInstance().onRequestSucces(wrapper, listener);
            }
        }else{
            NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Prints the Volley error before the failure is reported, because the listener only
        // receives the request type.
        error.printStackTrace();
        NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
    }
}
