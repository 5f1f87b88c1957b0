/*
 * Presenter for the list of a device's timers. It loads them, deletes or enables one through
 * DeviceModel, and listens for pushed "syn_device_ontime" messages while a view is attached.
 * getTimer fills timerBeanList and hands it to the view. A pushed timer reaches the view through
 * onUpdateTime only if it is already in that list, so pushes that arrive before the first
 * successful load are dropped. The listener is created and registered in onAttachView, and
 * unregistered and cleared in onDetachView.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.TimerBean;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.response.device.DmOntimeQueryResponse;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TimingPresenter extends BasePresenterImpl<TimingPresenter.ITimingView> {
    private static final String TAG = TimingPresenter.class.getSimpleName();
    private List<TimerBean> timerBeanList;
    /**
     * Non-null only between onAttachView and onDetachView. It is rebuilt on each attach.
     */
    private RemoteNotifier.OnMdpMsgListener mdpMsgListener;

    @Override
    public void onAttachView(ITimingView view) {
        super.onAttachView(view);
        mdpMsgListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String method, String message) {
                // Only "syn_device_ontime" is handled. Any other method name is ignored.
                switch (method) {
                    case "syn_device_ontime":
                        updateTimer(message);
                        break;

                    default:
                    break;
                }
            }
        };

        //进入界面注册监听
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_device_ontime", mdpMsgListener);
    }

    @Override
    public void onDetachView() {
        //退出界面注销监听
        RemoteNotifier.getInstance().unregisterCallReqListener(mdpMsgListener);
        // Dropping the reference stops the presenter from holding the listener after detach. A new
        // one is built on the next attach.
        mdpMsgListener = null;

        // The parent detach runs only after the listener is unregistered, so no push arrives
        // during teardown.
        super.onDetachView();

    }

    public static interface ITimingView extends IBaseView {
        public void onGetTimingSuccess(List<TimerBean> timerBeanList);

        public void onDelSuccess();

        public void onFail();

        public void onUpdateTime(TimerBean timerBean);

    }

    public TimingPresenter() {
        timerBeanList = new ArrayList<>();
    }

    public void getTimer(String deviceUuid) {
        DeviceModel.getInstance().queryOntime(deviceUuid, new ModelCallback<DmOntimeQueryResponse>() {
            @Override
            public void onResponse(String url, DmOntimeQueryResponse response) {
                BHLog.i(TAG, "getTimer success");
                if (mView != null) {
                    List<DmOntimeQueryResponse.Timer> timerList = response.getList();
                    timerBeanList.clear();
                    if (timerList != null && timerList.size() > 0) {
                        timerBeanList.addAll(timerToTimerBean(timerList));
                    }
                    // The view receives the presenter's own list object. A later getTimer clears
                    // and refills the same list the view holds.
                    mView.onGetTimingSuccess(timerBeanList);
                }
            }

            @Override
            public void onFailure(String url, int what, String jsonString) {
                BHLog.e(TAG, "getTimer fail errorCode " + what);
                if (mView != null) {
                    mView.onFail();
                }
            }
        });
    }

    /**
     * Same field-by-field copy as in TimingEditPresenter. Null or empty input gives an empty list.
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

    public void deleteOntime(TimerBean timerBean) {
        DeviceModel.getInstance().deleteOntime(timerBean, new ModelCallback() {
            @Override
            public void onResponse(String url, Object response) {
                if (mView != null) {
                    mView.onDelSuccess();
                }
            }

            @Override
            public void onFailure(String url, int what, String jsonString) {
                // The failure code is dropped. The view only learns that the operation failed,
                // unlike TimingEditPresenter, which passes the code on.
                if (mView != null) {
                    mView.onFail();
                }

            }
        });
    }

    public void enableOntime(TimerBean timerBean) {
        // Enabling sends the whole TimerBean through updateOntime, so whatever field values the
        // caller set on it are what get stored.
        DeviceModel.getInstance().updateOntime(timerBean, new ModelCallback() {
            @Override
            public void onResponse(String url, Object response) {
                if (mView != null) {
                    mView.onDelSuccess();//启用成功 其实和删除成功后做的行为一样
                }
            }

            @Override
            public void onFailure(String url, int what, String jsonString) {
                if (mView != null) {
                    mView.onFail();
                }
            }
        });
    }

    private void updateTimer(String content) {

        // A push that arrives after the view is gone is logged and ignored.
        if (mView == null) {
            BHLog.e(TAG, "updateTimer mView null !");
            return;
        }

        // The pushed message is unwrapped in two steps. Its "content" property is read as a
        // string, that string goes through GsonUtil.getResultJsonStr, and the resulting JSON is
        // parsed into a TimerBean.
        String ontime = GsonUtil.getStrJsonProp("content", content);
        String timerJsonStr = GsonUtil.getResultJsonStr(ontime);
        TimerBean timerBean = new Gson().fromJson(timerJsonStr, TimerBean.class);
        if (timerBean != null) {
            // Membership uses TimerBean.equals. On a match the view gets the parsed bean, not the
            // list entry, and timerBeanList itself is not changed.
            if (timerBeanList.contains(timerBean)) {
                mView.onUpdateTime(timerBean);
            }
        }
    }
}
