/*
 * Declares server calls: pick the host by an int mode, bind devices to a home, unbind a MAC list
 * from a home, and set one key-value field on a device; each reports through OnAPIRequestListener.
 */
package com.talveren.greeplus.sdk.api;

import com.talveren.greeplus.sdk.Interface.OnAPIRequestListener;
import com.talveren.greeplus.sdk.bean.SyncHomeDeviceBean;
import com.talveren.greeplus.sdk.bean.UserInfoBean;

import java.util.List;

public interface IAPIManger {
    void setServerHost(int mode);

    void bindDevHomeDeviceRequest(SyncHomeDeviceBean devListBean ,UserInfoBean userInfoBean , OnAPIRequestListener onModDevListener);
    void unbindDevHomeDeviceRequest(String uid,long token, long homeId,List<String> macList,OnAPIRequestListener onUnBindHomeDevListener);
    void modDeviceRequest(String mac, long homeId, String key, String val, OnAPIRequestListener onAPIRequestListener);




}
