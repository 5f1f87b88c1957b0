/*
 * Sends HTTP requests through one shared Volley queue and turns JSON replies into ResponseBean
 * results or error callbacks. init must run first, because it creates the queue that every request
 * method adds to. postWithToken and post treat only code "1000" as success. They route other
 * codes, parse failures and network errors to ErrorLisenter, or to a Toast when there is no
 * ErrorLisenter. requestDataWithToken passes any reply that parses to success. The RequestWrapper
 * path builds requests through RequestFactory on a new thread, while requestSuccess and
 * requestFailure decrypt replies and hand them to listeners registered per RequestType in
 * NetRequestLisenerManager.
 */
package com.elvalio.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elvalio.net.bean.RequestType;
import com.elvalio.net.bean.RequestWrapper;
import com.elvalio.net.bean.ResponseBean;
import com.elvalio.net.bean.ResponseData;
import com.elvalio.net.bean.ResponseWrapper;
import com.elvalio.net.request.RequestFactory;
import com.elvalio.net.utility.JsonUtil;
import com.elvalio.net.utility.SuppServiceTime;
import com.elvalio.net.utility.TEA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpNetWork implements INetWorkProvider {

    /**
     * Created on the first getInstance call; all callers then share this instance, its queue and
     * its token.
     */
    private static HttpNetWork netWork;

    Context context;
    private RequestQueue mRequestQueue;

    /**
     * Sent as the X-Auth-Token header by requestDataWithToken and postWithToken; getHeaders reads
     * it when Volley asks for headers, not when the request object is created.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private HttpNetWork() {
    }

    public static HttpNetWork getInstance() {
        if (netWork == null) {
            netWork = new HttpNetWork();
        }
        return netWork;
    }

    /**
     * Must be called before any request method, since mRequestQueue stays null until here; the
     * Context given is also the Toast fallback when no Activity tag is passed.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        mRequestQueue = Volley.newRequestQueue(context);
        SuppServiceTime.init();
    }

    /**
     * Posts body with the token header and hands every reply that parses into a ResponseBean to
     * success, whatever its code; only a parse failure (as an empty VolleyError) or a Volley error
     * reaches error.
     */
    public void requestDataWithToken(String url, JSONObject body, final Lisenter lisenter) {
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    ResponseBean responseBean = com.elvalio.net.utility.JsonUtil.fromJson(response.toString(), ResponseBean.class);
                    lisenter.success(responseBean, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    lisenter.error(new VolleyError());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                lisenter.error(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("X-Auth-Token", getToken());
                return header;
            }
        };
        // Ten-second timeout with zero retries, so each request is tried exactly once.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(jsObjRequest);
    }

    /**
     * Callback pair for requestDataWithToken; success also receives the raw JSONObject the bean
     * was parsed from.
     */
    public interface Lisenter {
        void success(ResponseBean body, JSONObject response);

        void error(VolleyError volleyError);
    }

    /**
     * tag is optional: tag[0], if present, becomes the Volley tag used by cancleRequest and, if it
     * is an Activity, the Toast context; passing any tag also enables Toasts when errorLisenter is
     * null.
     */
    public void postWithToken(String url, JSONObject body, final SuccessLisenter successLisenter, final ErrorLisenter errorLisenter, final Object... tag) {
        Activity a = null;
        if (tag.length > 0) {
            if (tag[0] instanceof Activity) {
                a = (Activity) tag[0];
            }
        }
        // Falls back to the Context from init when tag[0] is absent or not an Activity.
        final Context at = a != null ? a : context;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    ResponseBean responseBean = com.elvalio.net.utility.JsonUtil.fromJson(response.toString(), ResponseBean.class);
                    // Only code "1000" counts as success; a null code throws here and lands in the
                    // catch as -2.
                    if (responseBean.getCode().equals("1000")) {
                        if (successLisenter != null) {
                            successLisenter.success(responseBean, response);
                        }
                    } else {
                        // A non-success code goes to errorLisenter as an int with msg, or with
                        // message when msg is empty; a code such as "E1" makes Integer.valueOf
                        // throw, which the catch reports as -2. Without errorLisenter the same
                        // text is toasted, but only if a tag was passed.
                        if(errorLisenter!=null)
                            errorLisenter.error(Integer.valueOf(responseBean.getCode()), TextUtils.isEmpty(responseBean.getMsg()) ? responseBean.getMessage() : responseBean.getMsg());
                        else
                        if(tag.length!=0){
                            Toast.makeText(at, TextUtils.isEmpty(responseBean.getMsg()) ? responseBean.getMessage() : responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    // With no errorLisenter a parse failure produces no callback and no Toast.
                    if (errorLisenter != null) {
                        errorLisenter.error(-2, "json parse exception");
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, including a timeout, is reported as -1 with a fixed message,
                // which is toasted instead when there is no errorLisenter but a tag was given.
                if (errorLisenter != null)
                    errorLisenter.error(-1, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5");
                else
                if(tag.length!=0){
                    Toast.makeText(at, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<String, String>();
                header.put("X-Auth-Token", getToken());
                return header;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (tag.length > 0) {
            // Tagged with tag[0]. Volley matches tags by identity, so cancleRequest with that same
            // object cancels it.
            jsObjRequest.setTag(tag[0]);
        }
        mRequestQueue.add(jsObjRequest);
    }


    /**
     * Same flow and callbacks as postWithToken, but it sends a Content-Type header in place of the
     * auth token.
     */
    public void post(String url, JSONObject body, final SuccessLisenter successLisenter, final ErrorLisenter errorLisenter, final Object... tag) {
        Activity a = null;
        if (tag.length > 0) {
            if (tag[0] instanceof Activity) {
                a = (Activity) tag[0];
            }
        }
        final Context at = a != null ? a : context;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {

                    ResponseBean responseBean = com.elvalio.net.utility.JsonUtil.fromJson(response.toString(), ResponseBean.class);
                    if (responseBean.getCode().equals("1000")) {
                        if (successLisenter != null) {
                            successLisenter.success(responseBean, response);
                        }
                    } else {
                        if(errorLisenter!=null)
                            errorLisenter.error(Integer.valueOf(responseBean.getCode()), TextUtils.isEmpty(responseBean.getMsg()) ? responseBean.getMessage() : responseBean.getMsg());
                        else
                        if(tag.length!=0){
                        Toast.makeText(at, TextUtils.isEmpty(responseBean.getMsg()) ? responseBean.getMessage() : responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    if (errorLisenter != null) {
                        errorLisenter.error(-2, "json parse exception");
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (errorLisenter != null)
                    errorLisenter.error(-1, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5");
                else
                if(tag.length!=0){
                    Toast.makeText(at, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (tag.length > 0) {
            jsObjRequest.setTag(tag[0]);
        }
        mRequestQueue.add(jsObjRequest);
    }

    /**
     * Volley delivers no callbacks for cancelled requests, so neither listener fires for them.
     */
    public void cancleRequest(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

    public interface SuccessLisenter {
        void success(ResponseBean body, JSONObject original);

    }

    /**
     * code is the server code as an int for non-success replies, -1 for network errors and -2 when
     * the reply cannot be parsed.
     */
    public interface ErrorLisenter {
        void error(int code, String msg);
    }

    /**
     * Runs on a new thread, so RequestFactory work happens off the caller's thread. The request is
     * tagged with its RequestType, while the cancellation before enqueueing targets requests
     * tagged with the wrapper's action.
     */
    @Override
    public void requestData(final RequestWrapper requestWrapper, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                Request<?> request = RequestFactory.getRequest(requestWrapper, listener);
                request.setTag(requestWrapper.getRequestType());
                mRequestQueue.cancelAll(requestWrapper.getAction());
                mRequestQueue.add(request);
                super.run();
            }
        }.start();
    }

    /**
     * A null data selects the GET constructor; otherwise the request is a POST whose form body
     * carries data as the single parameter "p", supplied by getParams.
     */
    @Override
    public void requestData(String url, final String data, Response.Listener<String> okListener, Response.ErrorListener errorListener) {
        StringRequest request = null;
        if (data == null) {
            request = new StringRequest(url, okListener, errorListener) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("p", data);
                    return headers;
                }
            };
        } else {
            request = new StringRequest(Request.Method.POST, url, okListener, errorListener) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("p", data);
                    return headers;
                }
            };
        }
        mRequestQueue.add(request);
    }

    /**
     * A null data makes the JsonObjectRequest constructor choose GET; a non-null one is POSTed and
     * its reply decoded as UTF-8 whatever charset the response declares.
     */
    @Override
    public void requestData(String url, JSONObject data, Response.Listener<JSONObject> okListener, Response.ErrorListener errorListener) {
        JsonObjectRequest request = null;
        if (data == null) {
            request = new JsonObjectRequest(url, data, okListener, errorListener) {
            };
        } else {
            request = new JsonObjectRequest(Request.Method.POST, url, data, okListener, errorListener) {

                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    try {
                        String jsonString = new String(response.data, "utf-8");
                        JSONObject jsonObject = new JSONObject(jsonString);
                        return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached when the body is not valid JSON; the error message is the HTTP
                    // status code as text, e.g. "200" for an unparseable OK reply.
                    return Response.error(new VolleyError("" + response.statusCode));
                }
            };
        }
        mRequestQueue.add(request);
    }

    /**
     * Decrypts the raw reply with TEA, parses it as ResponseData and wraps it with requestType for
     * registered and direct listeners; a null parse result is reported as a failure for the same
     * type.
     */
    void requestSuccess(RequestListener listener, String response, RequestType requestType) {
        ResponseData responseData = JsonUtil.fromJson(TEA.decrypt(response), ResponseData.class);
        if (responseData != null) {
            ResponseWrapper responseWrapper = new ResponseWrapper(requestType);
            responseWrapper.setData(responseData);
            NetRequestLisenerManager.getInstance().onRequestSucces(responseWrapper, listener);
        } else {
            NetRequestLisenerManager.getInstance().onRequestFailure(requestType, listener);
        }
    }

    /**
     * Logs the raw reply, then notifies the same listeners that a failed requestSuccess would.
     */
    void requestFailure(RequestListener listener, String response, RequestType requestType) {
        Log.d("HttpNetWork", (new StringBuilder("requestFailure:")).append(response).toString());
        NetRequestLisenerManager.getInstance().onRequestFailure(requestType, listener);
    }

    /**
     * Registrations live in the NetRequestLisenerManager singleton, not in this object.
     */
    @Override
    public synchronized void registerRequestListener(RequestListener requestListener, RequestType requestType) {
        NetRequestLisenerManager.getInstance().registerRequestListener(requestListener, requestType);
    }

    @Override
    public synchronized boolean unRegisterRequestListener(RequestListener requestListener, RequestType requestType) {
        return NetRequestLisenerManager.getInstance().unRegisterRequestListener(requestListener, requestType);
    }

    void onRequestFailure(RequestType requestType, RequestListener requestListener) {
        NetRequestLisenerManager.getInstance().onRequestFailure(requestType, requestListener);
    }

    void onRequestSucces(ResponseWrapper responseWrapper, RequestListener requestListener) {
        NetRequestLisenerManager.getInstance().onRequestSucces(responseWrapper, requestListener);
    }

    /**
     * Splits text like a query string, first on & and then on =. For "a=1&b&=2&c=3=4" it yields
     * a→1, b→"", ""→2 and c→3, dropping anything after a second =. Empty pieces such as those from
     * "&&" are skipped, later duplicate keys overwrite earlier ones, and null gives an empty map.
     */
    public static Map<String, String> getTextToMap(String text) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        if (text != null) {
            String[] arrSplit = text.split("[&]");
            for (String strSplit : arrSplit) {
                String[] arrSplitEqual = strSplit.split("[=]");
                if (arrSplitEqual.length > 1) {
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                } else {
                    if (arrSplitEqual[0].equals("")) {
                    } else {
                        mapRequest.put(arrSplitEqual[0], "");
                    }
                }
            }
        }
        return mapRequest;
    }
}
