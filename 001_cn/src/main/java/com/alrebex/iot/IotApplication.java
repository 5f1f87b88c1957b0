package com.alrebex.iot;

import android.app.Application;

import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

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
        // databases: the shared one (hd_home) and the preset one (hd_preset); user_<id> opens at login
        GreendaoFactory.make(this);
        GreendaoFactory.makeEncrypt(this);
    }
}
