/*
 * Describes the running device and app, filled in from the Android environment when an instance is
 * built. The constructor reads the package info through the application context from AppTrace. It
 * takes the OS type from RemoteProxyHelper and the OS release and model from Build. Setters let a
 * caller override any of these fields afterwards.
 */
package cn.alrebex.it.melvirel.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

/**
 * 登陆bean基类
 * */
public class BaseClientBean {
    private String os_type;//操作系统类型：如ad、ios
    private String app_version;//app版本号：例client1.0.1
    private String os_version;//操作系统版本号：如android的4.2或7.0
    private String hardware_version;//硬件版本号：手机型号如：P6
    private String phone_name;//手机名称：如华为iPhone6 plus
    private int sso;//是否开启单点登录：0关闭，1开启

    /**
     * Looks up this app's own package; returns null when the package manager reports it missing,
     * so any caller must check for null.
     */
    private static PackageInfo getPackageInfo() {
        Context context = AppTrace.getContext();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    public BaseClientBean() {
        PackageInfo packageInfo = getPackageInfo();
        os_type = RemoteProxyHelper.getOsType();
        // A failed package lookup leaves app_version null instead of failing construction.
        app_version = packageInfo == null ? null : packageInfo.versionName;
        os_version = Build.VERSION.RELEASE;
        hardware_version = Build.MODEL;
        // Both hardware_version and phone_name take Build.MODEL, so the two are equal unless a
        // setter changes one.
        phone_name = Build.MODEL;
        // sso is always set to 1 here and has no getter or setter in this class.
        sso = 1;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public void setPhone_name(String phone_name) {
        this.phone_name = phone_name;
    }

    public String getOs_type() {
        return os_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public String getPhone_name() {
        return phone_name;
    }
}
