/*
 * Configures a device through a supplied AbsAddManager, combining the serial and code from a
 * DahuaBean with the family SSID and password. initSDK requests an access token asynchronously; on
 * success the token is stored in the manager and the manager is initialized with it. startCfgNet
 * fails with -1 while the manager's token is null or empty. This object is the manager's add
 * listener: a successful add starts the base class's cloud check, and a failure is reported
 * through cfgFail. The bean and Wi-Fi parameters must be set before startCfgNet.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.bean.DahuaBean;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.manager.AbsAddManager;
import com.alrebex.dahua.manager.IAddListener;
import com.alrebex.dahua.manager.TokenManager;

public class DaHuaApConfigAction extends BaseConfigAction implements IAddListener {

    /**
     * Default countdown of 120 000 ms, used when no guide info is set.
     */
    private static final int TIME_OUT = 1000 * 120;
    private static final String TAG = DaHuaApConfigAction.class.getSimpleName();

    private AbsAddManager mDevManager;

    private DahuaBean dahuaBean;

    public DaHuaApConfigAction(AbsAddManager devManager) {
        // Registers this object as the manager's add listener for the lifetime of the action.
        mDevManager = devManager;
        mDevManager.setAddListener(this);
    }

    public void setDahuaBean(DahuaBean dahuaBean) {
        this.dahuaBean = dahuaBean;
    }

    @Override
    public void initSDK() {
        getToken();
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        if (mDevManager == null) {
            BHLog.e(TAG, "startCfgNet fail,devManager is null");
            cfgFail(-1);
            return;
        }
        this.iCfgNetCallBack = iCfgNetCallBack;
        // Checked after the callback is stored, so that the -1 failure reaches the new callback.
        if (TextUtils.isEmpty(mDevManager.getToken())) {
            BHLog.e(TAG, "token null");
            cfgFail(-1);
            return;
        }
        WifiExtraParams wifiExtraParams = getWifiExtraParams();
        int countdownTime = TIME_OUT;
        // The guide's step-2 countdown is in seconds and replaces the default, even when it is
        // zero. For example, 90 becomes 90 000 ms.
        if (getGuideExtraParams() != null) {
            countdownTime = getGuideExtraParams().getStep2CountDownTime() * 1000;
        }
        mDevManager.connect(AbsAddManager.ConnectParams.build().devSn(dahuaBean.getSN())
            .ssid(wifiExtraParams.getFamilySsid()).pwd(wifiExtraParams.getFamilySecret())
            .devSc(dahuaBean.getSC()).time(countdownTime));
    }

    @Override
    public void stopCfgNet() {
        // Clearing the callback first means that a failure already posted by cfgFail but not yet
        // run is dropped.
        iCfgNetCallBack = null;
        ThreadManager.getInstance().removeUITask(cfg);
        mDevManager.stopConnect();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onAddSuccess() {
        cfgSuccess();
    }

    @Override
    public void onAddFail(int code) {
        BHLog.e(TAG, "onAddFail,code=" + code);
        // Only code 1005 reaches the callback unchanged; 18 and every other code are reported as
        // -1.
        if (code == 18) {
            BHLog.e(TAG, "device not online !");
            cfgFail(-1);
        } else if (code == 1005) {
            cfgFail(code);
        } else {
            cfgFail(-1);
        }
    }

    @Override
    public void reCfg() {}

    /**
     * Each call creates a new TokenManager. On failure the manager's token becomes an empty
     * string, so startCfgNet fails until a later call succeeds.
     */
    public void getToken() {
        TokenManager tokenManager = new TokenManager();
        tokenManager.getThirdAccessToken(new TokenManager.IToken() {
            @Override
            public void onSuccess(String s) {
                if (mDevManager != null) {
                    mDevManager.setToken(s);
                    // The manager is initialized only once a token has arrived, and it is
                    // initialized with that token.
                    mDevManager.init(AppTrace.getContext(), "openapi.lorreno.cn:443", s);
                }
            }

            @Override
            public void onFail(int i) {
                if (mDevManager != null) {
                    mDevManager.setToken("");
                }
            }
        });
    }

}
