/*
 * Declares the network operations that HttpNetWork implements. init takes a Context and runs
 * before any request. A RequestWrapper request reports through RequestListener, a URL request with
 * String or JSONObject data reports through Volley listeners, and RequestListener registrations
 * are managed per RequestType.
 */
package com.elvalio.net;

import android.content.Context;

import com.android.volley.Response;
import com.elvalio.net.bean.RequestType;
import com.elvalio.net.bean.RequestWrapper;

import org.json.JSONObject;

public interface INetWorkProvider {


	void init( Context context );

	void requestData(RequestWrapper param, RequestListener listener);

	void requestData(String url, String param, Response.Listener<String> okLisenter, Response.ErrorListener failLisenter);
	void requestData(String url, JSONObject param, Response.Listener<JSONObject> okLisenter, Response.ErrorListener failLisenter);

	void registerRequestListener( RequestListener requestListener, RequestType requestType );

	boolean unRegisterRequestListener( RequestListener requestListener, RequestType requestType );
}
