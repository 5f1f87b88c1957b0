/*
 * Fetches report data for a device and hands it back to an H5 page as a JSON string. getRecords
 * reads "type" and "date" from the page's JSON and dispatches to one of five query methods. Each
 * method builds a request keyed by the serial of the RoomDevice given to setRoomDevice, starts its
 * QueryAction and routes the asynchronous reply into responseProcess. That method wraps code,
 * message and result into one JSON object for the view. setRoomDevice therefore has to be called
 * before any query.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.request.device.GetRenHaoReportDayLastRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetRenHaoReportDayRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetRenHaoReportDayVaildRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetRenHaoReportMonthRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetRenHaoReportWeekRequest;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

public class PillowReportPresenter extends BasePresenter<PillowReportPresenter.IView> {

    private static final String TAG = PillowReportPresenter.class.getSimpleName();

    /**
     * Type codes the H5 page sends in the "type" field. 0 and any value outside 1-5 fall to the
     * default branch of getRecords, which only logs.
     */
    private static final int TYPE_INVALID = 0;
    private static final int TYPE_DAY = 1;
    private static final int TYPE_WEEK = 2;
    private static final int TYPE_MONTH = 3;
    private static final int TYPE_LAST_DAY = 4;
    private static final int TYPE_VALID = 5;

    /**
     * Source of the device serial for every request; it stays null until setRoomDevice is called.
     */
    private RoomDevice roomDevice;

    public void setRoomDevice(RoomDevice roomDevice){
        this.roomDevice = roomDevice;
    }

    /**
     * H5调用参数，含 "type" 与 "date"
     * @param json
     */
    public void getRecords(String json) {
        // Type 2 with a date string routes to getReportWeek. Types 4 and 5 ignore the date
        // entirely, so the page may omit it for them.
        int type = GsonUtil.getIntProp("type", json);
        String date = GsonUtil.getStringProp("date", json);
        switch (type) {
            case TYPE_DAY:
                getReportDay(date);
                break;
            case TYPE_WEEK:
                getReportWeek(date);
                break;
            case TYPE_MONTH:
                getReportMonth(date);
                break;
            case TYPE_LAST_DAY:
                getReportDayLast();
                break;
            case TYPE_VALID:
                getReportDayVaild();
                break;
            default:
                BHLog.e(TAG,"getRecords invalid type "+type);
                break;

        }
    }

    /**
     * 正常查询 get (服务请求)
     *
     * @param dataFormat_yyyyMMdd 日期
     */
    public void getReportDay(String dataFormat_yyyyMMdd) {
        // A null or empty date only logs an error: no request is sent and the view gets no
        // callback, so the page receives no reply.
        if (TextUtils.isEmpty(dataFormat_yyyyMMdd)){
            BHLog.e(TAG,"getReportDay dataFormat_yyyyMMdd null !");
        }else {
            GetRenHaoReportDayRequest request = new GetRenHaoReportDayRequest();
            request.setDeviceId(roomDevice.getDevice_sn());
            // Every query in this class sends the same empty user id, so the device serial alone
            // selects the data.
            request.setUserId(""); // TODO: 注意userid是服务的还是手机的
            request.setDate(dataFormat_yyyyMMdd);

            GetRenHaoReportDayRequest.QueryAction queryAction = new GetRenHaoReportDayRequest.QueryAction();
            // The reply, success or error alike, goes to responseProcess tagged with the method
            // name, which is used only in log lines.
            queryAction.start(request, new IJsonCallback() {
                @Override
                public void onResult(int code, String msg, String result) {
                    responseProcess("getReportDay",code, msg, result);
                }
            });
        }

    }


    public void getReportWeek(String dataFormat_yyyyMMdd) {
        if (TextUtils.isEmpty(dataFormat_yyyyMMdd)){
            BHLog.e(TAG,"getReportWeek dataFormat_yyyyMMdd null !");
        }else{
            GetRenHaoReportWeekRequest request = new GetRenHaoReportWeekRequest();
            request.setDeviceId(roomDevice.getDevice_sn());
            request.setUserId(""); // TODO: 注意userid是服务的还是手机的
            request.setDate(dataFormat_yyyyMMdd);

            GetRenHaoReportWeekRequest.QueryAction queryAction = new GetRenHaoReportWeekRequest.QueryAction();
            queryAction.start(request, new IJsonCallback() {
                @Override
                public void onResult(int code, String msg, String result) {
                    responseProcess("getReportWeek",code, msg, result);
                }
            });
        }
    }


    /**
     * Unlike the day and week queries, this takes a year-month string and passes it through
     * setMonth rather than setDate.
     */
    public void getReportMonth(String dataFormat_yyyyMM) {
        if (TextUtils.isEmpty(dataFormat_yyyyMM)){
            BHLog.e(TAG,"getReportMonth dataFormat_yyyyMM null !");
        }else {
            GetRenHaoReportMonthRequest request = new GetRenHaoReportMonthRequest();
            request.setMonth(dataFormat_yyyyMM);
            request.setDeviceId(roomDevice.getDevice_sn());
            request.setUserId(""); // TODO: 注意userid是服务的还是手机的

            GetRenHaoReportMonthRequest.QueryAction queryAction = new GetRenHaoReportMonthRequest.QueryAction();
            queryAction.start(request, new IJsonCallback() {
                @Override
                public void onResult(int code, String msg, String result) {
                    responseProcess("getReportMonth",code, msg, result);
                }
            });
        }
    }

    /**
     * Takes no date; the request carries only the device serial and the user id.
     */
    public void getReportDayLast() {
        GetRenHaoReportDayLastRequest request = new GetRenHaoReportDayLastRequest();
        request.setDeviceId(roomDevice.getDevice_sn());
        request.setUserId(""); // TODO: 注意userid是服务的还是手机的

        GetRenHaoReportDayLastRequest.QueryAction queryAction = new GetRenHaoReportDayLastRequest.QueryAction();
        queryAction.start(request, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String result) {
                responseProcess("getReportDayLast",code, msg, result);
            }
        });
    }

    /**
     * Like getReportDayLast, this takes no date and differs only in the request class used.
     */
    public void getReportDayVaild() {
        GetRenHaoReportDayVaildRequest request = new GetRenHaoReportDayVaildRequest();
        request.setDeviceId(roomDevice.getDevice_sn());
        request.setUserId(""); // TODO: 注意userid是服务的还是手机的

        GetRenHaoReportDayVaildRequest.QueryAction queryAction = new GetRenHaoReportDayVaildRequest.QueryAction();
        queryAction.start(request, new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String result) {
                responseProcess("getReportDayVaild",code, msg, result);
            }
        });
    }


    private void responseProcess(String fun, int code, String msg, String result){
        // If the view has already detached, the reply is logged and dropped, and nothing reaches
        // the page.
        if (mView == null){
            BHLog.e(TAG,fun + " mView null !");
        }else {
            BHLog.i(TAG,fun+" code "+code+" msg "+msg+" result "+result);

            // The output has the shape {"code":...,"msg":...,"result":{...}}. The result string is
            // parsed into a JSON object so it is nested rather than embedded as quoted text.
            JsonObject all = new JsonObject();
            all.addProperty("code",code);
            all.addProperty("msg",msg);
            all.add("result",GsonUtil.str2JsonObj(result));

            String toH5 = GsonUtil.jsonObj2Str(all);
            BHLog.i(TAG,"to h5 "+toH5);
            // onSuccess is called for every reply whatever its code, so the page itself must check
            // "code" to tell failures apart.
            mView.onSuccess(toH5);
        }
    }


    /**
     * onSuccess receives the wrapped JSON string built by responseProcess for each completed
     * query.
     */
    public interface IView extends IBaseView {
        void onSuccess(String data);
    }

}
