/*
 * Sends a POST whose body is the request parameters as JSON, TEA-encrypted, and turns the
 * encrypted text reply back into a ResponseData. Volley calls getBody when sending and
 * parseNetworkResponse when the reply arrives. The resulting string goes to requestSuccess, which
 * decrypts and parses it before reporting to NetRequestLisenerManager. Any Volley error is
 * reported there as a failure for the same request type.
 */
package com.elvalio.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.elvalio.net.NetRequestLisenerManager;
import com.elvalio.net.RequestListener;
import com.elvalio.net.bean.RequestType;
import com.elvalio.net.bean.RequestWrapper;
import com.elvalio.net.bean.ResponseData;
import com.elvalio.net.bean.ResponseWrapper;
import com.elvalio.net.utility.JsonUtil;
import com.elvalio.net.utility.TEA;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class UerRequest extends StringRequest {

   RequestWrapper request;
	/**
	 * The anonymous listeners capture the requestWrapper parameter because the field cannot be
	 * used until super returns.
	 */
	public UerRequest(String url, final RequestWrapper requestWrapper, final RequestListener listener) {
		super(Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				requestSuccess(listener, response, requestWrapper.getRequestType());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				requestFailure(listener, error.getMessage(), requestWrapper.getRequestType());

			}
		});
		request = requestWrapper;
	}
	@Override
	public byte[] getBody() throws AuthFailureError {
		// With no parameters, or if encryption yields null, the body stays null and the POST goes
		// out empty.
		byte[] body = null;
		Map<String, Object> map = request.getParams();
		if(map != null && map.size() > 0){
			JSONObject param = new JSONObject(map);
			  String postData = TEA.encrypt(param.toString());
			  if(postData != null){
				  body = postData.getBytes();
			  }
		 }
		return body;
	}
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed = null;
		try {
		   // Decodes as UTF-8 whatever charset the response headers name.
		   parsed = new String(response.data, "utf-8");	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
	}
	static void requestSuccess(RequestListener listener, String response, RequestType requestType){
		 // Every double quote is removed before decrypting, so a body sent as a JSON string
		 // literal such as "abc" is decrypted as abc.
		 response = TEA.decrypt(response.replace("\"", ""));
		 if(response != null){
			 ResponseData data = JsonUtil.fromJson(response, ResponseData.class);
			 if(data != null){
				 ResponseWrapper wrapper = new ResponseWrapper(requestType);
				 wrapper.setData(data);
				 NetRequestLisenerManager.getInstance().onRequestSucces(wrapper, listener);
			 }else {
				 NetRequestLisenerManager.getInstance().onRequestFailure(requestType, listener);
			 }
		 }else{
			 NetRequestLisenerManager.getInstance().onRequestFailure(requestType, listener);
		 }
	 }
	 
	  static void requestFailure(RequestListener listener, String errorMsg, RequestType requestType){
		  NetRequestLisenerManager.getInstance().onRequestFailure(requestType, listener);
	  }

}
