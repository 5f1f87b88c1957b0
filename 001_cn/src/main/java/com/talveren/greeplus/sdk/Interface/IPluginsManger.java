/*
 * Declares plugin management keyed by a mid string: set up with a Context, download plugins for a
 * list of mids, then look up each plugin's path, version, localized name, icon bitmap and the JSON
 * for head and control status.
 */
package com.talveren.greeplus.sdk.Interface;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public interface IPluginsManger {

    /*
     * 初始化插件管理
     */
    void initPluginManage(Context mContext);

    void downloadNewPlugins(List<String> plluginsMIDlist);

    Bitmap getDeviceIcon2(String mid);

    /*
     * 获取插件本地路径
     */
    String getPluginPath();

    String getPluginPathByMID(String mid);

    /*
     * 获取插件版本号
     */
    String getPluginVersion(String mid);

    List<String> getAllMIDlist();

    boolean isExist(String mid);

    String getDeviceNameByLang(String mid);

    Bitmap getDeviceIcon(String mid);

    String getLocalJsonHeadStatus(String mid);

    String getJsonforHeadStatus(String mid);

    String getJsonforControlStatus(String mid);


}
