/*
 * Routes each bridge request from the web page to a TV action or a data query, and answers through
 * the given callback. dispatchEvent parses the request JSON and first lets clickSpecialProcess
 * drop clicks and video plays when no TV device is bound. It then handles the cases where the
 * socket is offline, and finally switches on the method name. Data queries go to TvModel and reply
 * with the model's string or a {"code": N} object, while key clicks go to OnClickEventHandler.
 * Parse errors inside a branch reply {"code": 504}, and several paths end without calling the
 * callback at all.
 */
package com.alrebex.tv.dispatchevent;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.tv.core.tcl.TclSocketManager;
import com.alrebex.tv.core.tcl.TclTvUtil;
import com.alrebex.tv.interfaces.IModelCallBack;
import com.alrebex.tv.interfaces.ISmartTvView;
import com.alrebex.tv.model.TvModel;
import com.alrebex.tv.util.TvUtil;
import com.smarthome.hdjsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDispatcher {

    private String TAG = EventDispatcher.class.getSimpleName();


    /**
     * View handed to OnClickEventHandler; clickSpecialProcess only checks it for null.
     */
    private ISmartTvView mView;

    public EventDispatcher(ISmartTvView view) {
        this.mView = view;
    }

    /**
     * Requires data to hold deviceType, method and params keys; params is kept as JSON text, and
     * each branch that needs a field parses it again.
     */
    public void dispatchEvent(final String data, final CallBackFunction callBackFunction) {

        String method = null;
        String params = null;
        // 解析
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The value is discarded, but getString still throws when deviceType is missing, so
            // method and params are never read and the call ends at the null check below.
            jsonObject.getString("deviceType");
            method = jsonObject.getString("method");
            params = jsonObject.getString("params");
        } catch (JSONException e) {
            BHLog.e(TAG, "JSONException error");
        }

        // Malformed requests are only logged; the callback is not called.
        if (method == null || params == null) {
            BHLog.e(TAG, "control  wrong method=" + method + ";params=" + params);
            return;
        }
        BHLog.i(TAG, "method=" + method + ", params=" + params);

        // 静态页面时的特殊操作
        if (clickSpecialProcess(method, params)) {
            return;
        }


        // Only logs the show flag; a JSON error here is logged and no reply is sent.
        if (TextUtils.equals(method, "RemoteController")) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                boolean ret = jsonObject.getBoolean("show");
                BHLog.i(TAG, "dispatchEvent, show=" + ret);
            } catch (JSONException e) {
                e.printStackTrace();
                BHLog.e(TAG, "dispatchEvent", e);
            }

        } else {

            try {
                // socket 未连接时的处理
                if (!isConnected()) {

                    // 电视不在线时，点击“电源”图标，直接发送电源键
                    if (method.equals("onClickEvent")) {
                        // getString throws on a missing eventCode, which lands in the outer catch
                        // and replies 504.
                        String keyEventCode = new JSONObject(params).getString("eventCode");
                        if (!TextUtils.isEmpty(keyEventCode) &&
                                keyEventCode.equals("powerOff")) {
                            // Sends the same code as the powerOff case in OnClickEventHandler,
                            // then returns without a reply.
                            TclSocketManager.getInstance().getTvDevice().sendEvent("26");
                            return;
                        }
                    }
                    // 未连接时无法播放视频
                    if (method.equals("playVideo")) {
                        // 505 is the reply for playing while disconnected, so the playVideo case
                        // below only runs when the socket was connected at this check.
                        callBackFunction.onCallBack("{\"code\": 505}");
                        return;
                    }
                }


                // Methods not listed here do nothing and send no reply.
                switch (method) {
                    // 播放某个视频
                    case "playVideo":
                        playVideo(params);
                        break;
                    // 获取主页请求数据
                    case "getChannelData":
                        // A missing key throws and an empty one takes the else branch, so both
                        // reply 504.
                        String channelId = new JSONObject(params).getString("channelId");
                        if (!TextUtils.isEmpty(channelId)) {
                            getChannelData(params, callBackFunction);
                        } else { // 参数错误
                            callBackFunction.onCallBack("{\"code\": 504}");
                        }
                        break;

                    // 获取搜索数据
                    case "searchData":
                        searchData(params, callBackFunction);
                        break;
                    // 模糊搜索
                    case "fuzzySearch":
                        fuzzySearch(params, callBackFunction);
                        break;
                    // 获取详情页数据
                    case "getDetaileData":
                        getDetailData(params, callBackFunction);
                        break;
                    // 获取搜索历史
                    case "getSearchHistory":
                        getSearchHistory(params, callBackFunction);
                        break;
                    // 点击事件
                    case "onClickEvent":
                        String keyEventCode = new JSONObject(params).getString("eventCode");
                        if (!TextUtils.isEmpty(keyEventCode)) {
                            // The whole request is parsed again into Event so the handler gets
                            // typed Params, including tvOnlineStatus.
                            Event event = GsonUtil.jsonToObject(data, Event.class);
                            new OnClickEventHandler().onReceiverClickEvent(mView, keyEventCode, event.getParams());
                        } else { // 参数错误
                            callBackFunction.onCallBack("{\"code\": 504}");
                        }
                        break;
                    // 视频投屏管理
                    case "screenProjectionStatus":
                        // 电视离线状态，小于0时按0处理
                        int offLineState = TclTvUtil.getOffLineState();
                        // A negative state such as -1 becomes 0 before the content is built; 0 and
                        // positive values pass unchanged.
                        offLineState = (offLineState < 0) ? 0 : offLineState;
                        String screenProject = TclTvUtil.getScreenProjectContent(offLineState);
                        BHLog.i(TAG, "method = " + method + "; ScreenProjectContent = " + screenProject);
                        callBackFunction.onCallBack(screenProject);
                        break;
                    case "carousel":
                        getCarousel(params, callBackFunction);
                        break;
                    // 获取当前播放数据
                    case "getCurrentPlayingData":

                        break;

                    case "RemoteController":
                        JSONObject jsonObject = new JSONObject(params);
                        boolean ret = jsonObject.getBoolean("show");
                        BHLog.i(TAG, "dispatchEvent, show=" + ret);
                        break;
                }
            } catch (JSONException e) {
                // Catches JSON errors raised while reading fields from params in this method;
                // playVideo catches its own.
                BHLog.e(TAG, "dispatchEvent", e);
                // 参数错误
                callBackFunction.onCallBack("{\"code\": 504}");
            }
        }

    }

    private boolean isConnected() {
        return TclSocketManager.getInstance().isConnect();

    }

    private void playVideo(String params) {
        // Checks the socket again; when it is offline, toastTvTips is called on the TV device and
        // nothing is played.
        if (isConnected()) {
            try {
                String link = null;
                JSONObject jsonObj = new JSONObject(params);
                if (jsonObj.has("link")) {
                    link = jsonObj.getString("link");
                    // Strips every single quote, so 'abc' becomes abc; without a link key, null is
                    // passed to control.
                    link = link.replaceAll("'", "");
                }
                if (jsonObj.has("title")) {
                    jsonObj.getString("title");
                }

                // No reply is sent for playVideo, whatever the play command does.
                TclSocketManager.getInstance().control("play", "url", link);

                BHLog.i(TAG, "1.-----H5 video on demand-----playVideo--- link =" + link);
            } catch (JSONException e) {
                BHLog.e(TAG, e);
            }
        } else {
            TclSocketManager.getInstance().getTvDevice().toastTvTips();
        }
    }

    /**
     * Forwards params unchanged to TvModel. Success replies with the model's string, and failure
     * replies with its code wrapped, so a code of 500 gives {"code": 500}.
     */
    private void getDetailData(String params, final CallBackFunction callBackFunction) {
        TvModel.getModel().getDetail(params, new IModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                callBackFunction.onCallBack(data);
            }

            @Override
            public void onFailed(int code, String error) {
                String result = "{\"code\": " + code + "}";
                callBackFunction.onCallBack(result);
            }
        });
    }

    /**
     * Reads the list saved under sp_search_history, the same key OnClickEventHandler clears. It
     * replies with the list as JSON from TvUtil.list2json, or with an empty string when the list
     * is empty.
     */
    private void getSearchHistory(String params, CallBackFunction callBackFunction) {
        ArrayList<String> list = TvUtil.getSearchHistory("sp_search_history");
        BHLog.i(TAG, "1-----getSearchHistory, list ---- = " + list.size());
        if (list.size() > 0) {
            String s = TvUtil.list2json(list);
            callBackFunction.onCallBack(s);
        } else {
            callBackFunction.onCallBack("");
        }


    }

    /**
     * Same reply mapping as getDetailData, through TvModel.fuzzySearch.
     */
    private void fuzzySearch(String params, final CallBackFunction callBackFunction) {
        TvModel.getModel().fuzzySearch(params, new IModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                callBackFunction.onCallBack(data);
            }

            @Override
            public void onFailed(int code, String error) {
                String result = "{\"code\": " + code + "}";
                callBackFunction.onCallBack(result);
            }
        });
    }

    /**
     * Same reply mapping as getDetailData, through TvModel.searchData.
     */
    private void searchData(String params, final CallBackFunction callBackFunction) {
        TvModel.getModel().searchData(params, new IModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                callBackFunction.onCallBack(data);
            }

            @Override
            public void onFailed(int code, String error) {
                String result = "{\"code\": " + code + "}";
                callBackFunction.onCallBack(result);
            }
        });
    }


    /**
     * 静态页面中点击时，需进行的特殊操作
     *
     * @return 返回true时，不进行默认的后续处理
     */
    private boolean clickSpecialProcess(String method, String params) {
        // Returns true to make dispatchEvent stop with no reply; it returns false when a TV is
        // bound or the view is null. Otherwise playVideo always gets true. onClickEvent gets true
        // for any eventCode except clearSearchHistory, and also when params fails to parse, but
        // false when eventCode is absent. For example, with no TV bound and eventCode rcOk the
        // result is true, so the click is dropped.
        boolean ret = false;
        if (hasTv()) {          //已有电视设备
            ret = false;
        } else {
            if (mView == null) {
                BHLog.e(TAG, "clickSpecialProcess mView null !");
            } else {
                final String playVideo = "playVideo";
                final String onClickEvent = "onClickEvent";

                // -1 marks any other method, which leaves ret false.
                int option = -1;
                switch (method) {
                    case playVideo:
                        option = 0;
                        break;
                    case onClickEvent:
                        option = 1;
                        break;
                }
                switch (option) {
                    case 0:
                        ret = true;
                        break;
                    case 1:    //点击事件
                        try {
                            JSONObject jsonParams = new JSONObject(params);
                            // Without eventCode ret stays false, and dispatchEvent then replies
                            // 504 when its own getString fails.
                            if (jsonParams.has("eventCode")) {    //清空历史除外
                                String event = jsonParams.getString("eventCode");
                                String clearSearch = "clearSearchHistory";
                                if (!TextUtils.equals(event, clearSearch)) {
                                    ret = true;
                                }
                            }
                        } catch (JSONException e) {
                            BHLog.e(TAG, "clickSpecialProcess params error !");
                            ret = true;
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        return ret;
    }


    /**
     * 是否已绑定电视设备
     *
     * @return true：有电视设备；false：无电视设备
     */
    private boolean hasTv() {
        boolean ret = false;
        // A new DeviceManager is created on each call; a null or empty list for category 3 counts
        // as no TV bound.
        List<RoomDevice> tvList = new DeviceManager().getDevicesByCategory(3);
        if ((tvList != null) && (tvList.size() != 0)) {
            ret = true;
        }

        return ret;
    }


    /**
     * Same reply mapping as getDetailData; dispatchEvent only calls this with a non-empty
     * channelId.
     */
    private void getChannelData(String params, final CallBackFunction callBackFunction) {
        TvModel.getModel().getChannelData(params, new IModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                callBackFunction.onCallBack(data);
            }
            @Override
            public void onFailed(int code, String error) {
                String result = "{\"code\": " + code + "}";
                callBackFunction.onCallBack(result);
            }
        });
    }

    /**
     * Same reply mapping as getDetailData, through TvModel.getCarousel.
     */
    private void getCarousel(String params, final CallBackFunction callBackFunction) {
        TvModel.getModel().getCarousel(params, new IModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                callBackFunction.onCallBack(data);
            }

            @Override
            public void onFailed(int code, String error) {
                String result = "{\"code\": " + code + "}";
                callBackFunction.onCallBack(result);
            }
        });
    }
}
