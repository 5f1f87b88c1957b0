/*
 * Runs a two-stage device binding. First it polls the server until the device with the given
 * serial number reports online, then it sends a bind request. Progress and failures go to
 * BindLisenter as stage 2 (online) or stage 3 (bound). A countdown timer started by
 * startCheckDeviceOnlineAndBind races the network callbacks, and the shared flags onLineTag,
 * timeCountDownTag and stopTag decide which side reports. Once the timer fires or stopTag is set,
 * later replies are ignored and polling ends. A successful bind also posts a BindEvent on the
 * event bus.
 */
package com.syvovio.devicebind.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.syvovio.devicebind.BindEvent;
import com.syvovio.devicebind.eventbus.BusProvider;
import com.syvovio.devicebind.log.XLog;
import com.elvalio.net.HttpNetWork;
import com.elvalio.net.bean.ResponseBean;
import com.elvalio.net.utility.JsonUtil;
import com.elvalio.net.utility.Service;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BindUtils {

    /**
     * Set true once a poll sees onlineStatus "1". The timer uses it to choose between the
     * online-timeout error and the bind-timeout error.
     */
    private boolean onLineTag = false;
    /**
     * Cleared on each start and checked by the timer together with stopTag.
     */
    private boolean bindTag = false;
    /**
     * Set by the timer when the countdown elapses. After that, poll replies and bind replies are
     * dropped without calling the listener.
     */
    private boolean timeCountDownTag = false;
    /**
     * Set by stopBind or after a bind result is delivered. It suppresses every later listener call
     * from polls, from the bind reply and from the timer.
     */
    private boolean stopTag = false;
    private Disposable countDownDisposable;

    /**
     * Both callbacks get a stage, 2 for the online step and 3 for the bind step; error also
     * carries a code and a message.
     */
    public interface BindLisenter {
        void error(int status, int code, String message);
        void success(int status);
    }



    /**
     * The Disposable from Observable.timer is kept, so a new attempt cancels the countdown of the
     * previous one.
     */
    @SuppressLint("CheckResult")
    public void startCheckDeviceOnlineAndBind(final String sn,int countDownSecond, final BindLisenter bindLisenter) {
        // Every flag is reset first so that a stop or timeout left over from a previous attempt
        // does not silence this one.
        onLineTag = false;
        bindTag = false;
        timeCountDownTag = false;
        stopTag = false;
        if (countDownDisposable != null) countDownDisposable.dispose();
        countDownDisposable = Observable.timer(countDownSecond, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Locks on the instance, as the bind callbacks do, so the timeout check and a bind
                // result cannot interleave: whichever runs first sets its flag and the other stays
                // silent.
                synchronized (BindUtils.this) {
                timeCountDownTag = true;
                 if(!stopTag && !bindTag){
                     // Example: with countDownSecond 30 and the device never online, error(2,
                     // 10003, device-online-timeout message) fires after 30 s. If the device came
                     // online but no bind reply arrived, error(3, 10004, bind-timeout message)
                     // fires instead.
                     bindLisenter.error(onLineTag?3:2,onLineTag?10004:10003,onLineTag?"绑定超时":"设备上线超时");
                 }
                }
            }
        });

        // Built once and reused for every poll request; it carries only the sn.
        final JSONObject param = JsonUtil.getJsonObject();
        JsonUtil.put(param,"sn",sn);

        searchDeveiceOnline(sn,bindLisenter,param);

    }

    public void stopBind(){
        stopTag = true;
    }

    /**
     * Posts the online query and calls itself again from its own callbacks on each non-online
     * reply or error. Polling therefore runs back to back with no delay until stop or timeout.
     */
    private void searchDeveiceOnline(final String sn, final BindLisenter bindLisenter, final JSONObject param) {

        HttpNetWork.getInstance().post(Service.GET_DEVICE_IS_ONLINE,param,
                new HttpNetWork.SuccessLisenter() {
                    @Override
                    public void success(ResponseBean responseBean, JSONObject response) {
                        XLog.json(response.toString());
                        if(!stopTag){
                            if(!timeCountDownTag) {
                                JSONObject data = JsonUtil.getJsonObjFromJsonObj(response, "data");
                                String onlineStatus = JsonUtil.getString(data, "onlineStatus");
                                if (onlineStatus.equals("1")) {
                                    //设备上线了
                                    onLineTag = true;
                                    // Reports stage 2 before binding. The empty share code and
                                    // password mean no vcode is sent.
                                    bindLisenter.success(2);
                                    commonBind(sn, "", "",bindLisenter);
                                } else {
                                    if(!timeCountDownTag){
                                        searchDeveiceOnline(sn,bindLisenter,param);
                                    }

                                }
                            }
                        }

                    }
                }, new HttpNetWork.ErrorLisenter() {
                    @Override
                    public void error(int code, String e) {

                        XLog.json("查询上线失败:" + e);
                        if(!stopTag) {
                            if(!timeCountDownTag){
                                searchDeveiceOnline(sn,bindLisenter, param);
                            }
                        }
                    }
                });
    }


    /**
     * Builds {"phone": {"sharecode", "sn", optional "vcode"}} and posts it with the login token. A
     * null sharecode is sent as an empty string, and vcode is added only when password is
     * non-empty. Results obey the same stop and timeout flags as polling.
     */
    public void commonBind(final String SN,String sharecode, String password,final BindLisenter bindLisenter) {

        JSONObject obj = JsonUtil.getJsonObject();
        JSONObject params = JsonUtil.getJsonObject();

        JsonUtil.put(obj, "sharecode", sharecode==null?"":sharecode);
        JsonUtil.put(obj, "sn", SN);
        if(!TextUtils.isEmpty(password))
            JsonUtil.put(obj, "vcode", password);
        JsonUtil.put(params, "phone", obj);

        HttpNetWork.getInstance().postWithToken(Service.BIND_DEVICE, params, new HttpNetWork.SuccessLisenter() {
            @Override
            public void success(ResponseBean responseBean, JSONObject response) {
                XLog.json(response.toString());
                synchronized (BindUtils.this) {
                if(!stopTag){
                    if (!timeCountDownTag) {
                        bindLisenter.success(3);
                        BindEvent bindEvent = new BindEvent(SN);
                        BusProvider.getBus().post(bindEvent);
                        // Marking stopped here keeps the timer from later reporting a timeout for
                        // a bind that succeeded.
                        stopTag = true;
                    }
                }
                }


            }

        }, new HttpNetWork.ErrorLisenter() {
            @Override
            public void error(int code, String e) {
                XLog.d("绑定失败:" + e);
                synchronized (BindUtils.this) {
                if(!stopTag){
                    if (!timeCountDownTag) {
                        XLog.d("绑定关系已存在,绑定返回的:3043");
                        // 3043：绑定关系已存在，按绑定成功处理
                        if (code==3043) {
                            bindLisenter.success(3);
                            BindEvent bindEvent = new BindEvent(SN);
                            BusProvider.getBus().post(bindEvent);
                        } else {
                            // Other failure codes reach the listener as a stage-3 error with the
                            // server's code and message.
                            bindLisenter.error(3,code, e);
                        }
                        // Set after either outcome so that neither the timer nor a late reply
                        // reports again.
                        stopTag = true;
                    }
                }
                }

            }
        });
    }

}
