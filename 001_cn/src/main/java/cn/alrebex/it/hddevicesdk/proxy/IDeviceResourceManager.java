package cn.alrebex.it.hddevicesdk.proxy;

import android.widget.TextView;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A device's status text and icons, as a service the app provides through ARouter
 * (/device/provider/resource).
 */
public interface IDeviceResourceManager extends IProvider {

    void setOnLineStatus(TextView textView, RoomDevice device);

    int getOfflineIcon(RoomDevice device);

    int getOnlineIcon(RoomDevice device);
}
