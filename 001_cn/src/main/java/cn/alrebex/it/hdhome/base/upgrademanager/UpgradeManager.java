/*
 * Eagerly created singleton that sets up its listeners once, when the class is initialised. It
 * registers two login listeners and a push listener for the "notice_upgrade_app" message. Each
 * incoming message is wrapped in a RemoteEventMsg, passed through RxTaskScheduler, and
 * doAppUpgrade is called from the task's onSuccess.
 */
package cn.alrebex.it.hdhome.base.upgrademanager;

import cn.alrebex.it.hdhome.temp.ILoginListener;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;

/**
 * 处理app升级通知的类
 */
public class UpgradeManager {

    private UpgradeManager(){
        init();
    }

    public static UpgradeManager getInstance(){
        return mInstance;
    }

    /**
     * Built during class initialisation, so the constructor's listener registration happens once
     * per process, before getInstance first returns.
     */
    private static UpgradeManager mInstance = new UpgradeManager();

    private void init(){
        LoginManager.getInstance().registerListener("Router", new ILoginListener() {
            @Override
            public void onResult(boolean result) {
            }
        });
        LoginManager.getInstance().registerListener("Cloud", new ILoginListener() {
            @Override
            public void onResult(boolean result) {
            }
        });


        //注册监听，注册推送app升级通知消息
        RemoteNotifier.getInstance().registerGeneralMdpListener("notice_upgrade_app", new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String method, String data) {
                // Declared final so the anonymous task can capture it. doWork hands this same
                // object back unchanged.
                final RemoteEventMsg remoteEventMsg = new RemoteEventMsg(method, data);
                // onSuccess receives whatever doWork returns. The threads each step runs on are
                // decided by RxTaskScheduler.
                RxTaskScheduler.postIoMainTask(new RxTaskCallBack<RemoteEventMsg>() {
                    @Override
                    public RemoteEventMsg doWork() throws Exception {
                        return remoteEventMsg;
                    }

                    @Override
                    public void onSuccess(RemoteEventMsg remoteEventMsg) {
                        doAppUpgrade();
                    }
                });
            }
        });
    }

    private void doAppUpgrade(){
    }
}
