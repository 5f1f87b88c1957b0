/*
 * Presenter for adding or editing one device timer. addOntime and updateOntime send the timer
 * through the DeviceModel singleton and report onSuccess, or onFail with the error code. getTimer
 * loads the device's existing timers into timerBeanList, and on success it tells the view nothing.
 * hasSameTimer compares only against that list, so until a getTimer call has succeeded the list is
 * empty and every duplicate check returns false.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.TimerBean;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.response.device.DmOntimeAddResponse;
import cn.alrebex.it.hdhome.protocol.response.device.DmOntimeQueryResponse;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class TimingEditPresenter extends BasePresenterImpl<TimingEditPresenter.ITimingEditView> {
    private static final String TAG = TimingEditPresenter.class.getSimpleName();
    /**
     * Timers already stored for the device. getTimer fills this list and hasSameTimer reads it.
     */
    private List<TimerBean> timerBeanList;

    public static interface ITimingEditView extends IBaseView {
        void onSuccess();

        void onFail(int errorCode);
    }

    public TimingEditPresenter() {
        timerBeanList = new ArrayList<>();
    }

    public void addOntime(TimerBean timerBean) {
        DeviceModel.getInstance().addOntime(timerBean, new ModelCallback<DmOntimeAddResponse>() {
            @Override
            public void onResponse(String url, DmOntimeAddResponse response) {
                BHLog.i(TAG, "addOntime suceess " + response);
                if (mView != null) {
                    mView.onSuccess();
                }
            }

            @Override
            public void onFailure(String url, int what, String jsonString) {
                BHLog.e(TAG, "addOntime fail errorCode " + what + " msg " + jsonString);
                if (mView != null) {
                    mView.onFail(what);
                }
            }
        });
    }


    public void updateOntime(TimerBean timerBean) {
        DeviceModel.getInstance().updateOntime(timerBean, new ModelCallback() {
            @Override
            public void onResponse(String url, Object response) {
                BHLog.i(TAG, "updateOntime suceess");
                if (mView != null) {
                    mView.onSuccess();
                }
            }

            @Override
            public void onFailure(String url, int what, String jsonString) {
                BHLog.e(TAG, "updateOntime fail errorCode " + what + " msg " + jsonString);
                if (mView != null) {
                    mView.onFail(what);
                }
            }
        });
    }

    public void getTimer(String deviceUuid) {
        DeviceModel.getInstance().queryOntime(deviceUuid, new ModelCallback<DmOntimeQueryResponse>() {
            @Override
            public void onResponse(String url, DmOntimeQueryResponse response) {
                BHLog.i(TAG, "getTimer success");
                // The cached list is refreshed only while a view is attached, and a successful
                // load sends no callback.
                if (mView != null) {
                    List<DmOntimeQueryResponse.Timer> timerList = response.getList();
                    // Cleared before refilling so timers from an earlier query do not linger. A
                    // null or empty reply leaves the list empty.
                    timerBeanList.clear();
                    if (timerList != null && timerList.size() > 0) {
                        timerBeanList.addAll(timerToTimerBean(timerList));
                    }
                }
            }

            @Override
            public void onFailure(String url, int what, String jsonString) {
                // Only the error code is logged; the message text is dropped here but logged in
                // the add and update failures.
                BHLog.e(TAG, "getTimer fail errorCode " + what);
                if (mView != null) {
                    mView.onFail(what);
                }
            }
        });
    }

    /**
     * Copies nine fields from each response Timer into a new TimerBean, keeping their order. A
     * null or empty input returns a new empty list.
     */
    private List<TimerBean> timerToTimerBean(List<DmOntimeQueryResponse.Timer> timerList) {
        List<TimerBean> timerBeanList = new ArrayList<>();
        if (timerList == null || timerList.size() == 0) {
            return timerBeanList;
        }
        for (DmOntimeQueryResponse.Timer timer : timerList) {
            TimerBean timerBean = new TimerBean();
            timerBean.setTimer_id(timer.getTimer_id());
            timerBean.setDevice_uuid(timer.getDevice_uuid());
            timerBean.setCategory_id(timer.getCategory_id());
            timerBean.setSet_time(timer.getSet_time());
            timerBean.setSet_type(timer.getSet_type());
            timerBean.setIs_once(timer.getIs_once());
            timerBean.setWeek_day(timer.getWeek_day());
            timerBean.setDesc(timer.getDesc());
            timerBean.setIs_enable(timer.getIs_enable());
            timerBeanList.add(timerBean);
        }

        return timerBeanList;
    }


    /**
     * 判断是否重复定时
     */
    public boolean hasSameTimer(TimerBean timerBean) {
        boolean ret = false;
        for (TimerBean oriTimerBean : timerBeanList) {
            // An entry equal to the argument under TimerBean.equals is skipped, so a timer being
            // edited that is already in the list does not match itself.
            if (oriTimerBean.equals(timerBean))
                continue;
            // Two timers clash when set time, week-day string, once flag and set type all match.
            // Description and enabled flag are ignored. For example, the same time and days with
            // one timer run once and the other repeating is not a clash. TextUtils.equals treats
            // two nulls as equal.
            if (TextUtils.equals(oriTimerBean.getSet_time(), timerBean.getSet_time())
                    && TextUtils.equals(oriTimerBean.getWeek_day(), timerBean.getWeek_day())
                    && oriTimerBean.getIs_once() == timerBean.getIs_once()
                    && oriTimerBean.getSet_type() == timerBean.getSet_type()) {
                // The loop keeps going after a match. The result is the same as returning early.
                ret = true;
            }
        }
        return ret;
    }

}
