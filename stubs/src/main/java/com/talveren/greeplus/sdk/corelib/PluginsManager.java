package com.talveren.greeplus.sdk.corelib;

import android.content.Context;
import android.graphics.Bitmap;

import com.talveren.greeplus.sdk.Interface.IPluginsManger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the air-conditioner vendor SDK's device-plugin manager (plugins downloaded from the vendor
 * cloud). No plugin is installed here: every lookup answers "unknown" (null, false or an empty list).
 */
class PluginsManager implements IPluginsManger {

    @Override
    public void initPluginManage(Context context) {
    }

    @Override
    public void downloadNewPlugins(List<String> mids) {
    }

    @Override
    public Bitmap getDeviceIcon2(String mid) {
        return null;
    }

    @Override
    public String getPluginPath() {
        return null;
    }

    @Override
    public String getPluginPathByMID(String mid) {
        return null;
    }

    @Override
    public String getPluginVersion(String mid) {
        return null;
    }

    @Override
    public List<String> getAllMIDlist() {
        return new ArrayList<>();
    }

    @Override
    public boolean isExist(String mid) {
        return false;
    }

    @Override
    public String getDeviceNameByLang(String mid) {
        return null;
    }

    @Override
    public Bitmap getDeviceIcon(String mid) {
        return null;
    }

    @Override
    public String getLocalJsonHeadStatus(String mid) {
        return null;
    }

    @Override
    public String getJsonforHeadStatus(String mid) {
        return null;
    }

    @Override
    public String getJsonforControlStatus(String mid) {
        return null;
    }
}
