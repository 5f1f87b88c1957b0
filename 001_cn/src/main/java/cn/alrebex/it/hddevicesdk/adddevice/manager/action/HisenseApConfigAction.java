/*
 * Runs AP-mode network configuration through the device service from ServiceInstanceKt and turns
 * its results into ConfigDeviceBean entries. startCfgNet stores the caller's callback in a field,
 * stops any configuration still running, and then calls configDeviceToNet. That method sends the
 * home SSID and password with an empty device SSID, and configExecute registers configSuccess and
 * configFailure on the SDK's Callback. The callback field is cleared after it reports, so each
 * start delivers at most one result to it. A non-empty success also keeps the filtered list for
 * getConfigDeviceList and posts it as a ConfigedNewDeviceEvent on the default EventBus.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.bean.ConfigDeviceBean;
import cn.alrebex.it.hddevicesdk.event.ConfigedNewDeviceEvent;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.zalmevik.hismartsdk.ServiceInstanceKt;
import com.zalmevik.hismartsdk.service.Callback;
import com.zalmevik.hismartsdk.service.FailureBean;
import com.zalmevik.hismartsdk.service.device.IDeviceService;
import com.zalmevik.hismartsdk.service.device.bean.ConfigToNetResultBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class HisenseApConfigAction extends BaseConfigAction {

    private static final String TAG = HisenseApConfigAction.class.getSimpleName();

    /**
     * This stays null until the first non-empty success, and each later success replaces it
     * instead of merging into it.
     */
    private List<ConfigDeviceBean> configDeviceList;

    public List<ConfigDeviceBean> getConfigDeviceList() {
        return configDeviceList;
    }

    @Override
    public void initSDK() {

    }

    /**
     * This field is shared by startCfgNet and both result handlers. It is set to null after
     * reporting, so later results from the same run do not call it again.
     */
    private ICfgNetCallBack iCfgNetCallBack = null;

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        BHLog.i(TAG, "startCfgNet !");
        this.iCfgNetCallBack = iCfgNetCallBack;
        // Stopping first keeps a configuration left running from an earlier start from delivering
        // its results to the new callback.
        stopCfgNet();
        configDeviceToNet();
    }

    @Override
    public void stopCfgNet() {
        BHLog.i(TAG, "stopCfgNet !");
        ServiceInstanceKt.getDeviceService().stopConfigDeviceToNet();
    }

    @Override
    public void reCfg() {

    }

    @Override
    public String getTag() {
        return TAG;
    }

    public void configDeviceToNet() {
        WifiExtraParams wifiExtraParams = getWifiExtraParams();
        String wifiSsid = wifiExtraParams.getFamilySsid();
        // Because deviceSsid is always empty, the check on the next call always passes "".
        String deviceSsid = "";
        String password = wifiExtraParams.getFamilySecret();
        BHLog.e(TAG, "configDeviceToNet--wifiSsid: " + wifiSsid);
        IDeviceService deviceService = ServiceInstanceKt.getDeviceService();
        deviceService.configDeviceToNet(TextUtils.isEmpty(deviceSsid) ? "" : deviceSsid, wifiSsid, password, this::configExecute);
    }

    private Unit configExecute(Callback<List<ConfigToNetResultBean>> listCallback) {
        // This only registers the handlers; the results arrive later through configSuccess or
        // configFailure.
        listCallback.success(this::configSuccess);
        listCallback.failure(this::configFailure);
        return null;
    }

    private Unit configSuccess(List<ConfigToNetResultBean> configToNetResultBeanList) {
        BHLog.i(TAG, "configSuccess iCfgNetCallBack=" + iCfgNetCallBack + ":configToNetResultBeanList=" + configToNetResultBeanList);
        // A null or empty result list is ignored completely: no callback runs, no event is posted,
        // and iCfgNetCallBack stays set for a later result.
        if (configToNetResultBeanList != null && configToNetResultBeanList.size() > 0) {
            configDeviceList = transferBean(configToNetResultBeanList);
            // onSuccess fires even when transferBean has filtered out every entry and the list is
            // empty. The event below is still posted when no callback is waiting.
            if (iCfgNetCallBack != null) {
                ToastUtil.showShort("配网成功");
                iCfgNetCallBack.onSuccess();
                iCfgNetCallBack = null;
            }
            ConfigedNewDeviceEvent configedNewDeviceEvent = new ConfigedNewDeviceEvent();
            configedNewDeviceEvent.setConfigDeviceList(configDeviceList);
            EventBus.getDefault().post(configedNewDeviceEvent);

        }

        return null;
    }

    /**
     * Keeps the input order and copies only wifiId and deviceType. For example, from three results
     * where one has a 31-character wifiId and one has no device type, the returned list holds one
     * bean.
     */
    private List<ConfigDeviceBean> transferBean(List<ConfigToNetResultBean> hisenseConfigToNetResultBeanList) {
        List<ConfigDeviceBean> configDeviceList = new ArrayList<>();

        for (ConfigToNetResultBean hisenseBean : hisenseConfigToNetResultBeanList) {
            String wifiId = hisenseBean.getWifiId();
            String deviceType = hisenseBean.getDeviceType();
            // Skips any entry that lacks a 32-character wifiId or a device type.
            if (TextUtils.isEmpty(wifiId) || wifiId.length() != 32 || TextUtils.isEmpty(deviceType)) {
                continue;
            }
            ConfigDeviceBean configDeviceBean = new ConfigDeviceBean();
            configDeviceBean.setWifiId(wifiId);
            configDeviceBean.setDeviceType(hisenseBean.getDeviceType());
            configDeviceList.add(configDeviceBean);
        }
        return configDeviceList;
    }

    /**
     * Unlike configSuccess, the failure report is posted to the UI thread through ThreadManager,
     * and the SDK's code is passed on unchanged. The null check and the clearing of the field
     * happen inside the posted task, when it runs.
     */
    private Unit configFailure(final FailureBean failureBean) {
        BHLog.e(TAG, "configFailure:" + failureBean.getMessage());
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (iCfgNetCallBack != null) {
                    iCfgNetCallBack.onFail(failureBean.getCode());
                    iCfgNetCallBack = null;
                }
            }
        });
        return null;
    }
}
