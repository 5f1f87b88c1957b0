package com.alrebex.iot;

import android.app.Application;

import cn.alrebex.it.common.mta.UMENGConfig;
import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.melvirel.config.Config;
import cn.alrebex.it.melvirel.external.RemoteFactory;
import cn.alrebex.it.msgcenter.MessageCenterService;
import cn.alrebex.it.smartshell.database.action.DatabaseManager;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.alrebex.iot.authority.HDAuthorityManager;
import com.alrebex.iot.base.module.TokenFailedReceiver;
import com.alrebex.iot.config.ApiConfig;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.it.common_skin.SkinManager;

/**
 * The app's Application: the inits the code implies, in the order they depend on each other.
 */
public class IotApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // toolkits: context and activity tracking, then the key-value store (before any read)
        AppTrace.init(this);
        SPUtils.init(this);
        // logger
        BHLog.init(this);
        // routes; a restart goes back through the launcher
        ARouterManager.init(this, "/smartShell/start/Splash");
        // databases: the shared one (hd_home) and the preset one (hd_preset); user_<id> opens at login
        GreendaoFactory.make(this);
        GreendaoFactory.makeEncrypt(this);
        DatabaseManager.init(this);
        // servers: the shell's HTTP ones (iot.api.base_url / iot.api.user_url), then the cloud
        // channel's servers and key; once the agreement is accepted (SplashActivity makes
        // it on that first acceptance), the remote channel on every start
        ApiConfig.init(this);
        Config.init();
        if (!SPUtils.getBoolean("file_name_app_install_first", true)) {
            RemoteFactory.make(this);
            // the SDKs SplashActivity starts when the agreement is first accepted
            JVerificationInterface.init(this, (code, msg) -> { });
            HDAuthorityManager.getInstance().init(this);
            UMENGConfig.init(this, "release");
        }
        // login state: the kept login back in memory, the expired-token dialog; push
        ShellLoginManager.getManager().keepToken();
        TokenFailedReceiver.getInstance().init();
        JPushInterface.init(this);
        // message centre: the user's messages from the user database and the cloud
        MessageCenterService.create();
        // the kept skin
        SkinManager.getInstance().loadSkin();
    }
}
