/*
 * Sends cloud device-management requests for a TV. Each method takes a RoomDevice, builds
 * parameters with the inherited generateDmSetParams, sets a tv.main node id and attributes, and
 * passes them to DeviceModel.dmSetDevice. Power, key and play commands from TclSocketManager's
 * cloud path land here. Replies are ignored except for a toast after a successful play.
 */
package com.alrebex.tv.core.tcl;

import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.base.network.model.entity.device.TvAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.tv.R;

public class TclTvControl
        extends BaseControl {
    private static final String TAG = TclTvControl.class.getSimpleName();

    /**
     * Used by TclSocketManager for the power key; this overload always sends the status toggle.
     */
    public void doSwitch(RoomDevice device) {
        doSwitch(device, "toggle");
    }

    public void doSwitch(RoomDevice device, final String status) {
        // Devices with business id 106 are switched through YYKSmartRemoteControlManager by uuid
        // and skip the device-management request entirely.
        if (device.getBusiness_id() == 106) {
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(device.getDevice_uuid(), status, null);
            return;
        }
        BaseDmSetParams params = generateDmSetParams(device);
        params.setNodeId("tv.main.switch");
        params.addAttr("switch", status);
        // Both callbacks are empty, so neither success nor failure reaches the user.
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String tag, String data) {

            }

            @Override
            public void onFailure(String tag, int errorCode, String errorMsg) {
            }
        });
    }

    public void doControl(RoomDevice device, String keyCode) {
        BHLog.d(TAG, "control,keyCode=" + keyCode);
        BaseDmSetParams params = generateDmSetParams(device);
        params.setNodeId("tv.main.keycode");
        params.addAttr("keycode", keyCode);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String tag, String data) {
            }

            @Override
            public void onFailure(String tag, int errorCode, String errorMsg) {
            }
        });
    }


    /**
     * Checks run in order: an offline device gets the offline toast, then a switch status of
     * exactly off gets the switched-off toast, and only otherwise is the request sent. A null
     * status or any other value, such as on, passes the check.
     */
    public void doPlay(RoomDevice device, String kaycode) {
        String status = device.decodeAttributeAlways(TvAttrBean.class).getSwitchStatus();
        if (DeviceUtil.deviceOffline(device)) {
            ToastUtil.toastError(R.string.tv_already_switch_offline);
        } else {
            if (TextUtils.equals(status, "off")) {
                BHLog.d(TAG, "check status=" + status + ",device=" + device);
                ToastUtil.toastError(R.string.tv_already_switch_off);
            } else {
                BaseDmSetParams params = generateDmSetParams(device);
                params.setNodeId("tv.main.play");
                // The play attribute carries the value passed from TclSocketManager.control, with
                // a fixed channelId sent alongside it.
                params.addAttr("play", kaycode);
                params.addAttr("channelId", "9");
                DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
                    @Override
                    public void onResponse(String tag, String data) {
                        ToastUtil.toastError(R.string.online_playing);
                    }

                    @Override
                    public void onFailure(String tag, int errorCode, String errorMsg) {
                    }
                });
            }
        }
    }
}
