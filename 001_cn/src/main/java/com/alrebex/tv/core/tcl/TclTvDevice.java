/*
 * Holds one room device for the TV and reports its connectivity and switch state by decoding the
 * device's TvAttrBean attributes. When connectivity changes, it writes the new value back and
 * syncs the device locally. Key and volume calls go to its own TclRemoteControl. Tips are chosen
 * from network and device state and shown on the main thread.
 */
package com.alrebex.tv.core.tcl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.TvAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.melvirel.connectivity.NetworkStateManager;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.tv.R;
import com.alrebex.tv.interfaces.ITvDevice;

public class TclTvDevice implements ITvDevice {
    private static final String TAG = TclTvDevice.class.getSimpleName();

    /**
     * Null until setDevice. While it is null the state getters return false and setIsConnected
     * only sets the field.
     */
    private RoomDevice mRoomDevice;
    public TclRemoteControl mRemoteControl;
    public boolean mIsConnected;
    /**
     * Bound to the main looper so toastTvTips can be called from any thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public TclTvDevice() {
        init();
    }

    private void init() {
        mRemoteControl = new TclRemoteControl();

    }

    @Override
    public void setDevice(RoomDevice device) {
        mRoomDevice = device;
    }

    @Override
    public RoomDevice getDevice() {
        return mRoomDevice;
    }

    /**
     * Stores connectivity as online or offline in the attribute bean, writes it back and syncs the
     * device locally. This matters because isConnected reads the attribute, not mIsConnected.
     */
    @Override
    public void setIsConnected(boolean isConnected) {
        mIsConnected = isConnected;
        if (mRoomDevice != null) {
            TvAttrBean tvAttrBean = mRoomDevice.decodeAttributeAlways(TvAttrBean.class);
            tvAttrBean.setConnectivity(isConnected ? "online" : "offline");
            mRoomDevice.setAttribute(tvAttrBean);
            new DeviceManager().syncDeviceToLocal(mRoomDevice);
        }
    }

    @Override
    public boolean isConnected() {
        boolean isConnected = false;
        if (mRoomDevice != null) {
            TvAttrBean tvAttrBean = mRoomDevice.decodeAttributeAlways(TvAttrBean.class);
            isConnected = TextUtils.equals(tvAttrBean.getConnectivity(), "online");
        }
        return isConnected;
    }

    /**
     * True only for an exact on switch status; off, null or any other value counts as off.
     */
    @Override
    public boolean isSwitchOn() {
        boolean isOn = false;
        if (mRoomDevice != null) {
            TvAttrBean tvAttrBean = mRoomDevice.decodeAttributeAlways(TvAttrBean.class);
            isOn = TextUtils.equals(tvAttrBean.getSwitchStatus(), "on");
        }
        return isOn;
    }

    @Override
    public void toastTvTips() {
        String tip;
        // The first matching case wins: no network, then a current network that is not Wi-Fi, then
        // a device reported offline, else an unsupported-operation tip. On mobile data with the TV
        // offline, for example, the router tip is shown, not the offline tip.
        if (TclTvUtil.getOffLineState() == TclTvUtil.NETWORK_OFF_LINE) {
            tip = AppTrace.getContext().getString(R.string.no_network_tips);
        } else if (NetworkStateManager.NET_WORK_STATE.WIFI_CONNECTED != NetworkStateManager.getCurrentNetwork()) {
            tip = AppTrace.getContext().getString(R.string.device_not_one_router);
        } else if (TclTvUtil.getOffLineState() == TclTvUtil.DEVICE_OFF_LINE) {
            tip = AppTrace.getContext().getString(R.string.device_offline_tip);
        } else {
            tip = AppTrace.getContext().getString(R.string.device_unSupport_opr);
        }
        toastTvTips(tip);
    }

    private void toastTvTips(final String tip) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastTvTips(tip);
            }
        });
    }

    @Override
    public void sendEvent(String keyCode) {
        mRemoteControl.sendEvent(keyCode);
    }

    @Override
    public void increaseVolumeContinual(boolean isPress) {
        mRemoteControl.increaseVolumeContinual(isPress);
    }

    @Override
    public void decreaseVolumeContinual(boolean isPress) {
        mRemoteControl.decreaseVolumeContinual(isPress);
    }
}
