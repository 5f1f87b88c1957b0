/*
 * Provisions a device with the family Wi-Fi credentials through a multicast smart-link
 * broadcaster, and routes the library's callbacks into the shared success and failure paths of
 * BaseConfigAction. startCfgNet clears the found flag, obtains the linker if needed and starts it
 * with the family password and SSID. onLinked records whether a module answered, and onCompleted
 * then either starts the cloud check through cfgSuccess or reports -1; onTimeOut always reports
 * -1. stopCfgNet uses the linker from an earlier start and then clears it.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

public class AngelApConfigAction extends BaseConfigAction implements OnSmartLinkListener {

    private static final String TAG = AngelApConfigAction.class.getSimpleName();
    /**
     * Obtained in startCfgNet when null, and set back to null by stopCfgNet, so the next start
     * obtains and configures it again.
     */
    private ISmartLinker smartLinker;
    /**
     * Written by onLinked and read by onCompleted; cleared at each start so a previous run's
     * result does not carry over.
     */
    private boolean hasFoundDevice;

    @Override
    public void initSDK() {}

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        BHLog.i(TAG, "startCfgNet !");
        hasFoundDevice = false;
        this.iCfgNetCallBack = iCfgNetCallBack;
        // The mix type is set only when the linker is obtained here, which happens on the first
        // start and after each stopCfgNet.
        if (smartLinker == null) {
            smartLinker = MulticastSmartLinker.getInstance();
            ((MulticastSmartLinker) smartLinker).setMixType(2);
        }
        // Any exception while registering the listener or starting the linker is reported as -1 on
        // the UI thread through cfgFail.
        try {
            smartLinker.setOnSmartLinkListener(this);
            smartLinker.setOthers("");
            smartLinker.start(AppTrace.getContext(),
                              getWifiExtraParams().getFamilySecret(),
                              getWifiExtraParams().getFamilySsid());
        } catch (Exception e) {
            e.printStackTrace();
            cfgFail(-1);
        }
    }

    @Override
    public void stopCfgNet() {
        BHLog.i(TAG, "stopCfgNet !");
        // Cancels a cloud check that cfgSuccess may have scheduled, then detaches this listener
        // before stopping the linker.
        ThreadManager.getInstance().removeUITask(cfg);
        smartLinker.setOnSmartLinkListener(null);
        smartLinker.stop();
        smartLinker = null;
    }

    @Override
    public void reCfg() {

    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onLinked(SmartLinkedModule smartLinkedModule) {
        if (smartLinkedModule != null) {
            BHLog.e(TAG, "New smart linked module: Id " + smartLinkedModule.getId()
                + " Mac " + smartLinkedModule.getMac()
                + " Ip " + smartLinkedModule.getModuleIP());
            hasFoundDevice = true;
        } else {
            hasFoundDevice = false;
        }
    }

    @Override
    public void onCompleted() {
        BHLog.e(TAG, "onCompleted hasFoundDevice " + hasFoundDevice);
        if (hasFoundDevice) {
            cfgSuccess();
        } else {
            cfgFail(-1);
        }
    }

    @Override
    public void onTimeOut() {
        cfgFail(-1);
    }
}
