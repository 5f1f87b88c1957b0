package com.alrebex.iot.authority;

import android.app.Application;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.config.AppConfig;
import com.alrebex.ucenter.HDUCenter;
import com.alrebex.ucenter.HDUCenterConfig;
import com.alrebex.ucenter.UCenterEnv;
import com.alrebex.ucenter.interfaces.callback.LoginCallback;

/**
 * The app's door to the user-centre SDK (HDUCenter): sets it up, and runs its login page,
 * answering with the login info (JSON with union_id and access_token) or the reason it failed
 * (LoginCallback.CODE_LOGIN_KEYCODE_BACK when the user backed out).
 */
public class HDAuthorityManager {
    private static final String TAG = HDAuthorityManager.class.getSimpleName();
    /** This app's project and channel in the user-centre console. */
    private static final String UC_PROJECT_ID = "smart_home";
    private static final String UC_CHANNEL_CODE = "android";

    private static volatile HDAuthorityManager sInstance;

    public interface IHDULogin {
        void onSuccess(String loginInfo);

        void onFail(int errorCode, String errorMsg);
    }

    public static HDAuthorityManager getInstance() {
        if (sInstance == null) {
            synchronized (HDAuthorityManager.class) {
                if (sInstance == null) {
                    sInstance = new HDAuthorityManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        HDUCenter.init(new HDUCenterConfig(String.valueOf(AppConfig.APP_ID), AppConfig.APP_KEY,
                UC_PROJECT_ID, UC_CHANNEL_CODE, application, UCenterEnv.PROD, null));
    }

    /** Opens the user centre's login page; the callback gets its outcome once. */
    public void goLogin(final IHDULogin callback) {
        if (HDUCenter.getProfile() == null) {
            callback.onFail(LoginCallback.CODE_SDK_NOT_INITIALIZED, "user centre not set up");
            return;
        }
        HDUCenter.setLoginCallback(new LoginCallback() {
            @Override
            public void onLoginCallback(int code, String message) {
                BHLog.i(TAG, "user centre login callback " + code);
                if (code == CODE_UPDATE_LOGININFO) {
                    HDUCenter.setLoginCallback(null);
                    callback.onSuccess(message);
                } else if (code == CODE_LOGIN_KEYCODE_BACK || code < 0) {
                    HDUCenter.setLoginCallback(null);
                    callback.onFail(code, message);
                }
            }
        });
        HDUCenter.getProfile().startProfilePage(null, null, 0);
    }
}
