/*
 * Builds a Volley JSON request for the voice list and acts as both its success and error listener.
 * The caller gets the request from getRequest and must queue it. A reply whose data field is an
 * array is handed on as JSON; anything else is reported as a failure.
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

public class VoiceCustomRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
	JsonObjectRequest request;
	 RequestWrapper requestWrapper;
	 RequestListener listener;
	public VoiceCustomRequest(String url, RequestWrapper requestWrapper, RequestListener listener){
		this.requestWrapper = requestWrapper;
		this.listener = listener;
		// Because getPostJson never returns null, Volley sends this as a POST.
		request = new JsonObjectRequest(url, getPostJson(requestWrapper), this, this);
	}
	public JsonObjectRequest getRequest(){
		return request;
	}
	/**
	 * Uses getData when set, else getParams, and nests it under a phone key, so params {a:1}
	 * become {"phone":{"a":1}}. If the text is not a JSON object, the empty wrapper is sent.
	 */
	JSONObject getPostJson(RequestWrapper requestWrapper){
		String jsonStr = null;
		if (requestWrapper.getData() == null) {
			jsonStr = JsonUtil.toJson(requestWrapper.getParams());
		} else
			jsonStr = JsonUtil.toJson(requestWrapper.getData());
		JSONObject json = new JSONObject();
		try {
		JSONObject temp = new JSONObject(jsonStr);
			json.put("phone", temp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	@Override
	public void onResponse(JSONObject response) {
		ResponseWrapper responseWrapper = new ResponseWrapper(requestWrapper.getRequestType());
		Log.v("VoiceCustomRequest", response.toString());
		try {
			// A missing or non-array data field throws and is reported as a failure.
			JSONArray array = response.getJSONArray("data");
			responseWrapper.setJsons(array);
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
