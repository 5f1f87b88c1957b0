/*
 * Starts device configuration through TuyaConfig.getEZInstance() with the family Wi-Fi SSID,
 * password and an access token, and stops it on request. initSDK only turns on the library's
 * logging.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.logger.BHLog;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.config.TuyaConfig;

public class TuYaConfigAction extends BaseConfigAction {

    private static final String TAG = TuYaConfigAction.class.getSimpleName() + "--AbstractDAM";
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public void initSDK() {
        L.setLogSwitcher(true);
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        this.iCfgNetCallBack = iCfgNetCallBack;
        // Any earlier run is stopped before the parameters are checked, so even a call with null
        // params ends a previous configuration.
        stopCfgNet();
        WifiExtraParams familyWifiExtraParams = getWifiExtraParams();

        if (familyWifiExtraParams == null) {
            BHLog.e(TAG, "startCfgNet familyWifiExtraParams null !");
            return;
        }

        BHLog.i(TAG, "deviceSSID " + familyWifiExtraParams.getDeviceSsid() + " familySSID " + familyWifiExtraParams.getFamilySsid() + " familyEncryptType " + familyWifiExtraParams.getFamilyEncryptType());
        // accessToken must be set before this call; its current value is what gets passed.
        TuyaConfig.getEZInstance().startConfig(familyWifiExtraParams.getFamilySsid(), familyWifiExtraParams.getFamilySecret(), accessToken);
    }

    @Override
    public void stopCfgNet() {
        TuyaConfig.getEZInstance().stopConfig();
    }

    @Override
    public void reCfg() {

    }

    @Override
    public String getTag() {
        return TAG;
    }
}
