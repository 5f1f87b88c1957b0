/*
 * Configures a device through LehuaAllocate with the family SSID and password, running on the
 * logic thread. initSDK must run first because it creates the allocator for the current activity;
 * startCfgNet then stores the callback and posts lehuaCfgNet. A status of 0 from the allocator
 * fills a LehuaBean with the terminal name, equipment id and MAC the allocator reports, and starts
 * the base class's cloud check. Any other status is reported as -1003. getLehuaBean exposes the
 * filled bean.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import alrebex.allocate.lehua.lehuaallocate.LehuaAllocate;

public class LehuaSmartConfigAction extends BaseConfigAction {

    private static final String TAG = LehuaSmartConfigAction.class.getSimpleName();
    private static final int OPEN_BLUE_TOOTH_TIME = 1000;

    private LehuaAllocate la;
    /**
     * Created on the first successful configuration and reused afterwards; each later success
     * overwrites its fields.
     */
    private LehuaBean lehuaBean;

    public LehuaBean getLehuaBean() {
        return lehuaBean;
    }

    @Override
    public void initSDK() {
        BHLog.i(TAG, "initSDK");
        // Created once, so later initSDK calls keep the allocator bound to the activity that was
        // current at the first call.
        if (la == null) {
            la = new LehuaAllocate(AppTrace.getActivity());
        }
    }

    @Override
    public void startCfgNet(final ICfgNetCallBack iCfgNetCallBack) {
        this.iCfgNetCallBack = iCfgNetCallBack;

        // Runs as a posted logic task, so startCfgNet returns before any result is known.
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                lehuaCfgNet();
            }
        });
    }

    private void lehuaCfgNet() {
        final WifiExtraParams wifiExtraParams = getWifiExtraParams();
        // Missing Wi-Fi params are reported here with -1004, directly on the logic thread rather
        // than through cfgFail. Nothing is reported if the callback was dropped by stopCfgNet.
        if (wifiExtraParams == null) {
            BHLog.e(TAG, "startCfgNet familyWifiExtraParams null !");
            final ICfgNetCallBack callBack = iCfgNetCallBack;
            if (callBack != null) {
                callBack.onFail(-1004);
            }
        } else {
            BHLog.i(TAG, "startCfgNet wifi " + wifiExtraParams.getFamilySsid());
            la.lhAllocate(wifiExtraParams.getFamilySsid(), wifiExtraParams.getFamilySecret(), new LehuaAllocate.LehuaAllocateCallBack() {
                @Override
                public void callBack(int statues) {
                    // Only status 0 counts as success; any other status is only logged and is
                    // reported as -1003.
                    if (statues == 0) {
                        BHLog.i(TAG, "startCfgNet success");
                        if (lehuaBean == null) {
                            lehuaBean = new LehuaBean();
                        }
                        // The bean is filled from the allocator's getters at the moment of
                        // success, before cfgSuccess schedules the first cloud check.
                        lehuaBean.setTeminalName(la.getTeminalName());
                        lehuaBean.setEquipId(la.getEquipId());
                        lehuaBean.setMac(la.getMacAddr());
                        BHLog.e(TAG, lehuaBean.toString());
                        cfgSuccess();
                    } else {
                        BHLog.e(TAG, "startCfgNet fail code " + statues);
                        BHLog.e(TAG, "startCfgNet fail EquipId " + la.getEquipId());
                        cfgFail(-1003);
                    }
                }
            });
        }
    }

    @Override
    public void stopCfgNet() {
        BHLog.e(TAG, "stopCfgNet");
        // Only drops the callback and a pending cloud check; nothing is sent to la.
        iCfgNetCallBack = null;
        ThreadManager.getInstance().removeUITask(cfg);
    }

    @Override
    public void reCfg() {

    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Logs the allocator's current progress value.
     */
    private void showProcess() {
        int statues = la.getAllocateProgress();
        BHLog.e(TAG, "statues " + statues);
    }

    /**
     * Inner holder for the identifiers the allocator reports; its toString is logged on success,
     * and equipId stays 0 until it is set.
     */
    public class LehuaBean {

        private String teminalName;
        private int equipId;
        private String mac;

        public String getTeminalName() {
            return teminalName;
        }

        public void setTeminalName(String teminalName) {
            this.teminalName = teminalName;
        }

        public int getEquipId() {
            return equipId;
        }

        public void setEquipId(int equipId) {
            this.equipId = equipId;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        @Override
        public String toString() {
            return "LehuaBean{" +
                "teminalName='" + teminalName + '\'' +
                ", equipId=" + equipId +
                ", mac='" + mac + '\'' +
                '}';
        }
    }

}
