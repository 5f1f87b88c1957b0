/*
 * Lazily created singleton that initialises the imported smart-home SDK with an app key and
 * secret, verbose logging and the China locale.
 */
package cn.alrebex.it.hddevicesdk.brand.ixtero;

import android.app.Application;

import cn.alrebex.it.hdtoolkits.app.AppTrace;

import com.zalmevik.hismartsdk.ServiceInstanceKt;
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.LocaleCountry;
import com.zalmevik.hismartsdk.service.ixteRoSdk.bean.LogLevel;

public class IxteRoSDKUtil {

    private static final String IXTERO_APP_KEY = "YOUR_IXTERO_APP_KEY";

    private static final String IXTERO_APP_SECRET = "YOUR_IXTERO_APP_SECRET";

    private static final String TAG = IxteRoSDKUtil.class.getSimpleName();

    private static IxteRoSDKUtil sInstance;

    /**
     * The first call creates the instance under the class lock; later calls skip the lock because
     * the field is already set.
     */
    public static IxteRoSDKUtil getInstance() {
        if (sInstance == null) {
            synchronized (IxteRoSDKUtil.class) {
                if (sInstance == null) {
                    sInstance = new IxteRoSDKUtil();
                }
            }
        }
        return sInstance;
    }

    public void initSdk(Application application) {
        // The context comes from AppTrace and is cast to Application; the cast throws
        // ClassCastException if that context is not an Application.
        ServiceInstanceKt.getHismartsdk().init((Application) AppTrace.getContext(), IXTERO_APP_KEY, IXTERO_APP_SECRET, LogLevel.Verbose, LocaleCountry.China);
    }


}
