/*
 * Connects the audio device type to the host's device UI. Both fragment lookups return an
 * AudioMainFragment built from the room device list, and the presenter-fragment, activity-launch
 * and activity-check hooks do nothing.
 */
package cn.alrebex.it.audiodevice;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import cn.alrebex.it.audiodevice.fragment.AudioMainFragment;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.ui.fragment.BaseDeviceListFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.plugin.IDeviceUIBuilder;

import java.util.ArrayList;

public class AudioDeviceUIBuilder implements IDeviceUIBuilder<RoomDevice> {
    @Override
    public Fragment getFragment(int deviceType, RoomDevice deviceEntity, ArrayList<RoomDevice> roomDeviceList) {
        // deviceType and deviceEntity are ignored, so the result is the same fragment that
        // getMainFragment builds from roomDeviceList.
        return AudioMainFragment.newInstance(roomDeviceList);
    }

    /**
     * 获取设备列表
     *
     * @param roomDeviceList
     * @return
     */
    @Override
    public BaseDeviceListFragment getMainFragment(ArrayList<RoomDevice> roomDeviceList) {
        return AudioMainFragment.newInstance(roomDeviceList);
    }

    /**
     * 获取设备presenter Fragment
     *
     * @param roomDeviceList
     * @return
     */
    @Override
    public BasePresenterFragment getPresenterFragment(ArrayList<RoomDevice> roomDeviceList) {
        // Returns null, so callers get no presenter fragment for this device type.
        return null;
    }

    @Override
    public void startActivity(Activity act, int requestCode, int type, Parcelable param1, Parcelable param2, ArrayList<Parcelable> params, RemoteProductModel remoteProductModel) {

    }

    @Override
    public boolean hasActivity(int type) {
        // Returns false for every type, which matches startActivity being empty.
        return false;
    }
}
