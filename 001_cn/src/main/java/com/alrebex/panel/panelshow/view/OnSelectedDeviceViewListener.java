/*
 * Callbacks for the device selection screen: go on with the chosen devices and an icon, cancel, or
 * a row tap.
 */
package com.alrebex.panel.panelshow.view;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.List;

public interface OnSelectedDeviceViewListener {
    void onNext(List<RoomDevice> data, String icon);

    void onCancel();

    void onItemClick(int position);

}
