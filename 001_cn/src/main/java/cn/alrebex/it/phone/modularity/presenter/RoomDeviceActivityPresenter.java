/*
 * Lets the room device screen look up one RoomDevice by uuid through a new DeviceManager. The view
 * interface adds nothing to IBaseView.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;

public class RoomDeviceActivityPresenter extends BasePresenterImpl<RoomDeviceActivityPresenter.IRoomDeviceActivityView> {

    private static final String TAG = RoomDeviceActivityPresenter.class.getSimpleName();


    public interface IRoomDeviceActivityView extends IBaseView {

    }


    public RoomDeviceActivityPresenter() {
        super();
    }

    public RoomDevice getRoomDeviceByDeviceUUID(String uuid) {
        RoomDevice roomDevice;
        DeviceManager deviceManager = new DeviceManager();
        // Returns whatever DeviceManager finds, with no handling here for an unknown uuid.
        roomDevice = deviceManager.getDeviceByUUID(uuid);
        return roomDevice;
    }

}
