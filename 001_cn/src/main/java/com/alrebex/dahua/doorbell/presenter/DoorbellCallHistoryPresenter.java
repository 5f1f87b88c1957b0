/*
 * Loads a doorbell's call history. It gets a token for the device, sends a
 * "doorbellCallRecordList" request with fixed values, and turns the "callRecords" array of the
 * reply into CallRecordInfo objects for the view. The HTTP call runs inside the token Flowable's
 * map step, and the view callbacks run on the main thread. A reply without records and any failure
 * are both reported through the two methods of IHistoryView.
 */
package com.alrebex.dahua.doorbell.presenter;

import android.util.Log;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.doorbell.bean.CallRecordInfo;
import com.alrebex.dahua.manager.DahuaTokenManager;
import com.alrebex.dahua.net.HttpSend;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class DoorbellCallHistoryPresenter extends BasePresenterImpl<DoorbellCallHistoryPresenter.IHistoryView> {
    private static final String TAG=DoorbellCallHistoryPresenter.class.getSimpleName();
    public void getCallRecordList(final String deviceSn){

        DahuaTokenManager.getInstance().getToken(deviceSn).map(new Function<String, JsonObject>() {
            @Override
            public JsonObject apply(@NonNull String token) throws Exception {
                Log.e("DDD","getToken="+token);
                // Builds the request by hand: besides token and deviceId it always sends
                // callRecordId -1, count 128 and timezoneOffset 0, so every call sends the same
                // request for a given token and device.
                HashMap<String,Object> paramsMap=new HashMap<>();
                paramsMap.put("token",token);
                paramsMap.put("deviceId",deviceSn);
                paramsMap.put("callRecordId",-1);
                paramsMap.put("count",128);
                paramsMap.put("timezoneOffset",0);
                BHLog.d(TAG,"getCallRecordList,params="+paramsMap.toString());
                Log.e("DDD","to send,params="+paramsMap);
                JsonObject json=HttpSend.execute(paramsMap,"doorbellCallRecordList",10000);
                Log.e("DDD","to send end,json="+json);
                Log.e("DDD","json="+(json!=null?json.toString():"json is null"));
                return json;
            }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(json -> {
            Log.e("DDD","getList ="+json.toString());
            // A reply without a "callRecords" key is still reported as success, but with a null
            // list, so the view must handle null as well as a list.
            if(json!=null&&json.has("callRecords")){
                // Converts the JSON array through the CallRecordInfo[] type into a list before
                // passing it on.
                List<CallRecordInfo>list= GsonUtil.jsonArray2List(json.getAsJsonArray("callRecords"),CallRecordInfo[].class);
                mView.onGetRecordSuccess(list);
            }else{
                mView.onGetRecordSuccess(null);
            }
        },e->{
            // Errors from the token lookup, the HTTP call or the success handler end here; the
            // view gets a fixed message meaning "Failed to fetch, please retry", and the cause is
            // only logged.
            mView.onGetRecordFail("获取失败，请重试");
            Log.e("DDD","getList error",e);
        });
    }

    /**
     * Callbacks the view implements; onGetRecordSuccess may receive null when the reply had no
     * record array.
     */
    public interface IHistoryView extends IBaseView{
        void onGetRecordSuccess(List<CallRecordInfo>list);
        void onGetRecordFail(String s);
    }
}
