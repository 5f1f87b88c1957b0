/*
 * Turns JSON parameter strings from callers into typed TV content requests (search, fuzzy search,
 * detail, channel data, carousel), starts each request's QueryAction, and relays the outcome to an
 * IModelCallBack<String>. The string entry points parse their input and then hand off to
 * request-typed methods, which can also be called directly with a ready request; getCarousel does
 * both steps inline. On success every single quote is stripped from the raw response before it is
 * passed on, and non-zero codes are logged and forwarded unchanged. JSON parse failures are
 * reported through the same callback with code -100 instead of being thrown.
 */
package com.alrebex.tv.model;

import android.text.TextUtils;

import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.tv.interfaces.IModelCallBack;
import com.alrebex.tv.request.FuzzySearchRequest;
import com.alrebex.tv.request.GetCarouselRequest;
import com.alrebex.tv.request.GetDataByChannelRequest;
import com.alrebex.tv.request.GetDetailRequest;
import com.alrebex.tv.request.SearchDataRequest;
import com.alrebex.tv.util.TvUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state, so the one shared instance can serve every caller.
 */
public class TvModel {
    private String TAG = TvModel.class.getSimpleName();

    /**
     * volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed instance.
     */
    private volatile static TvModel model;

    private TvModel() {
    }

    /**
     * Double-checked lazy init: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first check from each creating an
     * instance.
     */
    public static TvModel getModel() {
        if (model == null) {
            synchronized (TvModel.class) {
                if (model == null) {
                    model = new TvModel();
                }
            }
        }
        return model;
    }


    /**
     * Both keyword and bussiness_name are required: JSONObject.getString throws when either is
     * missing, which ends in onFailed(-100) with no request sent. Example:
     * {"keyword":"abc","bussiness_name":"x"} becomes a FuzzySearchRequest started through
     * fuzzySearchData.
     */
    public void fuzzySearch(String params, final IModelCallBack<String> callBack) {
        try {
            JSONObject object = new JSONObject(params);
            String fuzzy_search_word = object.getString("keyword");
            String businessName = object.getString("bussiness_name");
            FuzzySearchRequest request = new FuzzySearchRequest();
            request.setKeyword(fuzzy_search_word);
            request.setBussiness_name(businessName);
            fuzzySearchData(request, callBack);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFailed(-100, "json parse error");
        }
    }

    /**
     * Every key is optional: only keys present in the JSON are copied onto the request and the
     * rest are left unset, so even {} still starts a search.
     */
    public void searchData(String params, final IModelCallBack<String> callBack) {
        try {
            JSONObject searchObj = new JSONObject(params);
            SearchDataRequest searchDataRequest = new SearchDataRequest();
            if (searchObj.has("channelId")) {
                String search_ChannelId = searchObj.getString("channelId");
                searchDataRequest.setChannelId(search_ChannelId);
            }
            if (searchObj.has("keyword")) {
                String search_Keyword = searchObj.getString("keyword");
                // The keyword is written to search history before the request is sent, so it is
                // saved even when the search later fails.
                TvUtil.saveSearchHistory("sp_search_history", search_Keyword);
                searchDataRequest.setKeyword(search_Keyword);
            }
            if (searchObj.has("category")) {
                String search_Category = searchObj.getString("category");
                searchDataRequest.setCategory(search_Category);
            }
            if (searchObj.has("region")) {
                String search_Region = searchObj.getString("region");
                searchDataRequest.setRegion(search_Region);
            }
            if (searchObj.has("year")) {
                String search_Year = searchObj.getString("year");
                searchDataRequest.setYear(search_Year);
            }
            if (searchObj.has("orderby")) {
                String search_Orderby = searchObj.getString("orderby");
                searchDataRequest.setOrderby(search_Orderby);
            }
            // pageSize and pageNo are read as strings and then parsed; a JSON number such as 20
            // reads as "20" and parses to 20. Only JSONException is caught below, so a non-numeric
            // value such as "ten" makes parseInt throw NumberFormatException out of this method
            // without any callback.
            if (searchObj.has("pageSize")) {
                searchDataRequest.setPageSize(Integer.parseInt(searchObj.getString("pageSize")));
            }
            if (searchObj.has("pageNo")) {
                searchDataRequest.setPageNo(Integer.parseInt(searchObj.getString("pageNo")));
            }
            if (searchObj.has("bussiness_name")) {
                String business_name = searchObj.getString("bussiness_name");
                searchDataRequest.setBussiness_name(business_name);
            }
            if (searchObj.has("cateId")) {
                String cateId = searchObj.getString("cateId");
                searchDataRequest.setCateId(cateId);
            }
            if (searchObj.has("regionId")) {
                String regionId = searchObj.getString("regionId");
                searchDataRequest.setRegionId(regionId);
            }
            getTvSearchData(searchDataRequest, callBack);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFailed(-100, "json parse error");
        }
    }

