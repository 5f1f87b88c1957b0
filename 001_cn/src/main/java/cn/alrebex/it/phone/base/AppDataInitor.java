/*
 * Discards stored preset data whose saved version code is not 43, then registers a "Cloud" login
 * listener. On a successful cloud login, the listener requests the device add types and starts the
 * app config initialisation. When the request succeeds with a list of at least three entries, the
 * status of the first three entries is copied into three static HomeConstants fields that other
 * code can read.
 */
package cn.alrebex.it.phone.base;

import android.util.Log;

import cn.alrebex.it.hdhome.base.HomeConstants;
import cn.alrebex.it.hdhome.base.helper.AppConfigHelper;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceAddType;
import cn.alrebex.it.hdhome.protocol.request.device.GetDevAddTypeRequest;
import cn.alrebex.it.hdhome.protocol.response.device.GetDevAddTypeResponse;
import cn.alrebex.it.hdhome.temp.ILoginListener;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class AppDataInitor {

    private static final String TAG = AppDataInitor.class.getSimpleName();


    public void init() {

        // The default of -1 is returned when the key is absent, so a first run with no stored
        // version also goes through the clear below.
        int preset_code = SPUtils.getInt("preset_sp_file", "preset_version_key", -1);
        Log.i(TAG, "AppDataInitor init start... preset_code=" + preset_code + "   PRESET_CURRENT_VERSION_CODE");
        // Preset data from another version is discarded
        if(preset_code != 43) {
            SPUtils.clear("preset_sp_file");
        }

        // The listener is registered under the key "Cloud"; a false result does nothing, so a
        // failed login leaves the add types and config untouched.
        LoginManager.getInstance().registerListener("Cloud", new ILoginListener() {
            @Override
            public void onResult(boolean cloudLogin) {
                if(cloudLogin) {
                    Log.i(TAG, "AppDataInitor onLoginSuccess cloudLogin=" + cloudLogin);
                    checkAddType();
                    AppConfigHelper.getAppConfigHelper().initAppConfig();
                }
            }
        });
    }


    private void checkAddType() {
        GetDevAddTypeRequest.QueryAction queryAction = new GetDevAddTypeRequest.QueryAction();
        // The callback receives an error code where 0 means success; any other code is only
        // logged.
        queryAction.start("", new IModCallback<GetDevAddTypeResponse>() {
            @Override
            public void onResult(int errorCode, String message, GetDevAddTypeResponse response) {
                if(errorCode == 0) {
                    if(response != null) {
                        final List<DeviceAddType> list = response.getList();
                        // At least three entries are needed because indexes 0, 1 and 2 are read.
                        // With a shorter list, or a null response on success, the constants keep
                        // whatever values they already held.
                        if(list != null && list.size() > 2) {
                            HomeConstants.DEVICE_ADD_TYPE = list.get(0).getStatus();
                            HomeConstants.DEVICE_SELECT_PRODUCT = list.get(1).getStatus();
                            HomeConstants.DEVICE_SELECT_BRAND = list.get(2).getStatus();
                            BHLog.e(TAG, "getDevAddType  onResponse list.size = " + list.size());
                        }
                    }
                }else {
                    BHLog.e(TAG, "getDevAddType onResponse error errorCode=" + errorCode + "  msg=" + message);
                }
            }
        });

    }

}
