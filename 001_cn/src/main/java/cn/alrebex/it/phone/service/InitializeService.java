package cn.alrebex.it.phone.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.alrebex.it.phone.config.OssBusinessConfig;
import cn.alrebex.it.phone.service.hdnetwork.NeedNotifyProcessHelper;

/**
 * Runs the smart-home module's start-up work off the main thread: the OSS prefixes and the
 * foreground check of pending member and family messages.
 */
public class InitializeService extends IntentService {

    private static final String ACTION_INIT = "cn.alrebex.it.phone.service.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT.equals(intent.getAction())) {
            OssBusinessConfig.init();
            NeedNotifyProcessHelper.getInstance().init(getApplicationContext());
        }
    }
}
