/*
 * Wraps app-server calls in a Volley JsonObjectRequest and maps each reply onto an Appservice
 * inside a ResponseWrapper. RequestFactory builds the body with getPostJson, signs it into the URL
 * and passes that same object to the four-argument constructor. When the reply's code is 60002, it
 * also calls SuppServiceTime.init(), the clock state that the signing helpers read before later
 * calls.
 */
package com.elvalio.net.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elvalio.net.NetRequestLisenerManager;
import com.elvalio.net.RequestListener;
import com.elvalio.net.bean.Appservice;
import com.elvalio.net.bean.RequestWrapper;
import com.elvalio.net.bean.ResponseWrapper;
import com.elvalio.net.utility.JsonUtil;
import com.elvalio.net.utility.SuppServiceTime;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperRequest implements Response.Listener<JSONObject>,Response.ErrorListener{
    RequestWrapper requestWrapper;
    RequestListener listener;
    JsonObjectRequest request;

    public SuperRequest(String url, RequestWrapper requestWrapper, RequestListener listener) {
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        // No parser override here, so Volley's default parsing applies and an unparseable reply
        // reaches onErrorResponse.
        request = new JsonObjectRequest(url, getPostJson(requestWrapper), this, this) {
        };
    }

    public SuperRequest(String url, RequestWrapper requestWrapper, RequestListener listener, JSONObject jsonObj) {
        this.requestWrapper = requestWrapper;
        this.listener = listener;
        request = new JsonObjectRequest(url, jsonObj, this, this) {
        };
    }

    public JsonObjectRequest getRequest() {
        return request;
    }

    /**
     * Data wins and is serialized then parsed back, giving null if that text is not a JSON object.
     * Otherwise params are wrapped directly in a JSONObject, with no JSON round trip.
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
            json = new JSONObject(requestWrapper.getParams());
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
            // A reply that JsonUtil maps to null is reported as failure.
            final Appservice appservice = JsonUtil.fromJson(response.toString(), Appservice.class);
            if (appservice == null) {
                NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
            } else {
                // Only code 60002 triggers SuppServiceTime.init(). The reply is passed on as
                // success either way.
                if (appservice.getCode().equals("60002")) {
                    SuppServiceTime.init();
                }

                wrapper.setAppservice(appservice);
                NetRequestLisenerManager.getInstance().onRequestSucces(wrapper, listener);
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetRequestLisenerManager.getInstance().onRequestFailure(requestWrapper.getRequestType(), listener);
    }
}
