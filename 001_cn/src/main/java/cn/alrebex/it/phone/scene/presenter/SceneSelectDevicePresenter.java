/*
 * Narrows the family's devices to those listed for a scene object type, then finds the cached
 * rooms those devices are in, and picks a room's devices from a given list. The methods are meant
 * to be chained: the output of getRoomDeviceList feeds the other two. They work synchronously and
 * never touch the view.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;

import java.util.ArrayList;
import java.util.List;

public class SceneSelectDevicePresenter extends BasePresenter<SceneSelectDevicePresenter.IView> {

	public interface IView extends IBaseView {

	}

	/**
	 * Result order follows the family device list, not the uuid list; a uuid with no matching
	 * device adds nothing, and each check scans the whole uuid list.
	 */
	public List<RoomDevice> getRoomDeviceList(int typeId) {
		List<RoomDevice> selectRoomDeviceList = new ArrayList<>();
		DeviceManager deviceManager = new DeviceManager();
		List<RoomDevice> roomDevices = deviceManager.getDevicesByFamily();

		List<String> uuid_list = new SceneObjectModeBiz().loadUUIDList(typeId);
		for (RoomDevice roomDevice : roomDevices) {
			if (uuid_list.contains(roomDevice.getDevice_uuid())) {
				selectRoomDeviceList.add(roomDevice);
			}
		}
		return selectRoomDeviceList;
	}

	/**
	 * Each cached room is added at most once, in cache order, because the inner loop stops at the
	 * first device in that room; rooms without such devices are left out.
	 */
	public List<RoomInfo> getRoomInfoList(List<RoomDevice> roomDevices) {
		List<RoomInfo> selectRoomInfoList = new ArrayList<>();

		List<RoomInfo> roomInfos = RoomModel.getInstance().getCacheRoomList();

		for (RoomInfo roomInfo : roomInfos) {
			for (RoomDevice roomDevice : roomDevices) {
				if (roomDevice.getRoom_id() == roomInfo.getRoom_id()) {
					selectRoomInfoList.add(roomInfo);
					break;
				}
			}
		}
		return selectRoomInfoList;
	}

	/**
	 * Keeps the input order; an unknown room id gives an empty list.
	 */
	public List<RoomDevice> getDeviceByRoomId(List<RoomDevice> roomDeviceList, long roomId) {
		List<RoomDevice> devices = new ArrayList<>();

		for (RoomDevice roomDevice : roomDeviceList) {
			if (roomId == roomDevice.getRoom_id()) {
				devices.add(roomDevice);
			}
		}
		return devices;
	}
}