    /**
     * vid, channelId and bussiness_name are all required; if any one is missing, no request is
     * made and -100 is reported.
     */
    public void getDetail(String params, final IModelCallBack<String> callBack) {
        try {
            JSONObject searchObj = new JSONObject(params);
            GetDetailRequest detailRequest = new GetDetailRequest();
            detailRequest.setVid(searchObj.getString("vid"));
            detailRequest.setChannelId(searchObj.getString("channelId"));
            detailRequest.setBussiness_name(searchObj.getString("bussiness_name"));
            getTvDetail(detailRequest, callBack);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFailed(-100, "json parse error");
        }
    }

    public void getChannelData(String params, final IModelCallBack<String> callBack) {
        JSONObject paramObj;
        try {
            paramObj = new JSONObject(params);
            String channelId = paramObj.getString("channelId");
            String businessName = paramObj.getString("bussiness_name");
            // channelId must be non-empty: "" yields onFailed(504, ...) without a request, while a
            // missing key throws earlier and yields -100.
            if (!TextUtils.isEmpty(channelId)) {
                GetDataByChannelRequest request = new GetDataByChannelRequest();
                request.setBussiness_name(businessName);
                request.setChannelId(channelId);
                getDataByChannelId(request, callBack);
            } else {
                callBack.onFailed(504, "channelId is null");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFailed(-100, "json parse error");
        }
    }

    /**
     * Result handling used by all the query methods below: errorCode 0 means success, and any
     * other code is passed through unchanged together with its message.
     */
    public void getTvSearchData(SearchDataRequest param, final IModelCallBack<String> callback) {
        final SearchDataRequest.QueryAction queryAction = new SearchDataRequest.QueryAction();
        queryAction.start(param, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "getTvSearchData onSuccess data=" + response);
                    // replaceAll treats ' as a regex matching a literal single quote, so every one
                    // is removed: a response containing it's is delivered as its.
                    String regexp = "'";
                    callback.onSuccess(response.replaceAll(regexp, ""));
                } else {
                    BHLog.e(TAG, "getTvSearchData onError errorCode=" + errorCode);
                    callback.onFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Same result handling as getTvSearchData, applied to a detail request.
     */
    public void getTvDetail(GetDetailRequest param, final IModelCallBack<String> callback) {
        final GetDetailRequest.QueryAction queryAction = new GetDetailRequest.QueryAction();
        queryAction.start(param, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "getTvDetail onSuccess data=" + response);
                    String regexp = "'";
                    callback.onSuccess(response.replaceAll(regexp, ""));
                } else {
                    BHLog.e(TAG, "getTvDetail onError errorCode=" + errorCode);
                    callback.onFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Same result handling as getTvSearchData, applied to a channel data request.
     */
    public void getDataByChannelId(GetDataByChannelRequest param, final IModelCallBack<String> callback) {
        final GetDataByChannelRequest.QueryAction queryAction = new GetDataByChannelRequest.QueryAction();
        queryAction.start(param, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "getDataByChannel onSuccess data=" + response);
                    String regexp = "'";
                    callback.onSuccess(response.replaceAll(regexp, ""));
                } else {
                    BHLog.e(TAG, "getDataByChannel onError errorCode=" + errorCode);
                    callback.onFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Same result handling as getTvSearchData, applied to a fuzzy search request.
     */
    public void fuzzySearchData(FuzzySearchRequest param, final IModelCallBack<String> callback) {
        final FuzzySearchRequest.QueryAction queryAction = new FuzzySearchRequest.QueryAction();
        queryAction.start(param, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {

                if (errorCode == 0) {
                    BHLog.i(TAG, "fuzzySearchData onSuccess data=" + response);
                    String regexp = "'";
                    callback.onSuccess(response.replaceAll(regexp, ""));
                } else {
                    BHLog.e(TAG, "fuzzySearchData onError errorCode=" + errorCode);
                    callback.onFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Unlike the other entry points this catches every Exception, so anything thrown while parsing
     * or while starting the query is reported as onFailed(-100, "json parse error"), even when it
     * is not a JSON problem. A missing bussiness_name also lands here.
     */
    public void getCarousel(String params, final IModelCallBack<String> callback) {
        try {
            JSONObject paramsObj = new JSONObject(params);
            String businessName = paramsObj.getString("bussiness_name");
            GetCarouselRequest param = new GetCarouselRequest();
            param.setBussiness_name(businessName);
            final GetCarouselRequest.QueryAction queryAction = new GetCarouselRequest.QueryAction();
            queryAction.start(param, new IJsonCallback() {
                @Override
                public void onResult(int errorCode, String errorMsg, String response) {
                    if (errorCode == 0) {
                        BHLog.i(TAG, "getCarousel onSuccess data=" + response);
                        String regexp = "'";
                        callback.onSuccess(response.replaceAll(regexp, ""));
                    } else {
                        BHLog.e(TAG, "getCarousel onError errorCode=" + errorCode);
                        callback.onFailed(errorCode, errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            BHLog.e(TAG, "JSONException error");
            e.printStackTrace();
            callback.onFailed(-100, "json parse error");
        }
    }
}
