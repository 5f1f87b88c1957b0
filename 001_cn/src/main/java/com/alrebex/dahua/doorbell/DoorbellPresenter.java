/*
 * Sends doorbell commands and alarm queries for one device through DahuaNetProxy, keyed by serial
 * and a command name, and logs every result. Of the call commands (answer, hang up, refuse), only
 * answer does more than log its outcome: it also signals success through OnTest. getHistory asks
 * for today's alarms and passes the parsed list to the attached view through
 * IDoorbellView.onGetAlertList.
 */
package com.alrebex.dahua.doorbell;

import android.util.Log;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.doorbell.bean.DoorbellAlarmBean;
import com.alrebex.dahua.doorbell.presenter.DahuaNetProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorbellPresenter extends BaseDeviceNativePresenter<DoorbellPresenter.IDoorbellView> {

    private static final String TAG = DoorbellPresenter.class.getSimpleName();

    public interface IDoorbellView extends BaseDeviceNativePresenter.IDeviceView {
        void onGetAlertList(List<DoorbellAlarmBean> list);
    }


    /**
     * 呼叫应答
     */
    public void doorbellAnswer(String sn, OnTest test) {
        Log.e("DDD", "doorbellAnswer send");
        // test is called only on success, with true; on error it is not called at all, so a caller
        // cannot wait for a false.
        DahuaNetProxy.send(sn, "doorbellCallAnswer", null).subscribe(json -> {
            Log.e("DDD", "doorbellAnswer success=" + json);
            test.onTest(true);
        }, e1 -> {
            Log.e("DDD", "doorbellAnswer error", e1);
        });
    }


    /**
     * 呼叫挂断
     */
    public void doorbellHangUp(String sn) {
        Log.e("DDD", "doorbellHangUp send");
        DahuaNetProxy.send(sn, "doorbellCallHangUp", null).subscribe(json -> {
            Log.e("DDD", "doorbellHangUp success=" + json);
        }, e1 -> {
            Log.e("DDD", "doorbellHangUp error", e1);
        });
    }


    /**
     * 呼叫忽略
     */
    public void doorbellRefuse(String sn) {
        Log.e("DDD", "doorbellCallRefuse send");
        DahuaNetProxy.send(sn, "doorbellCallRefuse", null).subscribe(json -> {
            Log.e("DDD", "doorbellCallRefuse success=" + json);
        }, e1 -> {
            Log.e("DDD", "doorbellCallRefuse error", e1);
        });
    }


    /**
     * 获取告警列表
     */
    public void getHistory(String sn) {
        //获取今日开始结束时间
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The range covers the current calendar day in the default time zone, from "yyyy-MM-dd
        // 00:00:00" to "yyyy-MM-dd 23:59:59".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String curData = df.format(calendar.getTime());
        String startTime = curData + " 00:00:00";
        String endTime = curData + " 23:59:59";


        Map<String, Object> paramsMap = new HashMap<>();
        // Every value goes into the request as a string, count and nextAlarmId included.
        paramsMap.put("channelId", "0");
        paramsMap.put("beginTime", startTime);
        paramsMap.put("endTime", endTime);
        paramsMap.put("count", "30");
        paramsMap.put("nextAlarmId", "-1");

        BHLog.d(TAG, "start getHistory,params=" + paramsMap.toString());
        DahuaNetProxy.send(sn, "getAlarmMessage", paramsMap).subscribe(json -> {
            Log.e("DDD", "getHistory json=" + json);
            // Alarm records are read from the "alarms" array of the reply.
            List<DoorbellAlarmBean> list = GsonUtil.jsonArray2List(json.getAsJsonArray("alarms"), DoorbellAlarmBean[].class);
            Log.e("DDD", "getHistory list, size=" + (list != null ? list.size() : -1));
            List<DoorbellAlarmBean> result = new ArrayList<>();
            result.addAll(list);
            result.addAll(list);
            result.addAll(list);
            // The view may have detached before the reply arrives, so delivery is skipped when
            // mView is null.
            if (mView != null) {
                mView.onGetAlertList(list);
            }
        }, e -> {
            Log.e("DDD", "getHistory error", e);
        });
    }


    /**
     * Callback for doorbellAnswer; it is only ever invoked with true.
     */
    public interface OnTest {
        void onTest(boolean isSuccess);
    }
}
