/*
 * Bridge plugin for "getAppInfo" that answers the page with one JSON object describing the user,
 * the device and the app. Values come from the owner record cached in OwnerInfoModel, the login
 * manager's session data, Build fields and the package manager. Fields with no source value stay
 * null. If the package lookup throws, the exception is logged and the callback is never called.
 */
package com.alrebex.iot.me.plugins;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.me.manager.OwnerInfoModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smarthome.hdjsbridge.CallBackFunction;
import com.smarthome.hdjsbridge.Plugin;

public class AppInfoPlugin extends Plugin {

    private static final String TAG = AppInfoPlugin.class.getSimpleName();

    @Override
    public void doMethod(String data, CallBackFunction function) {
        BHLog.i(TAG, "functionName = getAppInfo, data from h5 = " + data);
        try {
            getAppInfo(function);
        } catch (PackageManager.NameNotFoundException e) {
            BHLog.e(TAG, "Exception" + e.toString());
        }

    }

    @Override
    public String getMethodName() {
        return "getAppInfo";
    }

    private void getAppInfo(CallBackFunction function) throws PackageManager.NameNotFoundException {
        PackageManager pm = AppTrace.getContext().getPackageManager();
        // Flag 0 asks for no extra package details; only versionName is read from the result.
        PackageInfo pi = pm.getPackageInfo(AppTrace.getContext().getPackageName(), 0);

        AppInfo appInfo = new AppInfo();

        // uname carries the owner's phone number; the owner's name goes into the separate name
        // field.
        appInfo.setUname(getUserName());
        appInfo.setTerminal_name(getTerminalName());
        appInfo.setTerminal_type(getTerminalType());
        // client_version is the Android release string from Build, while app_version is this
        // package's versionName.
        appInfo.setClient_version(Build.VERSION.RELEASE);
        appInfo.setApp_version(pi.versionName);
        appInfo.setToken(getToken());
        appInfo.setUnion_id(getUnionId());
        appInfo.setName(getName());
        appInfo.setOs_type(getOsType());

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String result = gson.toJson(appInfo);
        function.onCallBack(result);
    }

    private String getUserName() {

        // Null until OwnerInfoModel has cached a successful fetch, for example before the request
        // started by init has completed.
        return OwnerInfoModel.getInstance().getOwnerInfoRespBean() != null ? OwnerInfoModel.getInstance().getOwnerInfoRespBean().getPhone() : null;
    }

    private String getTerminalName() {
        // Brand and model joined by one space, e.g. brand "Acme" and model "X1" give "Acme X1".
        return Build.BRAND + " " + Build.MODEL;
    }

    private String getTerminalType() {
        return "Android";
    }

    private String getOsType() {
        return RemoteProxyHelper.getOsType();
    }

    private String getToken() {

        // Reads access_token from the session data; the result is null when no session data
        // exists.
        return ShellLoginManager.getManager().getData() != null ? ShellLoginManager.getManager().getData().access_token : null;
    }

    private String getUnionId() {

        return ShellLoginManager.getManager().getData() != null ? ShellLoginManager.getManager().getData().union_id : null;
    }

    private String getName() {
        return OwnerInfoModel.getInstance().getOwnerInfoRespBean() != null ? OwnerInfoModel.getInstance().getOwnerInfoRespBean().getName() : null;
    }


    /**
     * Gson serializes this holder through its field names, so these names are the JSON keys the
     * page receives; renaming a field changes what the page sees.
     */
    class AppInfo {
        private String uname;
        private String terminal_name;
        private String terminal_type;
        private String client_version;
        private String app_version;
        private String token;
        private String union_id;

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setTerminal_name(String terminal_name) {
            this.terminal_name = terminal_name;
        }

        public void setTerminal_type(String terminal_type) {
            this.terminal_type = terminal_type;
        }

        public void setClient_version(String client_version) {
            this.client_version = client_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setToken(String token) {
            this.token = token;
        }

        private String name;
        private String os_type;

        public void setName(String name) {
            this.name = name;
        }

        public void setOs_type(String os_type) {
            this.os_type = os_type;
        }

        public String getUnion_id() {
            return union_id;
        }

        public void setUnion_id(String union_id) {
            this.union_id = union_id;
        }
    }
}
