/*
 * Configures a device over its access point with ConfigHelper. When the Wi-Fi list reported by the
 * device contains the family SSID, the family SSID and password are sent once per run. A connect
 * success stores the reported serial and MAC and schedules a check 20 s later. If no connect
 * failure arrived during the wait, the check disconnects and starts the base class's cloud check;
 * otherwise it reports the code delivered with that success. Every start and stop increments
 * cfgRunId, so a delayed check left over from an earlier run, or still pending after a stop, does
 * nothing.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.ixtero.aphelper.CallBack;
import com.ixtero.aphelper.ConfigHelper;
import com.google.gson.JsonArray;

import java.util.List;

public class IxteroApConfigAction extends BaseConfigAction {

    private static final String TAG = IxteroApConfigAction.class.getSimpleName();

    /**
     * Set once the credentials have been sent, so that repeated Wi-Fi list updates within a run do
     * not resend them.
     */
    private boolean firstGetSsid = false;

    /**
     * True after a connect success and false after a connect failure; the delayed check reads it
     * to decide the outcome.
     */
    private boolean cfgStatus = false;

    /**
     * Volatile because the posted delayed check compares it against its captured id, while start
     * and stop change it.
     */
    private volatile int cfgRunId = 0;

    private String sn;

    private String mac;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public void initSDK() {

    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        BHLog.i(TAG, "startCfgNet");
        this.iCfgNetCallBack = iCfgNetCallBack;
        firstGetSsid = false;
        cfgStatus = false;
        cfgRunId++;
        // All three flags are reset above before the new callback is registered, so events from
        // this run start from a clean state.
        ConfigHelper.init(new CallBack() {
            @Override
            public void onWifiListChange(String s) {
                BHLog.e(TAG, "onWifiListChange " + s);
                boolean hasRouterSSID = hasRouterSsid(s);
                if (hasRouterSSID) {
                    cfgNet();
                }
            }

            @Override
            public void onConnectFailed(int i) {
                BHLog.e(TAG, "onConnectFailed " + i);
                cfgStatus = false;
            }

            @Override
            public void onConnectSuccess(String sn, String mac, int i) {
                BHLog.e(TAG, "onConnectSuccess sn " + sn + " mac " + mac + " " + i);
                setSn(sn);
                setMac(mac);
                cfgStatus = true;
                // Captures the run id so the check can tell whether a start or stop happened
                // during the 20 s wait. For example, a success in run 3 followed by stopCfgNet
                // makes cfgRunId 4, and the check returns without doing anything.
                final int runId = cfgRunId;
                ThreadManager.getInstance().postDelayedLogicTask(new Runnable() {
                    @Override
                    public void run() {
                        if (runId != cfgRunId) {
                            return;
                        }
                        if (cfgStatus) {
                            // stopCfgNet increments cfgRunId and disconnects before the cloud
                            // polling starts, so this success is acted on only once.
                            stopCfgNet();
                            cfgSuccess();
                        } else {
                            // Reached when a connect failure arrived during the wait; the failure
                            // reports the code from the success callback, not the code from the
                            // failure.
                            cfgFail(i);
                        }
                    }
                }, 20 * 1000);
            }

            @Override
            public void onConnectSuccess(String s) {
                BHLog.e(TAG, "onConnectSuccess " + s);
            }

            @Override
            public void onConnectApStatusChange(int i) {
                switch (i) {
                    case -1:
                        BHLog.e(TAG, "onConnectApStatusChange STATUS_CONNECT_ERROR");
                        break;
                    case 0:
                        BHLog.e(TAG, "onConnectApStatusChange STATUS_CONNECT_CLOSED");
                        break;
                    case 1:
                        BHLog.e(TAG, "onConnectApStatusChange STATUS_CONNECT_SUCCESS");
                        break;
                    default:
                        BHLog.e(TAG, "onConnectApStatusChange unknow " + i);
                }
            }
        }, true);
    }

    @Override
    public void stopCfgNet() {
        BHLog.i(TAG, "stopCfgNet");
        ThreadManager.getInstance().removeUITask(cfg);
        // Invalidates any delayed check still pending from the current run.
        cfgRunId++;
        ConfigHelper.disconnect();
    }

    @Override
    public void reCfg() {}

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Returns false for a null or empty list. Otherwise it reads the wifiList array from the JSON
     * and compares each entry's SSID exactly, null-safe, with the family SSID.
     */
    private boolean hasRouterSsid(String wifiListStr) {
        if (TextUtils.isEmpty(wifiListStr)) {
            BHLog.e(TAG, "hasRouterSsid ssids null !");
        } else {
            JsonArray jsonArray = GsonUtil.getJsonArrayProp("wifiList", wifiListStr);
            String jss = jsonArray.toString();
            BHLog.e(TAG, jss);
            List<Ssid> ssidList = GsonUtil.jsonArray2List(jsonArray, Ssid[].class);
            String routeSSID = getWifiExtraParams().getFamilySsid();
            for (Ssid ssid : ssidList) {
                if (TextUtils.equals(ssid.SSID, routeSSID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Guarded by firstGetSsid, so only the first list in a run that contains the family SSID
     * triggers sendPassword.
     */
    private void cfgNet() {
        if (!firstGetSsid) {
            BHLog.i(TAG, "cfgNet");
            firstGetSsid = true;
            String routeSSID = getWifiExtraParams().getFamilySsid();
            String routePWD = getWifiExtraParams().getFamilySecret();
            ConfigHelper.sendPassword(routeSSID, routePWD);
        }
    }

    /**
     * Gson target for one wifiList entry; the field names are matched against the JSON keys.
     */
    class Ssid {

        public String SSID;

        public String rssi;

        public String encrypt;
    }

}
