/*
 * Holds one shared setup for the Migu SDK: getInstance keeps a static context and a static
 * instance, and init(sn) stores the device id and configures the SDK once with a ten-second
 * timeout, that id and the key. The stored context must be an Application, because init casts it.
 * init() does nothing until a device id has been given, and nothing after the first successful
 * setup.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import android.app.Application;
import android.content.Context;

import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.sdk.MiguCzlySDK;

public class MiguMusicInit {

    private static Context mContext;
    private boolean isInit = false;
    private String mac;
    private static final String TAG = MiguMusicInit.class.getSimpleName();
    private static MiguMusicInit mInstance = null;

    public MiguMusicInit(Context context) {
        if (context != null) {
            mContext = context;
        }
    }

    /**
     * Each non-null context replaces the static one, even when the instance already exists.
     */
    public static MiguMusicInit getInstance(Context context) {
        if (context != null) {
            mContext = context;
        }

        if (mInstance == null) {
            mInstance = new MiguMusicInit(context);
        }
        return mInstance;
    }

    public void init(String sn) {
        mac = sn;
        init();
    }

    public void init(){
        if (!isInit && mac != null) {
            BHLog.i(TAG, "init mac is: " + mac);
            MiguCzlySDK.getInstance().setTimeOutMilliSeconds(10000L)
                    .init((Application) mContext)
                    .setSmartDeviceId(mac)
                    .setKey("YOUR_MIGU_APP_KEY");
            isInit = true;
        }

    }

}
